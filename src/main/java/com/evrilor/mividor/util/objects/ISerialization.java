package com.evrilor.mividor.util.objects;

/**
 * 可序列化为字节数组的对象
 */
public interface ISerialization
{
	/**
	 * 从字节数组加载
	 * 
	 * @param buf 二进制数据
	 * @return 是否成功
	 */
	boolean load(byte[] buf);

	/**
	 * 保存为字节数组
	 * 
	 * @return 二进制数据
	 */
	byte[] save();
}
