/*
 * Wraps one native chart theme entry: a ThemeInfo whose only own property is a string expression.
 * The expression is read and written through ChartThemeInfoNative after a zero-handle check.
 * ChartTheme adds these entries to its list and reads them back by handle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;

/**
 * 表示图表专题信息
 */
public class ChartThemeInfo
        extends
        ThemeInfo {

    public ChartThemeInfo() {
        super();
    }

    public ChartThemeInfo(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        return ChartThemeInfoNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("deleteObj",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // The native delete reads getHandle(), so it comes before clearHandle.
        ChartThemeInfoNative.jni_DeleteObj(getHandle());
        clearHandle();
    }

    /**
     * 获取或设置此图表专题信息的表达式
     */
    public String getExpression() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getExpression",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        return ChartThemeInfoNative.jni_GetExpression(getHandle());
    }

    public void setExpression(String newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setExpression",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // newVal goes to native code unchanged, null included.
        ChartThemeInfoNative.jni_SetExpression(getHandle(), newVal);
    }
}
