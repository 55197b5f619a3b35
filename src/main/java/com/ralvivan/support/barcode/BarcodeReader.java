package com.ralvivan.support.barcode;

/**
 * 条码读取器接口
 */
public interface BarcodeReader {

	/**
	 * 1.开始进入扫描状态，电源启动，扫描之前先要调用此函数
	 * 
	 * @throws InterruptedException
	 */
	public boolean start2() throws InterruptedException;

	/**
	 * 读取条码，先调用start2()启动,再调用此read，启动后可以开始扫条码,条码扫找不到，此读取函数会一直等，直到超时
	 * 
	 * @return 返回读到的条码，null为未读到条码
	 */

	public String read();

	/**
	 * 2.停止扫描，系统进入休眠状态，如果读到条码或者不继续扫描，要调用此函数
	 */
	public void stop();

	/**
	 * 3.关闭电源，并关闭串口，程序退出时需要调用
	 */
	public void close();

	/**
	 * 该扫描器是否打开
	 */
	public boolean isActive();

}
