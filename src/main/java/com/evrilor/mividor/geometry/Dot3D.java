package com.evrilor.mividor.geometry;

import com.evrilor.mividor.util.objects.ISerialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 三维点
 *
 */
public class Dot3D implements ISerialization
{
	/**
	 * 字段x
	 */
	private double x;
	/**
	 * 字段y
	 */
	private double y;
	/**
	 * 字段z
	 */
	private double z;

	/**
	 * 构造一个默认的三维点
	 * <p>
	 * x=0.0<br>
	 * y=0.0<br>
	 * z=0.0
	 */
	public Dot3D()
	{
		this(0.0, 0.0, 0.0);
	}

	/**
	 * 构造一个三维点
	 * 
	 * @param x 三维点的x坐标值
	 * @param y 三维点的y坐标值
	 * @param z 三维点的z坐标值
	 */
	public Dot3D(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * 获取三维点的x坐标值
	 * 
	 * @return 三维点的x坐标值
	 */
	public double getX()
	{
		return x;
	}

	/**
	 * 获取三维点的y坐标值
	 * 
	 * @return 三维点的y坐标值
	 */
	public double getY()
	{
		return y;
	}

	/**
	 * 获取三维点的z坐标值
	 * 
	 * @return 三维点的z坐标值
	 */
	public double getZ()
	{
		return z;
	}

	/**
	 * 设置三维点的x坐标值
	 * 
	 * @param x 三维点的x坐标值
	 */
	public void setX(double x)
	{
		this.x = x;
	}

	/**
	 * 设置三维点的y坐标值
	 * 
	 * @param y 三维点的y坐标值
	 */
	public void setY(double y)
	{
		this.y = y;
	}

	/**
	 * 设置三维点的z坐标值
	 * 
	 * @param z 三维点的z坐标值
	 */
	public void setZ(double z)
	{
		this.z = z;
	}

	/**
	 * 克隆一个三维点对象，并返回克隆新生成的对象
	 * 
	 * @return 一个新三维点对象，其值内容与原三维点对象一模一样
	 */
	@Override
	public Dot3D clone()
	{
		return new Dot3D(this.x, this.y, this.z);
	}

	/**
	 * 将二进制转发序列化对象
	 * 
	 * @param sng 需要转移的二进制数
	 * @return 真-表示赋值成功；假-表示赋值失败
	 */
	@Override
	public boolean load(byte[] sng)
	{
		boolean ret = false;
		if (sng != null)
		{
			try
			{
				ByteArrayInputStream bis = new ByteArrayInputStream(sng);
				// The stream header is checked first, so only output of save() or another
				// ObjectOutputStream loads. Anything else gives false.
				ObjectInputStream ois = new ObjectInputStream(bis);

				this.x = ois.readDouble();
				this.y = ois.readDouble();
				// If the data ends early, the coordinates already read stay overwritten while
				// false is returned. A null buffer leaves all three untouched.
				this.z = ois.readDouble();

				ois.close();
				bis.close();

				ret = true;
			}
			catch (IOException e)
			{
				ret = false;
			}
		}

		return ret;
	}

	/**
	 * 将序列化对象保存为二进制数
	 * 
	 * @return 二进制数；失败时返回null
	 */
	@Override
	public byte[] save()
	{
		byte[] ret = null;

		try
		{
			// Three doubles plus headers make 30 bytes (4 + 2 + 24), so the 16-byte initial buffer
			// grows; the size is only a hint.
			ByteArrayOutputStream bos = new ByteArrayOutputStream(16);
			ObjectOutputStream oos = new ObjectOutputStream(bos);

			oos.writeDouble(this.x);
			oos.writeDouble(this.y);
			oos.writeDouble(this.z);

			// oos must be closed before toByteArray so the block data reaches bos.
			oos.close();
			bos.close();

			ret = bos.toByteArray();
		}
		catch (IOException e)
		{
			ret = null;
		}

		return ret;
	}

	/**
	 * 将三维点对象转换为字符串
	 * 
	 * @return 字符串的三维点对象
	 */
	@Override
	public String toString()
	{
		// Six decimals with the default locale's separator. For example, (1, 2, 3) gives
		// 1.000000,2.000000,3.000000.
		return String.format("%f,%f,%f", this.x, this.y, this.z);
	}

}
