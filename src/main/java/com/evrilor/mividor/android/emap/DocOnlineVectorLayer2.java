/*
 * A tile layer that draws a document ServerLayer without a tile size by asking the server for one
 * 256x256 PNG per tile, covering that tile's map extent. On construction it connects the layer,
 * reads the server's JSON sublayer list into a LayerInfo tree plus id/info pairs, and puts the
 * tiling origin at the top-left of the layer range, with zooms 1 to 20. Both each request and each
 * tile key carry the comma-separated ids of sublayers that are visible vector layers under a
 * ServerLayer in the map. Because the ids are part of the key, a change in visibility changes the
 * key of every tile.
 */
package com.evrilor.mividor.android.emap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.util.RectD;
import com.evrilor.mividor.enumer.DocItemType;
import com.evrilor.mividor.enumer.ImgType;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.map.DocumentItem;
import com.evrilor.mividor.map.LayerEnum;
import com.evrilor.mividor.map.MapLayer;
import com.evrilor.mividor.map.ServerLayer;
import com.evrilor.mividor.map.VectorLayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * 文档切片矢量图层：文档内ServerLayer图层，且切片尺寸为空
 */

public class DocOnlineVectorLayer2 extends TileLayer
{
    BitmapFactory.Options opt = new BitmapFactory.Options();
    protected ServerLayer mImageLayer;
    protected List<SubLayer> mLstSubLayers = new ArrayList<SubLayer>();

    /**
     * Pairs a server sublayer id with its LayerInfo node; getSubLayerIDs matches these to map
     * layers by name.
     */
    private class SubLayer
    {
        public long id = -1;
        public LayerInfo info = null;

        public SubLayer(long id, LayerInfo info)
        {
            this.id = id;
            this.info = info;
        }
    }

    public DocOnlineVectorLayer2(MapView view, ServerLayer imageLayer)
    {
        super(view);
        // A null preferred config lets BitmapFactory choose the decoded bitmap format.
        opt.inPreferredConfig = null;
        mImageLayer = imageLayer;

        if (mImageLayer != null)
        {
            mName = mImageLayer.getName();
            mUrl = mImageLayer.getURL();
            mLayerInfo.setMapLayer(mImageLayer);
            mLayerInfo.setName(mName);
            mLayerInfo.setVisible(imageLayer.getIsVisible());
            // Range, origin, tile size and zooms are set here only when the connection succeeds;
            // otherwise mInfo is left untouched by this constructor.
            if (mImageLayer.connectData())
            {
                // Null when parsing fails or no sublayer is found, in which case getSubLayerIDs
                // yields an empty string.
                mLstSubLayers = initLayerInfo();

                Rect rect = mImageLayer
                        .getRange();
                mInfo.range.left = rect.getXMin();
                mInfo.range.right = rect.getXMax();
                mInfo.range.bottom = rect.getYMin();
                mInfo.range.top = rect.getYMax();

                // Tiles are counted from the top-left corner of the range: minimum x, maximum y.
                mInfo.origin.x = rect.getXMin();
                mInfo.origin.y = rect.getYMax();

                mInfo.tileWidth = 256;
                mInfo.tileHeight = 256;
                mInfo.minZoom = 1;
                mInfo.maxZoom = 20;
            }
        }
    }

	/**
	 * 得到指定的层次级别的分辨率
	 * <p>
	 * @param k
	 *            指定的级别
	 * <br>
	 * @return 分辨率
	 */
    protected double getResolution(int k)
    {
        // The resolution for each level comes from the map view, not from the server.
        return mView.getResolution(k);
    }

    /**
     * 计算切片ID
     <p>
     * @param k
     *            指定的初级级别
     * @param i
     *            k级别下切片矩阵的行号或y
     * @param j
     *            k级别下切片矩阵列行号或x
     * <br>
     * @return 切片ID，位图缓存的Key
     */

