/*
 * Draws a set of hand-drawn points with a popup label for each, plus one extra popup at a separate
 * dot. Each dot is paired by index with the popup at the same index, so the popup list must be at
 * least as long as the dot list. A popup appears only at or above a zoom threshold fixed from the
 * number of dots, and only while its point is on screen; otherwise it is dismissed.
 */
package com.mividor.phone.location.graphic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.mividor.phone.activity.MainActivity;
import com.mividor.phone.location.graphicdev.GLanClickGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Dot;

import java.util.List;

/*****手绘图——点*****/
public class GLanClickGraphic extends Graphic
{

	private static final long serialVersionUID = 1L;
	private GLanClickGraphicDev gLanClickGraphicDev;
	/**
	 * Set whenever the dev is set: 19 for more than MAX_DOT_NUM dots, else 17, so 41 dots need
	 * zoom 19 and 40 need 17. It is not recomputed if the dot list grows later.
	 */
	private int showZoom;//弹出popupWindow的最低限制
	public static final int MAX_DOT_NUM = 40; //弹出popupWindow的节点最大个数
	public GLanClickGraphic( GLanClickGraphicDev gLanClickGraphicDev )
	{ 
		this.gLanClickGraphicDev = gLanClickGraphicDev;
		if(gLanClickGraphicDev.getDotlist().size()>MAX_DOT_NUM)
		{
			showZoom = 19;
		}
		else
		{
			showZoom = 17;
		}
	}

	public GLanClickGraphicDev getgLanClickGraphicDev()
	{
		return gLanClickGraphicDev;
	}

	public void setgLanClickGraphicDev( GLanClickGraphicDev gLanClickGraphicDev )
	{
		this.gLanClickGraphicDev = gLanClickGraphicDev;
		if(gLanClickGraphicDev.getDotlist().size()>MAX_DOT_NUM)
		{
			showZoom = 19;
		}
		else
		{
			showZoom = 17;
		}
	}

	@Override
	public void onDraw( Canvas canvas, MapView mapView )
	{
		if (mapView != null)
		{
			boolean isshow =false;
			int show_popupwindow=0;
			Dot dotend = new Dot();
			List<Dot> dotlist;
			List<PopupWindow> popupWindowList;
			Paint pointPaint;
			
			dotlist= gLanClickGraphicDev.getDotlist();
			popupWindowList = gLanClickGraphicDev.getPopupWindowList();
			pointPaint = gLanClickGraphicDev.getPointPaint();
			
			int length = dotlist.size();
			for(int j=0; j<length; j++)
			{
				dotend = dotlist.get(j);
				PopupWindow popupWindow = popupWindowList.get(j);
				PointF pend= mapView.mapPointToScreenPoint(dotend.getX(), dotend.getY());
				canvas.drawPoint(pend.x, pend.y, pointPaint);	
				
				// On screen means 0 <= x <= PHONE_WIDTH and 0 <= y <= PHONE_HEIGHT, bounds
				// included; the point itself is drawn either way.
				if (mapView.getZoom() >= showZoom && !(pend.x > MainActivity.PHONE_WIDTH)
						&& !(pend.x < 0) && !(pend.y > MainActivity.PHONE_HEIGHT) && !(pend.y < 0))
				{
					isshow = true;
				}
				else
				{
					isshow = false;
				}
				// Half the popup width to the left centres it horizontally, with its top at the
				// point; an update size of -1 keeps the current size.
				pend.x = pend.x - popupWindow.getContentView().getWidth()/2;							
				popupWindow.setClippingEnabled(false);
				//**判断比例尺

				if(!isshow){
					popupWindow.dismiss();
				}else{
					// Counts the popups shown in this draw, used only for logging.
					show_popupwindow++;
					
					if(!popupWindow.isShowing()){			
						popupWindow.showAtLocation(mapView, Gravity.LEFT|Gravity.TOP, (int)pend.x, (int)pend.y);
					}else{
						popupWindow.update((int)pend.x, (int)pend.y, -1, -1);
					}
					Log.d(String.valueOf(show_popupwindow),String.valueOf(pend.x));
					Log.d(String.valueOf(show_popupwindow),String.valueOf(pend.y));
				}	
			}
			Log.d("show_popupwindow",String.valueOf(show_popupwindow));
			
			// The extra popup goes through the same zoom and on-screen test after the loop.
			showPopupWindow(mapView, gLanClickGraphicDev.getDot());
		}
	}
	  public void showPopupWindow(MapView mapView,Dot dot){
			if (mapView != null)
			{
				boolean isshow =false;
				PopupWindow popupWindow = gLanClickGraphicDev.getPopupWindow();
				
				PointF pend= mapView.mapPointToScreenPoint(dot.getX(), dot.getY());
				
				if (mapView.getZoom() >= showZoom && !(pend.x > MainActivity.PHONE_WIDTH)
						&& !(pend.x < 0) && !(pend.y > MainActivity.PHONE_HEIGHT) && !(pend.y < 0))
				{
					isshow = true;
				}
				else
				{
					isshow = false;
				}
				   // Unlike the per-dot popups, this one is centred vertically as well.
				   pend.x = pend.x - popupWindow.getContentView().getWidth()/2;
				   pend.y = pend.y - popupWindow.getContentView().getHeight()/2;
				
				popupWindow.setClippingEnabled(false);
				//**判断比例尺
				if(!isshow){
					popupWindow.dismiss();
				}else{
					if(!popupWindow.isShowing()){
						popupWindow.showAtLocation(mapView, Gravity.LEFT|Gravity.TOP, (int)pend.x, (int)pend.y);
					}else{
						popupWindow.update((int)pend.x, (int)pend.y, -1, -1);
					}
				}	
		}
	  }
	  
	  public void hiddenPopupWindow()
	  {
			// Dismisses only the extra popup; the per-dot popups stay until a draw finds them
			// hidden.
			PopupWindow popupWindow = gLanClickGraphicDev.getPopupWindow();
		   popupWindow.dismiss();
	  }
}
