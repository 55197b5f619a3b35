package com.evrilor.mividor.android.mapview.event;

import java.io.Serializable;

/**
 * 按下（长按）监听接口
 */
public interface OnLongPressListener extends Serializable {

    /**
     * 地图长按调用，可在此方法中做消息传递等操作
     *
     * @param x left
     * @param y top
     */
    void onLongPress(float x, float y);
}
