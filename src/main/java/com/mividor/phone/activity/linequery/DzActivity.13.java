package com.mividor.phone.activity.linequery;

import android.view.View;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;

public class DzActivity extends ActivityBase {

	private String functionFlag;
	
	/*
	 * Handles clicks on result items: updates the function flag according to its current
	 * value, or shows a notice and stops where another line order has to be changed first.
	 */
	private class ZgResItemClickListener implements View.OnClickListener{
		private ZgPxResJjx.ZgResInfo zgResInfo;

		public ZgResItemClickListener(ZgPxResJjx.ZgResInfo zgResInfo) {
			this.zgResInfo = zgResInfo;
		}

		@Override
		public void onClick(View v) {
			// A first click moves "40_04" to "40_01" and still reaches the call below, so a second
			// click falls into the "40_01" branch and only shows its notice.
			if("40_04".equals(functionFlag)){
				functionFlag = "40_01";
			}else if("40_01".equals(functionFlag)){
				DialogUtil.oneAlertDialog(DzActivity.this, "已更改主干，请更改配线/联络线序！", "温馨提示", null, null);
				return;
			}else if("40_01_02".equals(functionFlag)){
				DialogUtil.oneAlertDialog(DzActivity.this, "已更改主干和联络线序，请更改配线线序！", "温馨提示", null, null);
				return;
			}else if("40_03_01".equals(functionFlag)){
				DialogUtil.oneAlertDialog(DzActivity.this, "请更改配线线序！", "温馨提示", null, null);
				return;
			}else if("40_03_00_01".equals(functionFlag)){
				DialogUtil.oneAlertDialog(DzActivity.this, "请更改配线线序！", "温馨提示", null, null);
				return;
			}
			// These two values become "40_03" before the call; any other value not returned above,
			// null included, reaches it unchanged.
			if("40_02_02".equals(functionFlag) || "40_03_01_01".equals(functionFlag)){
				functionFlag = "40_03";
			}
			ZgResItemClickThread(zgResInfo);
		}
	}
}
