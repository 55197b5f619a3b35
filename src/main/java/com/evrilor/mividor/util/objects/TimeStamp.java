package com.evrilor.mividor.util.objects;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 时间戳,该类提供了与时间操作相关的方法接口。
 */
public class TimeStamp extends InternalManager implements ISerialization {
	/**
	 * 构造一个TimeStamp类的实例对象
	 */
	public TimeStamp() {
		super();
	}

	/**
	 * 构造一个TimeStamp类的实例对象
	 * @param handle 句柄
	 */
	public TimeStamp(long handle) {
		super(handle);
	}

	@Override
	protected long createObj() {
		return TimeStampNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		TimeStampNative.jni_DeleteObj(getHandle());
		// Zeroing the handle after the native delete makes every getter and setter below throw
		// instead of using a deleted object.
		setHandle(0);
	}
	/**
	 * 获取年
	 * @return 年 数据类型：short
	 */
	public short getYear() {
		// Every getter and setter checks for a zero handle first and throws IllegalStateException;
		// no call reaches the native layer with 0.
		if (0 == getHandle()){
			String message = InternalResource.loadString("getYear", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		}
		else
			return TimeStampNative.jni_GetYear(getHandle());
	}
	/**
	 * 设置年
	 * @param nVal 年 数据类型：short
	 */
	public void setYear(short nVal) {
		// The value is passed as given. Year is a short, so values above 32767 cannot be
		// expressed.
		if (0 == getHandle()){
			String message = InternalResource.loadString("setYear", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		}
		else
			TimeStampNative.jni_SetYear(getHandle(), nVal);
	}
	/**
	 * 获取月
	 * @return 月 数据类型：short
	 */
	public short getMonth() {
		if (0 == getHandle()){
			String message = InternalResource.loadString("getMonth", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		}
		else
			return TimeStampNative.jni_GetMonth(getHandle());
	}
	/**
	 * 设置月
	 * @param nVal 月 数据类型：short
	 */
	public void setMonth(short nVal) {
		// No range check in Java: a month of 13 or 0 goes to the native layer unchanged.
		if (0 == getHandle()){
			String message = InternalResource.loadString("setMonth", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		}
		else
			TimeStampNative.jni_SetMonth(getHandle(), nVal);
	}
	/**
	 * 返回日
	 * @return 日 数据类型：short
	 */
	public short getDay() {
		if (0 == getHandle()) {
			String message = InternalResource.loadString("getDay", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		} else {
			return TimeStampNative.jni_GetDay(getHandle());
	    }
	}
	/**
	 * 设置日
	 * @param nVal 日 数据类型：short
	 */
	public void setDay(short nVal) {
		// The day is not checked against the month here; for example, 31 with month 2 is passed on
		// as given.
		if (0 == getHandle()) {
			String message = InternalResource.loadString("setDay", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		} else {
			TimeStampNative.jni_SetDay(getHandle(), nVal);
	    }
	}
	/**
	 * 获取时
	 * @return 时 数据类型：short
	 */
	public short getHour() {
		if (0 == getHandle()) {
			String message = InternalResource.loadString("getHour", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		} else {
			return TimeStampNative.jni_GetHour(getHandle());
	    }
	}
	/**
	 * 设置时
	 * @param nVal 时 数据类型：short
	 */
	public void setHour(short nVal) {
		// Hour, minute and second, like day, go to the native layer without range checks.
		if (0 == getHandle()) {
			String message = InternalResource.loadString("setHour", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		} else {
			TimeStampNative.jni_SetHour(getHandle(), nVal);
	    }
	}
	/**
	 * 获取分
	 * @return 分 数据类型：short
	 */
	public short getMinute() {
		if (0 == getHandle()) {
			String message = InternalResource.loadString("getMinute", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		} else {
			return TimeStampNative.jni_GetMinute(getHandle());
	    }
	}
	/**
	 * 设置分
	 * @param nVal 分 数据类型：short
	 */
	public void setMinute(short nVal) {
		if (0 == getHandle()) {
			String message = InternalResource.loadString("setMinute", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		} else {
			TimeStampNative.jni_SetMinute(getHandle(), nVal);
	    }
	}
	/**
	 * 获取秒
	 * @return 秒 数据类型：short
	 */
	public short getSecond() {
		if (0 == getHandle()) {
			String message = InternalResource.loadString("getSecond", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		} else {
			return TimeStampNative.jni_GetSecond(getHandle());
	    }
	}
	/**
	 * 设置秒
	 * @param nVal 秒 数据类型：short
	 */
	public void setSecond(short nVal) {
		if (0 == getHandle()) {
			String message = InternalResource.loadString("setSecond", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		} else {
			TimeStampNative.jni_SetSecond(getHandle(), nVal);
	    }
	}
	/**
	 * 获取毫秒
	 * @return 毫秒 数据类型：int
	 */
	public int getFraction() {
		// Fraction is an int while the other fields are short; the doc above calls it
		// milliseconds.
		if (0 == getHandle()) {
			String message = InternalResource.loadString("getFraction", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		} else {
			return TimeStampNative.jni_GetFraction(getHandle());
	    }
	}
	/**
	 * 设置毫秒
	 * @param fraction 毫秒 数据类型：int
	 */
	public void setFraction(int fraction) {
		if (0 == getHandle()) {
			String message = InternalResource.loadString("setFraction", "", ""); //句柄 无效
	        throw new IllegalStateException(message);
		} else {
			// The fraction is passed unchecked, so values of 1000 or more are not rejected in
			// Java.
			TimeStampNative.jni_SetFraction(getHandle(), fraction);
	    }
	}

	@Override
	public TimeStamp clone() {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("clone", "", ""); //没有可处理的对象
	        throw new IllegalStateException(message);
		} else {
			long hObj = TimeStampNative.jni_CloneHandle(getHandle());
	        // A zero handle from the native clone gives null, not a default timestamp. The copy is
	        // marked disposable because this call created its native object.
	        if (hObj == 0) {
	            return null;
	        }
	        TimeStamp ts = new TimeStamp(hObj);
	        ts.setIsDisposable(true);
	        return ts;
		}
	}

	@Override
	public boolean load(byte[] buf) {
		// load creates the native object on demand and marks it disposable; it is the only method
		// here that does not throw on a zero handle.
		if(getHandle()==0){
			setHandle(createObj());
			setIsDisposable(true);
		}
		return TimeStampNative.jni_Load(getHandle(), buf);
	}

	@Override
	public byte[] save() {
		// save never creates an object, so a timestamp with no handle throws.
		if(getHandle()==0){
			String message = InternalResource.loadString("save", "", ""); //没有可处理的对象
			throw new IllegalStateException(message);
		}else{
			return TimeStampNative.jni_Save(getHandle());
		}

	}

}
