/*
 * Extends VectorLabel with a grid of MatrixCell objects held natively. Every method rejects a zero
 * handle, then forwards the label handle, plus row and column indices or a cell handle, to
 * MatrixLabelNative. The grid's shape is changed by setSize and the add, insert, move and remove
 * calls and read back through getRowCount and getColumnCount. Cells are placed with setCell and
 * fetched with getCell, which wraps the native handle as a non-disposable MatrixCell. toXML and
 * fromXML route serialization through the matrix native calls, and deleteObj releases the native
 * label and zeroes the handle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;

/**
 * 矩阵图例类
 */
public class MatrixLabel extends VectorLabel {
    /**
     * 创建矩阵图例对象
     */
    public MatrixLabel() {
        super();
    }

    /**
     * 使用矩阵图例对象对应的句柄初始化矩阵图例对象
     *
     * @param handle 矩阵图例对象对应的句柄
     */
    public MatrixLabel(long handle) {
        super(handle);
    }

    /**
     * 创建矩阵图例对象
     *
     * @return 矩阵图例对象对应的句柄
     */
    @Override
    protected long createObj() {
        // Allocation comes from MatrixLabelNative, the same native side every other method here
        // calls, rather than from the VectorLabel implementation.
        return MatrixLabelNative.jni_CreateObj();
    }

    /**
     * 删除矩阵图例对象
     */
    @Override
    protected void deleteObj() {
        // A second deleteObj throws here, because the first call already cleared the handle.
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        MatrixLabelNative.jni_DeleteObj(getHandle());

        // Clearing the handle after the native free keeps the freed value from reaching any later
        // native call through this object.
        this.clearHandle();
    }

    /**
     * 指定行和列的大小
     *
     * @param nRow 矩阵图例行数
     * @param nCol 矩阵图例列数
     * @return 如果成功则返回true，否则返回false
     */
    public boolean setSize(long nRow, long nCol) {
        // Row and column counts are longs with no Java-side check, so zero or negative values go
        // to native, which reports acceptance only through the boolean result.
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("SetSize", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_SetSize(getHandle(), nRow, nCol);
    }

    /**
     * 获取矩阵图例的行数
     *
     * @return 具体矩阵图例实体的行数
     */
    public long getRowCount() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetRowCount", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_GetRowCount(getHandle());
    }

