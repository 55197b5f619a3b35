package com.evrilor.mividor.android.essource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.android.map.DynamicSourceModel;
import com.evrilor.mividor.android.map.MapServiceInfo;
import com.evrilor.mividor.android.map.MividorLayerInfo;
import com.evrilor.mividor.android.map.feature.FeatureLayer;
import com.evrilor.mividor.android.mapview.DynamicSource;
import com.evrilor.mividor.enumer.ImgType;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.map.Map;
import com.evrilor.mividor.map.ServerLayer;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class ESOnlineDynamicSource extends DynamicSource {

	MividorLayerInfo[] layerInfos = null;

	String[] show;

    protected Map map;

    ServerLayer imageLayer;

	@Override
	protected DynamicSourceModel initModel() throws Exception{
        try
        {
            // The pause runs before the model is built. An interrupt only cuts it short, and
            // initialization then carries on.
            Thread.sleep(300);
        }
        catch (InterruptedException e)
        {
        }
		// The anonymous model sends every image request back to getDynamicImage. It passes the
		// current layerInfos field, read at call time.
		sourceModel=new DynamicSourceModel(
				getMapserviceInfo().getSpatialReference(),
				getMapserviceInfo().getFullExtent()) {
			@Override
            public byte[] getImage(int cx, int cy) throws Exception {
				return getDynamicImage(cx, cy, 
						ESOnlineDynamicSource.this.layerInfos);
			}

            @Override
            public Bitmap getBitmapImage(int cx, int cy) throws Exception {
                return null;
            }
            };
		sourceModel.setExtent(getMapserviceInfo().getEnvelope(), 400, 400, getMapserviceInfo().getSR());
		// Builds layerInfos from the service's feature layers. Every entry is a root entry.
		setLayers(getMapserviceInfo().getFeatureLayers());
		return sourceModel;
	}
	

	/**
	 * Gets the dynamic map image of the current extent.
	 *
	 * @param width
	 *            the screen width.
	 * @param height
	 *            the screen height.
	 * @param layers
	 *            the layers choose.
	 * @return result
	 */
	byte[] getDynamicImage(int width, int height, MividorLayerInfo[] layers) {

		// Stays null when imageLayer is null, which is always the case after the Map-based
		// constructor.
		byte buffer[] = null;
        if (imageLayer!=null){
            Envelope env=getExtent(); //得到当前窗口范围
            StringBuilder sblyrs = new StringBuilder();
            for (MividorLayerInfo linfo : layers) {
                if ((linfo.getLayers().size() <= 0) && (linfo.isVisible())) {
                    sblyrs.append(linfo.getId()+",");
                } else if (linfo.getLayers().size() > 0) {
                    long pid = linfo.getId();
                }
            }
            if (sblyrs.length() > 0) {
                sblyrs.setLength(sblyrs.length() - 1);
            }
            // The request covers the whole current window extent, at the width and height the
            // caller asked for, and names the visible layers.
            Rect rc = new Rect(env.getXMin(), env.getYMin(), env.getXMax(), env.getYMax());
            buffer = imageLayer.GetOnlineMap2(sblyrs.toString(), width, height, rc, ImgType.PNG);
            // A null or empty response is replaced by a 256x256 placeholder PNG, whatever size was
            // requested. Once imageLayer is set, callers never get null or empty bytes.
            if (buffer==null || buffer.length==0){ //无图像时调用drawNoImage
                buffer = Bitmap2Bytes(drawNoImage());
            }
            return buffer;
        }
		return buffer;
	}
	
	@Override
	public void update() {
		super.update();
	}

    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public Bitmap drawNoImage(){
        Bitmap bm = Bitmap.createBitmap(256, 256,Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(bm);
        canvasTemp.drawColor(Color.WHITE);
        Paint p = new Paint();
        String familyName ="宋体";
        Typeface font = Typeface.create(familyName,Typeface.BOLD);
        p.setColor(Color.GRAY);
        p.setTypeface(font);
        p.setTextSize(20);
        canvasTemp.drawText("", 30, 30, p);//X,Y决定水印显示位置
        return bm;
    }

	/**
	 * Gets the MapService layers list.
	 *
	 * @return the array of layers
	 */
	@Override
	public MividorLayerInfo[] getLayers() {
        if (isInitialized() && sourceModel!=null) {
            // show must be sorted for binarySearch, and Initialize sorts it. Entries must equal
            // String.valueOf(id) exactly, so "03" or " 3" won't match id 3. When show is null,
            // visibility stays as createLayer set it.
            if (show != null) {
                // binary search all show array for reducing loop time
                for (MividorLayerInfo layerinfo : layerInfos)
                    layerinfo.setVisible(Arrays.binarySearch(show,
                            String.valueOf(layerinfo.getId())) >= 0);
            }
        }
		return layerInfos;
	}
	
	/**
	 * Sets the FeatureLayer list.
	 *
	 * @param layers
	 *            Model layers.
	 */
	@Override
	public void setLayers(FeatureLayer[] layers) {
		// A null input gives an empty array, so layerInfos is never left null here.
		if (layers != null) {
			layerInfos = new MividorLayerInfo[layers.length];
			int index = 0;
			for (FeatureLayer l : layers) {
				layerInfos[index++] = createLayer(l, null);
			}
		} else {
			layerInfos = new MividorLayerInfo[0];
		}
	}
	
	FeatureLayer getChild(String  name, FeatureLayer[] layers) {
				// the last layer with a matching name wins
				FeatureLayer child = null;
				for (FeatureLayer l : layers) {
					// A null name throws here, and name matching ignores case.
					if (name.equalsIgnoreCase(l.getName())){
						child = l;
					}
				}

		return child;
	}

	/**
	 * Creates a MividorLayerInfo to FeatureLayer.
	 *
	 * @param layer
	 *            the FeatureLayer.
	 * @param parent
	 *            the parent MividorLayerInfo.
	 * @return the new MividorLayerInfo.
	 */
	MividorLayerInfo createLayer(FeatureLayer layer, MividorLayerInfo parent) {
		final MividorLayerInfo _layer = new MividorLayerInfo(layer.getName(), layer.getId());
		_layer.setVisible(layer.getDefaultVisibility());
		_layer.setMapLayer(layer.getMapLayer());
		// A parent registers the new entry as its child. Without a parent, the entry is a root,
		// marked with parent id -1.
		if (parent != null) {
			_layer.setParent(parent.getId());
			parent.addLayer(_layer);
		} else {
			_layer.setParent(-1);// mark me as root layer
		}

		return _layer;
	}
	
	/**
	 * Sets the MividorLayerInfo array.
	 *
	 * @param layers
	 *            the MividorLayerInfo array.
	 */
	@Override
	public void setLayers(MividorLayerInfo[] layers) {
		if (layers != null) {
			// Entries are written into the existing layerInfos by position, so layerInfos must be
			// at least as long as layers. getParentID() is used as an array index.
			for(int i=0;i<layers.length;i++)
			{
				MividorLayerInfo layer = layers[i];
				// Child lists are rebuilt from scratch. A child attaches to whatever sits at its
				// parent's index at that moment, so a parent must come before its children. If it
				// came later, its own clear() would drop them.
				layer.getLayers().clear();
				layerInfos[i] = layer;
			
				// attach the layer to its parent.
				// Don't put layer itself as children. deadloop
				if (layer.getParentID() >= 0 && layerInfos[layer.getParentID()]!=null && layer.getId() != layerInfos[layer
						.getParentID()].getId()) {
					layerInfos[layer.getParentID()].addLayer(layer);
				}
			}
		} else {
			layerInfos = new MividorLayerInfo[0];
		}
	}
	
	/**
	 * Initializes this MapServiceSource with a arrtibute set.
	 *
	 * @param context
	 *            the context.
	 * @param attrs
	 *            the arrtibute set.
	 */
	private void Initialize(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// prepare attribute array
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				// find "show" attribute
				if ("show".compareToIgnoreCase(attrs.getAttributeName(i)) == 0) {
					show = attrs.getAttributeValue(i).split(",");
					Arrays.sort(show);
				}
			}
		}
	}

    public ESOnlineDynamicSource(Map map, Context cxt, MapServiceInfo serviceInfo){
        super(cxt, null);
        // With null attrs this leaves show null.
        Initialize(cxt, null);
        this.map=map;
        setMapserviceInfo(serviceInfo);
        setUrl("http://www.provider.example");
    }

    public ESOnlineDynamicSource(ServerLayer imageLayer, Context cxt, MapServiceInfo serviceInfo){
        super(cxt, null);
        this.imageLayer=imageLayer;
        setMapserviceInfo(serviceInfo);
        setUrl("http://www.provider.example");
    }
}
