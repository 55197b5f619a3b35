/*
 * Callback interface: three per-layer callbacks receive a MapLayer and three take no arguments,
 * and each returns a long to its caller.
 */
package com.evrilor.mividor.map;

/**
 * 离线地图获取事件
 */
public interface OnGetOfflineMapListener {

    long OnGetBaseThemeFinished(MapLayer layer);

    long OnGetSurfaceThemeFinished(MapLayer layer);

    long OnGetLabelFinished(MapLayer layer);

    long OnGetAllBaseThemeFinished();

    long OnGetAllSurfaceThemeFinished();

    long OnGetAllLabelFinished();
}