    /**
     * 获取矩阵图例的列数
     *
     * @return 具体矩阵图例实体的列数
     */
    public long getColumnCount() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetColumnCount", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_GetColumnCount(getHandle());
    }

    /**
     * 在矩阵图例的尾部添加一行
     *
     * @return 执行结果，返回被添加的行索引
     */
    public long addRow() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("AddRow", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_AddRow(getHandle());
    }

    /**
     * 在矩阵图例的尾部添加一列
     *
     * @return 执行结果，返回被添加的列索引
     */
    public long addColumn() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("AddColumn", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_AddColumn(getHandle());
    }

    /**
     * 在指定的行索引上插入一行
     *
     * @param rowIndex 添加的行索引
     * @return 执行结果，返回被添加的行索引
     */
    public long insertRow(long rowIndex) {
        // Unlike addRow, the position is chosen by the caller, and it is not checked against
        // getRowCount before the native call.
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("InsertRow", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_InsertRow(getHandle(), rowIndex);
    }

    /**
     * 在指定的列索引上插入一列
     *
     * @param colIndex 添加的列索引
     * @return 执行结果，返回被添加的列索引
     */
    public long insertColumn(long colIndex) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("InsertColumn", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_InsertColumn(getHandle(), colIndex);
    }

    /**
     * 移动一行到指定的行索引上
     *
     * @param fromIndex 原始行索引
     * @param toIndex   目标行索引
     * @return 执行结果，true为成功，false为失败
     */
    public boolean moveRowTo(long fromIndex, long toIndex) {
        // fromIndex and toIndex are passed in that order; a false result is the only sign that the
        // move was refused.
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("MoveRowTo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_MoveRowTo(getHandle(), fromIndex, toIndex);
    }

    /**
     * 移动一列到指定的列索引上
     *
     * @param fromIndex 原始列索引
     * @param toIndex   目标列索引
     * @return 执行结果，true为成功，false为失败
     */
    public boolean moveColumnTo(long fromIndex, long toIndex) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("MoveColumnTo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_MoveColumnTo(getHandle(), fromIndex, toIndex);
    }

    /**
     * 移除指定的行索引上的一行
     *
     * @param rowIndex 移除的行索引
     * @return 执行结果，true为成功，false为失败
     */
    public boolean removeRow(long rowIndex) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("RemoveRow", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_RemoveRow(getHandle(), rowIndex);
    }

    /**
     * 移除指定的列索引上的一列
     *
     * @param colIndex 移除的列索引
     * @return 执行结果，true为成功，false为失败
     */
    public boolean removeColumn(long colIndex) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("RemoveColumn", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_RemoveColumn(getHandle(), colIndex);
    }

    /**
     * 清空第一级所有单元
     *
     * @return 执行结果
     */
    public boolean clearCells() {
        // Only the boolean result comes back; MatrixCell wrappers returned earlier by getCell are
        // not touched and still hold their old handles.
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("ClearCells", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_ClearCells(getHandle());
    }

    /**
     * 获取子类单元所在的行
     *
     * @param cell 子单元（包含子单元的子单元...）
     * @return 返回所在行
     */
    public long getCellRow(MatrixCell cell) {
        // The cell may be nested at any depth; its handle is read without a zero check, so a
        // disposed cell sends 0, and a null cell throws NullPointerException after the label
        // guard.
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetCellRow", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_GetCellRow(getHandle(), cell.getHandle());
    }

    /**
     * 获取子类单元所在的列
     *
     * @param cell 子单元（包含子单元的子单元...）
     * @return 返回所在列
     */
    public long getCellColumn(MatrixCell cell) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetCellColumn", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MatrixLabelNative.jni_GetCellColumn(getHandle(), cell.getHandle());
    }

    /**
     * 设置单元
     *
     * @param rowIndex  行序号
     * @param colIndex  列序号
     * @param cell      单元
     * @return true为成功，false为失败
     */
    public boolean setCell(long rowIndex, long colIndex, MatrixCell cell) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("SetCell", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // Only the cell's handle is handed over; the Java MatrixCell keeps its own disposable
        // flag, which this call does not change, and a null cell throws NullPointerException.
        return MatrixLabelNative.jni_SetCell(getHandle(), rowIndex, colIndex, cell.getHandle());
    }

    /**
     * 获取单元
     *
     * @param rowIndex  行序号
     * @param colIndex  列序号
     * @return 返回单元
     */
    public MatrixCell getCell(long rowIndex, long colIndex) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetCell", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // The handle is wrapped whether or not it is 0, so getCell never returns null; if native
        // yields 0, the returned cell's accessors throw the disposed-object exception.
        long cellHandle = MatrixLabelNative.jni_GetCell(getHandle(), rowIndex, colIndex);

        // Each call builds a fresh wrapper, so two getCell calls give distinct Java objects even
        // when native returns the same handle; compare getHandle values, not references.
        MatrixCell c = new MatrixCell(cellHandle);
        c.setIsDisposable(false);
        return c;
    }

    /**
     * 将当前矩阵图例对象存储为XML格式的字符串
     *
     * @return 矩阵图例对象存储为XML格式的字符串
     */
    @Override
    public String toXML() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("ToXML", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // Serialization uses the matrix native call and not VectorLabel's own toXML.
        return MatrixLabelNative.jni_ToXML(getHandle());
    }

    /**
     * 从XML格式的字符串内容生成矩阵图例对象
     *
     * @param strXml XML格式的字符串
     */
    @Override
    public boolean fromXML(String strXml) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("FromXML", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // The native boolean is the only failure signal; no Java-side exception is raised for
        // malformed XML, and strXml is passed through without a null check.
        return MatrixLabelNative.jni_FromXML(getHandle(), strXml);
    }

}
