/*
 * Holds an axis-aligned rectangle as four doubles, with the lower-left corner at (xMin, yMin) and
 * the upper-right corner at (xMax, yMax). The setters never check that xMin <= xMax or yMin <=
 * yMax. save writes the four values through Java object serialization in the order xMin, yMin,
 * xMax, yMax, and load reads them back in that same order, so the two methods must be changed
 * together.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.util.objects.ISerialization;

/** 矩形范围
 */
public class Rect implements ISerialization {

	/** 左下角X坐标
	 */
	private double xMin;

	/** 左下角Y坐标
	 */
	private double yMin;

	/** 右上角X坐标
	 */
	private double xMax;

	/** 右上角Y坐标
	 */
	private double yMax;

	/** 矩形范围(默认构造)
	 */
	public Rect() {
		this(0.0, 0.0, 0.0, 0.0);
	}

	/** 矩形范围
	 * @param xMin 左下角X坐标
	 * @param yMin 左下角Y坐标
	 * @param xMax 右上角X坐标
	 * @param yMax 右上角Y坐标
	 */
	public Rect(double xMin, double yMin, double xMax, double yMax) {
		this.xMin = xMin;
		this.yMin = yMin;
		this.xMax = xMax;
		this.yMax = yMax;
	}

	/** 左下角X坐标
	 */
	public double getXMin() {
		return this.xMin;
	}

	/** 左下角Y坐标
	 */
	public double getYMin() {
		return this.yMin;
	}

	/** 右上角X坐标
	 */
	public double getXMax() {
		return this.xMax;
	}

	/** 右上角Y坐标
	 */
	public double getYMax() {
		return this.yMax;
	}

	/** 左下角X坐标
	 */
	public void setXMin(double xMin) {
		this.xMin = xMin;
	}

	/** 左下角Y坐标
	 */
	public void setYMin(double yMin) {
		this.yMin = yMin;
	}

	/** 右上角X坐标
	 */
	public void setXMax(double xMax) {
		this.xMax = xMax;
	}

	/** 右上角Y坐标
	 */
	public void setYMax(double yMax) {
		this.yMax = yMax;
	}

	/** 深拷贝
	 */
	@Override
	public Object clone() {
		return new Rect(this.xMin, this.yMin, this.xMax, this.yMax);
	}

	/** 将结构体对象的字节数组转化成矩形信息
	 * @param sourceData 结构体对象的字节数组
	 * @return 是否成功加载
	 */
	@Override
	public boolean load(byte[] sourceData) {
		// Stays false for null input or any IOException; only a full read of all four values sets
		// it true.
		boolean flag = false;
		if (sourceData != null) {
			try {
				java.io.ByteArrayInputStream byteArrayInputStream = new java.io.ByteArrayInputStream(sourceData);
				// The ObjectInputStream constructor reads and checks the stream header written by
				// save's ObjectOutputStream, so a bare array of four doubles fails here with an
				// IOException.
				java.io.ObjectInputStream objectInputStream = new java.io.ObjectInputStream(byteArrayInputStream);
				// Fields are assigned one at a time, so data that ends after two doubles leaves
				// xMin and yMin updated, leaves the others unchanged and returns false.
				this.xMin = objectInputStream.readDouble();
				this.yMin = objectInputStream.readDouble();
				this.xMax = objectInputStream.readDouble();
				this.yMax = objectInputStream.readDouble();
				objectInputStream.close();
				byteArrayInputStream.close();
				flag = true;
			} catch (java.io.IOException ex) {
			}
		}
		return flag;
	}

	/** 将矩形信息转化为(可存储的)字节数组
	 * @return 保存成功，则返回结构体信息的字节数组，否则为null
	 */
	@Override
	public byte[] save() {
		byte[] recData = null;
		try {
			java.io.ByteArrayOutputStream byteArrayOutputStream = new java.io.ByteArrayOutputStream(16);
			// A serialization header is written first, so the result is longer than the 32 bytes
			// of the four doubles; 16 is only the starting buffer size.
			java.io.ObjectOutputStream objectOutputStream = new java.io.ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeDouble(this.xMin);
			objectOutputStream.writeDouble(this.yMin);
			objectOutputStream.writeDouble(this.xMax);
			objectOutputStream.writeDouble(this.yMax);
			// Closing flushes the buffered doubles into byteArrayOutputStream, which is why
			// toByteArray comes after it.
			objectOutputStream.close();
			byteArrayOutputStream.close();
			recData = byteArrayOutputStream.toByteArray();
		} catch (java.io.IOException ex) {
		}
		return recData;
	}

	/** 以逗号分隔的坐标字符串(xMin,yMin,xMax,yMax)
	 */
	@Override
	public String toString() {
		// %f prints six decimals, so 1.5 becomes 1.500000, and the decimal separator follows the
		// default locale.
		return String.format("%f,%f,%f,%f", this.xMin, this.yMin, this.xMax, this.yMax);
	}
}
