/*
 * A map source backed by a document file. open loads the document and takes its first map, and
 * addToMapLayers turns that map's layers into display layers and a LayerInfo tree. Each
 * ServerLayer that has a map server becomes its own layer: it is tiled from the server when the
 * image size type is TileSize and requested tile by tile otherwise. All other vector layers that
 * are not sublayers of a ServerLayer share one DocVectorLayer. addToMapLayers does nothing until
 * open has produced a map, and close closes the document and forgets the map.
 */
package com.evrilor.mividor.android.emap;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.enumer.DocItemType;
import com.evrilor.mividor.enumer.MapServerImageSizeType;
import com.evrilor.mividor.map.Document;
import com.evrilor.mividor.map.DocumentItem;
import com.evrilor.mividor.map.GroupLayer;
import com.evrilor.mividor.map.LayerEnum;
import com.evrilor.mividor.map.Map;
import com.evrilor.mividor.map.MapLayer;
import com.evrilor.mividor.map.MapServer;
import com.evrilor.mividor.map.Maps;
import com.evrilor.mividor.map.ServerLayer;
import com.evrilor.mividor.map.VectorLayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 文档数据源
 */

public class DocSource extends MapSource
{
    private Document mDoc;//当前文档对象
    private Map mMap;//当前文档模型

	private String mDocFile;
	public DocSource(String docFile)
	{
		if (docFile != null) {
            mDocFile = new String(docFile);
		}
	}

    public com.evrilor.mividor.map.Map getMap()
    {
        return mMap;
    }

    /**
     * 打开文档
     */
	public int open()
	{
        // The map is cleared first so that a failed open leaves isOpened false; the result is 1
        // only when the document opens and has a map at index 0.
        mMap = null;
        int nResult = 0;
        mDoc = new Document();
        if (mDoc.open(mDocFile) > 0)
        {
            Maps mapCol = mDoc.getMaps();
            if (mapCol != null)
            {
                mMap = mapCol.getMap(0);
                if (mMap != null)
                    nResult = 1;
            }
        }
		return nResult;
	}

    /**
     * 关闭文档
     */
	public int close()
	{
        // Returns 1 in every case; mDoc itself is kept, and isOpened turns false because the map
        // is now null.
        if (mDoc != null)
        {
            mDoc.close(false);
            mMap = null;
        }

		return 1;
	}

    /**
     * 判断文档是否已打开
     */
    public boolean isOpened()
    {
        return (mMap == null) || (mDoc == null) ? false : true;
    }

