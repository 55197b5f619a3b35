package com.mividor.phone.activity.linequery;
import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.vo.rescover.TeResAbility;
import com.mividor.phone.vo.service.addrquery.ResCoverAbility;
import com.mividor.phone.vo.service.linequery.DzInfo;
import java.util.List;

/**
 * Shows the resource ability of one device and hands its codes to the external receipt screen.
 */
public class DzActivity extends ActivityBase{
	private DzInfo dzInfo;
	private TeResAbility teResAbility = null;

	//根据不同的线路类型，处理业务能力
	public void handlerResAbility(List<ResCoverAbility> resAbilityList) {
		// Only the first entry is used; an empty list leaves the section hidden and teResAbility
		// null, which onZswkClick then reads.
		if (resAbilityList.size() > 0) {
			//获得此设备资源能力
			final LinearLayout resAbilityLayout=(LinearLayout) findViewById(R.id.linequery_sn_dz_activity_dev_res_ability_layout);
			// Inflated without a parent; it is attached to resAbilityLayout further down.
			LinearLayout resAbilityItemLayout=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.linequery_sn_dz_zswk_resability_linearlayout, null);
			ResCoverAbility resCoverAbility=resAbilityList.get(0);
			//资源能力
			teResAbility = new TeResAbility();
			// The cabinet code and name are kept so onZswkClick can pass them to the receipt
			// screen.
			teResAbility.setJxbm(resCoverAbility.getCommon().getJxbm());
			teResAbility.setJxmc(resCoverAbility.getCommon().getJxmc());
			//判断，不同线路类型，则业务能力不同
			if ("普通线路".equals(resCoverAbility.getLineType())) {
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc()
						+ "(" + resCoverAbility.getCommon().getJxbm() + ")");
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice)).setText(resCoverAbility.getVoice());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_adsl)).setText(resCoverAbility.getDataNum());
				// Rate entry 0 fills the minimum and entry 1 the maximum, so a one-entry list
				// fills only the minimum; rates 4 and 20 show as "4M" and "20M".
				if (resCoverAbility.getAdslRateList()!=null) {
					if (resCoverAbility.getAdslRateList().size()>0) {
						((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_ratemin)).setText(resCoverAbility.getAdslRateList().get(0).getRate()+"M");
					}
					if (resCoverAbility.getAdslRateList().size()>1) {
						((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_ratemax)).setText(resCoverAbility.getAdslRateList().get(1).getRate()+"M");
					}
				}
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				//不显示
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_text).setVisibility(View.GONE);
			}else if ("LAN资源".equals(resCoverAbility.getLineType())) {
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc()
						+ "(" + resCoverAbility.getCommon().getJxbm() + ")");
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_adsl)).setText(resCoverAbility.getDataNum());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				//不显示
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_text).setVisibility(View.GONE);
			}else if ("FTTB线路".equals(resCoverAbility.getLineType())) {
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc()
						+ "(" + resCoverAbility.getCommon().getJxbm() + ")");
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice)).setText(resCoverAbility.getVoice());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_adsl)).setText(resCoverAbility.getDataNum());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				//不显示
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_text).setVisibility(View.GONE);
			}else if ("FTTN线路".equals(resCoverAbility.getLineType())) {
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc()
						+ "(" + resCoverAbility.getCommon().getJxbm() + ")");
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice)).setText(resCoverAbility.getVoice());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_adsl)).setText(resCoverAbility.getDataNum());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				//不显示
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_text).setVisibility(View.GONE);
			}else if ("FTTH线路".equals(resCoverAbility.getLineType())) {
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_fgfw)).setText(resCoverAbility.getCommon().getFgfw());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_jx)).setText(resCoverAbility.getCommon().getJxmc()
						+ "(" + resCoverAbility.getCommon().getJxbm() + ")");
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_gks)).setText(resCoverAbility.getDataNum());
				((TextView) resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_linetype)).setText(resCoverAbility.getLineType());
				// FTTH puts the data count into the gks field instead of the adsl one, so it hides
				// the voice, adsl and rate rows rather than gks.
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_voice_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_adsl_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_adsl_text).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_layout).setVisibility(View.GONE);
				resAbilityItemLayout.findViewById(R.id.zswk_ability_activity_rate_text).setVisibility(View.GONE);
			}
			// Each call appends another item, so calling this twice shows two items in the layout.
			resAbilityLayout.addView(resAbilityItemLayout);
			resAbilityLayout.setVisibility(View.VISIBLE);
			View confirm=findViewById(R.id.linequery_sn_dz_activity_dev_res_ability_sure);
			// The confirm view only becomes visible here, after teResAbility has been set.
			confirm.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Needs dzInfo and teResAbility to be set before the click.
	 */
	public void onZswkClick(View view){
		// Explicit component in the com.wiring package, so the intent resolves only if that app is
		// installed.
		ComponentName toActivity =new ComponentName("com.wiring","com.wiring.activity.ReceiptActivity");
		Intent intent = new Intent();
		// CLEAR_TOP with SINGLE_TOP reuses a running ReceiptActivity instead of stacking a new one
		// on top of it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("bm", dzInfo.getDevBm());//设备编码
		intent.putExtra("devType", dzInfo.getDevType());//设备类型 入口光交等
		intent.putExtra("jxmc", teResAbility.getJxmc());//机箱名称
		intent.putExtra("jxbm", teResAbility.getJxbm());//机箱编码
		intent.setComponent(toActivity);
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
		// This cancels only the notification posted under this exact id.
		notificationManager.cancel(19880922);
	}
}
