/*
 * Keeps the settings of one raster image in a native object and exposes them as Java getters and
 * setters. The settings cover the storage type, image and cache size, background color, block
 * buffers, block size, JPG and GIF output options, the quality mode and a reserved byte block.
 * Every accessor follows the same path: it reads the inherited handle, throws
 * IllegalStateException if that handle is 0, and otherwise passes the handle and the value to the
 * matching static method of GridImgInfoNative. Nothing is cached or validated on the Java side, so
 * a getter returns whatever the native object holds when it is called. Arrays go through as given,
 * so the buffer list only lines up with the data if count and buffer capacity are set to match it.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 栅格图像信息
 *
 */
public class GridImgInfo extends InternalManager 
{
	/// 默认构造方法
	public GridImgInfo()
	{
		
	}
	
	/// 句柄构造方法
	public GridImgInfo(long handle)
	{
		// Wraps a native object obtained elsewhere. This class does not test the handle here; the
		// zero test happens in each accessor, so a 0 handle fails only at the first getter or
		// setter call.
		super(handle);
	}

	/**
	 * Allocates a new native image-info object through GridImgInfoNative and returns its handle
	 * unchecked; this is the handle that later jni_ calls receive.
	 */
	@Override
	protected long createObj() {
		return GridImgInfoNative.jni_CreateObj();
	}

	/**
	 * Frees the native object. A second call, or a call on a wrapper whose handle is 0, throws
	 * IllegalStateException instead of passing 0 to the native delete.
	 */
	@Override
	protected void deleteObj() {
        if(getHandle() == 0)
        {
            String methodName = "deleteObj";
            // The message is fetched through InternalResource.loadString from the method name, the
            // key Handle_ObjectHasBeenDisposed and data_resources. Every accessor below repeats
            // this lookup with its own method name string.
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
            // getHandle() is read for the native delete before clearHandle() runs, so the native
            // side receives the handle as it stood before clearing; swapping the two lines would
            // change what jni_DeleteObj is given.
            GridImgInfoNative.jni_DeleteObj(getHandle());
            clearHandle();
        }
	}
	
