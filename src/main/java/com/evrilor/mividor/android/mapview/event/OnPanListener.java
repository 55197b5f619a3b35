package com.evrilor.mividor.android.mapview.event;

import java.io.Serializable;

/**
 * 漫游（按下移动触屏）监听接口
 */

public interface OnPanListener extends Serializable {

    /**
     * 平移移动前回调
     *
     * @param fromX   转换前，X坐标
     * @param fromY   转换前，Y坐标
     * @param toX     转换后，X坐标
     * @param toY     转换后，Y坐标
     */
    void prePointerMove(float fromX, float fromY, float toX, float toY);

    /**
     * 平移移动后回调
     *
     * @param fromX   转换前，X坐标
     * @param fromY   转换前，Y坐标
     * @param toX     转换后，X坐标
     * @param toY     转换后，Y坐标
     */
    void postPointerMove(float fromX, float fromY, float toX, float toY);

    /**
     * 平移抬起前回调
     *
     * @param fromX   转换前，X坐标
     * @param fromY   转换前，Y坐标
     * @param toX     转换后，X坐标
     * @param toY     转换后，Y坐标
     */
    void prePointerUp(float fromX, float fromY, float toX, float toY);

    /**
     * 平移抬起后回调
     *
     * @param fromX   转换前，X坐标
     * @param fromY   转换前，Y坐标
     * @param toX     转换后，X坐标
     * @param toY     转换后，Y坐标
     */
    void postPointerUp(float fromX, float fromY, float toX, float toY);
}
