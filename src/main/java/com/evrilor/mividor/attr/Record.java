/*
 * Wraps a native attribute record by handle, and forwards reads and writes of field values, null
 * flags, field types and the field schema to RecordNative. Each field operation has an overload
 * that takes a short index from 0 and another that takes a field name. Setting a binary or blob
 * value returns a native buffer pointer, which this class collects in m_bufferHandles.
 * releaseBuffer frees those pointers, and deleteObj calls it after deleting the native record.
 * Every public method except load and releaseBuffer throws IllegalStateException on a zero handle,
 * and load creates the native object when none exists.
 */
package com.evrilor.mividor.attr;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.util.objects.ISerialization;

import java.util.ArrayList;

/**
 * MapGIS属性记录表
 */
public class Record extends InternalManager implements ISerialization {
    /**
     * Holds the native buffer pointers that jni_SetFldVal returns for binary and blob fields until
     * releaseBuffer frees each one; duplicates are not filtered, so setting the same blob field
     * twice adds two entries.
     */
    private ArrayList<Long> m_bufferHandles = new ArrayList<Long>();
    public Record() { }

    public Record(long nativeHandle){
        super(nativeHandle);
    }
    /**
     * 创建非托管实例
     * @return
     */
    @Override
    protected long createObj() {
        return RecordNative.jni_CreateObj();
    }

    /**
     * 删除非托管实例
     */
    @Override
    protected void deleteObj(){
        RecordNative.jni_DeleteObj(getHandle());
        setHandle(0);
        // Buffers are released after the record itself is deleted; releaseBuffer does not use the
        // record handle, so resetting the handle first does not affect it.
        releaseBuffer();
    }