	/**
     * 设置栅格数据组织方式。
     * @param type 存储类型。
	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setImgType(short type)
	{
        if(getHandle() == 0)
        {
            String methodName = "setImgType";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The short storage type code is forwarded unchanged. According to the notes on
        	// setBufList, it also decides how the block buffers are laid out, so it should agree
        	// with the buffers that are set.
        	GridImgInfoNative.jni_SetImgType(getHandle(),type);
        }
	}
	
	/**
	 * 获取栅格数据组织方式。
	 * @return 存储类型。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public short getImgType()
	{
        if(getHandle() == 0)
        {
            String methodName = "getImgType";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Reads the code straight from the native object, so it reflects the latest setImgType
        	// call or the native default.
        	return GridImgInfoNative.jni_GetImgType(getHandle());
        }
	}
	
    /**
     * 设置原始图像数据高度。
     * @param hi 图像高度。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setHeight(long hi)
	{
        if(getHandle() == 0)
        {
            String methodName = "setHeight";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Height and width are set by separate calls; neither checks the other, and 0 or
        	// negative values are not rejected here.
        	GridImgInfoNative.jni_SetHeight(getHandle(),hi);
        }
	}
	
	/**
	 * 获取原始图像数据高度。
	 * @return 图像高度。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public long getHeight()   
	{
        if(getHandle() == 0)
        {
            String methodName = "getHeight";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Returns the native value as a long without any conversion.
        	return GridImgInfoNative.jni_GetHeight(getHandle());
        }
	}
	
	/**
     * 设置原始图像数据宽度。
     * @param wi 图像宽度。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setWidth(long wi)
	{
        if(getHandle() == 0)
        {
            String methodName = "setWidth";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Like setHeight, any long value is forwarded, including 0.
        	GridImgInfoNative.jni_SetWidth(getHandle(),wi);
        }
	}
	
	/**
	 * 获取原始图像数据宽度。
	 * @return 图像宽度。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public long getWidth()
	{
        if(getHandle() == 0)
        {
            String methodName = "getWidth";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	return GridImgInfoNative.jni_GetWidth(getHandle());
        }
	}
	
	/**
     * 设置背景色，格式：RGB→byte[0] byte[1] byte[2] byte[3]。
     * @param clr 背景颜色。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setBkClr(long clr)
	{
        if(getHandle() == 0)
        {
            String methodName = "setBkClr";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The color travels as one long; the Java side neither packs nor unpacks its byte
        	// components.
        	GridImgInfoNative.jni_SetBkClr(getHandle(), clr);
        }
	}
	
	/**
	 * 获取背景色，格式：RGB→byte[0] byte[1] byte[2] byte[3]。
	 * @return 背景颜色。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public long getBkClr()
	{
        if(getHandle() == 0)
        {
            String methodName = "getBkClr";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Returned exactly as the native object stores it, so it round-trips whatever setBkClr
        	// wrote.
        	return GridImgInfoNative.jni_GetBkClr(getHandle());
        }
	}
	
	/**
     * 设置栅格图像数据分块存储数据区。
     * 当非线性文件模式,为BIT_BSQ/BYTE/WORD/DWORD/FLT/DBL时，buflist分别存放每块的单数据位BIT、单数据字节最小字节数int/short/byte等、双数据字节最小字节数short/byte、四数据字节最小字节数byte、八数据字节最小字节数byte[]等等
    	 当非线性文件模式,为BIT_BIP/BIT_BIL/BIP/BIL时，buflist分别存放BIT(当栅格图像为单波段)/byte[]，实际分块正交的文件,可以分别存放BIT_BIP/BIT_BIL/BIP/BIL文件等。
     * @param buf 图像数据，例：buf[1][2][1] = 5: 读取第二个分块, 第三行, 第二个数据为5.
 	 * @exception IllegalStateException 对象句柄与数据不存在
     *  buf[out][1][in] = NULL为写1~height(字节数为 in)：当存储类型为BIT_BS/BIT_BIP/BIT_BIL时适用.
     *  buf[out][2][in]：当存储类型为WORD/I2_BIP/I2_BIL时适用.
     *  buf[out][4][in]：当存储类型为DWORD/RGB/RGB_BIP/RGB_BIL/RGBA/RGBA_BIP/RGBA_BIL/FLT/I4_BIP/I4_BIL等时适用.
     *  buf[out][8][in]：当存储类型为DBL等时适用.
     *  buf[out][2 or 4 or 8 or 12 or 16][in]：当存储类型为RGB/RGB_BIP/RGB_BIL时适用.
     *  buf[out][2 or 4 or 8 or 16 or 24][in]：当存储类型为RGBA/RGBA_BIP/RGBA_BIL时适用.
     */    
	public void setBufList(byte[][] buf)
	{
        // The outer index selects a block and each inner array holds that block's bytes. The sizes
        // are expected to follow getCount() and getBufCapacity(): for example, a count of 3 and a
        // capacity of 1024 call for new byte[3][1024], 3072 bytes in all.
        if(getHandle() == 0)
        {
            String methodName = "setBufList";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The array reference is forwarded without a null check and without comparing its
        	// dimensions with getCount() or getBufCapacity(), so set those two values first and
        	// build buf to match.
        	GridImgInfoNative.jni_SetBufList(getHandle(), buf);
        }
	}
	
