package com.evrilor.mividor.inner;

/**
 * 内部资源类，用于生成错误信息字符串
 *
 */
public class InternalResource
{
	/**
	 * 私有构造函数，禁止实例化
	 */
	private InternalResource() {
	}
	
	/**
	 * 生成错误信息，格式为“描述\n错误类型”，描述为空时只返回错误类型
	 * 
	 * @param sDesc 错误描述字符串
	 * @param sErrType 错误类型
	 * @param sRes  id（未使用）
	 * @return 由sDesc和sErrType拼接成的字符串
	 */
	public static String loadString(String sDesc, String sErrType, String sRes)
	{
		String szErrMes = "";
		
		// Null or blank descriptions are dropped. For example, ("x ", "E", "") gives "x\nE", and
		// (null, "E", "") gives "E".
		if (sDesc != null && !sDesc.trim().isEmpty()) 
		{
			szErrMes += sDesc.trim() + '\n';
		}
		
		// A null sErrType is appended as the text "null".
		szErrMes += sErrType;
		return szErrMes;
	}
}
