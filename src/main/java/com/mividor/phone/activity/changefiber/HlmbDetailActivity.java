/*
 * Shows the terminals of one distribution module as a grid with four terminals per row, and puts
 * the exchange code and module code above it. onCreate reads all state from the launching intent.
 * The inner adapter then uses the shared terminal list and functionFlag to label, colour and wire
 * each cell. Tapping an occupied cell builds a handler and message and starts an ActivityThread,
 * while tapping an idle cell opens KdsxActivity with the same objects in a bundle. The back button
 * goes to one of two MainActivity screens, chosen by functionFlag.
 */
package com.mividor.phone.activity.changefiber;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.KdsxActivity;
import com.mividor.phone.handler.linequery.KdsxOfOccupyDzActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.KdsxOfOccupyDzActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.changefiber.Hldz;
import com.mividor.phone.vo.service.changefiber.Hlmb;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.MdfhlAndDevNo;

import java.util.List;

/**
 * 配线模块详细界面
 * 
 */
public class HlmbDetailActivity extends ActivityBase
{
	private Hlmb hlmb; // 当前配线框
	/**
	 * Read from the extras in onCreate and not changed afterwards. It is passed on both to the
	 * occupied-terminal handler and to KdsxActivity.
	 */
	private MdfHlAndDev mdfHlAndDev;
	/**
	 * Shown as the exchange code in the header by the else branch of onCreate.
	 */
	private String terminalExchangeId;
	/**
	 * Must be non-null before the list is drawn, because getCount and getView call size() on it
	 * directly. Individual entries may be null; a null entry leaves its cell blank.
	 */
	private List<Hldz> hldzList; // 模块中的端子列表
	private ListViewAdapter listViewAdapter;
    /**
     * Passed on unchanged to the occupied-terminal handler and to KdsxActivity.
     */
    private DzInfo dzInfo;
    //全程全线标识
    private String functionFlag;
    /**
     * Only the idle-terminal listener uses this, to pass it on to KdsxActivity.
     */
    private MdfhlAndDevNo mdfhlAndDevNo;;
    //全程全线
    private String mbId;
    //全程全线
    private String code;
    
    protected void onCreate(Bundle savedInstanceState)
    {
        // The title is assigned before super.onCreate runs, so keep this order if the base class
        // reads it during its own onCreate.
        topTitleText = getString(R.string.changefiber_hlmb_detail);
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.changefiber_hlmb_detail_activity);

        // Every extra is read with an unchecked cast, and a missing key yields null. hldzList must
        // be present or the grid throws, and hlmb must be present whenever the else branch reads
        // its card code.
        dzInfo = (DzInfo) this.intent.getSerializableExtra("dzInfo");
        mdfHlAndDev = (MdfHlAndDev) intent.getSerializableExtra("mdfHlAndDev");
        // Unchecked cast: the list elements are assumed to be Hldz, and a wrong type only fails
        // later when an element is used.
        hldzList = (List<Hldz>) intent.getSerializableExtra("hldzList");
        hlmb = (Hlmb) intent.getSerializableExtra("hlmb");
        terminalExchangeId = intent.getStringExtra("terminalExchangeId");
        functionFlag = intent.getStringExtra("functionFlag");
        mbId = intent.getStringExtra("mbId");
        code = intent.getStringExtra("code");
        mdfhlAndDevNo = (MdfhlAndDevNo) intent.getSerializableExtra("mdfhlAndDevNo");
        
        if("579".equals("571") || "579".equals("575"))
        {
            //改线查询
            if("40_05_03".equals(functionFlag))
            {
                // The first terminal is read only after ValueUtil.isEmpty has rejected both the
                // list and its first entry. That first terminal's Jxbm then stands in for the
                // exchange code.
                if(!ValueUtil.isEmpty(hldzList) && !ValueUtil.isEmpty(hldzList.get(0)))
                {
                    ((TextView)findViewById(R.id.changefiber_hlmb_detail_activity_jx)).setText(hldzList.get(0).getJxbm());// 交接编码
                }
                
                ((TextView)findViewById(R.id.changefiber_hlmb_detail_activity_cardcode)).setText(mbId);// 模块编码
            }
        }
        else
        {
            ((TextView)findViewById(R.id.changefiber_hlmb_detail_activity_jx)).setText(terminalExchangeId);// 交接编码
            ((TextView)findViewById(R.id.changefiber_hlmb_detail_activity_cardcode)).setText(hlmb.getCardCode());// 模块编码
        }
        
