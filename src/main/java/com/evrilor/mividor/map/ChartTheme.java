/*
 * Wraps a native chart theme: a VectorTheme holding an ordered list of ChartThemeInfo entries plus
 * one ChartThemeRepresentInfo with the drawing settings. Each public method rejects a zero handle
 * with an IllegalStateException, then forwards to ChartThemeNative, passing other wrappers by
 * their handles and enum constants by value(). List indices are longs handed to native code
 * without Java-side bounds checks, and outcomes such as insert or remove success come back as
 * native booleans. Wrappers returned by getRepresentInfo and getItem are built around handles from
 * native code, with different disposable flags.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 表示图表专题
 */
public class ChartTheme
        extends
        VectorTheme {

    public ChartTheme() {
        super();
    }

    public ChartTheme(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        return ChartThemeNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // A zero handle here is reported as an error rather than silently ignored.
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("deleteObj",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // jni_DeleteObj reads the handle through getHandle(), so it must run before clearHandle.
        ChartThemeNative.jni_DeleteObj(getHandle());
        clearHandle();
    }

    /**
     * 获取或设置图表专题的类型
     */
    public ChartType getChartType() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getChartType",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        return Enumeration.parse(ChartType.class, ChartThemeNative.jni_GetChartType(getHandle()));
    }

    public void setChartType(ChartType newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setChartType",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // A null newVal throws NullPointerException at value() before any native call is made.
        ChartThemeNative.jni_SetChartType(getHandle(), newVal.value());
    }

    /**
     * 获取图表专题信息的个数
     */
    public long getCount() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getCount",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        return ChartThemeNative.jni_GetCount(getHandle());
    }

    /**
     * 获取图表专题的基本属性设置
     */
    public ChartThemeRepresentInfo getRepresentInfo() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getRepresentInfo",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        long handle = ChartThemeNative.jni_GetRepresentInfo(getHandle());
        ChartThemeRepresentInfo ret = null;
        // A zero handle from native code yields null instead of a wrapper.
        if (handle != 0) {
            ret = new ChartThemeRepresentInfo(handle);
            // Flagged disposable (true), unlike getItem, which sets false on its entry wrappers.
            ret.setIsDisposable(true);
        }
        return ret;
    }

    public void setRepresentInfo(ChartThemeRepresentInfo newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setRepresentInfo",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // Only the handle of newVal is passed, so a null argument throws NullPointerException.
        ChartThemeNative.jni_SetRepresentInfo(getHandle(), newVal.getHandle());
    }

    /**
     * 向图表专题信息队列尾部追加图表专题信息
     *
     * @param item 要追加的图表专题信息
     * @return 返回实际插入位置
     */
    public long append(ChartThemeInfo item) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("append",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // The result is the position where native code placed the item; a null item throws
        // NullPointerException at getHandle().
        return ChartThemeNative.jni_Append(getHandle(), item.getHandle());
    }

    /**
     * 在图表专题信息指定位置上插入图表专题信息
     */
    public boolean insert(long index, ChartThemeInfo item) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("insert",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // index goes to native code unchecked, and the outcome is reported only through the
        // returned boolean.
        return ChartThemeNative.jni_Insert(getHandle(), index, item.getHandle());
    }

    /**
     * 删除指定位置上的图表专题信息
     */
    public boolean remove(long index) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("remove",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // The boolean result is the only report of whether the entry at index was removed.
        return ChartThemeNative.jni_Remove(getHandle(), index);
    }

    /**
     * 获取指定值在队列中的位置
     */
    public long indexOf(String exp) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("indexOf",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // exp is passed to native code as is, including null.
        return ChartThemeNative.jni_IndexOf(getHandle(), exp);
    }

    /**
     * 清除图表专题的信息队列（不包括图表专题本身）
     */
    public boolean clear() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("clear",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        return ChartThemeNative.jni_Clear(getHandle());
    }

    /**
     * 交换队列中指定位置的图表专题信息
     */
    public boolean exchange(long index1, long index2) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("exchange",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // Both indices go to native code unchecked; equal indices are passed through as well.
        return ChartThemeNative.jni_Exchange(getHandle(), index1, index2);
    }

    /**
     * 获取图表专题信息队列中位于指定索引位置的图表专题信息
     */
    public ChartThemeInfo getItem(long index) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getItem",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        long handle = ChartThemeNative.jni_GetItem(getHandle(), index);
        ChartThemeInfo ret = null;
        // A zero handle from native code becomes null, so callers must check the result before
        // using it.
        if (handle != 0) {
            ret = new ChartThemeInfo(handle);
            // Flagged false, the opposite of the wrapper made by getRepresentInfo.
            ret.setIsDisposable(false);
        }
        return ret;
    }
}