    protected String calTileID(int k, int i, int j)
    {
        // The key has the form name-ids-k-i-j, e.g. roads-3,5-12-40-71 for visible sublayers 3 and
        // 5 at level 12. The ids are recomputed on every call by walking all map layers.
        return new String(new StringBuilder(String.valueOf(mName)).append("-")
                .append(getSubLayerIDs()).append("-").append(k)
                .append("-").append(i).append("-").append(j).toString());
    }

	/**
	 * 下载指定级别的、切片矩阵中的一幅切片(行列号)
	 * <p>
	 * @param k
	 *            指定的级别
	 * @param i
	 *            切片矩阵的行号或y
	 * @param j
	 *            切片矩阵列行号或x
	 * <br>
	 * @return 切片图(位图)
	 */
    protected Bitmap requestTile(int k, int i, int j)
    {
    	if (mImageLayer == null)
    		return null;

    	// Converts the level's resolution and the row/column into the tile's extent in map units,
    	// using getTileRange from TileLayer.
    	RectD range = getTileRange(getResolution(k), i, j);
    	//  将切片范围转为Rect
    	Rect mrange = new Rect();
    	mrange.setXMin(range.left);
    	mrange.setXMax(range.right);
    	mrange.setYMin(range.bottom);
    	mrange.setYMax(range.top);
        // Requests a PNG of tileWidth x tileHeight for that extent and passes the current visible
        // sublayer ids.
        byte[] buf = mImageLayer.GetOnlineMap2(getSubLayerIDs(),
        		mInfo.tileWidth, mInfo.tileHeight, mrange, ImgType.PNG);
        // Missing or empty bytes give a null tile without a decode attempt.
        if (buf == null || buf.length <= 0)
        {
        	return null;
        }
        else
        {
        	// decodeByteArray returns null when the bytes are not a decodable image.
        	return BitmapFactory.decodeByteArray(buf, 0, buf.length, opt);
        }
    }

