/*
 * Holds a native list of control-point pairs, each an original x, y, z with its standard xp, yp,
 * zp, reached only through the inherited handle; SpaProjection.appendEllipTrans reads the list by
 * that handle.
 */
package com.evrilor.mividor.util.spatial;

import com.evrilor.mividor.inner.InternalManager;

/**
 * 控制点链表
 */
public class PNT3STRUCTList extends InternalManager {
    public PNT3STRUCTList() {

    }

    public PNT3STRUCTList(long h) {
        super(h);
    }

    @Override
    protected long createObj() {
        return PNT3STRUCTListNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        PNT3STRUCTListNative.jni_DeleteObj(getHandle());
        setHandle(0);
    }

    public int size() {
        return PNT3STRUCTListNative.jni_Size(getHandle());
    }

    /**
     * Arguments go in pair order: first the original point, then the standard point.
     */
    public void append(double x1,
                       double y1,
                       double z1,
                       double x2,
                       double y2,
                       double z2) {
        PNT3STRUCTListNative.jni_Append(getHandle(), x1, y1, z1, x2, y2, z2);
    }

    public void clear() {
        PNT3STRUCTListNative.jni_Clear(getHandle());
    }
}
