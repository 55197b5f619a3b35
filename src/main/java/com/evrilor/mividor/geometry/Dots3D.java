package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.util.objects.ISerialization;

/**
 * 三维点串对象  
 *
 */
public class Dots3D extends InternalManager implements ISerialization {

    /**
     * 创建默认三维点串对象
     */
    public Dots3D() {

    } // End of the init() method.

    /**
     * 使用指定的句柄创建三维点串对象
     *
     * @param handle 指定的句柄
     */
    public Dots3D(long handle) {
        // Wraps a native object that already exists instead of calling createObj to make a new
        // one.
        super(handle);
    } // End of the init(handle) method.

    /***********************************************************************************************************
     * 重写父类的方法 createObj, deleteObj 实现空间对象的创建和销毁 *
     ***********************************************************************************************************/
    /** {@inheritDoc} */
    @Override
    protected long createObj() {
        // The native object behind a three-dimensional point string is the variable-line object of
        // VarLineNative.
        return Dots3DNative.jni_CreateObj();
    } // End of the createObj() method.

    /** {@inheritDoc} */
    @Override
    protected void deleteObj() {
        Dots3DNative.jni_DeleteObj(getHandle());
        // Zeroing the handle after release lets clone and save see the disposed state and throw,
        // instead of passing a freed handle on.
        setHandle(0);
    } // End of the deleteObj() method.

    /**
     * 定义三维点串对象的点数
     *
     * @return 返回三维点串对象定义的点的个数
     */
    public int size() {
        return Dots3DNative.jni_Size(getHandle());
    } // End of the size() method.

    /**
     * 将点添加到已有的点串尾部
     *
     * @param dpt 要添加的点
     * @return 返回添加操作的结果
     */
    public int append(Dot3D dpt) {
        // A null point is rejected with IllegalStateException before anything reaches the native
        // call.
        if (dpt == null) {
            String errMsg = InternalResource.loadString("add", "", "");
            throw new IllegalStateException(errMsg);
        }
        return Dots3DNative.jni_Append(getHandle(), dpt);
    } // End of the append() method.

    /**
     * 将点串添加到已有的点串尾部
     *
     * @param dpts 要添加的点串
     * @return 返回添加操作的结果
     */
    public int append(Dots3D dpts) {
        if (dpts == null) {
            String errMsg = InternalResource.loadString("add", "", "");
            throw new IllegalStateException(errMsg);
        }
        // Only the other string's handle is passed. Its points are appended as three-dimensional
        // points.
        return Dots3DNative.jni_Append(getHandle(), dpts.getHandle());
    } // End of the append() method.

    /**
     * 删除指定索引的点
     *
     * @param index 要删除的点的索引
     * @return 返回删除操作的结果
     */
    public int remove(int index) {
        // The index is not range-checked here. The native result code reports the outcome.
        return Dots3DNative.jni_Remove(getHandle(), index);
    } // End of the remove() method.

    /**
     * 清空点串中的所有对象
     *
     * @return 返回清空操作的结果
     */
    public int clear() {
        return Dots3DNative.jni_Clear(getHandle());
    } // End of the clear() method.

    /**
     * 获取点串中指定索引的点
     *
     * @param index 指定的索引
     * @return 返回点串中指定索引的点对象,获取失败时返回null
     */
    public Dot3D get(int index) {
        Dot3D dpt = new Dot3D();
        long result = Dots3DNative.jni_Get(getHandle(), index, dpt);
        // A native result of zero or less means failure. The partly filled point is dropped and
        // null is returned.
        if (result <= 0) {
            dpt = null;
        }
        return dpt;
    } // End of the get() method.

    /***********************************************************************************************************
     * 重载父类的方法，三维点串对象实现序列化功能 *
     ***********************************************************************************************************/
    /**
     * 克隆当前三维点串对象
     *
     * @return 返回当前三维点串对象的副本,失败时返回null
     */
    @Override
    public Dots3D clone() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("clone", "", "");
            throw new IllegalStateException(errMsg);
        }
        long copyHandle = Dots3DNative.jni_CloneHandle(getHandle());
        // A zero handle from the native clone means failure and gives null. Otherwise the copy
        // gets its own wrapper, marked disposable because this call created the native object.
        if (copyHandle == 0) {
            return null;
        }
        Dots3D copy = new Dots3D(copyHandle);
        copy.setIsDisposable(true);
        return copy;
    } // End of the clone() method.

    /**
     * 加载三维点串内容，如果当前的三维点串尚未创建，则先创建本地对象再加载
     *
     * @param buf 需要加载数据的二进制数据
     * @return 成功时返回true，否则返回false
     */
    @Override
    public boolean load(byte[] buf) {
        // Loading into a wrapper with no native object creates one first. It is marked disposable
        // because this wrapper created it rather than receiving it through the handle constructor.
        if (getHandle() == 0) {
            setHandle(createObj());
            setIsDisposable(true);
        }
        return Dots3DNative.jni_Load(getHandle(), buf);
    } // End of the load() method.

    /**
     * 保存三维点串对象
     *
     * @return 返回保存的二进制串
     */
    @Override
    public byte[] save() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("save", "", "");
            throw new IllegalStateException(errMsg);
        }
        return Dots3DNative.jni_Save(getHandle());
    } // End of the save() method.

} // End of the Dots3D class.