        // The adapter keeps no copy of the data. It reads hldzList and functionFlag from the
        // activity each time a row is drawn.
        listViewAdapter = new ListViewAdapter();
        listViewAdapter.notifyDataSetChanged();
        
        ListView listView = (ListView)this.findViewById(R.id.changefiber_hlmb_detail_activity_listview);
        listView.setAdapter(listViewAdapter);
        // Taps are handled per cell by the listeners that getView sets, not by the list rows.
        listView.setClickable(false);
    }
    
    /**
     * Each list row shows four consecutive terminals, so row n covers indexes 4n to 4n+3 of
     * hldzList.
     */
    private class ListViewAdapter extends BaseAdapter
    {
        /**
         * Cached row count. Zero means it has not been computed yet.
         */
        private int count = 0; // 列表行数
        
        public int getCount()
        {
            // Computed once and then reused, so the count reflects hldzList as it was at the first
            // nonzero result. An empty list gives 0, so the count is recalculated on every call
            // while the list stays empty.
            if (count == 0)
            {
                int size = hldzList.size();
                // Rounds up to whole rows. For 10 terminals, 10 % 4 is 2, so count = 10 / 4 + 1 =
                // 3 rows; for 8 terminals the count is exactly 2.
                if (size % 4 == 0)
                {
                    count = size / 4;
                }
                else
                {
                    count = size / 4 + 1;
                }
            }
            return count;
        }
        
        
        public Object getItem(int arg0)
        {
            // Rows have no item objects behind them; getView reads hldzList directly by position.
            return null;
        }
        

        public long getItemId(int arg0)
        {
            return 0;
        }
        

        /**
         * Fills one row of four cells. The four blocks below have the same shape and share dzSize
         * as a running index.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                // A new row is inflated only when no recycled view is offered. A recycled row is
                // reused, which is why every cell is reset below.
                convertView = LayoutInflater.from(HlmbDetailActivity.this)
                        .inflate(R.layout.linequery_sn_dz_detail_listview_item, null);
            }
            
            // Index of the first terminal in this row. For example, position 2 starts at index 8,
            // and the index moves forward after each filled cell.
            int dzSize = position * 4;
            
            TextView dzbm1TextView = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm1);
            TextView dzbm2TextView = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm2);
            TextView dzbm3TextView = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm3);
            TextView dzbm4TextView = (TextView)convertView.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm4);
            
            // Each cell is reset to unclickable, blank text and the default background, because a
            // recycled row still carries the state of the row it showed before.
            dzbm1TextView.setClickable(false);
            dzbm2TextView.setClickable(false);
            dzbm3TextView.setClickable(false);
            dzbm4TextView.setClickable(false);
            
            dzbm1TextView.setText("");
            dzbm2TextView.setText("");
            dzbm3TextView.setText("");
            dzbm4TextView.setText("");
            
            dzbm1TextView.setBackgroundResource(R.color.default_bg);
            dzbm2TextView.setBackgroundResource(R.color.default_bg);
            dzbm3TextView.setBackgroundResource(R.color.default_bg);
            dzbm4TextView.setBackgroundResource(R.color.default_bg);
            
            // A cell is filled only if the index is inside the list and the entry is non-null.
            // With 10 terminals, row 2 fills cells 1 and 2 from indexes 8 and 9 and leaves cells 3
            // and 4 blank. A null entry does not advance dzSize, so every later cell in that row
            // stays blank as well.
            if (hldzList.size() > dzSize && hldzList.get(dzSize) != null)
            {
                //改线查询
                if("40_05_03".equals(functionFlag))
                {
                    // Shows only the last three characters of getMdfhldz, so that value must be
                    // non-null and at least three characters long or substring throws.
                    dzbm1TextView.setText(hldzList.get(dzSize).getMdfhldz().substring(hldzList.get(dzSize).getMdfhldz().length() - 3));
                    
                    //可以进行改线查询
                    if("1".equals(hldzList.get(dzSize).getPortStatus()))
                    {
                        // In 40_05_03 mode, status 1 is drawn as occupied and a tap starts the
                        // query through DzClickListener.
                        dzbm1TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);          // 占用
                        dzbm1TextView.setClickable(true);
                        dzbm1TextView.setOnClickListener(new DzClickListener(hldzList.get(dzSize)));
                    }
                    //可分
                    else if("2".equals(hldzList.get(dzSize).getPortStatus()))
                    {
                      //空闲端子
                        dzbm1TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
                        // In this mode, status 2 is drawn as idle. Any other status keeps the
                        // default background and stays unclickable.
                        dzbm1TextView.setClickable(true);
                        //点击事件
                        if (!ValueUtil.isEmpty(functionFlag) && "40_05".contains(functionFlag.split("_")[0]))
                        {
                            // The flag's first part, for example 40 from 40_05_03, is checked with
                            // contains against 40_05. That check holds here, because this branch
                            // already requires 40_05_03.
                            dzbm1TextView.setOnClickListener(new IdleDzClickListener(hldzList.get(dzSize)));
                        }
                    }
                    
                }
                else
                {
                    // Outside 40_05_03, the full terminal code is shown. Statuses 4, 1, and 2 or 3
                    // map to occupied, idle and other; any other status keeps the default look.
                    dzbm1TextView.setText(hldzList.get(dzSize).getTerminalCode());
                    
                    if ("4".equals(hldzList.get(dzSize).getPortStatus()))// 占用
                    {
                        dzbm1TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
                        dzbm1TextView.setClickable(true);
                        dzbm1TextView.setOnClickListener(new DzClickListener(hldzList.get(
                                dzSize)));
                    }
                    else if ("1".equals(hldzList.get(dzSize).getPortStatus()))// 空闲
                    {
                        dzbm1TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
                        dzbm1TextView.setClickable(true);
                        //点击事件
                        if (!ValueUtil.isEmpty(functionFlag) && "40".equals(functionFlag.split("_")[0]))
                        {
                            // An idle cell gets a listener only when the flag's first part is
                            // exactly 40, for example 40_05_01. Otherwise the cell is clickable
                            // but does nothing when tapped.
                            dzbm1TextView.setOnClickListener(new IdleDzClickListener(hldzList.get(dzSize)));
                        }
                    }
                    else if ("2".equals(hldzList.get(dzSize).getPortStatus()) ||
                            "3".equals(hldzList
                                    .get(dzSize).getPortStatus()))// 预占或其他
                    {
                        // Reserved and other terminals are only coloured; they get no listener and
                        // stay unclickable.
                        dzbm1TextView.setBackgroundResource(R.color.dz_other);
                    }
                }
                
                
                // dzSize moves to the next terminal only after a cell has been filled.
                dzSize++;
            }
            // The second cell repeats the first cell's logic for the next index, for example index
            // 9 in row 2.
            if (hldzList.size() > dzSize && hldzList.get(dzSize) != null)
            {
                //改线查询
                if("40_05_03".equals(functionFlag))
                {
                    // Same rule as the first cell: the text is the last three characters of
                    // getMdfhldz.
                    dzbm2TextView.setText(hldzList.get(dzSize).getMdfhldz().substring(hldzList.get(dzSize).getMdfhldz().length() - 3));
                    
                    //可以进行改线查询
                    if("1".equals(hldzList.get(dzSize).getPortStatus()))
                    {
                        dzbm2TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);          // 占用
                        dzbm2TextView.setClickable(true);
                        dzbm2TextView.setOnClickListener(new DzClickListener(hldzList.get(dzSize)));
                    }
                    //可分
                    else if("2".equals(hldzList.get(dzSize).getPortStatus()))
                    {
                      //空闲端子
                        dzbm2TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
                        //点击事件
                        if (!ValueUtil.isEmpty(functionFlag) && "40_05".contains(functionFlag.split("_")[0]))
                        {
                            dzbm2TextView.setOnClickListener(new IdleDzClickListener(hldzList.get(dzSize)));
                        }
                    }
                    
                }
                else
                {
                    // Same mapping as the first cell, applied to the second terminal of the row.
                    dzbm2TextView.setText(hldzList.get(dzSize).getTerminalCode());
                    if ("4".equals(hldzList.get(dzSize).getPortStatus()))// 占用
                    {
                        dzbm2TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
                        dzbm2TextView.setClickable(true);
                        dzbm2TextView.setOnClickListener(new DzClickListener(hldzList.get(
                                dzSize)));
                    }
                    else if ("1".equals(hldzList.get(dzSize).getPortStatus()))// 空闲
                    {
                        dzbm2TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
                        //点击事件
                        if (!ValueUtil.isEmpty(functionFlag) && "40".equals(functionFlag.split("_")[0]))
                        {
                            dzbm2TextView.setOnClickListener(new IdleDzClickListener(hldzList.get(dzSize)));
                        }
                    }
                    else if ("2".equals(hldzList.get(dzSize).getPortStatus()) ||
                            "3".equals(hldzList
                                    .get(dzSize).getPortStatus()))// 预占或其他
                    {
                        dzbm2TextView.setBackgroundResource(R.color.dz_other);
                    }
                }
                
                
                dzSize++;
            }
            // The third cell, at index 4n+2 when the earlier cells were filled.
            if (hldzList.size() > dzSize && hldzList.get(dzSize) != null)
            {
                //改线查询
                if("40_05_03".equals(functionFlag))
                {
                    dzbm3TextView.setText(hldzList.get(dzSize).getMdfhldz().substring(hldzList.get(dzSize).getMdfhldz().length() - 3));
                    
                    //可以进行改线查询
                    if("1".equals(hldzList.get(dzSize).getPortStatus()))
                    {
                        dzbm3TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);          // 占用
                        dzbm3TextView.setClickable(true);
                        dzbm3TextView.setOnClickListener(new DzClickListener(hldzList.get(dzSize)));
                    }
                    //可分
                    else if("2".equals(hldzList.get(dzSize).getPortStatus()))
                    {
                      //空闲端子
                        dzbm3TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
                        //点击事件
                        if (!ValueUtil.isEmpty(functionFlag) && "40_05".contains(functionFlag.split("_")[0]))
                        {
                            dzbm3TextView.setOnClickListener(new IdleDzClickListener(hldzList.get(dzSize)));
                        }
                    }
                    
                }
                else
                {
                    dzbm3TextView.setText(hldzList.get(dzSize).getTerminalCode());
                    if ("4".equals(hldzList.get(dzSize).getPortStatus()))// 占用
                    {
                        dzbm3TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
                        dzbm3TextView.setClickable(true);
                        dzbm3TextView.setOnClickListener(new DzClickListener(hldzList.get(
                                dzSize)));
                    }
                    else if ("1".equals(hldzList.get(dzSize).getPortStatus()))// 空闲
                    {
                        dzbm3TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
                        //点击事件
                        if (!ValueUtil.isEmpty(functionFlag) && "40".equals(functionFlag.split("_")[0]))
                        {
                            dzbm3TextView.setOnClickListener(new IdleDzClickListener(hldzList.get(dzSize)));
                        }
                    }
                    else if ("2".equals(hldzList.get(dzSize).getPortStatus()) ||
                            "3".equals(hldzList
                                    .get(dzSize).getPortStatus()))// 预占或其他
                    {
                        dzbm3TextView.setBackgroundResource(R.color.dz_other);
                    }
                }
                
                dzSize++;
            }
            // The fourth and last cell of the row, at index 4n+3 when the earlier cells were
            // filled.
            if (hldzList.size() > dzSize && hldzList.get(dzSize) != null)
            {
                //改线查询
                if("40_05_03".equals(functionFlag))
                {
                    dzbm4TextView.setText(hldzList.get(dzSize).getMdfhldz().substring(hldzList.get(dzSize).getMdfhldz().length() - 3));
                    
                    //可以进行改线查询
                    if("1".equals(hldzList.get(dzSize).getPortStatus()))
                    {
                        dzbm4TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);          // 占用
                        dzbm4TextView.setClickable(true);
                        dzbm4TextView.setOnClickListener(new DzClickListener(hldzList.get(dzSize)));
                    }
                    //可分
                    else if("2".equals(hldzList.get(dzSize).getPortStatus()))
                    {
                      //空闲端子
                        dzbm4TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
                        //点击事件
                        if (!ValueUtil.isEmpty(functionFlag) && "40_05".contains(functionFlag.split("_")[0]))
                        {
                            dzbm4TextView.setOnClickListener(new IdleDzClickListener(hldzList.get(dzSize)));
                        }
                    }
                    
                }
                else
                {
                    dzbm4TextView.setText(hldzList.get(dzSize).getTerminalCode());
                    if ("4".equals(hldzList.get(dzSize).getPortStatus()))// 占用
                    {
                        dzbm4TextView.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
                        dzbm4TextView.setClickable(true);
                        dzbm4TextView.setOnClickListener(new DzClickListener(hldzList.get(
                                dzSize)));
                    }
                    else if ("1".equals(hldzList.get(dzSize).getPortStatus()))// 空闲
                    {
                        dzbm4TextView.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
                        //点击事件
                        if (!ValueUtil.isEmpty(functionFlag) && "40".equals(functionFlag.split("_")[0]))
                        {
                            dzbm4TextView.setOnClickListener(new IdleDzClickListener(hldzList.get(dzSize)));
                        }
                    }
                    else if ("2".equals(hldzList.get(dzSize).getPortStatus()) ||
                            "3".equals(hldzList
                                    .get(dzSize).getPortStatus()))// 预占或其他
                    {
                        dzbm4TextView.setBackgroundResource(R.color.dz_other);
                    }
                }
                
                dzSize++;
            }
            
            return convertView;
        }
        
        /**
         * 端子的点击监听
         */
        private class DzClickListener implements View.OnClickListener
        {
            /**
             * The terminal this cell showed, captured when the listener was created so that the
             * tap acts on that entry.
             */
            private Hldz hldz;
            
            public DzClickListener(Hldz hldz)
            {
                this.hldz = hldz;
            }
            
            /**
             * A progress dialog is shown first. Then a handler is built with hlmb, the tapped
             * terminal and functionFlag, a message is built from the terminal, and both are given
             * to an ActivityThread that is started.
             */
            public void onClick(View view)
            {
                DialogUtil.createProgressDialog(HlmbDetailActivity.this, null, null);
                KdsxOfOccupyDzActivityHandler activityHandler = new KdsxOfOccupyDzActivityHandler(
                        HlmbDetailActivity.this, hlmb, hldz, functionFlag);
                
                ActivityMessage activityMessage = new KdsxOfOccupyDzActivityMessage(hldz);
                
                // mdfHlAndDev and dzInfo are set on the handler before the thread is created and
                // started, so they are already in place when it runs.
                activityHandler.setMdfHlAndDev(mdfHlAndDev);
                activityHandler.setDzInfo(dzInfo);
                // The code extra is passed to the handler only in 40_05_03 mode.
                if("40_05_03".equals(functionFlag))
                {
                    activityHandler.setCode(HlmbDetailActivity.this.code);
                }
                
                ActivityThread activityThread = new ActivityThread(
                        HlmbDetailActivity.this, activityHandler,
                        activityMessage);
                activityThread.start();
            }
        }
        
        /**
         * Opens KdsxActivity for an idle terminal, passing the module, the tapped terminal and the
         * shared objects in a bundle.
         */
        private class IdleDzClickListener implements View.OnClickListener
        {
            private Hldz hldz;
            
            public IdleDzClickListener(Hldz hldz)
            {
                this.hldz = hldz;
            }
            
            public void onClick(View view)
            {
                Bundle bundle = new Bundle();
                bundle.putSerializable("hlmb", hlmb);
                bundle.putSerializable("hldz", hldz);
                bundle.putSerializable("mdfHlAndDev", mdfHlAndDev);
                bundle.putSerializable("mdfhlAndDevNo", mdfhlAndDevNo);
                bundle.putSerializable("dzInfo", dzInfo);
                bundle.putInt("activityFlag", 1005050401);
                
                IntentBase intent = new IntentBase(
                        HlmbDetailActivity.this, KdsxActivity.class,
                        bundle, cfg, user);
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing KdsxActivity in the task to
                // the front instead of adding another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }
    }

    /**
     * Back goes to the change-fiber main screen only when the flag is 40_05_01. For every other
     * value, including null, it goes to the line-query main screen.
     */
    protected void backImgBtnClick(View v)
    {
        IntentBase intent = null;
        if(functionFlag != null && "40_05_01".equals(functionFlag))
        {
            intent = new IntentBase(HlmbDetailActivity.this, com.mividor.phone.activity.changefiber.MainActivity.class, cfg, user);
        }
        else
        {
            intent = new IntentBase(HlmbDetailActivity.this, com.mividor.phone.activity.linequery.MainActivity.class, cfg, user);
        }
        
        // CLEAR_TOP together with SINGLE_TOP removes the screens above an existing MainActivity
        // and reuses that instance rather than creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
