/*
 * Collapses or expands a tip panel. The clicked view must be an ImageView whose grandparent is a
 * LinearLayout; the layout's first child is hidden or shown, the panel and arrow backgrounds are
 * swapped, isExpend is flipped and the map is refreshed.
 */
package com.mividor.phone.location.click;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mividor.phone.R;
import com.mividor.phone.location.GraphicOnclickListenerBase;

public class TipExpandOnclickListener extends GraphicOnclickListenerBase {

	/**
	 * Each click only inverts this flag, so the constructor value must match the panel's starting
	 * state.
	 */
	private boolean isExpend;

	public TipExpandOnclickListener(boolean isExpend) {
		this.isExpend = isExpend;
	}

	@Override
	public void onClick(View v) {

		// 隐藏
		if (isExpend) {
			((LinearLayout) v.getParent().getParent()).getChildAt(0)
					.setVisibility(View.GONE);
			((LinearLayout) v.getParent().getParent())
					.setBackgroundResource(R.drawable.expendtipdialog);
			((ImageView) v).setBackgroundResource(R.drawable.rightjiantou);
			// Flipped before the refresh so a second click takes the expand branch.
			this.isExpend = false;
			this.mapView.refresh();
		} else {
			((LinearLayout) v.getParent().getParent()).getChildAt(0)
					.setVisibility(View.VISIBLE);
			((LinearLayout) v.getParent().getParent())
					.setBackgroundResource(R.drawable.tipdialog);
			((ImageView) v).setBackgroundResource(R.drawable.leftjiantou);
			this.isExpend = true;
			this.mapView.refresh();
		}

	}

}
