/*
 * Wraps one native art-text record behind a Java object that holds only a numeric handle inherited
 * from InternalManager. Each getter and setter first rejects a handle of zero with an
 * IllegalStateException whose message is looked up by method name under the key
 * Handle_ObjectHasBeenDisposed. It then passes the handle, and for setters the new value, to the
 * matching static method of ArtWordInfoNative. No field values are cached on the Java side, so
 * every read goes to the native record and shows the latest write. createObj and deleteObj supply
 * the native allocation and release, and once the handle reads zero every accessor fails before
 * reaching native code.
 */
package com.evrilor.mividor.struct;

import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 艺术字文本信息类
 *
 */
public class ArtWordInfo extends InternalManager {

    /**
     * Calls the base no-argument constructor. How and when a native record is allocated for this
     * object is decided in InternalManager; createObj below is the allocation this class provides
     * for it.
     */
    public ArtWordInfo(){
        super();
    }

    /**
     * Wraps an existing native handle instead of allocating a new one. The value is taken as
     * given, so passing zero produces an object whose every accessor throws at once.
     */
    public ArtWordInfo(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        // Allocates a native record and returns its handle without storing it here, so whatever
        // calls createObj must keep that value.
        return ArtWordInfoNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // Refuses to release twice: a zero handle means there is no record left to free, and
        // without this check zero would be handed to the native delete.
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }

