/*
 * Sets up drawing styles for a map view through one class-breaks renderer held in static fields
 * shared by all callers. Each draw method first installs a fresh renderer keyed on the class field
 * on the view's graphics source. It then adds one class break carrying a marker, line or fill
 * symbol and records that in a flag. setDrawOff removes the renderer from the graphics source,
 * clears the flags and restores the view's default touch listener.
 */
package com.evrilor.mividor.android.symbol;

import com.evrilor.mividor.android.mapview.GraphicsSource;
import com.evrilor.mividor.android.mapview.MapView;
import com.evrilor.mividor.android.renderer.ClassBreak;
import com.evrilor.mividor.android.renderer.ClassBreaksRenderer;

public class SymbolUtil {
	
	/*绘制要素状态*/
	   static boolean isRendered = false;
	   static boolean isMarkerBreakAdded = false;
	   static boolean isLineBreakAdded = false;
	   static boolean isGonBreakAdded = false;
	  

	    /**
	     * Set by initializeMapViewRenderState and read by the draw methods; it stays null until a
	     * view with a graphics source has been initialised.
	     */
	    private static ClassBreaksRenderer renderer;

	    public static ClassBreaksRenderer getRenderer() {
	        return renderer;
	    }
	
	    static void initializeMapViewRenderState(MapView mapView) {

	    	 // Each call makes and installs a new renderer, so breaks added to an earlier renderer
	    	 // are no longer on the view.
	    	 GraphicsSource graphicsSource = mapView.getGraphicsSource();
	    	        if (graphicsSource != null)
	    	        {
	    	            //分级渲染器
	    	        	ClassBreaksRenderer classBreaksRenderer = new ClassBreaksRenderer();
	    	            classBreaksRenderer.setField("class");
	    	            //最小值
	    	            classBreaksRenderer.setMinValue(0);
	    	            //设置要素渲染器
	    	            graphicsSource.setRenderer(classBreaksRenderer);
	    	            isRendered = true;
	    	            renderer = classBreaksRenderer;
	    	        }
	         
	    }

	    /***
	     * 绘点
	     * @param mapView 地图视图
	     * @param color 点的颜色
	     * @param width 点的宽度
	     * @param style 点的形状
	     */
	     public static void drawAPointOnMap(MapView mapView,int color,int width,SimpleMarkerSymbol.STYLE style) {

	    	 GraphicsSource graphicsSource = mapView.getGraphicsSource();
	    	 // Initialisation must come before addClassBreak, because it sets the renderer that
	    	 // the break is added to.
	    	 initializeMapViewRenderState(mapView);
	    	        if (graphicsSource != null)
	    	        {
	    	            ClassBreak classBreak = new ClassBreak();
	    	            // The marker break ends at 0.5, while the line and polygon breaks below
	    	            // end at 2.
	    	            classBreak.setClassMaxValue(0.5);
	    	            classBreak.setSymbol(new SimpleMarkerSymbol(color,width,style));
	    	            renderer.addClassBreak(classBreak);

	    	            isMarkerBreakAdded = true;
	    	        }

	    }
	     
	    /***
	     * 绘线
	     * @param mapView 地图视图
	     * @param color 线的颜色
	     * @param width 线的宽度
	     */
	     public static void drawAPolylineOnMap(MapView mapView,int color,int width) {

	    	        GraphicsSource graphicsSource = mapView.getGraphicsSource();
	  	    	    initializeMapViewRenderState(mapView);

	    	        if (graphicsSource != null)
	    	        {
	    	            ClassBreak classBreak =new ClassBreak();
	    	            classBreak.setClassMaxValue(2);
	    	            classBreak.setSymbol(new SimpleLineSymbol(color, width));
	    	            renderer.addClassBreak(classBreak);
	    	            isLineBreakAdded = true;
	    	        }

	    }	 

	    /**
	     * 绘面
	     * @param mapView 地图视图
	     * @param fillcolor 面的填充颜色
	     * @param linecolor 面的边线颜色
	     * @param linewidth 面的边线宽度
	     * @param alpha 透明度
	     */
	    public static void drawAPolygonOnMap(MapView mapView,int fillcolor,int linecolor,int linewidth,int alpha) {

	    	  GraphicsSource graphicsSource = mapView.getGraphicsSource();
	    	  initializeMapViewRenderState(mapView);

	    	        if (graphicsSource != null)
	    	        {
	    	            ClassBreak classBreak = new ClassBreak();
	    	            classBreak.setClassMaxValue(2);

	    	            SimpleFillSymbol simpleFillSymbol = new SimpleFillSymbol(fillcolor);
	    	            simpleFillSymbol.setAlpha(alpha);
	    	            // The fill carries its own outline line symbol, and the alpha is set on
	    	            // the fill symbol only.
	    	            simpleFillSymbol.setOutline(new SimpleLineSymbol(linecolor, linewidth));

	    	            classBreak.setSymbol(simpleFillSymbol);
	    	            renderer.addClassBreak(classBreak);
	    	            isGonBreakAdded = true;
	    	        }
	       
	    }
	    
	    public static void setDrawOff(MapView mapView) {	
			//外部需要处理好绘图要素的多种绘制切换
			//内部将不会去处理图形要素的处理和多种绘制切换
		    mapView.getGraphicsSource().setRenderer(null);
		    // All four flags are reset together, so the next draw call starts from the state where
		    // no renderer is installed.
		    isRendered = false;
			isMarkerBreakAdded = false;
			isLineBreakAdded = false;
			isGonBreakAdded = false;
			mapView.setDefaultTouchListener();

	    }

}
