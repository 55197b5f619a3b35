/*
 * Wraps a native separator cell behind the handle inherited from MatrixCell and exposes its
 * orientation, line width and line colour, plus XML conversion. Every accessor first checks
 * getHandle() for 0 and, if so, throws IllegalStateException with text that
 * InternalResource.loadString looks up by the method name and the Handle_ObjectHasBeenDisposed
 * key; only after that check is the handle passed to a native call. Enum values cross the boundary
 * as ints: parse turns a native int into a CellType or SeperatorOrientation, and getValue turns an
 * orientation back into one.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;

public class SeperatorCell extends MatrixCell{
    public SeperatorCell(){}

    //在这里实现子类的内存申请，创建对象时，触发这个函数
    protected long createObj()
    {
        // Returns 0, the same value every accessor below treats as a disposed handle; deleteObj
        // likewise releases nothing.
        return 0;
    }
    //在这里实现子类的内存释放，销毁对象时，触发这个函数
    protected void deleteObj(){}

    /**
     * Wraps an existing native handle without checking it for 0; only the guards in the accessors
     * make that check.
     */
    public SeperatorCell(long handle)
    {
		super(handle);
    }

    public CellType getType(){

        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new java.lang.IllegalStateException(sMsg);
        }

        // The native int is mapped back to a CellType constant through parse.
        return com.evrilor.mividor.map.CellType.parse(com.evrilor.mividor.map.CellType.class,SeperatorCellNative.jni_GetType(getHandle()));
	};

     // ----------------------------------------------------------属性Java方法---------------------------

	public SeperatorOrientation getOrientation(){
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("GetOrientation", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new java.lang.IllegalStateException(sMsg);
        }

        return com.evrilor.mividor.map.SeperatorOrientation.parse(com.evrilor.mividor.map.SeperatorOrientation.class,SeperatorCellNative.jni_GetOrientation(getHandle()));
	}
	public void setOrientation(SeperatorOrientation type){
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("SetOrientation", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new java.lang.IllegalStateException(sMsg);
        }

        // The orientation goes to native code as its getValue int; a null argument is not checked
        // here before that conversion.
        SeperatorCellNative.jni_SetOrientation(getHandle(), com.evrilor.mividor.map.SeperatorOrientation.getValue(type));

	}
	public double getLineWidth(){
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("GetLineWidth", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new java.lang.IllegalStateException(sMsg);
        }

        return SeperatorCellNative.jni_GetLineWidth(getHandle());
	}
	public void setLineWidth(double wid){
         if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("SetLineWidth", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new java.lang.IllegalStateException(sMsg);
        }

        SeperatorCellNative.jni_SetLineWidth(getHandle(), wid);

	}
	public long getLineClr(){
         if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("GetLineClr", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new java.lang.IllegalStateException(sMsg);
        }

        return SeperatorCellNative.jni_GetLineClr(getHandle());
	}
	public void setLineClr(long clr){
         if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("SetLineClr", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new java.lang.IllegalStateException(sMsg);
        }

        // The colour is a long passed through unchanged, with no packing or range check on the
        // Java side.
        SeperatorCellNative.jni_SetLineClr(getHandle(), clr);

	}

     // ----------------------------------------------------------方法Java方法---------------------------

	public java.lang.String toXML(){
         if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("ToXML", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new java.lang.IllegalStateException(sMsg);
        }

        return SymbolCellNative.jni_ToXML(getHandle());
	}
	public boolean fromXML(java.lang.String strXml){
         if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("FromXML", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new java.lang.IllegalStateException(sMsg);
        }

        // The XML string is forwarded without a null check, and the native boolean is returned as
        // is.
        return SymbolCellNative.jni_FromXML(getHandle(), strXml);
	}
}
