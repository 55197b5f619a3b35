/*
 * Holds a mutable two-dimensional point as two doubles, with two ways to persist it. load and save
 * produce the ISerialization byte form, and the private writeObject and readObject hooks handle
 * Java serialization. Both paths write x before y. load and save wrap the values in Object
 * streams, so arrays from save feed load, but a bare 16-byte array of two doubles lacks the stream
 * header and makes load return false.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.util.objects.ISerialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 二维点
 *
 */
public class Dot implements ISerialization, Serializable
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
     * 构造一个默认的二维点
     * <p/>
     * x=0.0<br>
     * y=0.0
     */
    public Dot()
    {
        // Delegates to the two-argument constructor, so both start at 0.0.
        this(0, 0);
    }

    /**
     * 构造一个二维点
     *
     * @param x 二维点的x坐标值
     * @param y 二维点的y坐标值
     */
    public Dot(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    /**
     * 获取二维点的x坐标值
     *
     * @return 二维点的x坐标值
     */
    public double getX()
    {
        return x;
    }

    /**
     * 获取二维点的y坐标值
     *
     * @return 二维点的y坐标值
     */
    public double getY()
    {
        return y;
    }

    /**
     * 设置二维点的x坐标值
     *
     * @param x 二维点的x坐标值
     */
    public void setX(double x)
    {
        this.x = x;
    }

    /**
     * 设置二维点的y坐标值
     *
     * @param y 二维点的y坐标值
     */
    public void setY(double y)
    {
        this.y = y;
    }

    /**
     * 克隆一个二维点对象，并返回克隆新生成的对象
     *
     * @return 一个新二维点对象，其值内容与原二维点对象一模一样
     */
    @Override
    public Dot clone()
    {
        return new Dot(x, y);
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
        // A null array returns false and leaves x and y untouched.
        if (sng != null)
        {
            try
            {
                ByteArrayInputStream bis = new ByteArrayInputStream(sng);
                // This constructor reads and checks the stream header first; any other byte layout
                // throws an IOException here, caught below.
                ObjectInputStream ois = new ObjectInputStream(bis);

                // x is assigned before y is read, so if the second read fails, x keeps the new
                // value while y keeps the old one.
                x = ois.readDouble();
                y = ois.readDouble();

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
            ByteArrayOutputStream bos = new ByteArrayOutputStream(16);
            ObjectOutputStream oos = new ObjectOutputStream(bos);

            oos.writeDouble(x);
            oos.writeDouble(y);

            // Closing the ObjectOutputStream flushes its buffered block data into bos; toByteArray
            // before this would miss the doubles.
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
     * 将二维点对象转换为字符串
     *
     * @return 字符串的二维点对象
     */
    @Override
    public String toString()
    {
        // %f gives six decimals in the default locale: (1.5, 2) becomes "1.500000,2.000000", and a
        // locale with a comma decimal mark yields "1,500000,2,000000".
        return String.format("%f,%f", x, y);
    }

    /**
     * 私有方法：将对象流写入
     *
     * @param out 待写入的对象流
     * @throws java.io.IOException 可能会产生IO异常
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // Java serialization calls this private hook; it writes only the two doubles, so
        // readObject must read them back in the same order.
        out.writeDouble(x);
        out.writeDouble(y);
    }

    /**
     * 私有方法：将对象流反解
     *
     * @param in 对象流
     * @throws java.io.IOException 可能会产生IO异常
     */
    private void readObject(ObjectInputStream in) throws IOException
    {
        this.x = in.readDouble();
        this.y = in.readDouble();
    }

}
