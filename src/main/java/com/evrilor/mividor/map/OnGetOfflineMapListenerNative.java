/*
 * Adapts native callbacks to an OnGetOfflineMapListener. Each method forwards to the listener set
 * by SetListener, first turning a raw layer handle into a MapLayer wrapper where one is passed,
 * and returns the listener's long result unchanged.
 */
package com.evrilor.mividor.map;

/**
 * 离线地图获取事件
 */
public class OnGetOfflineMapListenerNative {
    public void unuse(double unused) {

    }

    /**
     * Must be set through SetListener before any callback runs, or the forwarding call throws
     * NullPointerException.
     */
    private OnGetOfflineMapListener m_listener;

    public long OnGetBaseThemeFinished(long layerHandle) {
        return m_listener.OnGetBaseThemeFinished(GetMapLayer(layerHandle));
    }

    public long OnGetSurfaceThemeFinished(long layerHandle) {
        return m_listener.OnGetSurfaceThemeFinished(GetMapLayer(layerHandle));
    }

    public long OnGetLabelFinished(long layerHandle) {
        return m_listener.OnGetLabelFinished(GetMapLayer(layerHandle));
    }

    public long OnGetAllBaseThemeFinished() {
        return m_listener.OnGetAllBaseThemeFinished();
    }

    public long OnGetAllSurfaceThemeFinished() {
        return m_listener.OnGetAllSurfaceThemeFinished();
    }

    public long OnGetAllLabelFinished() {
        return m_listener.OnGetAllLabelFinished();
    }

    public void SetListener(OnGetOfflineMapListener listener) {
        this.m_listener = listener;
    }


	public MapLayer GetMapLayer(long handle) {
		MapLayer maplayer=null;
		// Picks the wrapper class from the native layer type: 0 gives VectorLayer, 2 gives
		// GroupLayer and 9 gives ServerLayer. Any other type returns null, which the per-layer
		// callbacks pass on to the listener as is.
		int type=MapNative.jni_GetLayerType(handle);
        switch (type){
            case 0:
                VectorLayer vlayer=new VectorLayer(handle);
			maplayer = vlayer;
                break;
            case 2:
            	GroupLayer gLayer=new GroupLayer(handle);
			maplayer = gLayer;
                break;
            case 9:
            	ServerLayer iLayer=new ServerLayer(handle);
			maplayer = iLayer;
                break;
            default:break;

        }
        return maplayer;
	}
}
