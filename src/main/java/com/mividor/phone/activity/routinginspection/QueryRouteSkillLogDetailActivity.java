/*
 * Shows the details of one inspection task and the check results recorded for it. Everything comes
 * from two Serializable extras on the launching intent, read once in onCreate: a TeIresTask and a
 * list of TeSkillTableInfo rows. The task fills a header of text views, which mixes task fields
 * with the logged-in user's login name and username. The task's device type then decides which
 * result section becomes visible and which set of result views each row is written to, matched by
 * the row's item name. getPhoto turns each row's photo flag into the short text shown beside it,
 * and nothing on the screen is read back or saved.
 */
package com.mividor.phone.activity.routinginspection;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.TeIresTask;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检技能日志详情
 */
public class QueryRouteSkillLogDetailActivity extends ActivityBase {
    /**
     * Starts as an empty list, but onCreate replaces it with whatever the intent extra holds, and
     * that is null when the extra is absent. The emptiness check before the row loop therefore
     * runs on the replaced value, not on this default.
     */
    private List<TeSkillTableInfo> teSkillTableInfoList = new ArrayList<TeSkillTableInfo>();

    /**
     * Follows the same pattern as the list above. onCreate overwrites this default with the intent
     * extra, so after that the field may be null.
     */
    private TeIresTask teIresTask = new TeIresTask();

