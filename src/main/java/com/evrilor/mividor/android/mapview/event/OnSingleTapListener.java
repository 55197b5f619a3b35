package com.evrilor.mividor.android.mapview.event;

import java.io.Serializable;

/**
 * 单击监听接口
 */
public interface OnSingleTapListener extends Serializable {

    /**
     * 地图单击调用，可在此方法中做消息传递等操作
     *
     * @param x left
     * @param y top
     */
    void onSingleTap(float x, float y);
}
