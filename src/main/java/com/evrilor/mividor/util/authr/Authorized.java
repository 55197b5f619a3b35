/*
 * Wraps static native authorization calls. The caller first sets the machine code and, for
 * file-based authorization, the authorization file path. It then reads the register code or checks
 * the authorization state, and each result is stored in a field before it is returned.
 */
package com.evrilor.mividor.util.authr;

import com.evrilor.mividor.inner.InternalManager;

/**
 * 授权对象,该类提供了与授权管理相关的方法接口。
 */
public class Authorized extends InternalManager {
	private int Frist=0;
	/**
	 * 构造一个Authorized类的实例对象
	 */
	public Authorized() {
		super();
		Frist=0;
	}

	/**
	 * @param handle 句柄
	 */
	public Authorized(long handle) {
		super(handle);
		Frist=0;
	}
	@Override
	protected long createObj() {
		return AuthorizedNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		AuthorizedNative.jni_DeleteObj(getHandle());
		setHandle(0);
	}
	/**
	 * 设置机器码
	 * @param MacCode	机器码 数据类型：String
	 */
	public void SetMachineCode(String MacCode) {

		MachineCode = MacCode;
		AuthorizedNative.jni_SetMacCode(MacCode);

	}
	/**
	 * 设置授权文件路径
	 * @param AuthrFile	授权文件路径 数据类型：String
	 */
	public void SetAuthrFilePath(String AuthrFile) {

		AuthorizedNative.jni_SetAuthrFilePath(AuthrFile);

	}
	/**
	 * 获取注册码
	 * @return 获取的注册码 数据类型：String
	 */

	public  String GetRegisterCode(){
		// Frist stays 0 on every path shown here, so this branch runs on each call and asks the
		// native code again rather than returning a stored value.
		if(Frist==0) {
			RegisterCode = AuthorizedNative.jni_GetRegisterCode();
		}
		return  RegisterCode;
	}
	/**
	 * 检查授权，该接口在进行授权之前需 要先调用SetMachineCode设置机器码，如果是文件授权需要设置授权文件路径
	 * @return 授权 数据类型：int
	 */
	public  int CheckAuthorized() {
		if(Frist==0) {
			AuthrState= AuthorizedNative.jni_CheckAuthorized();
		}
		return AuthrState;
	}
	private String MachineCode;
	private String RegisterCode;
	private int AuthrState;
}
