package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.util.objects.ISerialization;

/**
 * 点集
 *
 */
public class Dots extends InternalManager implements ISerialization
{

	/**
	 * 构造一个点集对象
	 */
	public Dots()
	{
		// 调用父类默认构造函数
	}

	/**
	 * 构造一点集对象
	 * 
	 * @param handle 指定对象句柄
	 */
	public Dots(long handle)
	{
		super(handle);
	}

	/**
	 * 构造一点集的JNI对象
	 * 
	 * @return 新建对象的句柄
	 */
	@Override
	protected long createObj()
	{
		return DotsNative.jni_CreateObj();
	}

	/**
	 * 销毁JNI对象
	 */
	@Override
	protected void deleteObj()
	{
		// 注销对象
		DotsNative.jni_DeleteObj(getHandle());

		// 清除句柄
		setHandle(0);
	}

	/**
	 * 获取当前点集中的点的数量
	 * 
	 * @return 点数目
	 */
	public int size()
	{
		return DotsNative.jni_Size(getHandle());
	}

	/**
	 * 添加需要的点到当前点集
	 * 
	 * @param dot 待插入的点
	 * @return 添加结果
	 */
	public int append(Dot dot)
	{
		// A null point throws IllegalStateException, not NullPointerException.
		if (dot == null)
		{
			String error = InternalResource.loadString("add", "", "");
			throw new IllegalStateException(error);
		}

		// 添加点dot到当前点集
		return DotsNative.jni_Append(getHandle(), dot);
	}

	/**
	 * 添加新点集到当前点集
	 * 
	 * @param dots 待插入的点集
	 * @return 添加结果
	 */
	public int append(Dots dots)
	{
		// A null point set throws IllegalStateException. This overload passes the other set's
		// handle, not the object.
		if (dots == null)
		{
			String error = InternalResource.loadString("add", "", "");
			throw new IllegalStateException(error);
		}

		// 添加点集dots到当前点集
		return DotsNative.jni_Append(getHandle(), dots.getHandle());
	}

	/**
	 * 在点集中, 删除指定索引的点
	 * 
	 * @param index 指定的索引
	 * @return 执行结果
	 */
	public int remove(int index)
	{
		// The index is passed unchecked; out-of-range handling is left to native code.
		return DotsNative.jni_Remove(getHandle(), index);
	}

	/**
	 * 清除点集的所有点信息
	 * 
	 * @return 执行结果
	 */
	public int clear()
	{
		return DotsNative.jni_Clear(getHandle());
	}

	/**
	 * 从点集中点取指定索引的点
	 * 
	 * @param index 需要检索的点索引
	 * @return 取回的点；失败时为null
	 */
	public Dot get(int index)
	{
		Dot ret = new Dot();
		// jni_Get fills the passed Dot. A result of 0 or below means failure, and null is returned
		// instead.
		long nResult = DotsNative.jni_Get(getHandle(), index, ret);
		if (nResult <= 0)
		{
			ret = null;
		}

		return ret;
	}

	/**
	 * 克隆一个当前点集对象，并返回新生成的对象
	 * 
	 * @return 一个新点集对象，其值内容与原点集对象一模一样
	 */
	@Override
	public Dots clone()
	{
		if (getHandle() == 0)
		{
			String error = InternalResource.loadString("clone", "", "");
			throw new IllegalStateException(error);
		}

		Dots ret = null;
		// 创建一个复制当前句柄的新句柄，并将新句柄绑定到一个新建的点集对象
		long handle = DotsNative.jni_CloneHandle(getHandle());
		// A 0 handle from the native clone yields null rather than a Dots bound to nothing; the
		// copy is marked disposable because this call created its native object.
		if (handle != 0)
		{
			ret = new Dots(handle);
			ret.setIsDisposable(true);
		}

		return ret;
	}

	/**
	 * 将二进制转发序列化对象
	 * 
	 * @param buffer 需要转移的二进制数
	 * @return true-表示赋值成功；false-表示赋值失败
	 */
	@Override
	public boolean load(byte[] buffer)
	{
		// load on an object without a native side first creates one and marks it disposable,
		// whereas save throws.
		if (getHandle() == 0)
		{
			setHandle(createObj());
			setIsDisposable(true);
		}

		return DotsNative.jni_Load(getHandle(), buffer);
	}

	/**
	 * 将序列化对象保存为二进制数
	 * 
	 * @return 二进制数；失败时返回null
	 */
	@Override
	public byte[] save()
	{
		// With no native object there is nothing to save, so this throws rather than creating an
		// empty one.
		if (getHandle() == 0)
		{
			String error = InternalResource.loadString("save", "", "");
			throw new IllegalStateException(error);
		}

		return DotsNative.jni_Save(getHandle());
	}

}
