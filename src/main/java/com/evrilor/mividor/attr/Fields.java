/*
 * Wraps a native field collection behind a long handle held by InternalManager, and forwards each
 * operation to a static native method in FieldsNative along with that handle. Every method except
 * load rejects a zero handle with IllegalStateException before it calls native code. load is the
 * only method here that creates the native object itself, and it marks this instance disposable.
 * deleteObj frees the native object and resets the handle to 0, after which the other methods
 * throw. Field wrappers returned by getField are marked non-disposable instead.
 */
package com.evrilor.mividor.attr;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.util.objects.ISerialization;

/**
 *字段集合
 */
public class Fields extends InternalManager implements ISerialization {

    public Fields(){
    }

    /**
     * Record.getFields uses this constructor to wrap a handle it got from native code, then marks
     * the wrapper non-disposable.
     */
    public Fields(long nativeHandle){
        super(nativeHandle);
    }
    /**
     * 创建非托管实例
     * @return
     */
    @Override
    protected long createObj() {
        return FieldsNative.jni_CreateObj();
    }
    /**
     * 删除非托管实例
     */
    @Override
    protected void deleteObj() {
        FieldsNative.jni_DeleteObj(getHandle());
        // The handle is reset to 0 so that later calls fail the zero-handle check instead of
        // passing a deleted handle to native code.
        setHandle(0);
    }

    /**
     * 根据索引值获取字段信息（注意：索引从0开始，单次获取的资源请及时释放）
     * @param FldIndex 字段索引
     * @return 返回字段信息，失败返回null
     */
    public Field getField(short FldIndex) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("clone", "", "");
            throw new IllegalStateException(message);
        }

        Field aField = null;
        // A zero handle from native code leaves aField null, and that null is what the caller gets
        // on failure.
        long handle = FieldsNative.jni_GetField(getHandle(), FldIndex);
        if(handle != 0){
            aField = new Field(handle);
            // The wrapper is marked non-disposable, unlike load, which marks an instance it
            // created as disposable.
            aField.setIsDisposable(false);
        }

        return aField;
    }

    /**
     * 设置/替换字段集合中的一个字段（注意：调用该方法会析构原字段）
     * @param FldIndex 字段索引
     * @param FldVal 字段对象
     * @return 成功返回1，失败返回0
     */
    public int setField(short FldIndex, Field FldVal) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("clone", "", "");
            throw new IllegalStateException(message);
        }

        // FldVal must be non-null because its handle is read here, so a null value raises
        // NullPointerException after the handle check passes; the int result comes straight from
        // native code.
        return FieldsNative.jni_SetField(getHandle(), FldIndex, FldVal.getHandle());
    }

    /**
     * 在该字段集合中加入一个字段，如果同名字段已经存在，则进行替换（注意：调用该方法会析构原字段）
     * @param FldVal 字段对象
     * @return 成功返回1，失败返回0
     */
    public int appendField(Field FldVal) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("clone", "", "");
            throw new IllegalStateException(message);
        }

        return FieldsNative.jni_AppendField(getHandle(), FldVal.getHandle());
    }

    /**
     * 在FldIndex索引处，插入新字段（注意：调用该方法会析构原字段，如果索引超过字段总数，则字段会被插入到末尾）
     * @param FldIndex 字段索引
     * @param FldVal 字段对象
     * @return 成功返回1，失败返回0
     */
    public int insertField(short FldIndex, Field FldVal) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("clone", "", "");
            throw new IllegalStateException(message);
        }

        // The index is a short, so it cannot exceed 32767, and negative values are passed to
        // native code unchanged.
        return FieldsNative.jni_InsertField(getHandle(), FldIndex, FldVal.getHandle());
    }

    /**
     * 根据字段名删除该字段
     * @param FldName 字段名
     * @return 成功返回1，失败返回0
     */
    public int deleteField(String FldName) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("clone", "", "");
            throw new IllegalStateException(message);
        }

        // Java does not narrow an int argument to short in a method call, so an index call such as
        // deleteField(0) does not compile and must be written deleteField((short) 0) to reach the
        // index overload below.
        return FieldsNative.jni_DeleteField(getHandle(), FldName);
    }

    /**
     * 根据字段索引删除该字段
     * @param FldIndex 字段索引
     * @return 成功返回1，失败返回0
     */
    public int deleteField(short FldIndex) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("clone", "", "");
            throw new IllegalStateException(message);
        }

        return FieldsNative.jni_DeleteField(getHandle(), FldIndex);
    }

    /**
     * 获取字段总数
     * @return 字段总数
     */
    public short getFieldCount() {
        if(getHandle() == 0){
            String message = InternalResource.loadString("clone", "", "");
            throw new IllegalStateException(message);
        }

        // The count is a short, matching the short indexes the other methods take, so valid
        // indexes run from 0 to the count minus 1.
        return FieldsNative.jni_GetFieldCount(getHandle());
    }

    /**
     * 计算每个字段值在记录表中的偏移位置
     * @return Record表的全长
     */
    public int calLengthOffset() {
        if(getHandle() == 0){
            String message = InternalResource.loadString("clone", "", "");
            throw new IllegalStateException(message);
        }

        // Both this method and calSize are computed entirely on the native side, and the Java
        // layer only forwards the handle and returns the int.
        return FieldsNative.jni_CalLengthOffset(getHandle());
    }

    /**
     * 计算记录表的大小
     * @return 记录表的大小
     */
    public int calSize() {
        if(getHandle() == 0){
            String message = InternalResource.loadString("clone", "", "");
            throw new IllegalStateException(message);
        }

        return FieldsNative.jni_CalSize(getHandle());
    }

    @Override
    public Fields clone(){
        if(getHandle() == 0){
            String message = InternalResource.loadString("clone", "", "");
            throw new IllegalStateException(message);
        }

        Fields flds = new Fields();
        // The content of this collection is copied into the new instance's handle with
        // jni_CopyHandle, unlike Record.clone, which gets a new handle from jni_CloneHandle.
        FieldsNative.jni_CopyHandle(getHandle(), flds.getHandle());
        return flds;
    }

    @Override
    public boolean equals(Object Other) {
        if(getHandle() == 0 || Other == null) {
            String message = InternalResource.loadString("equals", "", "");
            throw new IllegalStateException(message);
        }

        // The classes must match exactly, so an instance of a subclass never equals a plain
        // Fields; the content comparison is left to jni_Equals.
        if(!this.getClass().equals(Other.getClass())){
            return false;
        }
        Fields flds = (Fields)Other;
        return FieldsNative.jni_Equals(getHandle(), flds.getHandle());
    }

    /**
     * 加载序列化数据
     * @param data 序列化数据
     * @return 返回是否成功
     */
    public boolean load(byte[] data) {
        // Unlike the other methods, a zero handle is not an error here: a native object is
        // created, and this instance is marked disposable because this call created it.
        if(getHandle() == 0) {
            setHandle(createObj());
            setIsDisposable(true);
        }

        return FieldsNative.jni_Load(getHandle(), data);
    }

    /**
     * 保存序列化为byte[]数据
     * @return 返回对象序列化的byte[]数据
     */
    public byte[] save() {
        if (getHandle() == 0) {
            String message = InternalResource.loadString("save", "", "");
            throw new IllegalStateException(message);
        }

        // The byte format is produced and read only by native code, through this method and load.
        return FieldsNative.jni_Save(getHandle());
    }
}