    /**
     * All the work happens here in a single pass when the activity is created. Nothing in this
     * class updates the views afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title text is assigned before super.onCreate, so it is already set when the base
        // class's onCreate runs.
        super.topTitleText = getString(R.string.route_log_query_detail);
        // super.onCreate runs before setContentView and before super.intent is read. The extras
        // below are taken from that inherited intent field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_query_route_skill_log_detail_activity);
        // The unchecked cast only checks that the extra is a List. A value that is not a List
        // fails right here, while a List holding other element types fails later, when an element
        // is assigned to TeSkillTableInfo inside the loop.
        teSkillTableInfoList = (List<TeSkillTableInfo>) super.intent
                .getSerializableExtra("teSkillTableInfoList");
        // getSerializableExtra yields null when the key is missing, so teIresTask can end up null
        // here despite its field initializer.
        teIresTask = (TeIresTask) super.intent
                .getSerializableExtra("teIresTask");
        // The header is filled only when ValueUtil.isEmpty does not report the task as empty.
        // Otherwise the header views keep whatever the layout gives them.
        if (!ValueUtil.isEmpty(teIresTask)) {
            // The first two header values come from getLoginUser, not from the task. They describe
            // the user who is logged in, not anything stored in the task record.
            TextView textViewLoginname = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_loginname);
            textViewLoginname.setText(super.getLoginUser().getLoginName());

            TextView textViewUserName = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_username);
            textViewUserName.setText(super.getLoginUser().getUsername());

            TextView textViewGly = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_gly);
            // Only this value goes through String.valueOf before setText. Every other task field
            // is passed to setText exactly as its getter returns it.
            textViewGly.setText(String.valueOf(teIresTask.getGlyName()));

            TextView textViewDevbm = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_devbm);
            textViewDevbm.setText(teIresTask.getGjBm());

            TextView textViewDevmc = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_devmc);
            textViewDevmc.setText(teIresTask.getGjMc());

            TextView textViewPlanstartDate = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_planstartdate);
            textViewPlanstartDate.setText(teIresTask.getPlanStartDate());

            TextView textViewPlanEndDate = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_planenddate);
            textViewPlanEndDate.setText(teIresTask.getPlanEndDate());

            TextView textViewStartTime = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_startime);
            // The planned dates above and the actual start and end dates here come from separate
            // task fields. Each is shown as given, with no parsing or formatting.
            textViewStartTime.setText(teIresTask.getStartDate());

            TextView textViewEndTime = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_endtime);
            textViewEndTime.setText(teIresTask.getEndDate());

            TextView textViewScancount = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_scancount);
            textViewScancount.setText(teIresTask.getRouteCount());

            TextView textViewRate = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_rate);
            // The view named rate is filled straight from getState; no ratio is computed here.
            textViewRate.setText(teIresTask.getState());
        }
        // Result rows are processed only when ValueUtil.isEmpty does not report the list as empty.
        // With no rows, neither result section is made visible and no result view is written.
        if (!ValueUtil.isEmpty(teSkillTableInfoList)) {
            // At most one result section is shown. This starts as null and is set only if one of
            // the device type tests below succeeds.
            LinearLayout skillRouteLayout = null;
            // The first test compares the value converted by DevMinor.convertToDevType with "2",
            // and it runs before the raw "10" test. For example, a task whose raw type is "10"
            // gets the jz section only if convertToDevType("10") does not return "2". The row loop
            // below tests the raw type against "51", so the section chosen here and the views
            // filled per row are picked by different rules.
            if ("2".equals(DevMinor.convertToDevType(teIresTask.getDevType()))) {
                skillRouteLayout = (LinearLayout) findViewById(R.id.log_query_route_skill_log_detail_activity_result_gjjx);
            }else if ("10".equals(teIresTask.getDevType())) {
                skillRouteLayout = (LinearLayout) findViewById(R.id.log_query_route_skill_log_detail_activity_result_jz);
            }
            // other device types have no result layout
            if (skillRouteLayout != null) {
                // The section choice has no effect on the loop below. The loop still runs and
                // picks its views from the raw device type alone.
                skillRouteLayout.setVisibility(View.VISIBLE);
            }
            // Each row is matched by its item name against a fixed set of labels and written into
            // the three views for that label: value, photo flag and remark. Rows whose name
            // matches no label are skipped. Two rows with the same name write to the same views,
            // so the later one in the list is what shows. For example, rows named 外观 with values A
            // and then B on a type "51" task leave B in that value view.
            for (int i = 0; i < teSkillTableInfoList.size(); i++) {
                TeSkillTableInfo teSkillTableInfo = teSkillTableInfoList.get(i);
                // The device type is read again from the task for every row. Only "51" and "10"
                // have branches, so rows on a task of any other type fill nothing. The literal is
                // the receiver of equals, so a null type fails the test without an exception.
                if ("51".equals(teIresTask.getDevType())) {
                    // The label tests also put the literal first, so a row with a null name
                    // matches nothing. A stored name must equal the label exactly, character for
                    // character.
                    if ("外观".equals(
                            teSkillTableInfo.getProName())) {
                        // Each matched label follows the same three steps: the value text, then
                        // the photo flag turned into text by getPhoto, then the remark from getBz.
                        // Each goes into its own view id.
                        TextView textViewWg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_wg_value);
                        textViewWg.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_wg_img);
                        // getPhoto never returns null, so a matched row always shows one of its
                        // two photo texts here.
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_wg_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("门锁".equals(
                            teSkillTableInfo.getProName())) {
                        // The labels 门锁, 箱内整洁, 防护泥 and 盘号标注 appear only in the type "51" branch.
                        // Rows with these names on a type "10" task are ignored.
                        TextView textViewms = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_ms_value);
                        textViewms.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_ms_img);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_ms_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("蓝牌".equals(
                            teSkillTableInfo.getProName())) {
                        // The 蓝牌 label writes to the views whose ids use lb. The type "10" branch
                        // matches 缆牌 instead, which is a different string.
                        TextView textViewlp = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_lb_value);
                        textViewlp.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_lb_img);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_lb_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("箱内整洁".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textViewxnzj = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_xnzj_value);
                        textViewxnzj.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_xnzj_img);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_xnzj_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("面板".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textViewmb = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_mb_value);
                        textViewmb.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_mb_img);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_mb_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("端帽".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textViewdm = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_dm_value);
                        textViewdm.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_dm_img);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_dm_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("法兰盘".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textViewflp = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_flp_value);
                        textViewflp.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_flp_img);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_flp_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("防护泥".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textViewfhn = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_fhn_value);
                        textViewfhn.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_fhn_img);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_fhn_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("跳纤质量".equals(
                            teSkillTableInfo.getProName())) {
                        // This branch matches 跳纤质量, while the type "10" branch checks 跳线质量. These
                        // are different strings, so a stored name matches only one of the two.
                        TextView textViewtxzl = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_txzl_value);
                        textViewtxzl.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_txzl_img);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_txzl_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("废纤".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textViewfx = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_fx_value);
                        textViewfx.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_fx_img);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_fx_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("标签情况".equals(
                            teSkillTableInfo.getProName())) {
                        // The 标签情况 label is paired with the view ids using fxqk.
                        TextView textViewfxqk = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_fxqk_value);
                        textViewfxqk.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_fxqk_img);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_fxqk_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("光缆固定".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textViewglgd = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_glgd_value);
                        textViewglgd.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_glgd_img);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_glgd_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("盘号标注".equals(
                            teSkillTableInfo.getProName())) {
                        // 盘号标注 is paired with the view ids using phbz, even though the local
                        // variable is named textViewpgbz.
                        TextView textViewpgbz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_phbz_value);
                        textViewpgbz.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_phbz_img);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_phbz_bz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    }
                }else if("10".equals(teIresTask.getDevType())){
                    if ("外观".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textViewWg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_wg_value_jz);
                        textViewWg.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_wg_img_jz);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_wg_bz_jz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("面板".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textView = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_mb_value_jz);
                        textView.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_mb_img_jz);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_mb_bz_jz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("端帽".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textView = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_dm_value_jz);
                        textView.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_dm_img_jz);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_dm_bz_jz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("法兰盘".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textView = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_flp_value_jz);
                        textView.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_flp_img_jz);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_flp_bz_jz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("跳线质量".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textView = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_txzl_value_jz);
                        textView.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_txzl_img_jz);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_txzl_bz_jz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("废纤".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textView = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_fx_value_jz);
                        textView.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_fx_img_jz);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_fx_bz_jz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("标签".equals(
                            teSkillTableInfo.getProName())) {
                        // Here the label is 标签, while the type "51" branch checks 标签情况. Each
                        // branch matches only its own spelling.
                        TextView textView = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_bq_value_jz);
                        textView.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_bq_img_jz);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_bq_bz_jz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("光缆固定".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textView = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_glgd_value_jz);
                        textView.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_glgd_img_jz);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_glgd_bz_jz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("缆牌".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textView = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_lp_value_jz);
                        textView.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_lp_img_jz);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_lp_bz_jz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("ODF架号".equals(
                            teSkillTableInfo.getProName())) {
                        // ODF架号 and TM号 exist only in this branch. Rows with these names on a type
                        // "51" task are ignored.
                        TextView textView = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_odf_value_jz);
                        textView.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_odf_img_jz);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_odf_bz_jz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    } else if ("TM号".equals(
                            teSkillTableInfo.getProName())) {
                        TextView textView = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_tm_value_jz);
                        textView.setText(teSkillTableInfo.getProValue());

                        TextView textViewImg = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_tm_img_jz);
                        textViewImg.setText(getPhoto(teSkillTableInfo.getHasPhoto()));

                        TextView textViewBz = (TextView) findViewById(R.id.log_query_route_skill_log_detail_activity_result_tm_bz_jz);
                        textViewBz.setText(teSkillTableInfo.getBz());
                    }
                }
            }

        }
    }

    /**
     * Maps the photo flag to display text. Exactly "1" gives 有, and every other value, including
     * null, empty or "0", gives 无. For example, getPhoto("1") returns 有, and getPhoto(null)
     * returns 无 without an exception because the literal is the receiver of equals.
     */
    private String getPhoto(String hasPhoto) {
        String photo = null;
        if ("1".equals(hasPhoto)) {
            photo = "有";
        } else {
            photo = "无";
        }
        return photo;
    }
}