    private List<SubLayer> initLayerInfo()
    {
        List<SubLayer> lstSubLayers = null;
        if (mImageLayer == null)
            return null;

        mLayerInfo.setMapLayer(mImageLayer);
        mLayerInfo.setName(mImageLayer.getName());
        mLayerInfo.setVisible(mImageLayer.getIsVisible());

        lstSubLayers = new ArrayList<SubLayer>();
        Map<Long, LayerInfo> mapSubLayer = new LinkedHashMap<Long, LayerInfo>();

        String sJSON = mImageLayer.GetLayers("json");
        // An empty reply skips parsing, and the method then returns null.
        if (!"".equalsIgnoreCase(sJSON))
        {
            try
            {
                String jsonText = "";
                // Strips one pair of surrounding quotes and then every backslash, so a reply like
                // "{\"layers\":[]}" becomes {"layers":[]}.
                if( ( sJSON.startsWith("\"")) && ( sJSON.endsWith("\"")) )
                    jsonText = sJSON.substring(1,sJSON.length()-1);
                else
                    jsonText = sJSON;

                jsonText = jsonText.replace("\\","");

                JsonFactory jf = new JsonFactory();
                JsonParser jpInfo = jf.createJsonParser(jsonText);
                // Consumes the opening brace, so the loop below scans top-level tokens until the
                // matching closing brace.
                jpInfo.nextToken();
                if( jsonText.length() > 14 )
                {
                    String stemp = jsonText.substring(0, 15);
                    stemp.indexOf("\"error\"");
                }

                while (jpInfo.nextToken() != JsonToken.END_OBJECT)
                {
                    // Any array at the top level is read as the sublayer list; tokens inside it
                    // that are not objects are passed over.
                    if (jpInfo.getCurrentToken() == JsonToken.START_ARRAY)
                    {
                        while (jpInfo.nextToken() != JsonToken.END_ARRAY)
                        {
                            if (jpInfo.getCurrentToken() == JsonToken.START_OBJECT)
                            {
                                int id = -1;
                                int parentID = -1;
                                String name = "";
                                boolean visible = true;
                                while (jpInfo.nextToken() != JsonToken.END_OBJECT)
                                {
                                    // Reads the field name, moves to its value, and for unknown
                                    // fields skips any nested object or array so the loop stays at
                                    // this depth.
                                    String curname = jpInfo.getCurrentName();
                                    jpInfo.nextToken();
                                    if ("id".equals(curname)) {
                                        // The id is parsed from the token text, so it is accepted
                                        // whether it is sent as a number or as a string of digits.
                                        id = Integer.parseInt(jpInfo.getText());
                                    }
                                    else if ("name".equals(curname)) {
                                        name = jpInfo.getText();
                                    }
                                    else if ("defaultVisibility".equals(curname)) {
                                        visible= jpInfo.getBooleanValue();
                                    }
                                    else if ("parentLayerId".equals(curname)) {
                                        parentID = jpInfo.getIntValue();
                                    }
                                    else {
                                        jpInfo.skipChildren();
                                    }
                                }

                                // Entries without a non-negative id are dropped.
                                if (id >= 0)
                                {
                                    LayerInfo info = new LayerInfo();
                                    info.setName(name);
                                    info.setVisible(visible);

                                    // A parent is found only if it appeared earlier in the list.
                                    // Otherwise, including when parentLayerId is -1, the node goes
                                    // under this layer's root LayerInfo. E.g. id 2 with parent 0,
                                    // listed after id 0, becomes a child of 0.
                                    LayerInfo p = mapSubLayer.get((long)parentID);
                                    if (p != null)
                                        p.addChild(info);
                                    else
                                        mLayerInfo.addChild(info);

                                    mapSubLayer.put((long)id, info);
                                    lstSubLayers.add(new SubLayer(id, info));
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception ex)
            {
                // Any parse error returns null, but children already attached to mLayerInfo stay
                // attached.
                return null;
            }
        }

        // Returns null rather than an empty list, so callers only test for null.
        if (lstSubLayers.isEmpty())
            lstSubLayers = null;

        return lstSubLayers;
    }

    private String getSubLayerIDs()
    {
        String strIDs = "";
        if (mLstSubLayers != null)
        {
            StringBuilder sbIDs = new StringBuilder();
            MapLayer layer;
            String strName;
            LayerEnum le = mView.getMap().getLayerEnum();
            // A sublayer id is appended once for each visible vector layer under a ServerLayer
            // whose name matches it, ignoring case.
            for (le.moveToFirst(); (layer = le.next()) != null; ) {
                if ((layer instanceof VectorLayer) && IsServerSubLayer(layer)) {
                    strName = layer.getName();
                    for (SubLayer sub : mLstSubLayers)
                    {
                        if ((sub.info.name.compareToIgnoreCase(strName) == 0)
                                && layer.getIsVisible())
                        {
                            sbIDs.append(sub.id + ",");
                        }
                    }
                }
            }

            if (sbIDs.length() > 0) {
                // Drops the trailing comma, e.g. "3,5," becomes "3,5"; with no match the result
                // stays empty.
                strIDs = sbIDs.substring(0, sbIDs.length() - 1);
            }
        }

        return strIDs;
    }

    private boolean IsServerSubLayer(MapLayer layer)
    {
        boolean isSubLayer = false;
        DocumentItem docitempParent = layer.getParent();
        // Climbs the parents while they are layer items; the first ServerLayer ancestor makes the
        // layer a sublayer, and the first parent that is not a layer item ends the search with
        // false.
        while (docitempParent != null)
        {
            if (docitempParent.getDocItemType() == DocItemType.Layer)
            {//上级项是图层项
                if (docitempParent instanceof ServerLayer)
                {
                    isSubLayer = true;
                    break;
                }

                docitempParent = docitempParent.getParent();
            }
            else break;
        }

        return isSubLayer;
    }
};
