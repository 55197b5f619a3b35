/*
 * Draws a map marker: the bitmap from BubbleGraphicDev is placed with its bottom centre on the map
 * point, and its text is drawn just above the bitmap.
 */
package com.mividor.phone.location.graphic;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.mividor.phone.location.graphicdev.BubbleGraphicDev;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;

/*****气泡样式**/
public class BubbleGraphic extends Graphic
{
	private static final long serialVersionUID = 1L;
	private BubbleGraphicDev buddleGraphicDev;

	public BubbleGraphic( BubbleGraphicDev buddleGraphicDev )
	{
		this.buddleGraphicDev = buddleGraphicDev;
	}

	public BubbleGraphicDev getBuddleGraphicDev()
	{
		return buddleGraphicDev;
	}

	public void setBuddleGraphicDev( BubbleGraphicDev buddleGraphicDev )
	{
		this.buddleGraphicDev = buddleGraphicDev;
	}

	@Override
	public void onDraw( Canvas canvas, MapView mapView )
	{
		if (mapView != null)
		{
			PointF p = mapView.mapPointToScreenPoint(buddleGraphicDev.getX(), buddleGraphicDev.getY());
			
			// For a 40x60 bitmap at screen point (100, 200), the top-left corner is (80, 140) and
			// the text baseline on the next line is at y 138, 2 px above the bitmap. Where the
			// text sits around p.x depends on the text paint's alignment.
			canvas.drawBitmap(buddleGraphicDev.getBitmap(), p.x -	buddleGraphicDev.getBitmap().getWidth() / 2, p.y - buddleGraphicDev.getBitmap().getHeight(), buddleGraphicDev.getBitmapPaint());//在指定的点画指定的图标
			
			canvas.drawText(buddleGraphicDev.getText(), p.x, p.y -buddleGraphicDev.getBitmap().getHeight()-2,buddleGraphicDev.getTextPaint());//在指定的点画图标上文字
		}
	}
}
