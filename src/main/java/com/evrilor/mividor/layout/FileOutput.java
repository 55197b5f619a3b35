/*
 * Abstract base for objects whose content can be written out as an EPS file, a raster file, an
 * image file or an in-memory byte array. Each output method checks for a zero handle, converts any
 * enum argument with value(), and hands the handle and parameters to FileOutputNative. Its
 * createObj and deleteObj neither create nor release anything, so the handle this class works on
 * comes from the handle-taking constructor or from subclasses.
 */
package com.evrilor.mividor.layout;

import com.evrilor.mividor.enumer.FileMode;
import com.evrilor.mividor.enumer.ImgType;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
*输出文件类
*/

@SuppressWarnings("unchecked")
public abstract class FileOutput extends InternalManager{

	/**	构造函数*/
	public FileOutput(){
		super();
	}
	
	public FileOutput(long refHandle){
		super(refHandle);
	}
	
	@Override
	protected long createObj()
	{
		// No native object is created at this level; zero is returned as the handle value.
		return 0;
	}

	/**
	 * This method is empty, so this class neither frees a native object nor clears its handle.
	 */
	@Override
	protected void deleteObj()
	{
		
	}
	
	/**	输出到EPS文件*/
	public boolean outputToEPSFile(String fileName,double wid,double hei,boolean embedPS)
	{
		if(getHandle() == 0){
			String strMsg = InternalResource.loadString("outputToEPSFile","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}

		// EPS sizes are doubles, and embedPS is passed through with them.
		return FileOutputNative.jni_OutputToEPSFile(getHandle(), fileName,wid,hei,embedPS);
	}
	
	/**	输出到光栅文件*/
	public boolean outputToRasterFile(String fileName,double wid,double hei,double dpi,FileMode mode)
	{
		if(getHandle() == 0){
			String strMsg = InternalResource.loadString("outputToRasterFile","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}

		// The FileMode is reduced to its value() before the call; a null mode throws
		// NullPointerException.
		return FileOutputNative.jni_OutputToRasterFile(getHandle(), fileName,wid,hei,dpi,mode.value());
	}
	
	/**	输出到图像文件*/
	public boolean outputToImageFile(String fileName,long wid,long hei,ImgType type,boolean transparent,long bcolor,boolean antialiasing){
		if(getHandle() == 0){
			String strMsg = InternalResource.loadString("outputToImageFile","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}

		// Image sizes are longs here, unlike the double sizes of the EPS and raster methods, and
		// the ImgType is passed by value().
		return FileOutputNative.jni_OutputToImageFile(getHandle(), fileName,wid,hei,type.value(),transparent,bcolor,antialiasing);
	}
	
	/**	输出到流*/
	public byte[] outputToStream(long wid,long hei,ImgType type,boolean transparent,long bcolor,boolean antialiasing){
		if(getHandle() == 0){
			String strMsg = InternalResource.loadString("outputToStream","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		
		// Takes the same parameters as outputToImageFile without a file name, and returns the
		// native result as a byte array.
		return FileOutputNative.jni_OutputToStream(getHandle(), wid, hei, type.value(), transparent, bcolor, antialiasing);
	}
}