    //  判断图层项是否是“ServerLayer的子图层”
    private boolean IsServerSubLayer(MapLayer layer)
    {
        boolean isSubLayer = false;
        DocumentItem docitemParent = layer.getParent();
        // Returns true when a chain of layer-type parents reaches a ServerLayer; the walk stops at
        // the first parent that is not a layer item.
        while (docitemParent != null)
        {
            if (docitemParent.getDocItemType() == DocItemType.Layer) {
                if (docitemParent instanceof ServerLayer) {
                    isSubLayer = true;
                    break;
                }

                docitemParent = docitemParent.getParent();
            } else {
                break;
            }
        }

        return isSubLayer;
    }
    /**
     * 将文档中的图层转为具体的图层实体，并加入到图层列表
     *
     * <p>
     * @param view  地图显示视图
     * @param lstMapLayers  图层列表
     * <br>
     * @return 返回添加的图层数，0：表明没有图层，或错误。
     */
	public int addToMapLayers(MapView view, MapLayers lstMapLayers)
	{
        int nCount = 0;
        // Returns 0 and adds nothing unless a view, a layer list and an opened map are all
        // present.
        if( (view!=null) && (lstMapLayers != null) && (mMap != null) )
        {
            BaseLayer vtsLayer = null;
            MapLayer layer;
            //实现概述：要支持矢量图层和切片图层的联合多尺寸显示，显示逻辑如下：
            //如果包含切片图层，则矢量图层的默认显示尺寸也为256x256*0.25
            int nCountVector = 0;
            int nCountTile = 0;
            LayerEnum le = mMap.getLayerEnum();
            for (le.moveToFirst(); (layer = le.next()) != null; ) {
                if (layer instanceof ServerLayer) {
                    MapServer mapServer = ((ServerLayer)layer).getMapServer();
                    // A ServerLayer without a map server is skipped and not counted.
                    if (mapServer != null) {
                        if (mapServer.getImageSizeType() == MapServerImageSizeType.TileSize) {
                            vtsLayer = new DocTileLayer(view, (ServerLayer)layer);
                            nCountTile++;
                        } else {
                            vtsLayer = new DocOnlineVectorLayer2(view, (ServerLayer) layer);
                        }

                        // Each new display layer is tagged with this source's mName.
                        vtsLayer.setSource(mName);
                        lstMapLayers.addLayer(vtsLayer, false);
                        nCount++;
                    }
                } else if ((layer instanceof VectorLayer) && !IsServerSubLayer(layer)) {
                    // Vector layers that are not server sublayers are only counted here; after the
                    // loop, one DocVectorLayer for the whole map is added for them.
                    nCountVector++;
                }
            }

            if (nCountVector > 0) {//存在非ServerLayer的矢量图层，则作为一个整体加入图层列表
                vtsLayer = new DocVectorLayer(view, mMap);
                vtsLayer.setSource(mName);
                lstMapLayers.addLayer(vtsLayer, false);
                nCount++;
            }

            if (nCount > 0) {
                // First indexes by layer handle every LayerInfo that the display layers expose,
                // including nested children, then walks the map again to attach each one to its
                // parent's entry.
                List<LayerInfo> lstLayerInfo = new ArrayList<LayerInfo>();
                java.util.Map<Long, LayerInfo> mapLayerInfo = new LinkedHashMap<Long, LayerInfo>();

                //  记录各个图层的LayerInfo
                List<BaseLayer> lstlayer = lstMapLayers.getLayers();
                // Walks every layer in lstMapLayers, including any added before this call.
                for (BaseLayer l : lstlayer) {
                    //  获取原有的所有LayerInfo信息
                    List<LayerInfo> lstSubLayerInfo = l.getLayerInfo();
                    for (LayerInfo info : lstSubLayerInfo) {
                        myAddLayerInfo(info, mapLayerInfo);
                    }

                    // Sets EX and EY on every DocVectorLayer in the list, not only the one added
                    // by this call.
                    if (nCountTile > 0 && l instanceof DocVectorLayer) {
                        ((DocVectorLayer) l).EX = 0.25f;
                        ((DocVectorLayer) l).EY = 0.25f;
                    }
                }

                for (le.moveToFirst(); (layer = le.next()) != null; ) {
                    DocumentItem parent = layer.getParent();
                    LayerInfo infoP = null;
                    if (parent != null) {
                        // A parent entry is found only if it was indexed already, either from the
                        // display layers or as a group met earlier in this walk; otherwise the
                        // item goes to the top level.
                        infoP = mapLayerInfo.get(parent.getHandle());
                    }

                    LayerInfo info = null;
                    // Group layers get a new LayerInfo here, indexed by handle so that children
                    // seen later can attach to it.
                    if (layer instanceof GroupLayer) {
                        info = new LayerInfo();
                        info.setMapLayer(layer);
                        info.setName(layer.getName());
                        info.setVisible(layer.getIsVisible());
                        mapLayerInfo.put(layer.getHandle(), info);
                    } else {
                        // Other layers take part only if some display layer exposed an info for
                        // their handle; the rest are left out of the tree.
                        info = mapLayerInfo.get(layer.getHandle());
                    }

                    if (info != null)
                    {
                        if (infoP != null) {
                            infoP.addChild(info);
                        } else {
                            lstLayerInfo.add(info);
                        }
                    }
                }

                if (!lstLayerInfo.isEmpty())
                    for (LayerInfo info : lstLayerInfo)
                        lstMapLayers.addLayerInfo(info);
            }
        }

		return nCount;
	}

    //  递归记录图层信息及其子图层信息
    private void myAddLayerInfo(LayerInfo info, java.util.Map<Long, LayerInfo> mapLayerInfo)
    {
        // An info without a map layer is not indexed, and neither are its children.
        if (info.mapLayer != null) {
            mapLayerInfo.put(info.mapLayer.getHandle(), info);

            if (info.childs != null) {
                for (LayerInfo item : info.childs)
                    myAddLayerInfo(item, mapLayerInfo);
            }
        }
    }
};
