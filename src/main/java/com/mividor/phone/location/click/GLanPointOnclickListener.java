/*
 * Click handler that toggles a shared popup for one point. A click on the point already recorded
 * in the GLanClickGraphic's dev object shows or hides the popup; a click on a different point
 * writes bm into the text view, records this dot and shows the popup. isShow belongs to this
 * listener alone.
 */
package com.mividor.phone.location.click;

import android.view.View;
import android.widget.TextView;

import com.mividor.phone.location.GraphicOnclickListenerBase;
import com.mividor.phone.location.graphic.GLanClickGraphic;
import com.evrilor.mividor.geometry.Dot;

public class GLanPointOnclickListener extends GraphicOnclickListenerBase {

	private boolean isShow;

	private String bm;

	private Dot dot;

	private GLanClickGraphic gLanClickGraphic;

	private TextView textView;

	public GLanPointOnclickListener(boolean isShow, String bm, Dot dot,
			GLanClickGraphic gLanClickGraphic, TextView textView) {
		this.isShow = isShow;
		this.bm = bm;
		this.dot = dot;
		this.gLanClickGraphic = gLanClickGraphic;
		this.textView = textView;
	}

	public String getBm() {
		return bm;
	}

	public void setBm(String bm) {
		this.bm = bm;
	}

	@Override
	public void onClick(View v) {

		// The last recorded dot is compared by x and y values, so a separate Dot object at the
		// same coordinates counts as the same point.
		Dot beforeDot = gLanClickGraphic.getgLanClickGraphicDev().getDot();

		// 如果两次点击的位置相同
		if (this.dot.getX() == beforeDot.getX()
				&& this.dot.getY() == beforeDot.getY()) {

			// 隐藏
			if (this.isShow) {
				gLanClickGraphic.hiddenPopupWindow();
				this.isShow = false;

			}
			// 展示
			else {
				gLanClickGraphic.showPopupWindow(mapView, dot);
				this.isShow = true;
			}

		}
		// 如果两次点击的位置不同
		else {
			this.textView.setText(this.bm);
			// Recording this dot makes the next click on the same point take the toggle branch
			// instead.
			gLanClickGraphic.getgLanClickGraphicDev().setDot(this.dot);
			gLanClickGraphic.showPopupWindow(mapView, dot);
			this.isShow = true;
		}

	}

}
