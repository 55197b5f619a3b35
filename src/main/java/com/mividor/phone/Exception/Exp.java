/*
 * Holds an error code and an optional message, defines the numeric codes grouped by thousands
 * (100000 general, 101xxx network, 102000 IO, 103000 XML, 104xxx web service, 105xxx SD card), and
 * turns a code into a display text that starts with the code.
 */
package com.mividor.phone.Exception;

/**
 * 异常提示类，保存异常码和异常信息
 */
public final class Exp {
	/** 程序异常 */
	public static final int EXP							= 100000;

	/**
	 * 网络异常<br>
	 * 服务器异常<br>
	 */
	public static final int SOCKET_EXP					= 101000;
	/** 网络超时 */
	public static final int SOCKET_TIMEOUT_EXP			= 101001;
	/** 无网络连接 */
	public static final int SOCKET_NOT_CONNECT_EXP		= 101002;
	
	/** 输入输出异常 */
	public static final int IO_EXP						= 102000;
	
	/** XML解析错误 */
	public static final int XML_EXP						= 103000;
	
	/**
	 * WEB_SERVICE异常<br>
	 * 服务器/服务接口异常<br>
	 * 系统维护<br>
	 */
	public static final int WEBSERVICE_EXP				= 104000;
	/** web_service IO异常 */
	public static final int WEBSERVICE_IO_EXP			= 104001;
	/** web_service XMLPULL.PARSER 解析异常 */
	public static final int WEBSERVICE_XMLPULL_PARSER_EXP=104002;
	/** 连接服务器超时 */
	public static final int HTTPSERVICE_IO_EXP			= 104003;
	
	/**
	 * SDCARD异常<br>
	 */
	public static final int SDCARD_EXP					= 105000;
	/**
	 * SDCARD异常<br>
	 * 无SD卡<br>
	 */
	public static final int SDCARD_NO_EXP				= 105001;
	/**
	 * SDCARD异常<br>
	 * 无下载APK<br>
	 */
	public static final int SDCARD_NO_DOWNLOAD_APK_EXP	= 105002;
	
	/** 异常码 */
	private int exp;
	/** 异常信息 */
	private String message="";
	
	/**
	 * @param exp 异常码
	 */
	public Exp(int exp){
		// The message keeps its default "", so isEmpty reports an Exp built this way as empty even
		// though a code is set.
		this.exp = exp;
	};
	
	/**
	 * @param exp 代码
	 * @param message 提示消息
	 */
	public Exp(int exp, String message){
		this.exp = exp;
		this.message = message;
	}
	
	public int getExp() {
		return exp;
	}
	public void setExp(int exp) {
		this.exp = exp;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * True for null or an empty message; the code is not checked, so new Exp(IO_EXP) counts as
	 * empty, while an Exp whose message was set to null does not, because "".equals(null) is
	 * false.
	 */
	public static boolean isEmpty(Exp exp){
		return exp==null || "".equals(exp.getMessage());
	}
	
	/**
	 * Builds "code: text" for codes with a case, e.g. 101001 gives "101001: 网络连接超时！"; codes with
	 * no case, such as WEBSERVICE_EXP, SDCARD_EXP and SDCARD_NO_DOWNLOAD_APK_EXP, match nothing
	 * and return "".
	 */
	public static String getExpMessage(int exp){
		String message = "";
		switch (exp) {
		case EXP:					message = exp+": 程序出现异常！";					break;
		case SOCKET_EXP:			message = exp+": 网络连接错误！";					break;
		case SOCKET_TIMEOUT_EXP:	message = exp+": 网络连接超时！";					break;
		case SOCKET_NOT_CONNECT_EXP:message = exp+": 无网络连接，请确认网络正常！";	break;
		case XML_EXP:				message = exp+": XML解析错误！";				break;
		case IO_EXP:				message = exp+": 文件输入输出错误！";			break;
		case WEBSERVICE_IO_EXP:		message = exp+": 数据交互服务接口错误或网络不稳定";			break;
		case WEBSERVICE_XMLPULL_PARSER_EXP	:	message = exp+": 数据交互服务接口错误或网络不稳定！";			break;
		case HTTPSERVICE_IO_EXP		:message = exp+": 服务器响应超时，请等待！";		break;
		case SDCARD_NO_EXP			:message = exp+": 没有SD卡，升级失败！";			break;
		}
		return message;
	}
}
