/*
 * Turns a Maps collection into SourceView objects for a MapView. For each map it sets the map on
 * the view and keeps it in the static instanceMap, then walks the map's layers. Tile-sized server
 * layers become ESTileSource objects, and other server layers become ESOnlineDynamicSource objects
 * whose feature layers are parsed from the layer's JSON. Non-server layers become FeatureLayer
 * entries that are later grouped into ESOfflineDynamicSource batches. getMapServiceInfo supplies
 * each source's extents and spatial reference, and addChild records the group-child names that
 * decide where batches split.
 */
package com.evrilor.mividor.android.essource;

import android.content.Context;

import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.android.geometry.MapGeometry;
import com.evrilor.mividor.android.geometry.SpatialReference;
import com.evrilor.mividor.android.map.MapServiceInfo;
import com.evrilor.mividor.android.map.feature.FeatureLayer;
import com.evrilor.mividor.android.mapview.MapView;
import com.evrilor.mividor.android.mapview.SourceView;
import com.evrilor.mividor.enumer.LayerState;
import com.evrilor.mividor.enumer.MapServerImageSizeType;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.map.GroupLayer;
import com.evrilor.mividor.map.LayerEnum;
import com.evrilor.mividor.map.Map;
import com.evrilor.mividor.map.MapLayer;
import com.evrilor.mividor.map.MapServer;
import com.evrilor.mividor.map.Maps;
import com.evrilor.mividor.map.ServerLayer;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class ESMapLoad {
   /**
    * The same static list is cleared and refilled by each getSourceViews call, so a list returned
    * earlier changes as well.
    */
   private static ArrayList<SourceView<?>> sourceViews = new ArrayList();
   /**
    * Holds the map currently being processed; after a full run it is the last entry of the
    * collection.
    */
   private static Map instanceMap;

   public static Map getInstanceMap() {
      return instanceMap;
   }

   public static Envelope getInitialExtent(Maps maps) {
      Envelope initExtent = new Envelope();

      // Each pass overwrites all four bounds, so the result is the last map's entire range, not a
      // union of all ranges; with no maps the envelope stays as constructed.
      for(int i = 0; i < maps.getCount(); ++i) {
         Map map = maps.getMap(i);
         Rect rect = map.getEntireRange();
         initExtent.setXMin(rect.getXMin());
         initExtent.setXMax(rect.getXMax());
         initExtent.setYMin(rect.getYMin());
         initExtent.setYMax(rect.getYMax());
      }

      return initExtent;
   }

   public static ArrayList<SourceView<?>> getSourceViews(Context context, Maps maps, MapView mapview) {
      sourceViews.clear();

      // Any exception stops all further processing; the catch below swallows it, and the sources
      // built so far are returned.
      try {
         int num = 0;

         for(; num < maps.getCount(); ++num) {
            instanceMap = maps.getMap(num);
            // The view is given every map in turn, including a null one, before the null check, so
            // it ends up holding the last map.
            mapview.setMap(instanceMap);
            if (instanceMap != null) {
               LayerEnum enumerator = instanceMap.getLayerEnum();
               enumerator.moveToFirst();
               // Only non-server layers take ids, so offline feature layers are numbered 0, 1, 2
               // and so on within each map, restarting for the next map.
               int id = 0;

               ArrayList<FeatureLayer> groupFeatureLayers;
               MapLayer mapLayer = enumerator.next();

               for(groupFeatureLayers = new ArrayList(); mapLayer != null; mapLayer = enumerator.next()) {
                  FeatureLayer offlineFeatureLayer;
                  if (mapLayer instanceof ServerLayer) {
                     ServerLayer imageLayer = (ServerLayer)mapLayer;
                     if (imageLayer != null) {
                        MapServer mapServer = imageLayer.getMapServer();
                        if (mapServer != null) {
                           MapServerImageSizeType mapServerImageSizeType = mapServer.getImageSizeType();
                           // A tile-sized server becomes a tile source, and continue skips the
                           // dynamic-source code below.
                           if (mapServerImageSizeType == MapServerImageSizeType.TileSize) {
                              String tileInfo = imageLayer.GetTileCacheInfo();
                              MapServiceInfo mapServiceInfo;
                              if (!"".equalsIgnoreCase(tileInfo)) {
                                 mapServiceInfo = MapServiceInfo.fromXml(tileInfo);
                              } else {
                                 mapServiceInfo = new MapServiceInfo();
                              }

                              // These steps repeat what getMapServiceInfo does, but they apply to
                              // the info parsed from the tile XML, so its tile settings are kept
                              // while the extents come from the map.
                              Rect envelope = instanceMap.getRange();
                              SpatialReference sr = new SpatialReference(1);
                              MapGeometry fullExtent = new MapGeometry(new Envelope(envelope.getXMin(), envelope.getYMin(), envelope.getXMax(), envelope.getYMax()), sr);
                              mapServiceInfo.setSpatialReference(sr);
                              mapServiceInfo.setFullExtent(fullExtent);
                              Rect rect = instanceMap.getEntireRange();
                              mapServiceInfo.setInitialExtent(new Envelope(rect.getXMin(), rect.getYMin(), rect.getXMax(), rect.getYMax()));
                              ESTileSource esTileSource = new ESTileSource(imageLayer, context, mapServiceInfo);
                              esTileSource.setSourceName(imageLayer.getName());
                              esTileSource.setVisibility(1);
                              sourceViews.add(esTileSource);
                              continue;
                           }

                           MapServiceInfo serviceInfo = getMapServiceInfo(instanceMap);
                           String esOfflineMapJSONLayers = imageLayer.GetLayers("json");
                           if (!"".equalsIgnoreCase(esOfflineMapJSONLayers)) {
                              // Strips one pair of surrounding quotes and then every backslash, so
                              // the text "{\"layers\":[]}" including its outer quotes becomes
                              // {"layers":[]}.
                              if (esOfflineMapJSONLayers.startsWith("\"") && esOfflineMapJSONLayers.endsWith("\"")) {
                                 esOfflineMapJSONLayers = esOfflineMapJSONLayers.substring(1, esOfflineMapJSONLayers.length() - 1);
                              }

                              esOfflineMapJSONLayers = esOfflineMapJSONLayers.replace("\\", "");
                              JsonFactory jasonfactory = new JsonFactory();
                              JsonParser p = jasonfactory.createJsonParser(esOfflineMapJSONLayers);
                              // Consumes the first token, normally the START_OBJECT of the
                              // top-level object.
                              p.nextToken();
                              if (esOfflineMapJSONLayers.length() > 14 && esOfflineMapJSONLayers.substring(0, 15).indexOf("\"error\"") != -1) {
                                 ;
                              }

                              JsonToken token = p.getCurrentToken();

                              // Reads the top-level members until its END_OBJECT; field names pass
                              // through untouched, any array value is read as feature layers, and
                              // nested objects are skipped whole.
                              while(true) {
                                 if (p.nextToken() == JsonToken.END_OBJECT) {
                                    break;
                                 }

                                 token = p.getCurrentToken();
                                 if (token == JsonToken.START_ARRAY) {
                                    // Each array found starts a new list, so when several arrays
                                    // are present only the last one's layers remain.
                                    serviceInfo.featureLayers = new ArrayList();

                                    // nextToken moves onto each element's start before
                                    // FeatureLayer.fromJson reads it.
                                    while(p.nextToken() != JsonToken.END_ARRAY) {
                                       serviceInfo.featureLayers.add(FeatureLayer.fromJson(p));
                                    }
                                 } else if (token == JsonToken.START_OBJECT) {
                                    p.skipChildren();
                                 }
                              }
                           }

                           // Built even when the layer JSON was empty, in which case serviceInfo
                           // carries no parsed feature layers.
                           ESOnlineDynamicSource esOnlineDynamicSource = new ESOnlineDynamicSource(imageLayer, context, serviceInfo);
                           esOnlineDynamicSource.setSourceName(imageLayer.getName());
                           esOnlineDynamicSource.setVisibility(1);
                           sourceViews.add(esOnlineDynamicSource);
                        }
                     }
                  } else {
                     // Every non-server layer, group or not, becomes an offline feature layer
                     // collected for the batching below.
                     offlineFeatureLayer = new FeatureLayer();
                     offlineFeatureLayer.setMapLayer(mapLayer);
                     offlineFeatureLayer.setId(id);
                     ++id;
                     offlineFeatureLayer.setName(mapLayer.getName());
                     offlineFeatureLayer.setGeomType(mapLayer.GetGeometryType());
                     offlineFeatureLayer.setState(mapLayer.getState());
                     // Only the UnVisible state hides a layer by default; every other state starts
                     // visible.
                     if (mapLayer.getState() == LayerState.UnVisible) {
                        offlineFeatureLayer.setDefaultVisibility(false);
                     } else {
                        offlineFeatureLayer.setDefaultVisibility(true);
                     }

                     if (mapLayer instanceof GroupLayer) {
                        // Group layers receive their children's names, which later makes them
                        // start a new batch.
                        addChild(offlineFeatureLayer);
                     }

                     groupFeatureLayers.add(offlineFeatureLayer);
                  }
               }

               ArrayList<FeatureLayer> batchFeatureLayers = new ArrayList();
               // Layers pile up in a pending batch. A layer with sub-layer names closes a
               // non-empty batch into its own offline source and starts the next batch. When
               // nothing is pending, that layer simply joins the batch. A batch left after the loop
               // becomes the last source. Each source gets a fresh MapServiceInfo.
               if (groupFeatureLayers != null && groupFeatureLayers.size() > 0) {
                  for(int i = 0; i < groupFeatureLayers.size(); ++i) {
                     FeatureLayer offlineFeatureLayer = groupFeatureLayers.get(i);
                     // Example: layers A, B, G (a group with children), C produce two sources, [A,
                     // B] and [G, C]. A group that comes first, or a group with no children,
                     // simply joins the pending batch.
                     if (batchFeatureLayers.size() > 0 && offlineFeatureLayer.getSubLayerNames() != null && offlineFeatureLayer.getSubLayerNames().size() > 0) {
                        MapServiceInfo mapServiceInfo = getMapServiceInfo(instanceMap);
                        mapServiceInfo.setFeatureLayers(batchFeatureLayers);
                        ESOfflineDynamicSource offlineDynamicSource = new ESOfflineDynamicSource(instanceMap, context, mapServiceInfo);
                        // Every offline source built from one map carries that map's name.
                        offlineDynamicSource.setSourceName(instanceMap.getName());
                        offlineDynamicSource.setVisibility(1);
                        sourceViews.add(offlineDynamicSource);
                        // A new list is started rather than the old one cleared, so this method
                        // never alters the list already given to the previous source.
                        batchFeatureLayers = new ArrayList();
                        batchFeatureLayers.add(offlineFeatureLayer);
                     } else {
                        batchFeatureLayers.add(offlineFeatureLayer);
                     }
                  }

                  if (batchFeatureLayers.size() > 0) {
                     MapServiceInfo mapServiceInfo = getMapServiceInfo(instanceMap);
                     mapServiceInfo.setFeatureLayers(batchFeatureLayers);
                     ESOfflineDynamicSource offlineDynamicSource = new ESOfflineDynamicSource(instanceMap, context, mapServiceInfo);
                     offlineDynamicSource.setSourceName(instanceMap.getName());
                     offlineDynamicSource.setVisibility(1);
                     sourceViews.add(offlineDynamicSource);
                  }
               }
            }
         }
      } catch (Exception e) {
         ;
      }

      return sourceViews;
   }

   /**
    * Builds a new info object on each call, so sources never share one. The full extent comes from
    * getRange and the initial extent from getEntireRange, both with SpatialReference(1) and the
    * Envelope arguments in xmin, ymin, xmax, ymax order.
    */
   static MapServiceInfo getMapServiceInfo(Map mapLayer) {
      MapServiceInfo mapServiceInfo = new MapServiceInfo();
      Rect envelope = mapLayer.getRange();
      SpatialReference sr = new SpatialReference(1);
      MapGeometry in = new MapGeometry(new Envelope(envelope.getXMin(), envelope.getYMin(), envelope.getXMax(), envelope.getYMax()), sr);
      mapServiceInfo.setSpatialReference(sr);
      mapServiceInfo.setFullExtent(in);
      Rect rect = mapLayer.getEntireRange();
      mapServiceInfo.setInitialExtent(new Envelope(rect.getXMin(), rect.getYMin(), rect.getXMax(), rect.getYMax()));
      return mapServiceInfo;
   }

   // Collects the names of the group layer's child layers.
   static void addChild(FeatureLayer featureLayer) {
      List<String> childNames = new ArrayList();
      // The cast needs the feature layer's map layer to be a GroupLayer, which getSourceViews
      // checks before calling. A group without children gets an empty list, and an empty list does
      // not split a batch.
      GroupLayer groupLayer = (GroupLayer)featureLayer.getMapLayer();
      LayerEnum enumerator = groupLayer.getLayerEnum();
      enumerator.moveToFirst();

      for(MapLayer mapLayer = enumerator.next(); mapLayer != null; mapLayer = enumerator.next()) {
         childNames.add(mapLayer.getName());
      }

      featureLayer.setSubLayerNames(childNames);

   }
}
