package com.evrilor.mividor.struct;

import java.util.ArrayList;

/**
 * MapGIS数字化时影像编码图片信息<br>
 */
public class MemoryInfo {
	/**
	 * Package-private fields with no accessors; every list starts out null.
	 */
	int MemSize;	//　当前内存的大小,字节
	int PicNum;		//  当前内存中含有的图片数目
	ArrayList<String> FileName;	//  当前内存中每幅图片的文件名，不含路径	
	ArrayList<Integer> DataSize;	//  每幅图片的大小  
	ArrayList<ArrayList<Byte>> MemBuf;	//  内存缓冲区  
}
