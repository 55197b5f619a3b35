/*
 * Fills a coverage detail screen from three intent extras: a list of ResCoverAbility entries, one
 * Common record and a "linetype" string. onCreate walks the list in order. Each entry whose line
 * type is one of the four handled strings overwrites the same set of TextViews, so a later entry
 * replaces an earlier one until the entry matching "linetype" is reached. The Common values
 * (devbm, jxmc/jxbm, fgfw) are the same for every entry, while the rest come from the entry's
 * getters. The FTTB, FTTN and FTTH branches also hide the two IPTV rows, and no branch makes them
 * visible again.
 */
package com.mividor.phone.activity.addrquery;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.vo.service.addrquery.Common;
import com.mividor.phone.vo.service.addrquery.ResCoverAbility;

import java.util.List;

/**
 * Screen whose logic sits entirely in onCreate; it reads its extras through the intent field it
 * inherits from ActivityBase.
 */
public class ResCoverDetailActivity extends ActivityBase {
	/**
	 * Holds the getCanAddInstall value of the last entry handled by a writing branch, and stays ""
	 * if no branch ran. It is read only right after being set, to choose between "是" and "否".
	 */
	String ifwide = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before every findViewById below; without this layout the lookups return null
		// and the first setText throws.
		setContentView(R.layout.addrquery_addr_detail_activity);

		// The cast is unchecked because of erasure: only the List type is checked here, and a
		// wrong element type shows up as a ClassCastException at the get in the loop. The extra
		// must be present, since a null list throws at size().
		@SuppressWarnings("unchecked")
		List<ResCoverAbility> resCoverAbilityList = (List<ResCoverAbility>) intent
				.getSerializableExtra("resCoverAbilityList");
		// Read once and used by every writing branch; a null Common throws only when an entry with
		// a handled line type is reached. A null getter result is concatenated into the HTML as
		// the text "null".
		Common common = (Common) intent.getSerializableExtra("common");
		// Used only in the stop test at the end of the loop; a null value, or one that no entry
		// carries, makes the loop run through the whole list.
		String lineType = intent.getStringExtra("linetype");

