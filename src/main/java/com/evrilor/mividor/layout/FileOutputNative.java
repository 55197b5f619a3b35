package com.evrilor.mividor.layout;

/**
*输出文件类
*/
public abstract class FileOutputNative{
	/**	输出为EPS文件*/
	public static native boolean jni_OutputToEPSFile(long handle, String fileName,double wid,double hei,boolean embedPS);
	/**	输出到光栅文件*/
	public static native boolean jni_OutputToRasterFile(long handle, String fileName,double wid,double hei,double dpi,int mode);
	/**	输出到图像文件*/
	public static native boolean jni_OutputToImageFile(long handle, String fileName,long wid,long hei,long type,boolean transparent,long bcolor,boolean antialiasing);
	/**	输出到流*/
	public static native byte[] jni_OutputToStream(long handle,long wid,long hei,long type,boolean transparent,long bcolor,boolean antialiasing);
}
