/*
 * A dynamic map source that draws a local Map into bitmaps instead of fetching remote images. The
 * constructor used by ESMapLoad stores the map and its service info. initModel then creates a
 * DynamicSourceModel whose image callbacks hand the current layerInfos to getBitmap and
 * getDynamicImage, and afterwards fills layerInfos from the info's feature layers. An optional
 * "show" attribute lists layer ids that getLayers uses to override visibility.
 */
package com.evrilor.mividor.android.essource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.android.map.DynamicSourceModel;
import com.evrilor.mividor.android.map.MapServiceInfo;
import com.evrilor.mividor.android.map.MividorLayerInfo;
import com.evrilor.mividor.android.map.feature.FeatureLayer;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.map.Map;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class ESOfflineDynamicSource extends ESBaseDynamicSource {
   /**
    * Null until a setLayers call; the MividorLayerInfo[] overload writes into this existing array,
    * so it must already be sized at least as long as the input.
    */
   MividorLayerInfo[] layerInfos = null;
   String[] show;
   protected Map map;

   public ESOfflineDynamicSource(Context cxt, AttributeSet attrst) {
      super(cxt, attrst);
      this.Initialize(cxt, attrst);
   }

   public ESOfflineDynamicSource(Context cxt, String url) {
      super(cxt, (AttributeSet)null);
      this.Initialize(cxt, (AttributeSet)null);
   }

   public ESOfflineDynamicSource(Map map, Context context, MapServiceInfo info) {
      super(context, (AttributeSet)null);
      this.Initialize(context, (AttributeSet)null);
      this.map = map;
      this.setMapserviceInfo(info);
      this.setUrl("http://www.gisvendor.example");
   }

   private void Initialize(Context context, AttributeSet attrs) {
      if(attrs != null) {
         for(int i = 0; i < attrs.getAttributeCount(); ++i) {
            if("show".compareToIgnoreCase(attrs.getAttributeName(i)) == 0) {
               // Sorted as strings so that getLayers can binarySearch String.valueOf(id); for
               // example, "3,1,10" becomes ["1", "10", "3"].
               this.show = attrs.getAttributeValue(i).split(",");
               Arrays.sort(this.show);
            }
         }
      }

   }

   @Override
   protected DynamicSourceModel initModel() throws Exception {
      MapServiceInfo info = this.getMapserviceInfo();

      try {
         // An interrupted sleep is ignored and setup continues.
         Thread.sleep(300L);
      } catch (InterruptedException e) {
         ;
      }

      // The callbacks read layerInfos each time they run, so a later setLayers call affects the
      // images drawn after it.
      this.sourceModel = new DynamicSourceModel(info.getSpatialReference(), info.getFullExtent()) {
         @Override
         public byte[] getImage(int width, int height) throws Exception {
            return ESOfflineDynamicSource.this.getDynamicImage(width, height, ESOfflineDynamicSource.this.layerInfos);
         }

         @Override
         public Bitmap getBitmapImage(int width, int height) throws Exception {
            return ESOfflineDynamicSource.this.getBitmap(width, height, ESOfflineDynamicSource.this.layerInfos);
         }
      };
      this.sourceModel.setExtent(info.getEnvelope(), 400, 400, info.getSR());
      this.setLayers(info.getFeatureLayers());
      return this.sourceModel;
   }

   @Override
   public void update() {
      super.update();
   }

   @Override
   public void setLayers(MividorLayerInfo[] info) {
      // Clears each entry's children, then links it under the entry at the index given by its
      // parent id. For example, if ids are 0 and 1 and 1 has parent 0, entry 1 is added to entry
      // 0's children. The id check keeps an entry from becoming its own child.
      if(info != null) {
         for(int i = 0; i < info.length; ++i) {
            MividorLayerInfo layerinfo = info[i];
            layerinfo.getLayers().clear();
            this.layerInfos[i] = layerinfo;
            if(layerinfo.getParentID() >= 0) {
               if(this.layerInfos[layerinfo.getParentID()] != null && layerinfo.getId() != this.layerInfos[layerinfo.getParentID()].getId()) {
                  this.layerInfos[layerinfo.getParentID()].addLayer(layerinfo);
               }
            }
         }
      } else {
         this.layerInfos = new MividorLayerInfo[0];
      }

   }

   @Override
   public void setLayers(FeatureLayer[] layers) {
      if(layers != null) {
         // Creates only top-level entries with parent -1; sub-layer names are not turned into
         // children here.
         this.layerInfos = new MividorLayerInfo[layers.length];
         int i = 0;

         for(FeatureLayer f : layers) {
            this.layerInfos[i++] = this.createLayer(f, (MividorLayerInfo)null);
         }
      } else {
         this.layerInfos = new MividorLayerInfo[0];
      }

   }

   /**
    * Case-insensitive name match; the last matching layer wins, and null is returned when none
    * match.
    */
   FeatureLayer getChild(String parentname, FeatureLayer[] layers) {
      FeatureLayer f = null;

      for(FeatureLayer ff : layers) {
         if(parentname.equalsIgnoreCase(ff.getName())) {
            f = ff;
         }
      }

      return f;
   }

   @Override
   public MividorLayerInfo[] getLayers() {
      // After initialization, when a show list exists, every visibility is overwritten on each
      // call; with show ["1", "3"], the layer with id 2 is hidden.
      if(this.isInitialized() && this.sourceModel != null && this.show != null) {
         for(MividorLayerInfo layerinfo : this.layerInfos) {
            layerinfo.setVisible(Arrays.binarySearch(this.show, String.valueOf(layerinfo.getId())) >= 0);
         }
      }

      return this.layerInfos;
   }

   byte[] getDynamicImage(int width, int height, MividorLayerInfo[] infos) {
      return null;
   }

   MividorLayerInfo createLayer(FeatureLayer f, MividorLayerInfo preCreateInfo) {
      MividorLayerInfo newInfo = new MividorLayerInfo(f.getName(), f.getId());
      newInfo.setVisible(f.getDefaultVisibility());
      newInfo.setMapLayer(f.getMapLayer());
      if(preCreateInfo != null) {
         newInfo.setParent(preCreateInfo.getId());
         preCreateInfo.addLayer(newInfo);
      } else {
         newInfo.setParent(-1);
      }

      return newInfo;
   }

   Bitmap getBitmap(int width, int height, MividorLayerInfo[] infos) {
      // The bitmap has the requested size; if no map is set, it is returned blank.
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

      try {
         if(this.map != null) {
            Envelope extent = this.getExtent();
            Rect range = new Rect(extent.getXMin(), extent.getYMin(), extent.getXMax(), extent.getYMax());
            this.map.GetOfflineMap(bitmap, range, true);
         }
      } catch (Exception e) {
         // On failure the caller gets a fixed 256x256 placeholder instead of a bitmap of the
         // requested size.
         bitmap = this.drawNoImage();
      }

      return bitmap;
   }

   public byte[] Bitmap2Bytes(Bitmap bm) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value of 100 has no effect on the output.
      bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
      return baos.toByteArray();
   }

   public Bitmap drawNoImage() {
      // The size is fixed, independent of what getBitmap was asked to draw.
      Bitmap newb = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
      Canvas canvasTemp = new Canvas(newb);
      canvasTemp.drawColor(-1);
      Paint p = new Paint();
      Typeface font = Typeface.create("宋体", 1);
      p.setColor(-7829368);
      p.setTypeface(font);
      p.setTextSize(20.0F);
      canvasTemp.drawText("", 30.0F, 30.0F, p);
      return newb;
   }
}
