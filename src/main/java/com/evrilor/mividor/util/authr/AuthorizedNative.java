package com.evrilor.mividor.util.authr;

/**
 * Authorized的JNI层
 */
public class AuthorizedNative{
	
	/**
	 * 创建授权对象
	 * @return 创建的对象句柄 数据类型：long
	 */
	public static native long jni_CreateObj();
	/**
	 * 销毁授权对象
	 * @param handle 待销毁的对象 数据类型：long
	 */
	public static native void jni_DeleteObj(long handle);
	/**
	 * 设置机器码
	 * @param MacCode	机器码 数据类型：String
	 * @return 大于0：成功； 其它：失败 数据类型：short
	 */
	public  static native  short jni_SetMacCode(String MacCode);
	/**
	 * 设置授权文件路径
	 * @param AuthrFile   授权文件路径 数据类型：String
	 * @return	大于0：成功：其他：失败 数据类型：short
	 */
	public  static native  short jni_SetAuthrFilePath(String AuthrFile);
	/**
	 * 获取注册码
	 * @return	注册码 数据类型：String
	 */
	public  static native  String jni_GetRegisterCode();
	/**
	 * 检查授权
	 * @return	授权状态 数据类型：short
	 */
	public static native short jni_CheckAuthorized();

}