        // The native free must run before clearHandle, because once the handle is cleared the
        // record can no longer be reached from Java and its memory would stay allocated.
        ArtWordInfoNative.jni_DeleteObj(getHandle());
        // After this call, if the handle reads zero, the guard at the top of every accessor throws
        // instead of passing a stale handle to native code.
        clearHandle();
    }

    /*文字类型*/
    public char getType(){
        // This guard is repeated in each accessor below. It passes this method's name as the first
        // argument of loadString, so each accessor makes its own lookup. It also throws before any
        // native call can receive a zero handle.
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getType", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Returned as a Java char, an unsigned 16-bit value from 0 to 65535. A stored type of 3
        // comes back as the character with code 3, not the digit '3', so compare against numeric
        // values or cast to int.
        return ArtWordInfoNative.jni_GetType(getHandle());
    }
    public void setType(char newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setType", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // No range check is done in Java. Any char reaches native code unchanged, and the next
        // getType returns whatever the native record then holds.
        ArtWordInfoNative.jni_SetType(getHandle(),newVal);
    }

    /*字高*/
    public float getHeight(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getHeight", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Read straight from the native record on each call, so two calls with a setHeight between
        // them can return different values.
        return ArtWordInfoNative.jni_GetHeight(getHandle());
    }
    public void setHeight(float newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setHeight", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // The float is passed without validation. Zero, negative values and NaN all reach native
        // code as they are.
        ArtWordInfoNative.jni_SetHeight(getHandle(),newVal);
    }

    /*字宽*/
    public float getWidth(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getWidth", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Like getHeight, there is no Java copy to fall out of step with the native value.
        return ArtWordInfoNative.jni_GetWidth(getHandle());
    }
    public void setWidth(float newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setWidth", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
         // Passed unchanged to native code; width and height are set separately, so changing one
         // leaves the other as stored.
         ArtWordInfoNative.jni_SetWidth(getHandle(),newVal);
    }

    /*字间距*/
    public float getSpace(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getSpace", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
         // Returned as stored natively; this class does not convert the unit.
         return ArtWordInfoNative.jni_GetSpace(getHandle());
    }
    public void setSpace(float newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setSpace", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Negative or zero spacing is not rejected here.
        ArtWordInfoNative.jni_SetSpace(getHandle(),newVal);
    }

    /*字体角度*/
    public float getFontang(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getFontang", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // The angle's unit is whatever the native record uses; Java passes the float as is in both
        // directions.
        return ArtWordInfoNative.jni_GetFontang(getHandle());
    }
    public void setFontang(float newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setFontang", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // No normalisation is done: a value such as 370 or -10 reaches native code unchanged
        // rather than being wrapped into one turn.
        ArtWordInfoNative.jni_SetFontang(getHandle(),newVal);
    }

    /*文字方向*/
    public float getStrang(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getStrang", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Kept separate from getFontang; the two angles are read from different native fields.
        return ArtWordInfoNative.jni_GetStrang(getHandle());
    }
    public void setStrang(float newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setStrang", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Written without range checks, like setFontang.
        ArtWordInfoNative.jni_SetStrang(getHandle(),newVal);
    }

    /*中文字体*/
    public short getIfnt(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getIfnt", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // The font number comes back as a signed short, from -32768 to 32767.
        return ArtWordInfoNative.jni_GetIfnt(getHandle());
    }
    public void setIfnt(short newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setIfnt", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // jni_SetIfnt declares a float parameter, so Java widens the short here. A font number of
        // 7 is passed as 7.0f, and every short value fits exactly in a float.
        ArtWordInfoNative.jni_SetIfnt(getHandle(),newVal);
    }

    /*英文等字符字体*/
    public short getChnt(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getChnt", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Read as a short, the same type that setChnt writes.
        return ArtWordInfoNative.jni_GetChnt(getHandle());
    }
    public void setChnt(short newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setChnt", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Unlike setIfnt, the short passes unchanged because jni_SetChnt declares a short
        // parameter.
        ArtWordInfoNative.jni_SetChnt(getHandle(),newVal);
    }

    /*wps中文实际打印的字体*/
    public short getIfnx(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getIfnx", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Returned as a short, with the same range as getIfnt.
        return ArtWordInfoNative.jni_GetIfnx(getHandle());
    }
    public void setIfnx(short newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setIfnx", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // As in setIfnt, the short is widened to float because jni_SetIfnx takes a float; 12
        // arrives as 12.0f.
        ArtWordInfoNative.jni_SetIfnx(getHandle(),newVal);
    }

    /*水平放置或沿线放置*/
    public char getHvpl(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getHvpl", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // A char flag. Its numeric code, not a printable character, carries the meaning, so cast
        // to int when comparing.
        return ArtWordInfoNative.jni_GetHvpl(getHandle());
    }
    public void setHvpl(char newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setHvpl", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Any char is accepted here; only native code decides which codes have meaning.
        ArtWordInfoNative.jni_SetHvpl(getHandle(),newVal);
    }

    /*文字边界线颜色*/
    public long getIclr(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getIclr", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // The colour comes back as a 64-bit long. How channels are packed in it is fixed by native
        // code, not here.
        return ArtWordInfoNative.jni_GetIclr(getHandle());
    }
    public void setIclr(long newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setIclr", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // The full long is forwarded with no masking or range check.
        ArtWordInfoNative.jni_SetIclr(getHandle(),newVal);
    }

    /*有字无背景*/
    public char getOvprnt(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getOvprnt", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // A char flag read from the native record on each call.
        return ArtWordInfoNative.jni_GetOvprnt(getHandle());
    }
    public void setOvprnt(char newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setOvprnt", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // No check limits the flag to particular codes before it reaches native code.
        ArtWordInfoNative.jni_SetOvprnt(getHandle(),newVal);
    }

    /*填充标记*/
    public char getFillflg(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getFillflg", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // A char flag, like getOvprnt; the two are stored in separate native fields.
        return ArtWordInfoNative.jni_GetFillflg(getHandle());
    }
    public void setFillflg(char newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setFillflg", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Written unchanged; callers must pass the numeric code native code expects.
        ArtWordInfoNative.jni_SetFillflg(getHandle(),newVal);
    }

    /*背景扩展(%)*/
    public float getBackexp(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getBackexp", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // A float percentage, returned as stored natively.
        return ArtWordInfoNative.jni_GetBackexp(getHandle());
    }
    public void setBackexp(float newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setBackexp", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Negative and very large values are not rejected here; the value is forwarded as is.
        ArtWordInfoNative.jni_SetBackexp(getHandle(),newVal);
    }

    /*文字背景颜色*/
    public long getBackclr(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getBackclr", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // A long colour, separate from the colour returned by getIclr.
        return ArtWordInfoNative.jni_GetBackclr(getHandle());
    }
    public void setBackclr(long newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setBackclr", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Forwarded unchanged, like setIclr.
        ArtWordInfoNative.jni_SetBackclr(getHandle(),newVal);
    }

    /*文字背景x线偏移(%)*/
    public float getOffsetx(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getOffsetx", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // A float percentage for the x direction, read from the native record.
        return ArtWordInfoNative.jni_GetOffsetx(getHandle());
    }
    public void setOffsetx(float newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setOffsetx", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Set independently of setOffsety; changing x leaves y as stored.
        ArtWordInfoNative.jni_SetOffsetx(getHandle(),newVal);
    }

    /*文字背景y线偏移(%)*/
    public float getOffsety(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getOffsety", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // The y counterpart of getOffsetx, read from its own native field.
        return ArtWordInfoNative.jni_GetOffsety(getHandle());
    }
    public void setOffsety(float newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setOffsety", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Forwarded without range checks.
        ArtWordInfoNative.jni_SetOffsety(getHandle(),newVal);
    }

    /*文字长度保存*/
    public float getAwstringlength(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getAwstringlength", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Reads the stored length. It is not measured from the text here, so it holds whatever was
        // last written by setAwstringlength or by native code.
        return ArtWordInfoNative.jni_GetAwstringlength(getHandle());
    }
    public void setAwstringlength(float newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setAwstringlength", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Writing this does not change the stored height or rectangle; each is a separate native
        // field.
        ArtWordInfoNative.jni_SetAwstringlength(getHandle(),newVal);
    }

    /*文字高度保存*/
    public float getAwstringheight(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getAwstringheight", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Reads the stored height as a float. Native code binds by name, so its declaration order
        // in ArtWordInfoNative has no effect.
        return ArtWordInfoNative.jni_GetAwstringheight(getHandle());
    }
    public void setAwstringheight(float newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setAwstringheight", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Stored independently of setHeight; the two are different native fields.
        ArtWordInfoNative.jni_SetAwstringheight(getHandle(),newVal);
    }

    /*文字外接矩形*/
    public long getAwstringrect(Rect rect){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getAwstringrect", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // The caller supplies the Rect, which native code receives along with the handle. A long
        // is returned; what native code writes into rect and what the long reports are decided
        // there. A null rect is passed across without a check.
        return ArtWordInfoNative.jni_GetAwstringrect(getHandle(),rect);
    }
    public void setAwstringrect(Rect newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setAwstringrect", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // The Rect object itself is passed, not its coordinates, and this class keeps no reference
        // to it after the call.
        ArtWordInfoNative.jni_SetAwstringrect(getHandle(),newVal);
    }

    /*文字线颜色*/
    public long getLinclr(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getLinclr", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // A long colour for the text line, kept apart from the two fill colours above.
        return ArtWordInfoNative.jni_GetLinclr(getHandle());
    }
    public void setLinclr(long newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setLinclr", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
         // Passed through unchanged, with no masking.
         ArtWordInfoNative.jni_SetLinclr(getHandle(),newVal);
    }

    /*文字义模式*/
    public char getShape(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getShape", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // A char mode code, read fresh from the native record.
        return ArtWordInfoNative.jni_GetShape(getHandle());
    }
    public void setShape(char newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setShape", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Any char is forwarded; unknown codes are not rejected in Java.
        ArtWordInfoNative.jni_SetShape(getHandle(),newVal);
    }

    /*文字矢量填充模式*/
    public char getFillmodule(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getFillmodule", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // A char mode read from its own native field, separate from getFillflg.
        return ArtWordInfoNative.jni_GetFillmodule(getHandle());
    }
    public void setFillmodule(char newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setFillmodule", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Forwarded without validation, like setShape.
        ArtWordInfoNative.jni_SetFillmodule(getHandle(),newVal);
    }

    /*文字颜色,为默认填充色(矢量填充)*/
    public long getIclr2(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getIclr2", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // A long colour, stored separately from the value returned by getIclr.
        return ArtWordInfoNative.jni_GetIclr2(getHandle());
    }
    public void setIclr2(long newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setIclr2", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Writing this colour leaves getIclr's colour unchanged.
        ArtWordInfoNative.jni_SetIclr2(getHandle(),newVal);
    }

    /*文字方向(用文字数量表示)*/
    public char getDirction(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getDirction", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // A char that encodes a count. Use its numeric value: a count of 2 comes back as the char
        // with code 2.
        return ArtWordInfoNative.jni_GetDirction(getHandle());
    }
    public void setDirction(char newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setDirction", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // A count above 65535 cannot be passed because the parameter is a char.
        ArtWordInfoNative.jni_SetDirction(getHandle(),newVal);
    }

    /*虚实线类型*/
    public long getPatnum(){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("getPatnum", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // Returned as a long, although setPatnum below accepts only a char.
        return ArtWordInfoNative.jni_GetPatnum(getHandle());
    }
    public void setPatnum(char newVal){
        if (getHandle() == 0) {
            String message =
                    InternalResource.loadString("setPatnum", "Handle_ObjectHasBeenDisposed",
                            "data_resources");
            throw new IllegalStateException(message);
        }
        // The char parameter limits written values to 0 to 65535, while getPatnum can report any
        // long the native record holds.
        ArtWordInfoNative.jni_SetPatnum(getHandle(),newVal);
    }
}
