package com.evrilor.mividor.android.mapview.event;

import com.evrilor.mividor.android.geometry.Envelope;

import java.io.Serializable;

/**
 * 地图范围改变监听接口
 */
public interface OnMapExtentChangedListener extends Serializable {

    /**
     * 地图范围改变时调用此方法
     *  当地图范围改变完成，此方法将被回调，可对范围改变做必要的处理
     * @param extent 地理坐标系范围，单位m
     * @param scale 当前比例尺
     * @param screenWidth 当前屏幕宽度，单位px
     * @param screenHeight 当前屏幕高度，单位px
     */
    void onExtentChanged(Envelope extent, double scale, int screenWidth, int screenHeight);
}