	/**
	 * 获取栅格图像数据分块存储数据区。
	 * 当非线性文件模式,为BIT_BSQ/BYTE/WORD/DWORD/FLT/DBL时，buflist分别存放每块的单数据位BIT、单数据字节最小字节数int/short/byte等、双数据字节最小字节数short/byte、四数据字节最小字节数byte、八数据字节最小字节数byte[]等等
	 当非线性文件模式,为BIT_BIP/BIT_BIL/BIP/BIL时，buflist分别存放BIT(当栅格图像为单波段)/byte[]，实际分块正交的文件,可以分别存放BIT_BIP/BIT_BIL/BIP/BIL文件等。
	 * @return buf 图像数据，例：buf[1][2][1] = 5: 读取第二个分块, 第三行, 第二个数据为5.
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 *  buf[out][1][in] = NULL为写1~height(字节数为 in)：当存储类型为BIT_BS/BIT_BIP/BIT_BIL时适用.
     *  buf[out][2][in]：当存储类型为WORD/I2_BIP/I2_BIL时适用.
     *  buf[out][4][in]：当存储类型为DWORD/RGB/RGB_BIP/RGB_BIL/RGBA/RGBA_BIP/RGBA_BIL/FLT/I4_BIP/I4_BIL等时适用.
     *  buf[out][8][in]：当存储类型为DBL等时适用.
     *  buf[out][2 or 4 or 8 or 12 or 16][in]：当存储类型为RGB/RGB_BIP/RGB_BIL时适用.
     *  buf[out][2 or 4 or 8 or 16 or 24][in]：当存储类型为RGBA/RGBA_BIP/RGBA_BIL时适用.
	 */   
	public byte[][] getBufList()
	{
        if(getHandle() == 0)
        {
            String methodName = "getBufList";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The array is built and returned by the native call. Its size is not checked here
        	// against getCount() or getBufCapacity(), and a null result is passed back unchanged.
        	return GridImgInfoNative.jni_GetBufList(getHandle());
        }
	}
	