    /**
     * 根据索引序号得到字段值
     * @param fldIndex 字段的索引 (从0开始）
     * @return
     */
    public Object getFldVal(short fldIndex) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("getFldVal", "", "");
            throw new IllegalStateException(message);
        }

        // The index overload and the name overload below go to separate native methods.
        return RecordNative.jni_GetFldVal(getHandle(), fldIndex);
    }

    /**
     * 根据字段名称得到字段值
     * @param strFldName 字段名称
     * @return
     */
    public Object getFldVal(String strFldName) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("getFldVal", "", "");
            throw new IllegalStateException(message);
        }

        return RecordNative.jni_GetFldVal(getHandle(), strFldName);
    }

    /**
     * 根据索引序号设置字段值
     * @param fldIndex 字段的索引 (从0开始）
     * @param newVal 字段值（参考setFromStr类型）
     * @return
     */
    public int setFldVal(short fldIndex, Object newVal) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("setFldVal", "", "");
            throw new IllegalStateException(message);
        }
        // A nonzero result is both the success signal and, for a binary or blob field, a buffer
        // pointer to release later. For example, setting a blob field at index 3 yields pointer p,
        // getFieldType(3) reports fldBlob, and p is added to m_bufferHandles; for other types the
        // pointer is not kept, and the method still returns 1.
        long handle = RecordNative.jni_SetFldVal(getHandle(), fldIndex, newVal);
        if(handle != 0){
            // The type is looked up after the value is set, with a second native call, and that
            // call repeats the zero-handle check, which passes because the handle was just used.
            FieldType type = getFieldType(fldIndex);
            if(FieldType.fldBinary.equals(type) || FieldType.fldBlob.equals(type)){
                m_bufferHandles.add(handle);
            }
            return 1;
        }
        // A zero pointer from native code means the set failed, and nothing is tracked.
        return 0;
    }

    /**
     * 根据字段名称设置字段值
     * @param strFldName 字段名称
     * @param newVal 字段值（参考setFromStr类型）
     * @return
     */
    public int setFldVal(String strFldName, Object newVal) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("setFldVal", "", "");
            throw new IllegalStateException(message);
        }

        // Same flow as the index overload, except that the field type is looked up by name.
        long handle = RecordNative.jni_SetFldVal(getHandle(), strFldName, newVal);
        if(handle != 0){
            FieldType type = getFieldType(strFldName);
            if(FieldType.fldBinary.equals(type) || FieldType.fldBlob.equals(type)){
                m_bufferHandles.add(handle);
            }
            return 1;
        }
        return 0;
    }

    /**
     * 根据索引序号由字符串设置字段值
     * @param fldIndex 字段的索引 (从0开始）
     * @param newStr 要赋值的字符串,不能含TAB字符(MapGIS记录表中不能使用'\t')
     * @return
     */
    public int setFldFromStr(short fldIndex, String newStr) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("setFldFromStr", "", "");
            throw new IllegalStateException(message);
        }
        // The long from native code is narrowed to int, and unlike setFldVal, no buffer pointer is
        // tracked here.
        return (int) RecordNative.jni_SetFldFromStr(getHandle(), fldIndex, newStr);
    }

    /**
     * 根据字段名称由字符串设置字段值
     * @param strFldName 字段名称
     * @param newStr 要赋值的字符串,不能含TAB字符(MapGIS记录表中不能使用'\t')
     * @return
     */
    public int setFldFromStr(String strFldName, String newStr) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("setFldFromStr", "", "");
            throw new IllegalStateException(message);
        }

        return (int) RecordNative.jni_SetFldFromStr(getHandle(), strFldName, newStr);
    }

    /**
     * 判断内部该字段值是否为空
     * @param fldIndex 字段的索引 (从0开始）
     * @return
     */
    public int isFldNULL(short fldIndex) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("isFldNULL", "", "");
            throw new IllegalStateException(message);
        }

        // The native int is returned as it is, not turned into a boolean.
        return RecordNative.jni_IsFldNULL(getHandle(), fldIndex);
    }

    /**
     * 判断内部该字段值是否为空
     * @param strFldName 字段名称
     * @return
     */
    public int isFldNULL(String strFldName) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("isFldNULL", "", "");
            throw new IllegalStateException(message);
        }

        return RecordNative.jni_IsFldNULL(getHandle(), strFldName);
    }

    /**
     * 设置内部该字段值为空
     * @param fldIndex 字段的索引 (从0开始）
     * @return
     */
    public int setFldNULL(short fldIndex) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("setFldNULL", "", "");
            throw new IllegalStateException(message);
        }

        return RecordNative.jni_SetFldNULL(getHandle(), fldIndex);
    }

    /**
     * 设置内部该字段值为空
     * @param strFldName 字段名称
     * @return
     */
    public int setFldNULL(String strFldName) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("setFldNULL", "", "");
            throw new IllegalStateException(message);
        }

        return RecordNative.jni_SetFldNULL(getHandle(), strFldName);
    }

    /**
     * 设置内部所有字段值为空
     * @return
     */
    public int setAllFldNULL() {
        if(getHandle() == 0){
            String message = InternalResource.loadString("setAllFldNULL", "", "");
            throw new IllegalStateException(message);
        }

        // Clears every field in one native call, and pointers already in m_bufferHandles stay
        // there until releaseBuffer.
        return RecordNative.jni_SetAllFldNULL(getHandle());
    }

    /**
     * 得到内部该字段的数据类型
     * @param fldIndex 字段的索引 (从0开始）
     * @return
     */
    public FieldType getFieldType(short fldIndex) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("getFieldType", "", "");
            throw new IllegalStateException(message);
        }

        // The native type code is wrapped in a new FieldType on each call, so callers compare
        // types with equals, as setFldVal does.
        return new FieldType(RecordNative.jni_GetFldType(getHandle(), fldIndex));
    }

    /**
     * 得到内部该字段的数据类型
     * @param strFldName 字段名称
     * @return
     */
    public FieldType getFieldType(String strFldName) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("getFieldType", "", "");
            throw new IllegalStateException(message);
        }

        return new FieldType(RecordNative.jni_GetFldType(getHandle(), strFldName));
    }

    /**
     * 得到记录表字段
     * @return
     */
    public Fields getFields() {
        if(getHandle() == 0){
            String message = InternalResource.loadString("Fields", "", "");
            throw new IllegalStateException(message);
        }

        Fields aFlds = null;
        // A zero handle from native code yields null; otherwise the handle is wrapped in a Fields
        // that is marked non-disposable.
        long handle = RecordNative.jni_GetFields(getHandle());
        if(handle != 0){
            aFlds = new Fields(handle);
            aFlds.setIsDisposable(false);
        }

        return aFlds;
    }

    /**
     * 设置记录表字段
     * @param Flds MapGIS字段表
     * @return
     */
    public int setFields(Fields Flds) {
        // A null Flds is rejected with the same IllegalStateException as a zero record handle,
        // before its handle is read.
        if(getHandle() == 0 || Flds == null){
            String message = InternalResource.loadString("setFields", "", "");
            throw new IllegalStateException(message);
        }

        return RecordNative.jni_SetFields(getHandle(), Flds.getHandle());
    }

    /**
     *释放内存缓冲
     */
    public void releaseBuffer() {
        // Each pointer is freed and its slot set to 0 before the list is cleared, and the list is
        // then empty, so a second call frees nothing; for example, two blob sets leave two
        // pointers, both are released here, and the size drops to 0.
        for (int n = 0; n < m_bufferHandles.size(); n++) {
            RecordNative.jni_ReleaseByteBuffer(m_bufferHandles.get(n));
            m_bufferHandles.set(n,0L);
        }
        m_bufferHandles.clear();
    }

    /**
     * 浅表复制记录
     * @return
     */
    public Record clone(){
        if(getHandle() == 0){
            String message = InternalResource.loadString("clone", "", "");
            throw new IllegalStateException(message);
        }

        // The copy starts with an empty buffer list; buffers set on this record stay tracked only
        // here. The copy is flagged disposable, as this call created its native object.
        long handle = RecordNative.jni_CloneHandle(getHandle());
        // A zero handle from native cloning makes this method return null instead of throwing.
        if(handle != 0){
            Record rcd = new Record(handle);
            rcd.setIsDisposable(true);
            return rcd;
        }

        return null;
    }

    /**
     * 加载序列化数据
     * @param data 序列化数据
     * @return 返回是否成功
     */
    public boolean load(byte[] data) {
        if(getHandle() == 0){
            // When the handle is 0, a native record is created here on demand and marked
            // disposable because this call created it.
            setHandle(createObj());
            setIsDisposable(true);
        }

        return RecordNative.jni_Load(getHandle(), data);
    }

    /**
     * 保存序列化为byte[]数据
     * @return 返回对象序列化的byte[]数据
     */
    public byte[] save(){
        if(getHandle() == 0){
            String message = InternalResource.loadString("save", "", "");
            throw new IllegalStateException(message);
        }

        // Only the native record is serialized, and m_bufferHandles is neither saved nor changed.
        return RecordNative.jni_Save(getHandle());
    }
}
