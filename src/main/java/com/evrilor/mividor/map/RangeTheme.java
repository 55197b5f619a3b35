/*
 * Wraps a native range theme made of an ordered list of items. Each item is exchanged as a
 * RangeThemeInfo handle, and a default ThemeInfo is also exchanged by handle. Every public method
 * apart from the constructors checks for a zero handle, then calls RangeThemeNative with only
 * handles, strings, numbers or an enum's int value, so Java objects never cross into native code
 * directly. Results come back as raw handles, which are wrapped or turned into null. Item
 * operations use the same long index scheme as RangeLabel, and makeFromRangeTheme there reads a
 * RangeTheme through its handle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/** 范围专题图 */
public class RangeTheme extends VectorTheme {
    /** 初始化RangeTheme实例 */
    public RangeTheme() {super();}
    /**
     * 通过句柄值初始化RangeTheme实例
     * @param handle 句柄值
     */
    public RangeTheme(long handle) {super(handle);}

    /**
     * A new RangeTheme gets its handle from jni_CreateObj, while the long constructor wraps an
     * existing handle.
     */
    @Override
    protected long createObj() {return RangeThemeNative.jni_CreateObj();}
    @Override
    protected void deleteObj() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        RangeThemeNative.jni_DeleteObj(getHandle());
        // clearHandle follows the native delete, so any later call on this object throws
        // IllegalStateException instead of reusing the deleted handle.
        clearHandle();
    }

    /** 获取缺省专题信息 */
    public ThemeInfo getDefaultInfo() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("getDefaultInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // A returned handle of 0 means there is no default info, and it is mapped to null rather
        // than to a wrapper around 0.
        long handle = RangeThemeNative.jni_GetDefaultInfo(getHandle());
        ThemeInfo ti;
        if (handle == 0) {
            ti = null;
        }
        else {
            ti = new ThemeInfo(handle);
            // The returned ThemeInfo is flagged with setIsDisposable(false), as the other info and
            // item wrappers in this package are.
            ti.setIsDisposable(false);
        }
        return ti;
    }
    /** 设置缺省专题信息 */
    public void setDefaultInfo(ThemeInfo newVal) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("setDefaultInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Only the handle of newVal is sent; null throws NullPointerException before native code
        // is reached.
        RangeThemeNative.jni_SetDefaultInfo(getHandle(), newVal.getHandle());
    }
    /** 获取区分标准 */
    public String getExpression() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("getExpression", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // This string is the expression the ranges are judged against; native code stores and
        // returns it as is.
        return RangeThemeNative.jni_GetExpression(getHandle());
    }
    /** 设置区分标准 */
    public void setExpression(String newVal) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("setExpression", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        RangeThemeNative.jni_SetExpression(getHandle(), newVal);
    }
    /** 获取专题项个数 */
    public long getCount() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("getCount", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Read from native code on every call, so the value tracks appends, removals, merges and
        // splits.
        return RangeThemeNative.jni_GetCount(getHandle());
    }
    /** 获取余下项数据来源 */
    public AllOtherDataItemInfoSource getAllOtherDataItemInfoSource() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("getAllOtherDataItemInfoSource", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Native code returns a plain int, which Enumeration.parse maps back to an
        // AllOtherDataItemInfoSource constant.
        return Enumeration.parse(AllOtherDataItemInfoSource.class, RangeThemeNative.jni_GetAllOtherDataItemInfoSource(getHandle()));
    }
    /** 设置余下项数据来源 */
    public void setAllOtherDataItemInfoSource(AllOtherDataItemInfoSource newVal) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("setAllOtherDataItemInfoSource", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // The enum travels as its int value(), the same number jni_GetAllOtherDataItemInfoSource
        // returns for the getter to parse; a null newVal throws NullPointerException.
        RangeThemeNative.jni_SetAllOtherDataItemInfoSource(getHandle(), newVal.value());
    }
    /**
     * 添加专题项信息
     * @param info 专题项信息
     * @return 添加成功返回专题项编号，否则返回-1
     */
    public long append(RangeThemeInfo info) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("append", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // The result is the new item's number, or -1 when native code rejects it, so compare with
        // -1 before passing it to getItem or setItem.
        return RangeThemeNative.jni_Append(getHandle(), info.getHandle());
    }
    /**
     * 删除专题项信息
     * @param index 专题项索引号
     * @return 删除成功返回true, 否则返回false
     */
    public boolean remove(long index) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("remove", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        return RangeThemeNative.jni_Remove(getHandle(), index);
    }
    /**
     * 根据专题项名得到专题项编号
     * @param value 专题项名
     * @return 专题项编号, 如果专题项名错误返回-1
     */
    public long indexOf(String value) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("indexOf", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Looks an item up by its name; -1 is returned when no item matches.
        return RangeThemeNative.jni_IndexOf(getHandle(), value);
    }
    /**
     * 清除专题项
     * @return 清除成功返回true,否则返回false
     */
    public boolean clear() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("clear", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        return RangeThemeNative.jni_Clear(getHandle());
    }
    /**
     * 设置专题项信息
     * @param index 专题项索引号
     * @param info 专题项信息
     * @return 设置成功返回true,否则返回false
     */
    public boolean setItem(long index, RangeThemeInfo info) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("setItem", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Only the info's handle is passed, so a null info throws NullPointerException and the
        // item at index is left unchanged.
        return RangeThemeNative.jni_SetItem(getHandle(), index, info.getHandle());
    }
    /**
     * 得到范围专题项信息
     * @param index 范围专题项索引号
     * @return 范围专题项信息
     */
    public RangeThemeInfo getItem(long index) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("getItem", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Native code hands back a handle; zero, for example for an index outside the list,
        // becomes null.
        long handle = RangeThemeNative.jni_GetItem(getHandle(), index);
        RangeThemeInfo rt;
        if (handle == 0) {
            rt = null;
        }
        else {
            rt = new RangeThemeInfo(handle);
            rt.setIsDisposable(false);
        }
        return rt;
    }
    /**
     * 根据选择的专题项编号合并专题项
     * @param index 起始专题项编号
     * @param count 合并的专题项个数
     * @param geoInfo 图形信息, 不能为NULL
     * @param caption 合并后专题项的显示形式
     * @return 合并成功返回true，否则返回false
     */
    public boolean merge(long index, long count, GeomInfo geoInfo, String caption) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("merge", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Merges a run of count items beginning at index; index 0 with count 2 starts at the first
        // item and spans two. geoInfo must be non-null, because its handle is read first.
        return RangeThemeNative.jni_Merge(getHandle(), index, count, geoInfo.getHandle(), caption);
    }
    /**
     * 分割专题项
     * @param index 专题项在范围专题信息管理器中的索引号
     * @param splitValue 分割值
     * @param geoInfo1 分割出的第一部分对应的图形信息, 不能为NULL
     * @param strCaption1 分割出的第一部分的显示形式
     * @param geoInfo2 分割出的第二部分对应的图形信息, 不能为NULL
     * @param strCaption2 分割出的第二部分的显示形式
     * @return 分割成功返回true, 否则返回false
     */
    public boolean split(long index, double splitValue, GeomInfo geoInfo1, String strCaption1, GeomInfo geoInfo2, String strCaption2) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("split", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Splits one item at splitValue into two parts, each with its own GeomInfo and caption;
        // both GeomInfo handles are read first, so either being null throws.
        return RangeThemeNative.jni_Split(getHandle(), index, splitValue, geoInfo1.getHandle(), strCaption1, geoInfo2.getHandle(), strCaption2);
    }
}
