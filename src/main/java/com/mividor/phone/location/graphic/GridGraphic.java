/*
 * Draws a grid area as a closed outline with its name and code in the middle. onDraw joins each
 * dot to the next and the last back to the first. It then passes two screen points built from
 * DotUtil.getMaxMinDots to drawText, which writes both strings around their midpoint.
 */
package com.mividor.phone.location.graphic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.mividor.phone.location.graphicdev.GridGraphicDev;
import com.mividor.phone.util.DotUtil;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Dot;

public class GridGraphic extends Graphic
{
	private static final long serialVersionUID = 1L;
	private GridGraphicDev gridGraphicDev;

	public GridGraphic( GridGraphicDev gridGraphicDev )
	{
		this.gridGraphicDev = gridGraphicDev;
	}

	public GridGraphicDev getGridGraphicDev()
	{
		return gridGraphicDev;
	}

	public void setGridGraphicDev( GridGraphicDev gridGraphicDev )
	{
		this.gridGraphicDev = gridGraphicDev;
	}

	@Override
	public void onDraw( Canvas canvas, MapView mapView )
	{
		if (mapView != null)
		{
			Dot dotbegin = new Dot();
			Dot dotend = new Dot();
			PointF pbegin = new PointF();
			PointF pend = new PointF();

			Dot[] dotMaxMin = DotUtil.getMaxMinDots(gridGraphicDev.getDotlist());
			
			// The two points cross the coordinates of the two returned dots: x of the first with y
			// of the second, and the other way round.
			PointF	pMax= mapView.mapPointToScreenPoint(dotMaxMin[0].getX(), dotMaxMin[1].getY());
			PointF	pMin= mapView.mapPointToScreenPoint(dotMaxMin[1].getX(), dotMaxMin[0].getY());
			
			for (int i = 0; i < getGridGraphicDev().getDotlist().size(); i++)
			{
				dotbegin = getGridGraphicDev().getDotlist().get(i);
				// Wrapping to index 0 closes the outline, so 4 dots give 4 lines and a single dot
				// gives one line from the dot to itself.
				if (i + 1 == getGridGraphicDev().getDotlist().size())
				{
					dotend = getGridGraphicDev().getDotlist().get(0);
				} else
				{
					dotend = getGridGraphicDev().getDotlist().get(i + 1);
				}
				pbegin = mapView.mapPointToScreenPoint(dotbegin.getX(), dotbegin.getY());
				pend = mapView.mapPointToScreenPoint(dotend.getX(), dotend.getY());
				
				canvas.drawLine(pbegin.x, pbegin.y, pend.x, pend.y, getGridGraphicDev().getLinePaint());
			}
			
			//在区块中间显示名称，编码
			drawText(canvas, gridGraphicDev.getGridMc(), gridGraphicDev.getGridBm(),pMax,pMin, gridGraphicDev.getTextPaint());
		}
	}

	public void drawText( Canvas canvas, String strMc, String strBm, PointF pMax, PointF pMin,	Paint textPaint )
	{
		// The name sits 10 px above the midpoint and the code 10 px below; with pMax (200, 100)
		// and pMin (100, 300) they are drawn at x 150, y 190 and 210.
		canvas.drawText(strMc, (pMax.x + pMin.x) / 2, (pMax.y + pMin.y) / 2 - 10, textPaint);
		canvas.drawText(strBm, (pMax.x + pMin.x) / 2, (pMax.y + pMin.y) / 2 + 10, textPaint);
	}

}
