/*
 * Wraps one cell of a matrix legend through a handle from the InternalManager base. Each accessor
 * rejects a zero handle with the disposed-object message and then forwards to MatrixCellNative.
 * Enum properties cross the native boundary as int codes, read through Enumeration.parse and
 * written through CellFormatType.getValue. Colors travel as raw long values and frame width as a
 * double, all unconverted. createObj allocates nothing and deleteObj frees nothing, so the working
 * cells in this document come from existing handles, as MatrixLabel.getCell and getParent produce,
 * and those wrappers are marked non-disposable.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 矩阵图例单元
 */
public class MatrixCell extends InternalManager {
    /**
     * 创建矩阵图例单元对象
     */
    public MatrixCell() {
        super();
    }

    /**
     * 使用矩阵图例单元对象对应的句柄初始化矩阵图例单元对象
     *
     * @param handle 矩阵图例单元对象对应的句柄
     */
    public MatrixCell(long handle) {
        super(handle);
    }

    /**
     * 创建矩阵图例单元对象
     *
     * @return 矩阵图例单元对象对应的句柄
     */
    @Override
    protected long createObj() {
        // No native cell is allocated here, so the no-argument constructor has no allocation of
        // its own to draw on.
        return 0;
    }

    /**
     * 删除矩阵图例单元对象
     */
    @Override
    protected void deleteObj() {
    }

    /**
     * 获取单元类型
     *
     * @return 返回单元类型
     */
    public CellType getType() {
        // A zero handle marks a disposed object or a wrapper built around a zero native handle;
        // the message key names this method, and the same guard repeats in every accessor below.
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }

        // The native int code is mapped to a CellType constant by Enumeration.parse, which decides
        // how a code matching no constant is handled.
        int flag = MatrixCellNative.jni_GetType(getHandle());
        return Enumeration.parse(CellType.class, flag);
    }

    /**
     * 获取图层或图幅的内容格式
     *
     * @return 用于获取内容格式的枚举值
     */
    public CellFormatType getFormatType() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetFormatType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }

        // Read side of the format property: the int code is parsed into a CellFormatType, the
        // inverse of the getValue conversion used by the setter.
        int flag = MatrixCellNative.jni_GetFormatType(getHandle());
        return Enumeration.parse(CellFormatType.class, flag);
    }

    /**
     * 设置图层或图幅的内容格式
     *
     * @param type 要设置的内容格式
     */
    public void setFormatType(CellFormatType type) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("SetFormatType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // CellFormatType.getValue converts the constant to the int code form that getFormatType
        // parses back with Enumeration.parse.
        MatrixCellNative.jni_SetFormatType(getHandle(), CellFormatType.getValue(type));
    }

    /**
     * 是否显示单元边线
     *
     * @return 显示为true, 否则为false
     */
    public boolean getIsDispCellFrame() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetIsDispCellFrame", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(s);
        }
        // The frame flag and the frame color and width are separate native properties, and nothing
        // in Java links them.
        return MatrixCellNative.jni_GetIsDispCellFrame(getHandle());
    }

    /**
     * 设置是否显示单元边线
     *
     * @param isDisp 显示为true, 否则为false
     */
    public void setIsDispCellFrame(boolean isDisp) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("SetIsDispCellFrame", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(s);
        }
        MatrixCellNative.jni_SetIsDispCellFrame(getHandle(), isDisp);
    }

    /**
     * 获取 单元边线颜色
     *
     * @return 单元边线颜色
     */
    public long getCellFrameClr() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetCellFrameClr", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // The color is a long taken straight from native with no Java-side unpacking into
        // channels; setCellFrameClr sends the same form back.
        return (MatrixCellNative.jni_GetCellFrameClr(getHandle()));
    }

    /**
     * 设置单元边线颜色
     *
     * @param clr 单元边线颜色
     */
    public void setCellFrameClr(long clr) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("SetCellFrameClr", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        MatrixCellNative.jni_SetCellFrameClr(getHandle(), clr);
    }

    /**
     * 获取单元边线宽度
     *
     * @return 单元边线宽度
     */
    public double getCellFrameWidth() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetCellFrameWidth", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixCellNative.jni_GetCellFrameWidth(getHandle());
    }

    /**
     * 设置单元边线宽度
     *
     * @param wid 单元边线宽度
     */
    public void setCellFrameWidth(double wid) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("SetCellFrameWidth", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(s);
        }
        // Any double, including zero or negative values, is forwarded as is; there is no Java-side
        // range check.
        MatrixCellNative.jni_SetCellFrameWidth(getHandle(), wid);
    }

    /**
     * 获取表单元内部是否显示底色
     *
     * @return 是否显示 (是返回 true)
     */
    public boolean getIsDispCellInterior() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetIsDispCellInterior", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixCellNative.jni_GetIsDispCellInterior(getHandle());
    }

    /**
     * 设置表单元内部是否显示底色
     *
     * @param isDispCellInterior 是否显示 (是设置 true)
     */
    public void setIsDispCellInterior(boolean isDispCellInterior) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("SetIsDispCellInterior", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(s);
        }
        // The interior flag and the interior color are set through separate calls, and setting the
        // color does not change the flag on the Java side.
        MatrixCellNative.jni_SetIsDispCellInterior(getHandle(), isDispCellInterior);
    }

    /**
     * 获取 单元底色颜色
     *
     * @return 单元底色颜色
     */
    public long getCellInteriorClr() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetCellInteriorClr", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixCellNative.jni_GetCellInteriorClr(getHandle());
    }

    /**
     * 设置 单元底色颜色
     *
     * @param clr 单元底色颜色
     */
    public void setCellInteriorClr(long clr) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("SetCellInteriorClr", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(s);
        }
        MatrixCellNative.jni_SetCellInteriorClr(getHandle(), clr);
    }

    /**
     * 获取父类单元
     *
     * @return 父类单元
     */
    public MatrixCell getParent() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetParent", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // Whatever handle native returns is wrapped, so unlike Maps.getMap this never returns
        // null; if jni_GetParent yields 0, callers get a non-null wrapper whose accessors throw
        // the disposed-object exception.
        long parentHandle = MatrixCellNative.jni_GetParent(getHandle());

        MatrixCell c = new MatrixCell(parentHandle);
        // Marked non-disposable because this wrapper is built around a handle it did not allocate,
        // matching how MatrixLabel.getCell treats its cells.
        c.setIsDisposable(false);
        return c;
    }

    /**
     * 设置父类单元
     *
     * @param cell 父类单元
     */
    public void setParent(MatrixCell cell) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("SetParent", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // The argument's handle is not checked: a null cell throws NullPointerException after the
        // guard, and a disposed cell passes handle 0 to native.
        MatrixCellNative.jni_SetParent(getHandle(), cell.getHandle());
    }

}
