/*
 * Abstract base for drawable map layers. It holds a name, URL, source tag and alpha with plain
 * accessors. Subclasses must draw into a canvas for a map rectangle and zoom, report their extent,
 * and expose their LayerInfo tree.
 */
package com.evrilor.mividor.android.emap;

import android.graphics.Canvas;

import com.evrilor.mividor.geometry.Rect;

import java.util.List;

/**
 * 图层的基类，定义了图层的基本操作功能
 */
public abstract class BaseLayer
{
	protected String mName;
	protected String mUrl;
    protected String mSource;

    public void setSource(String source)
    {
        mSource = source;
    }
    public String getSource()
    {
        return mSource;
    }

	/**
	 * Alpha starts fully opaque at 255; setAlpha stores any int without clamping.
	 */
	protected int mAlpha = 255;

    public void setName(String name) {
    	this.mName = name;
    }

    public String getName() {
    	return this.mName;
    }

    public void setURL(String url) {
    	this.mUrl = url;
    }

    public String getURL() {
    	return this.mUrl;
    }

    public void setAlpha(int alpha) {
    	this.mAlpha = alpha;
    }

    public int getAlpha() {
    	return this.mAlpha;
    }

//	参数1（Canvas c）：Canvas对象
//	参数2（Rect mapRect）：显示范围
//	参数3（int mapZoom）：显示比例
	public abstract void onDraw(Canvas c, Rect mapRect, int mapZoom);
    public abstract Rect getRange();
    public abstract  List<LayerInfo> getLayerInfo();
};
