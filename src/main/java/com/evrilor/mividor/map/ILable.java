package com.evrilor.mividor.map;

/**
 * 标注接口类
 */
public interface ILable 
{
	//获取句柄
	long getHandle();
}
