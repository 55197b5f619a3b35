package com.evrilor.mividor.android.mapview.event;

import java.io.Serializable;

/**
 * 双指操作监听接口
 */
public interface OnPinchListener extends Serializable {

    /**
     * 双指按下前回调
     *
     * @param fromXOne   转换前，第一个触点的X坐标
     * @param fromYOne   转换前，第一个触点的Y坐标
     * @param fromXTwo   转换前，第二个触点的X坐标
     * @param fromYTwo   转换前，第二个触点的Y坐标
     * @param toGeoScale 转换后，比例尺（地理）
     */
    void prePointersDown(float fromXOne, float fromYOne, float fromXTwo, float fromYTwo, double toGeoScale);

    /**
     * 双指按下后回调
     *
     * @param fromXOne   转换前，第一个触点的X坐标
     * @param fromYOne   转换前，第一个触点的Y坐标
     * @param fromXTwo   转换前，第二个触点的X坐标
     * @param fromYTwo   转换前，第二个触点的Y坐标
     * @param toGeoScale 转换后，比例尺（地理）
     */
    void postPointersDown(float fromXOne, float fromYOne, float fromXTwo, float fromYTwo, double toGeoScale);

    /**
     * 双指移动前回调
     *
     * @param fromXOne   转换前，第一个触点的X坐标
     * @param fromYOne   转换前，第一个触点的Y坐标
     * @param fromXTwo   转换前，第二个触点的X坐标
     * @param fromYTwo   转换前，第二个触点的Y坐标
     * @param toGeoScale 转换后，比例尺（地理）
     */
    void prePointersMove(float fromXOne, float fromYOne, float fromXTwo, float fromYTwo, double toGeoScale);

    /**
     * 双指移动后回调
     *
     * @param fromXOne   转换前，第一个触点的X坐标
     * @param fromYOne   转换前，第一个触点的Y坐标
     * @param fromXTwo   转换前，第二个触点的X坐标
     * @param fromYTwo   转换前，第二个触点的Y坐标
     * @param toGeoScale 转换后，比例尺（地理）
     */
    void postPointersMove(float fromXOne, float fromYOne, float fromXTwo, float fromYTwo, double toGeoScale);

    /**
     * 双指抬起前回调
     *
     * @param fromXOne   转换前，第一个触点的X坐标
     * @param fromYOne   转换前，第一个触点的Y坐标
     * @param fromXTwo   转换前，第二个触点的X坐标
     * @param fromYTwo   转换前，第二个触点的Y坐标
     * @param toGeoScale 转换后，比例尺（地理）
     */
    void prePointersUp(float fromXOne, float fromYOne, float fromXTwo, float fromYTwo, double toGeoScale);

    /**
     * 双指抬起后回调
     *
     * @param fromXOne   转换前，第一个触点的X坐标
     * @param fromYOne   转换前，第一个触点的Y坐标
     * @param fromXTwo   转换前，第二个触点的X坐标
     * @param fromYTwo   转换前，第二个触点的Y坐标
     * @param toGeoScale 转换后，比例尺（地理）
     */
    void postPointersUp(float fromXOne, float fromYOne, float fromXTwo, float fromYTwo, double toGeoScale);
}
