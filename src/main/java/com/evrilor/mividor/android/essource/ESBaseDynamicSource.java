/*
 * Renders a dynamic map as one bitmap the size of the view. update clears the canvas offset and,
 * when the view has a positive size, passes that size to getImage. getImage runs the model's
 * bitmap fetch on the shared primary executor and first cancels the task left from the previous
 * call, so only the latest request is still running. The result or failure reaches the source
 * through a task listener wrapped around a listener built from the model's resolution.
 */
package com.evrilor.mividor.android.essource;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.evrilor.mividor.android.internal.CacheExecutorService;
import com.evrilor.mividor.android.map.CallbackListener;
import com.evrilor.mividor.android.map.DynamicSourceModel;
import com.evrilor.mividor.android.map.MividorLayerInfo;
import com.evrilor.mividor.android.map.feature.FeatureLayer;
import com.evrilor.mividor.android.mapview.DynamicSource;

/**
 * 基础动态地图
 * 
 */
public class ESBaseDynamicSource extends DynamicSource
{

    /**
     * 基础动态地图构造函数
     * 
     * @param context
     *            - 应用程序的上下文
     * @param attrs
     *            - 定义组件的资源
     */
    public ESBaseDynamicSource(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 获取地图服务中的图层信息
     * 
     * @return 图层信息数组
     */
    @Override
    public MividorLayerInfo[] getLayers()
    {
        return null;
    }

    /**
     * 控制在地图服务中指定的图层
     * 
     * @param layerInfos
     *            要显示的图层信息数组
     */
    @Override
    public void setLayers(MividorLayerInfo[] layerInfos)
    {
    }
    
    /**
     * 控制在地图服务中指定的图层
     * 
     * @param layerInfos
     *            要显示的图层对象数组
     */
    @Override
    public void setLayers(FeatureLayer[] layerInfos)
    {
        
    }

    /**
     * 初始化模型
     * 
     * @return DynamicSourceModel
     * @throws Exception
     */
    @Override
    protected DynamicSourceModel initModel() throws Exception
    {
        return null;
    }

    /**
     * 更新动态地图
     */
    @Override
    public void update()
    {
        // Offsets from earlier panning are cleared so the new bitmap is drawn at the origin.
        canvasOffsetX = canvasOffsetY = 0;
        // Before layout, width or height is 0, and no request is made.
        if (width > 0 && height > 0)
        {
            dsCallBackListener = new DynamicSourceBitmapCallBackListener(
                    sourceModel.getResolution());
            getImage(width, height, dsCallBackListener);
        }
    }

    /**
     * 在指定的范围内获取位图图片
     * 
     * @param width
     *            控件宽度
     * @param height
     *            控件高度
     * @param callback
     *            回调接口
     */
    @Override
    public void getImage(final int width, final int height,
            final CallbackListener callback)
    {
        // Cancelling with interruption lets a newer size or extent replace a render that has not
        // finished; the future field holds only the most recent task.
        if (future != null)
        {
            future.cancel(true);
        }
        future = CacheExecutorService.primaryExecutor.submit(new Runnable()
        {
            @Override
            public void run()
            {
                // The listener is rebuilt when the task runs, so it takes the resolution current
                // at that moment and replaces the one assigned in update.
                dsCallBackListener = new DynamicSourceBitmapCallBackListener(
                        sourceModel.getResolution());                
                DynamicSourceTaskListener<Bitmap> dsTaskListener = new DynamicSourceTaskListener<Bitmap>(
                        dsCallBackListener);
                try
                {
                    dsTaskListener.onCompletion(
                            (short) 1,
                            sourceModel.getBitmapImage(
                                    width, height));
                }
                catch (Throwable t)
                {
                    // Any Throwable from the model, errors included, is reported through onError
                    // instead of escaping the task.
                    dsTaskListener.onError(t);
                }
            }
        });
    }
}
