/*
 * Wraps a native range label layer that keeps a list of items addressed by a long index, each item
 * exchanged as a RangeThemeInfo handle. makeFromRangeTheme fills the layer from a RangeTheme's
 * handle. append, remove, setItem, getItem, indexOf and clear edit or read that list one item at a
 * time, and merge and split reshape neighbouring items. Each public method other than the
 * constructors checks for a zero handle before calling RangeLabelNative, and native return values
 * such as -1 or false are passed straight back.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;

/** 范围注记图层 */
public class RangeLabel extends GeneralVectorLabel {
    /** 初始化RangeLabel实例 */
    public RangeLabel() {}
    /**
     * 通过句柄值初始化RangeLabel实例
     * @param handle 句柄值
     */
    public RangeLabel(long handle) {super(handle);}

    /**
     * Unlike PropertySet, this asks native code for a fresh object, so the no-argument constructor
     * path has a native object to work with.
     */
    @Override
    protected long createObj() {return RangeLabelNative.jni_CreateObj();}
    @Override
    protected void deleteObj() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        RangeLabelNative.jni_DeleteObj(getHandle());
        // Clears the handle after the native delete, so any later call on this label hits the
        // zero-handle guard instead of native code.
        clearHandle();
    }

    /** 获取注记表达式 */
    public String getExpression() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("getExpression", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        return RangeLabelNative.jni_GetExpression(getHandle());
    }
    /** 设置注记表达式 */
    public void setExpression(String newVal) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("setExpression", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        RangeLabelNative.jni_SetExpression(getHandle(), newVal);
    }
    /** 注记范围专题信息管理器中管理的注记项个数 */
    public long getCount() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("getCount", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // The count comes from native code on each call, so it reflects appends, removals, merges
        // and splits made since the last call.
        return RangeLabelNative.jni_GetCount(getHandle());
    }
    /**
     * 通过范围专题图创建范围注记专题图
     * @param theme 范围专题图
     * @return 创建成功返回true, 否则返回false
     */
    public boolean makeFromRangeTheme(RangeTheme theme) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("makeFromRangeTheme", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Only the theme's handle is passed; a null theme throws NullPointerException at
        // getHandle() before native code runs.
        return RangeLabelNative.jni_MakeFromRangeTheme(getHandle(), theme.getHandle());
    }
    /**
     * 添加注记项信息
     * @param info 注记项信息
     * @return 添加成功返回注记项编号，否则返回-1
     */
    public long append(RangeThemeInfo info) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("append", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Returns the new item's number, or -1 on failure, so check for -1 before using the result
        // as an index for getItem or setItem.
        return RangeLabelNative.jni_Append(getHandle(), info.getHandle());
    }
    /**
     * 删除注记项信息
     * @param index 注记项索引号
     * @return 删除成功返回true, 否则返回false
     */
    public boolean remove(long index) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("remove", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Removing an item can change which item later numbers refer to, so look an index up again
        // with indexOf afterwards.
        return RangeLabelNative.jni_Remove(getHandle(), index);
    }
    /**
     * 根据注记项名得到注记项编号
     * @param value 注记项名
     * @return 注记项编号, 如果注记项名错误返回-1
     */
    public long indexOf(String value) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("indexOf", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // The name is matched by native code; -1 means no item carries that name.
        return RangeLabelNative.jni_IndexOf(getHandle(), value);
    }
    /**
     * 清除注记项
     * @return 操作成功返回true，否则返回false
     */
    public boolean clear() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("clear", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        return RangeLabelNative.jni_Clear(getHandle());
    }
    /**
     * 设置注记项信息
     * @param index 注记项索引号
     * @param info 注记项信息
     * @return 设置成功返回true,否则返回false
     */
    public boolean setItem(long index, RangeThemeInfo info) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("setItem", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        return RangeLabelNative.jni_SetItem(getHandle(), index, info.getHandle());
    }
    /**
     * 得到注记范围专题项信息
     * @param index 注记范围专题项索引号
     * @return 注记范围专题项信息
     */
    public RangeThemeInfo getItem(long index) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("getItem", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Native code returns a handle, not an object; a non-zero handle is wrapped and zero, such
        // as for an index with no item, becomes null.
        long handle = RangeLabelNative.jni_GetItem(getHandle(), index);
        RangeThemeInfo rt;
        if (handle == 0) {
            rt = null;
        }
        else {
            rt = new RangeThemeInfo(handle);
            // The item wrapper is flagged with setIsDisposable(false), the same flag given to the
            // info wrappers returned by the theme classes.
            rt.setIsDisposable(false);
        }
        return rt;
    }
    /**
     * 根据选择的注记项编号合并注记项
     * @param index 起始注记项编号
     * @param count 合并的注记项个数
     * @param geoInfo 注记对象信息, 不能为null
     * @param caption 合并后注记中保存的注记范围的显示形式
     * @return 合并成功返回true，否则返回false
     */
    public boolean merge(long index, long count, GeomInfo geoInfo, String caption) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("merge", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Merges count items starting at index; with index 2 and count 3 the run starts at item 2
        // and spans three items. geoInfo is dereferenced first, so null throws before anything
        // changes.
        return RangeLabelNative.jni_Merge(getHandle(), index, count, geoInfo.getHandle(), caption);
    }
    /**
     * 分割注记项
     * @param index 注记项在范围专题信息管理器中的索引号
     * @param splitValue 分割值
     * @param geoInfo1 分割出的第一部分注记范围对应的注记对象信息, 不能为NULL, 由用户自行控制注记项对应的注记对象信息
     * @param strCaption1 分割出的第一部分注记中保存的注记范围的显示形式, 由用户自行控制显示形式
     * @param geoInfo2 分割出的第二部分注记范围对应的注记对象信息, 不能为NULL, 由用户自行控制注记项对应的注记对象信息
     * @param strCaption2 分割出的第二部分注记中保存的注记范围的显示形式, 由用户自行控制显示形式
     * @return 分割成功返回true, 否则返回false
     */
    public boolean split(long index, double splitValue, GeomInfo geoInfo1, String strCaption1, GeomInfo geoInfo2, String strCaption2) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("split", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Both GeomInfo arguments are dereferenced while the call arguments are built, so a null
        // in either one throws NullPointerException before the native split runs.
        return RangeLabelNative.jni_Split(getHandle(), index, splitValue, geoInfo1.getHandle(), strCaption1, geoInfo2.getHandle(), strCaption2);
    }
    /** 将注记项的注记范围反转 */
    public boolean reverseInfo() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("reverseInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Acts on every item at once and takes no index.
        return RangeLabelNative.jni_ReverseInfo(getHandle());
    }
}
