/*
 * Extends Graphic with a list of geometries that a caller supplies through setGeometries, plus
 * separate polygon, polyline and point lists that only grow through the put methods. The supplied
 * list is stored by reference, so changes the caller makes to it later show up here too.
 */
package com.evrilor.mividor.android.essource;

import com.evrilor.mividor.android.geometry.Geometry;
import com.evrilor.mividor.android.geometry.Point;
import com.evrilor.mividor.android.geometry.Polygon;
import com.evrilor.mividor.android.geometry.Polyline;
import com.evrilor.mividor.android.map.graphic.Graphic;

import java.util.ArrayList;

public class ESGraphic extends Graphic {
   /**
    * Starts null, so putGeometry, getGeometry and GetGeoNum need setGeometries to run first.
    */
   private ArrayList<Geometry> m_geometries;
   private ArrayList<Polygon> m_polygon = new ArrayList<>();
   private ArrayList<Polyline> m_polylin = new ArrayList<>();
   private ArrayList<Point> m_pnt = new ArrayList<>();

   public ArrayList<Geometry> getGeometries() {
      return this.m_geometries;
   }

   public void setGeometries(ArrayList<Geometry> geometries) {
      this.m_geometries = geometries;
   }

   public void putGeometry(Geometry geo) {
      this.m_geometries.add(geo);
   }

   public Geometry getGeometry(Integer i) {
      // An index at or past the size gives null instead of throwing, but a negative index goes
      // straight to get.
      return i >= this.m_geometries.size() ? null : this.m_geometries.get(i);
   }

   public long GetGeoNum() {
      return this.m_geometries.size();
   }

   public void putPolygon(Polygon geo) {
      this.m_polygon.add(geo);
   }

   public void putPolylin(Polyline geo) {
      this.m_polylin.add(geo);
   }

   public void putPoint(Point geo) {
      this.m_pnt.add(geo);
   }
}