	/**
     * 设置 BufArray里存储数据的个数，根据存储类型和数据存储模式等计算
     * @param count 设置BufArray里存储数据的个数，根据存储类型和数据存储模式等计算。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setCount(int count)
	{
        if(getHandle() == 0)
        {
            String methodName = "setCount";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Takes an int, but getCount returns a long, so a value written here comes back
        	// widened; any int, including 0 or a negative value, is forwarded.
        	GridImgInfoNative.jni_SetCount(getHandle(),count);
        }
	}
	
	/**
	 * 获取 BufArray里存储数据的个数，根据存储类型和数据存储模式等计算
	 * @return  根据存储类型和数据存储模式等计算。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public long getCount()
	{
        if(getHandle() == 0)
        {
            String methodName = "getCount";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Reads the native count that sizes the outer dimension of the buffer list.
        	return GridImgInfoNative.jni_GetCount(getHandle());
        }
	}
	
	/**
     * 设置单向Buflength数据位.
     * @param bufLength 单向数据位。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setBufCapacity(long bufLength)
	{
        if(getHandle() == 0)
        {
            String methodName = "setBufCapacity";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Sets the length of each inner buffer, which is the second dimension in
        	// byte[count][bufCapacity]. No link to setCount is enforced, so the two can disagree.
        	GridImgInfoNative.jni_SetBufCapacity(getHandle(), bufLength);
        }
	}
	
	/**
	 * 获取单向Buflength数据位.
	 * @return 单向数据位。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public long getBufCapacity()
	{
        if(getHandle() == 0)
        {
            String methodName = "getBufCapacity";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	return GridImgInfoNative.jni_GetBufCapacity(getHandle());
        }
	}
	
	/**
     * 设置栅格图像分块数据块大小行列数据组织[TRow,TCol].
     * @param sizeList 数据块大小数据组织。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setImgSizeList(long[] sizeList)
	{
        if(getHandle() == 0)
        {
            String methodName = "setImgSizeList";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The array is forwarded as given, with no check that it holds exactly two entries. A
        	// block of 256 rows by 256 columns would be passed as new long[]{256, 256}, rows
        	// first.
        	GridImgInfoNative.jni_SetImgSizeList(getHandle(), sizeList);
        }
	}
	
	/**
	 * 获取栅格图像分块数据块大小行列数据组织[TRow,TCol].
	 * @return sizeList 数据块大小数据组织。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public long[] getImgSizeList()
	{
        if(getHandle() == 0)
        {
            String methodName = "getImgSizeList";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Returns a new array from the native call; changing its elements does not by itself
        	// update the native object.
        	return GridImgInfoNative.jni_GetImgSizeList(getHandle());
        }
	}
	
	/**
     * 设置图像缓存数据高度。
     * @param height 图像高度。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setCachHeight(long height)
	{
        if(getHandle() == 0)
        {
            String methodName = "setCachHeight";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The cache size goes to its own native functions, jni_SetCachHeight and
        	// jni_SetCacgWidth, separate from those used by setHeight and setWidth.
        	GridImgInfoNative.jni_SetCachHeight(getHandle(), height);
        }
	}
	
	/**
	 * 获取图像缓存数据高度。
	 * @return 图像高度。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public long getCachHeight()
	{
        if(getHandle() == 0)
        {
            String methodName = "getCachHeight";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Returns the cache height, not the image height from getHeight.
        	return GridImgInfoNative.jni_GetCachHeight(getHandle());
        }
	}
	
	/**
     * 设置图像缓存数据宽度。
     * @param width 图像宽度。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setCacgWidth(long width)
	{
        if(getHandle() == 0)
        {
            String methodName = "setCacgWidth";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The Java method, the message key string and the native method all use the spelling
        	// Cacg. Renaming the native method alone would break its JNI binding.
        	GridImgInfoNative.jni_SetCacgWidth(getHandle(), width);
        }
	}
	
	/**
	 * 获取图像缓存数据宽度。
	 * @return 图像宽度。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public long getCacgWidth()
	{
        if(getHandle() == 0)
        {
            String methodName = "getCacgWidth";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	return GridImgInfoNative.jni_GetCacgWidth(getHandle());
        }
	}
	
	/**
     * 设置JPG质量因子。
     * 当输出格式为jpg时有效，取值范围[0,100]。
     * @param jpgRate JPG质量因子。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setJpgRate(int jpgRate)
	{
        if(getHandle() == 0)
        {
            String methodName = "setJpgRate";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// No clamping to the documented range happens here; for example, 150 reaches the
        	// native object unchanged. The getter reads the value back as a long.
        	GridImgInfoNative.jni_SetJpgRate(getHandle(), jpgRate);
        }
	}
	
	/**
	 * 获取JPG质量因子。
	 * 当输出格式为jpg时有效，取值范围[0,100]。
	 * @return JPG质量因子。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public long getJpgRate()
	{
        if(getHandle() == 0)
        {
            String methodName = "getJpgRate";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Widened from the native result to long, so compare it with the int that was set only
        	// after that widening.
        	return GridImgInfoNative.jni_GetJpgRate(getHandle());
        }
	}
	
	/**
     * 设置GIF是否透明，0～无透明，1～有透明。
     * 当输出格式为gif时有效。
     * @param gifTranFlag GIF是否透明，0～无透明，1～有透明。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setGifTranFlag(short gifTranFlag)
	{
        if(getHandle() == 0)
        {
            String methodName = "setGifTranFlag";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Any short is forwarded, not only 0 or 1, and the value is stored whatever the output
        	// format is.
        	GridImgInfoNative.jni_SetGifTranFlag(getHandle(), gifTranFlag);
        }
	}
	
	/**
	 * 获取GIF是否透明，0～无透明，1～有透明。
	 * 当输出格式为gif时有效。
	 * @return GIF是否透明，0～无透明，1～有透明。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public short getGifTranFlag()
	{
        if(getHandle() == 0)
        {
            String methodName = "getGifTranFlag";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	return GridImgInfoNative.jni_GetGifTranFlag(getHandle());
        }
	}
	
	/**
     * 设置是否重新计算色表，GIF格式时有用。
     * @param chgPal 是否重新计算色表，GIF格式时有用。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setChgPal(boolean chgPal)
	{
        if(getHandle() == 0)
        {
            String methodName = "setChgPal";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Forwarded as a Java boolean; no format check ties it to GIF output here.
        	GridImgInfoNative.jni_SetChgPal(getHandle(), chgPal);
        }
	}
	
	/**
	 * 获取是否重新计算色表，GIF格式时有用。
	 * @return 是否重新计算色表，GIF格式时有用。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public boolean getChgPal()
	{
        if(getHandle() == 0)
        {
            String methodName = "getChgPal";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	return GridImgInfoNative.jni_GetChgPal(getHandle());
        }
	}
	
	/**
     * 设置文件输出质量等级。
     * 0H：快速方式，快速绘制图形，一般用于图形跟踪和影像快速浏览。
     * 1H：单缓冲方式,使用快速算法绘制图形，一般用于比较快速的图形和影像浏览。
     * 2H：单缓冲方式，使用精细算法绘制图形，比快速方式消耗更多的机器资源，影像显示效果要更好。
     * 3H：双缓冲方式，使用快速算法绘制图形。
     * 4H：三重缓冲方式，消耗更多的机器资源，影像显示效果好，一般用于影像显示。
     * 10H：单缓冲方式，使用快速算法绘制图形，输出矢量文件。
     * 11H：单缓冲方式，使用精细算法绘制图形，输出矢量文件。
     * 12H：双缓冲方式，使用快速算法绘制图形，输出矢量文件。
     * 13H：二重缓冲方式，使用精细算法绘制图形，输出矢量文件.
     * @param qualityMode 输出质量方式,0H ～ 4H，10H～13H。(方式详见上述)。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setQualityMode(long qualityMode)
	{
        if(getHandle() == 0)
        {
            String methodName = "setQualityMode";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The modes are hexadecimal codes; for example, mode 11H is passed as 0x11, which is
        	// 17 in decimal. Values outside 0H–4H and 10H–13H are not rejected here.
        	GridImgInfoNative.jni_SetQualityMode(getHandle(), qualityMode);
        }
	}
	
	/**
	 * 获取文件输出质量等级；
	 * 0H：快速方式，快速绘制图形，一般用于图形跟踪和影像快速浏览。
	 * 1H：单缓冲方式,使用快速算法绘制图形，一般用于比较快速的图形和影像浏览。
	 * 2H：单缓冲方式，使用精细算法绘制图形，比快速方式消耗更多的机器资源，影像显示效果要更好。
	 * 3H：双缓冲方式，使用快速算法绘制图形。
	 * 4H：三重缓冲方式，消耗更多的机器资源，影像显示效果好，一般用于影像显示。
	 * 10H：单缓冲方式，使用快速算法绘制图形，输出矢量文件。
	 * 11H：单缓冲方式，使用精细算法绘制图形，输出矢量文件。
	 * 12H：双缓冲方式，使用快速算法绘制图形，输出矢量文件。
	 * 13H：二重缓冲方式，使用精细算法绘制图形，输出矢量文件。
	 * @return 输出质量方式,0H ～ 4H，10H～13H。(方式详见上述)。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public long getQualityMode()
	{
        if(getHandle() == 0)
        {
            String methodName = "getQualityMode";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	return GridImgInfoNative.jni_GetQualityMode(getHandle());
        }
	}
	
	/**
     * 设置预留字段。说明：因为GridImgInfo类中有些数据是根据存储类型和数据存储模式等计算而来,所以在调用pasArray = GridImgInfo.bufList方法时：
    	如果你想获取里边的具体数据,必须设置BufArray的内存大小,例如：byte[][] pasArray = new byte[GridImgInfo->count][GridImgInfo.bufCapacity];
    	如果你想设置具体数据,必须也设置BufArray内存大小。
     * @param rs 预留字段。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */    
	public void setReserved(byte[] rs)
	{
        if(getHandle() == 0)
        {
            String methodName = "setReserved";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The byte array is forwarded as given, with no null or length check.
        	GridImgInfoNative.jni_SetReserved(getHandle(), rs);
        }
	}
	
	/**
	 * 获取预留字段。说明：因为GridImgInfo类中有些数据是根据存储类型和数据存储模式等计算而来,所以在调用pasArray = GridImgInfo.bufList方法时：
	 如果你想获取里边的具体数据,必须设置BufArray的内存大小,例如：byte[][] pasArray = new byte[GridImgInfo->count][GridImgInfo.bufCapacity];
	 如果你想设置具体数据,必须也设置BufArray内存大小。
	 * @return 预留字段。
 	 * @exception IllegalStateException 对象句柄与数据不存在
	 */   
	public byte[] getReserved()
	{
        if(getHandle() == 0)
        {
            String methodName = "getReserved";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Returns the native reserved bytes; a null result is passed back unchanged.
        	return GridImgInfoNative.jni_GetReserved(getHandle());
        }
	}
	
	
}
