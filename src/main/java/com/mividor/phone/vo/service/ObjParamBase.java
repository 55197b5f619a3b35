/*
 * Abstract base for request settings: a server URL plus three short codes for request method,
 * parameter passing and result format. Subclasses inherit the fields, their defaults and the plain
 * accessors.
 */
package com.mividor.phone.vo.service;

/**
 * Each of the three codes holds 2 until a setter runs. The setters store any short without
 * checking it, and url starts as null.
 */
public abstract class ObjParamBase {
	public ObjParamBase(){		
	}
	
	/**
	 * 服务器地址
	 */
	private String url;
	
	public String getUrl() {
		return url;
	}
	
	/**
	 * 服务器地址
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * 服务器请求方式
	 */
	private short methodType = 2;
	public short getMethodType() {
		return methodType;
	}
	
	public void setMethodType(short methodType) {
		this.methodType = methodType;
	}
	
	/**
	 * 传递参数方式
	 */
	private short paramType = 2;
	public short getParamType() {
		return paramType;
	}
	
	public void setParamType(short paramType) {
		this.paramType = paramType;
	}
	
	/**
	 * 返回结果格式
	 */
	private short resultType = 2;
	public short getResultType() {
		return resultType;
	}
	
	public void setResultType(short resultType) {
		this.resultType = resultType;
	}
}
