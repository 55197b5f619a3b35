/*
 * Wraps a native layer group and lets Java code manage and draw its child layers. Each method
 * first checks that the wrapper's handle is nonzero, throwing IllegalStateException otherwise. It
 * then forwards to GroupLayerNative with this handle and, where a layer or display is involved,
 * that object's own handle. Children come back as handles that item() turns into VectorLayer,
 * GroupLayer or ServerLayer wrappers after asking MapNative for the layer type, so groups can
 * nest. Index-based operations address positions in the native child list, whose length getCount()
 * reports, and mutating calls return the native result unchanged: an index or -1, or a boolean.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;

/// 图层组
public class GroupLayer extends MapLayer 
{
	// 默认构造方法,开辟对象内存
	public GroupLayer()
	{
		// Unlike GridImgInfo's empty default constructor, this one allocates the native group
		// itself through createObj and then flags the wrapper with setIsDisposable(true).
		this.setHandle(this.createObj());
		this.setIsDisposable(true);
	}
	
	
	public GroupLayer(long handle)
	{
		// Wraps a handle obtained elsewhere, such as from item() on a parent group;
		// setIsDisposable is not called here.
		super(handle);
	}

	/**
	 * 调用Native方法创建对象,开辟内存
	 * @return 创建对象句柄
	 */
	@Override
	protected long createObj() {
		// Returns the new native group handle unchecked; the default constructor stores it with
		// setHandle.
		return GroupLayerNative.jni_CreateObj();
	}

	/**
	 * 调用Native方法释放对象内存
	 */
	@Override
	protected void deleteObj() {
        // A second call, or a call on a wrapper with a 0 handle, throws IllegalStateException
        // instead of passing 0 to the native delete.
        if(getHandle() == 0)
        {
            String methodName = "deleteObj";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The live handle is passed to the native delete before clearHandle() runs; the
        	// reverse order would give the native side the cleared value.
        	GroupLayerNative.jni_DeleteObj(getHandle());
            clearHandle();
        }
	}
	
    /**
     * 获取投影转换信息。
     * 如果设置了该属性，则图层集里所有矢量图层会先将其数据进行当前的投影转换，再进行显示。
     * @return 投影转换信息。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */   
	public SRefData getProjTransSrefInfo()
	{
        if(getHandle() == 0)
        {
            String methodName = "GetProjTransSrefInfo";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// A 0 handle from the native side yields null. Otherwise a new SRefData wrapper is
        	// built on every call and flagged with setIsDisposable(true), so two calls return two
        	// distinct Java objects.
        	long handle = GroupLayerNative.jni_GetProjTransSrefInfo(getHandle());
        	SRefData sf = null;
        	
        	if(handle == 0)
        		sf = null;
        	else
        	{
        		sf = new SRefData(handle);
        		sf.setIsDisposable(true);
        	}

        	return sf;
        }
	}
	
	/**
     * 设置投影转换信息。
     * 如果设置了该属性，则图层集里所有矢量图层会先将其数据进行当前的投影转换，再进行显示。
     * @param projTransSrefInfo 投影转换信息。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */     
	public void setProjTransSrefInfo(long projTransSrefInfo)
	{
        if(getHandle() == 0)
        {
            String methodName = "SetProjTransSrefInfo";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Takes a raw native handle rather than an SRefData wrapper, and the value, 0
        	// included, is forwarded unchanged.
        	GroupLayerNative.jni_SetProjTransSrefInfo(getHandle(),projTransSrefInfo);
        }
	}
	
	/**
     * 获取图层集中包含的子图层的个数。
     * @return 子图层的个数。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */   
	public int getCount()
	{
        if(getHandle() == 0)
        {
            String methodName = "GetCount";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Valid child indexes run from 0 to getCount() - 1; for three children, that is 0 to
        	// 2.
        	return GroupLayerNative.jni_GetCount(getHandle());
        }
	}
	
	/**
     * 获取图层集里子图层的枚举器
     * @return 子图层的枚举器  
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */   
	public LayerEnum getLayerEnum()
	{
        if(getHandle() == 0)
        {
            String methodName = "GetLayerEnum";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The enumerator handle is wrapped without a zero check, and the wrapper is flagged
        	// with setIsDisposable(true).
        	long handle = GroupLayerNative.jni_GetLayerEnum(getHandle());
        	LayerEnum ret = new LayerEnum(handle);
        	ret.setIsDisposable(true);
        	
        	return ret;
        }
	}
	
	/**
     * 获取给定序号的子图层对象。
     * @param idx 图层集中子图层序号索引(从0开始)。
     * @return 子图层对象，当index不正确或图层类型不支持时返回 null （空）。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */   
	public MapLayer item(int idx)
	{
        if(getHandle() == 0)
        {
            String methodName = "Item";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	MapLayer layer = null;
        	// A 0 handle, returned for example for an index outside the child list, leaves layer
        	// as null.
        	long handle = GroupLayerNative.jni_Item(getHandle(),idx);

        	if(handle == 0)
        		layer = null;
        	else
        	{
        		// The type is read from the child's handle, not the group's, so that the matching
        		// subclass can be built. The wrappers built below are not flagged with
        		// setIsDisposable, unlike the results of getLayerEnum and getProjTransSrefInfo.
        		int type = MapNative.jni_GetLayerType(handle);
        		
        		// 图层类型：0 矢量图层，2 图层组，9 服务图层
        		switch (type) 
        		{
						case 0:
						{
							layer = new VectorLayer(handle);
							break;
						}

						case 2:
						{
							// A type 2 child is itself a group, so deeper levels are reached by
							// calling item() again on the returned GroupLayer.
							layer = new GroupLayer(handle);
							break;
						}
						case 9:
						{
							layer = new ServerLayer(handle);
							break;
						}
						// Any other type code gives null even though a native child exists at that
						// index, so callers must expect null for in-range indexes too.
						default:
							layer = null;
							break;
						}
        	}
        	
        	return layer;
        }
	}
	
	/**
     * 在集合中添加给定的一个图层。
     * @param pLayer 添加的图层。MapLayer对象
     * @return 返回添加的图层在图层集中的序号，失败时返回-1。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */   
	public int append(MapLayer pLayer)
	{
        if(getHandle() == 0)
        {
            String methodName = "Append";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// pLayer must not be null: its getHandle() is evaluated before the native call, so
        	// null throws NullPointerException.
        	return GroupLayerNative.jni_Append(getHandle(), pLayer.getHandle());
        }
	}
	
	/**
     * 在集合中指定索引位置前添加给定的一个图层
     * @param index 插入图层的位置。
     * @param pLayer 插入的图层。MapLayer对象
     * @return 返回插入的图层在图层集中的序号，失败时返回-1。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	public int insert(long index, MapLayer pLayer)
	{
        if(getHandle() == 0)
        {
            String methodName = "Insert";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The layer goes before position index; with children [a, b, c], insert(1, d) targets
        	// [a, d, b, c]. The result is the native index or -1, and a null pLayer throws
        	// NullPointerException before the native call.
        	return GroupLayerNative.jni_Insert(getHandle(), index,pLayer.getHandle());
        }
	}
	
	/**
     * 从集合中移出指定的MapLayer对象。
     * @param pLayer 移出的图层。MapLayer对象。
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	public boolean remove(MapLayer pLayer)
	{
        if(getHandle() == 0)
        {
            String methodName = "Remove";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The layer is identified by its native handle, so a different wrapper over the same
        	// handle matches as well; a null pLayer throws NullPointerException.
        	return GroupLayerNative.jni_Remove(getHandle(), pLayer.getHandle());
        }
	}
	
    /**
     * 从集合中移除指定起始位置开始的连续多个子图层对象。
     * @param fromIndex 移除图层的起始索引值(索引值起始值为0)。
     * @param len 移除图层个数。
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	public boolean remove(long fromIndex, int len)
	{
        if(getHandle() == 0)
        {
            String methodName = "Remove";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// len is an int widened to long for the native call; remove(2, 3) on six children
        	// targets indexes 2, 3 and 4.
        	return GroupLayerNative.jni_Remove(getHandle(), fromIndex,len);
        }
	}
	
	/**
     * 从集合中移出指定序号的子图层对象。
     * @param index 移出子图层的序号(索引值起始值为0)。
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	public boolean remove(long index)
	{
        if(getHandle() == 0)
        {
            String methodName = "Remove";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	return GroupLayerNative.jni_Remove(getHandle(), index);
        }
	}
	
	/**
     * 清空图层集中所有子图层对象。
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	@Override
	public boolean clear()
	{
        if(getHandle() == 0)
        {
            String methodName = "Clear";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	return GroupLayerNative.jni_Clear(getHandle());
        }
	}
	
    /**
     * 将图层组中指定的子图层从树状结构中拖出（即将该子图层添加到与图层组同级的下一层，即该图层组的父图层中）。<br>
     * 举例:<br>
     * 原顺序:[组图层A 子图层a 图层组B 子图层b 图层组C 子图层c] A为图层组;a,b为子图层;B,C为图层组<br>
     * 若对图层组C执行DragOut;新顺序:[组图层A 子图层a 图层组B 子图层b 子图层c 图层组C] A为图层组;a,b,c为子图层;B,C为图层组<br>
     * 若再继续对图层组B执行DragOut;新顺序:[组图层A 子图层a 子图层b 图层组B 子图层c 图层组C] A为图层组;a,b,c为子图层;B,C为图层组<br>
     * @param pLayer 被拖动的图层组中的子图层，MapLayer对象
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
    public boolean dragOut(MapLayer pLayer)
	{
        if(getHandle() == 0)
        {
            String methodName = "DragOut";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The child's handle is read before the native call, so a null pLayer throws
        	// NullPointerException; the boolean is the native result.
        	return GroupLayerNative.jni_DragOut(getHandle(),pLayer.getHandle());
        }
	}
	
	/**
     * 将给定图层拖入指定的图层组的指定位置，即在该图层组的index位置处的子图层插入pLayer这个图层。
     * @param  index  拖动的位置
     * @param  pLayer MapLayer对象
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	public boolean dragIn(int index, MapLayer pLayer)
	{
        if(getHandle() == 0)
        {
            String methodName = "DragIn";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// index is a position in this group's child list; pLayer is passed by handle and must
        	// not be null.
        	return GroupLayerNative.jni_DragIn(getHandle(),index,pLayer.getHandle());
        }
	}
	
	/**
     * 获取图层组中指定图层名的最顶层子图层的索引值。
     * @param   layerName 图层中的名称
     * @return  图层的索引值(从0开始)，失败时返回-1。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	public int indexOf(String layerName)
	{
        if(getHandle() == 0)
        {
            String methodName = "IndexOf";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// The name string is forwarded without a null check; a name that is not found gives
        	// -1.
        	return GroupLayerNative.jni_IndexOf(getHandle(),layerName);
        }
	}
	
	/**
     * 获取图层组中指定子图层的索引值。
     * @param  pLayer MapLayer对象。
     * @return  图层的索引值(从0开始)。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	public int indexOf(MapLayer pLayer)
	{
        if(getHandle() == 0)
        {
            String methodName = "IndexOf";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Matches by native handle rather than by Java identity; a null pLayer throws
        	// NullPointerException.
        	return GroupLayerNative.jni_IndexOf(getHandle(), pLayer.getHandle());
        }
	}
	
    /**
     * 移动图层到图层集底层。 
     * @param index 移动图层索引值。
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	public boolean moveToBottom(long index)
	{
        if(getHandle() == 0)
        {
            String methodName = "MoveToBottom";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Each of the four single-index moves forwards only the index, and bounds are checked,
        	// if at all, on the native side.
        	return GroupLayerNative.jni_MoveToBottom(getHandle(), index);
        }
	}
	
    /**
     * 移动图层到图层集顶层。 
     * @param index 移动图层索引值。
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	public boolean moveToTop(long index)
	{
        if(getHandle() == 0)
        {
            String methodName = "MoveToTop";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	return GroupLayerNative.jni_MoveToTop(getHandle(),index);
        }
	}
	
	
	/**
     * 下移指定图层索引位置的图层。
     * @param index 移动图层索引值。
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	public boolean moveToDown(long index)
	{
        if(getHandle() == 0)
        {
            String methodName = "MoveToDown";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	return GroupLayerNative.jni_MoveToDown(getHandle(),index);
        }
	}
	
	/**
     * 上移指定图层索引位置的图层。
     * @param index 移动图层索引值。
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	public boolean moveToUp(long index)
	{
        if(getHandle() == 0)
        {
            String methodName = "MoveToUp";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	return GroupLayerNative.jni_MoveToUp(getHandle(),index);
        }
	}
	
	/**
     * 移动指定图层索引位置的图层到图层集指定整数索引值的位置。
     * @param fromIndex 移动图层索引值。
     * @param toIndex 移动到指定索引值。
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */  
	public boolean move(long fromIndex, long toIndex)
	{
        if(getHandle() == 0)
        {
            String methodName = "Move";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Takes both ends of the move; for example, move(0, 2) on [a, b, c] asks for a to end
        	// up at index 2.
        	return GroupLayerNative.jni_Move(getHandle(),fromIndex,toIndex);
        }
	}
	
    /**
     * 绘制地图层的基本图形如点、线、面等图形。
     * 在此之前应对优化参数Optimize进行优化计算。
     * 如果存在标注，则对标注进行优化计算。
     * 如果存在网络分析信息，则对网络分析表进行优化计算。
     * @param disp 绘制图层用的显示实例。
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */ 
    @Override
    public boolean drawBase(Display disp)
	{
        if(getHandle() == 0)
        {
            String methodName = "DrawBase";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// disp must not be null, because its handle is read first. The group is drawn by a
        	// single native call, and the Java side does not iterate over the children.
        	return GroupLayerNative.jni_DrawBase(getHandle(), disp.getHandle());
        }
	}
	
    /**
     * 绘制地图层外的的图例如箭头、风玫瑰、色斑等图形。
     * 在此之前应对优化参数Optimize进行优化计算。
     * 如果存在标注，则对标注进行优化计算。
     * 如果存在网络分析信息，则对网络分析表进行优化计算。
     * @param disp 绘制图层用的显示实例。
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */ 
    @Override
    public boolean drawSurface(Display disp)
	{
        if(getHandle() == 0)
        {
            String methodName = "DrawSurface";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Forwards the display handle in the same way as drawBase, but to jni_DrawSurface.
        	return GroupLayerNative.jni_DrawSurface(getHandle(), disp.getHandle());
        }
	}
	
    /**
     * 绘制地图层的标注。
     * 在此之前应对优化参数Optimize进行优化计算。
     * 如果存在标注，则对标注进行优化计算。
     * 如果存在网络分析信息，则对网络分析表进行优化计算。
     * @param disp 绘制图层用的显示实例。
     * @return true - 成功；false - 失败。
 	 * @exception IllegalStateException 对象句柄与数据不存在
     */ 
    @Override
    public boolean drawLabel(Display disp)
	{
        if(getHandle() == 0)
        {
            String methodName = "DrawLabel";
            String excepMessage = InternalResource.loadString(methodName,"Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(excepMessage);
        }
        else
        {
        	// Forwards the display handle to jni_DrawLabel; the boolean is the native result.
        	return GroupLayerNative.jni_DrawLabel(getHandle(), disp.getHandle());
        }
	}

}
