/*
 * Serves map tiles from a server layer. initModel builds a tile model from the service's spatial
 * reference, envelope and tile info, and that model's getTile forwards each request to getTileMap.
 * getTileMap asks the layer for the tile bytes. If the layer is absent, returns nothing or throws,
 * it substitutes an encoded placeholder image, so callers get image bytes in every case.
 */
package com.evrilor.mividor.android.essource;

import android.content.Context;
import android.util.AttributeSet;

import com.evrilor.mividor.android.map.MapServiceInfo;
import com.evrilor.mividor.android.map.MividorLayerInfo;
import com.evrilor.mividor.map.ServerLayer;

public class ESTileSource extends ESBaseTileSource {

    MapServiceInfo mapServiceInfo;

    MividorLayerInfo[] layerInfos = null;

    @Override
    protected ESTileSourceModel initModel() throws Exception {
        sourceModel = new ESTileSourceModel(mapServiceInfo.getSR(), mapServiceInfo.getEnvelope(), mapServiceInfo.getTileInfo()) {
            @Override
            public byte[] getTile(int lev, int row, int col) throws Exception {
                return getTileMap(lev, row, col, factor);
            }
        };
        ((ESTileSourceModel) sourceModel).setExtent(mapServiceInfo.getEnvelope(), 400, 400, mapServiceInfo.getSR());
        return (ESTileSourceModel) sourceModel;
    }

    byte[] getTileMap(int lev, int row, int col, double factor) {
        byte buffer[] = null;
        try
        {
            if (imageLayer!=null){
                buffer = imageLayer.GetTileMap(lev, row, col);

                if (buffer == null || buffer.length == 0)
                { // 无图像时调用drawNoImage
                    buffer = Bitmap2Bytes(drawNoImage());
                }

            }
            else
            {
                buffer = Bitmap2Bytes(drawNoImage());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Exceptions from the fetch are printed and replaced by the placeholder rather than
            // passed up to the caller.
            buffer = Bitmap2Bytes(drawNoImage());
        }
        return buffer;
    }

    int getLevel(int level) {
        // Reverses the level order. With 10 levels of detail, level 0 maps to 9 and level 9 maps
        // to 0.
        return mapServiceInfo.getTileInfo().lods.size()-1-level;// 按金字塔层数倒序换算等级
    }

    public ESTileSource(ServerLayer imageLayer,Context cxt,MapServiceInfo serviceInfo){
        super(cxt, null);

        // initModel reads this field, so it has to be assigned before the model is built.
        this.mapServiceInfo=serviceInfo;
        setImageLayer(imageLayer);
        setMapserviceInfo(serviceInfo);
        setUrl("http://www.provider.example");
    }

    public ESTileSource(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