		// Entries are processed in list order and every writing branch targets the same views, so
		// the order decides what remains. Example: with a list [普通线路, FTTH线路] and "linetype"
		// FTTH线路, the loop first writes the 普通线路 values, then replaces them with the FTTH线路 ones
		// and stops, leaving the IPTV rows hidden. With "linetype" 普通线路 it stops after the first
		// entry and the IPTV rows stay as the layout defines them.
		for (int i = 0; i < resCoverAbilityList.size(); i++) {
			// An entry whose line type is none of the five tested strings, null included, writes
			// nothing but still takes part in the stop test.
			ResCoverAbility resCoverAbility = resCoverAbilityList.get(i);

			// 不同的线路配置，展示的配置不一样
			if ("普通线路".equals(resCoverAbility.getLineType())) {
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_resbm))
						.setText(Html.fromHtml("<font color='red'>"
								+ common.getDevbm() + "</font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_resid))
						.setText(Html.fromHtml("<font color='red'></font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jx))
						.setText(Html.fromHtml("<font color='red'>"
								+ common.getJxmc() + "(" + common.getJxbm()
								+ ")</font>"));
				// "1" gives "是"; any other value, null included, gives "否", because the literal is
				// the receiver of equals and so a null never throws.
				ifwide = resCoverAbility.getCanAddInstall();
				if ("1".equals(ifwide)) {
					((TextView) findViewById(R.id.addrquery_addr_detail_activity_ifwide))
							.setText(Html.fromHtml("<font color='red'>是</font>"));
				}
				else {
					((TextView) findViewById(R.id.addrquery_addr_detail_activity_ifwide))
							.setText(Html.fromHtml("<font color='red'>否</font>"));
				}
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_ablevoice))
						.setText(resCoverAbility.getVoice());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_ableadsl))
						.setText(resCoverAbility.getDataNum());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_adlsvalsdks))
						.setText(resCoverAbility.getAdsl() + "/"
								+ resCoverAbility.getAdsl2() + "/" + "0");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jhjidledks))
						.setText("");
				
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_normal_iptv))
				.setText(resCoverAbility.getNomalIPTV());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_high_iptv))
				.setText(resCoverAbility.getHighIPTV());
				
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_voice))
						.setText(Html.fromHtml("<font color='red'>"
								+ resCoverAbility.getVoice() + "</font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_adsl))
						.setText(Html.fromHtml("<font color='red'>"
								+ resCoverAbility.getDataNum() + "</font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_abledev))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jrddistance))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_fgfw))
						.setText(common.getFgfw());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jzbm))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_bz))
				.setText(resCoverAbility.getBz());
			} else if ("LAN资源".equals(resCoverAbility.getLineType())) {
				// LAN资源不展示详情
			} else if ("FTTB线路".equals(resCoverAbility.getLineType())) {
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_resbm))
						.setText(Html.fromHtml("<font color='red'>"
								+ common.getDevbm() + "</font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_resid))
						.setText(Html.fromHtml("<font color='red'></font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jx))
						.setText(Html.fromHtml("<font color='red'>"
								+ common.getJxmc() + "(" + common.getJxbm()
								+ ")</font>"));
				// From here the FTTB线路 branch writes the same fields in the same way as the 普通线路
				// branch, except the two IPTV value fields, which it leaves untouched and hides
				// below. The combined text joins getAdsl, getAdsl2 and a fixed "0" with slashes;
				// for example "4" and "2" give "4/2/0".
				ifwide = resCoverAbility.getCanAddInstall();
				if ("1".equals(ifwide)) {
					((TextView) findViewById(R.id.addrquery_addr_detail_activity_ifwide))
							.setText(Html.fromHtml("<font color='red'>是</font>"));
				}
				else {
					((TextView) findViewById(R.id.addrquery_addr_detail_activity_ifwide))
							.setText(Html.fromHtml("<font color='red'>否</font>"));
				}
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_ablevoice))
						.setText(resCoverAbility.getVoice());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_ableadsl))
						.setText(resCoverAbility.getDataNum());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_adlsvalsdks))
						.setText(resCoverAbility.getAdsl() + "/"
								+ resCoverAbility.getAdsl2() + "/" + "0");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jhjidledks))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_voice))
						.setText(Html.fromHtml("<font color='red'>"
								+ resCoverAbility.getVoice() + "</font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_adsl))
						.setText(Html.fromHtml("<font color='red'>"
								+ resCoverAbility.getDataNum() + "</font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_abledev))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jrddistance))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_fgfw))
						.setText(common.getFgfw());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jzbm))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_bz))
				.setText(resCoverAbility.getBz());
				
				//FTTB线路不需要iptv套餐
				((LinearLayout) findViewById(R.id.addrquery_addr_detail_activity_normal_iptv_layout))
				.setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.addrquery_addr_detail_activity_high_iptv_layout))
				.setVisibility(View.GONE);
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_normal_iptv_text))
				.setVisibility(View.GONE);
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_high_iptv_text))
				.setVisibility(View.GONE);
			} else if ("FTTN线路".equals(resCoverAbility.getLineType())) {
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_resbm))
						.setText(Html.fromHtml("<font color='red'>"
								+ common.getDevbm() + "</font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_resid))
						.setText(Html.fromHtml("<font color='red'></font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jx))
						.setText(Html.fromHtml("<font color='red'>"
								+ common.getJxmc() + "(" + common.getJxbm()
								+ ")</font>"));
				// The FTTN线路 branch matches the FTTB线路 one field for field, including hiding the
				// IPTV rows. If a 普通线路 entry comes later in the list, it refills the IPTV values,
				// but their rows stay GONE because nothing sets them back to VISIBLE.
				ifwide = resCoverAbility.getCanAddInstall();
				if ("1".equals(ifwide)) {
					((TextView) findViewById(R.id.addrquery_addr_detail_activity_ifwide))
							.setText(Html.fromHtml("<font color='red'>是</font>"));
				}
				else {
					((TextView) findViewById(R.id.addrquery_addr_detail_activity_ifwide))
							.setText(Html.fromHtml("<font color='red'>否</font>"));
				}
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_ablevoice))
						.setText(resCoverAbility.getVoice());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_ableadsl))
						.setText(resCoverAbility.getDataNum());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_adlsvalsdks))
						.setText(resCoverAbility.getAdsl() + "/"
								+ resCoverAbility.getAdsl2() + "/" + "0");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jhjidledks))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_voice))
						.setText(Html.fromHtml("<font color='red'>"
								+ resCoverAbility.getVoice() + "</font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_adsl))
						.setText(Html.fromHtml("<font color='red'>"
								+ resCoverAbility.getDataNum() + "</font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_abledev))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jrddistance))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_fgfw))
						.setText(common.getFgfw());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jzbm))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_bz))
				.setText(resCoverAbility.getBz());
				
				//FTTN线路不需要iptv套餐
				((LinearLayout) findViewById(R.id.addrquery_addr_detail_activity_normal_iptv_layout))
				.setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.addrquery_addr_detail_activity_high_iptv_layout))
				.setVisibility(View.GONE);
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_normal_iptv_text))
				.setVisibility(View.GONE);
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_high_iptv_text))
				.setVisibility(View.GONE);
			} else if ("FTTH线路".equals(resCoverAbility.getLineType())) {
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_resbm))
						.setText(Html.fromHtml("<font color='red'>"
								+ common.getDevbm() + "</font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_resid))
						.setText(Html.fromHtml("<font color='red'></font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jx))
						.setText(Html.fromHtml("<font color='red'>"
								+ common.getJxmc() + "(" + common.getJxbm()
								+ ")</font>"));
				// The FTTH线路 branch is again identical to the FTTB线路 one, so all three fibre
				// branches leave the screen in the same state for the same entry values.
				ifwide = resCoverAbility.getCanAddInstall();
				if ("1".equals(ifwide)) {
					((TextView) findViewById(R.id.addrquery_addr_detail_activity_ifwide))
							.setText(Html.fromHtml("<font color='red'>是</font>"));
				}
				else {
					((TextView) findViewById(R.id.addrquery_addr_detail_activity_ifwide))
							.setText(Html.fromHtml("<font color='red'>否</font>"));
				}
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_ablevoice))
						.setText(resCoverAbility.getVoice());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_ableadsl))
						.setText(resCoverAbility.getDataNum());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_adlsvalsdks))
						.setText(resCoverAbility.getAdsl() + "/"
								+ resCoverAbility.getAdsl2() + "/" + "0");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jhjidledks))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_voice))
						.setText(Html.fromHtml("<font color='red'>"
								+ resCoverAbility.getVoice() + "</font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_adsl))
						.setText(Html.fromHtml("<font color='red'>"
								+ resCoverAbility.getDataNum() + "</font>"));
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_abledev))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jrddistance))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_fgfw))
						.setText(common.getFgfw());
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_jzbm))
						.setText("");
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_bz))
				.setText(resCoverAbility.getBz());
				
				//FTTH线路不需要iptv套餐
				((LinearLayout) findViewById(R.id.addrquery_addr_detail_activity_normal_iptv_layout))
				.setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.addrquery_addr_detail_activity_high_iptv_layout))
				.setVisibility(View.GONE);
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_normal_iptv_text))
				.setVisibility(View.GONE);
				((TextView) findViewById(R.id.addrquery_addr_detail_activity_high_iptv_text))
				.setVisibility(View.GONE);
			}

			// The loop stops right after the entry whose line type equals the "linetype" extra, so
			// that entry's values are what stays on screen. If no entry matches, every entry is
			// handled and the last one that writes fields wins. An entry with a null line type
			// never matches, like the branch tests above.
			if (resCoverAbility.getLineType() != null && resCoverAbility.getLineType().equals(lineType)) {
				// Entries after the matching one are never read, even when they carry a handled
				// line type.
				break;
			}
		}
	}
}
