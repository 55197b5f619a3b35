package com.evrilor.mividor.android.mapview.event;

import java.io.Serializable;

/**
 * 缩放监听接口
 * <p>包括通过用户动作进行缩放，或通过编程方式进行缩放。</p>
 */
public interface OnZoomListener extends Serializable {

    /**
     * 缩放调用前回调
     *
     * @param size   控件大小（单位px）
     * @param center 缩放参考点
     * @param scale  给定视图的比例系数值
     */
    void preAction(float size, float center, double scale);

    /**
     * 缩放调用后，此方法用于响应缩放结束事件
     *
     * @param size   控件大小（单位px）
     * @param center 缩放参考点（单位px）
     * @param scale  给定视图的比例系数值
     */
    void postAction(float size, float center, double scale);
}
