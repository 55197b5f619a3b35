/*
 * Shows a list of text items in a popup under a given view. The constructor inflates the list
 * layout, puts an inner adapter over itemList on it and builds the popup; addItems appends and
 * refreshes, the click listener gets positions that index itemList in the order items were added,
 * and showAsDropDown and dismiss open and close the popup.
 */
package com.mividor.phone.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mividor.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉式菜单：点击标题时在其下方弹出的选项列表
 *
 */
public class PopMenu
{
    private Context context;

    /**
     * Grows only through addItems and is never cleared, so repeated calls keep adding items,
     * duplicates included.
     */
    private List<String> itemList = new ArrayList<String>();

    private PopupWindow popupWindow;

    private ListView listView;

    private PopAdapter popAdapter;

    public PopMenu(Context context)
    {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);

        listView = (ListView) view.findViewById(R.id.listView);
        popAdapter = new PopAdapter();
        listView.setAdapter(popAdapter);

        // Width comes from the popmenu_width dimension while height wraps the list.
        popupWindow = new PopupWindow(view, context.getResources()
                .getDimensionPixelSize(R.dimen.popmenu_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击菜单外部时关闭菜单
        popupWindow.setFocusable(true);
        // Touches outside close the popup only when a background drawable is set, which the next
        // line supplies.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.popmenu_bg));
    }

    /**
     * 设置菜单项的点击事件，position 为 addItems 的顺序
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 批量添加菜单项
     */
    public void addItems(String[] items)
    {
        for (String item : items)
        {
            itemList.add(item);
        }
        // Without this refresh the list view would not show the items just added.
        popAdapter.notifyDataSetChanged();
    }

    /**
     * 在 parent 下方显示菜单
     */
    public void showAsDropDown(View parent)
    {
        // An x offset of 0 lines the menu's left edge up with parent; the y offset comes from
        // popmenu_yoff.
        popupWindow.showAsDropDown(parent, 0, context.getResources()
                .getDimensionPixelSize(R.dimen.popmenu_yoff));
    }

    /**
     * 关闭菜单
     */
    public void dismiss()
    {
        popupWindow.dismiss();
    }

    private final class PopAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return itemList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                // A row is inflated only when none is recycled; a reused row just has its text
                // replaced.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.pomenu_item, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.textView);
            textView.setText(itemList.get(position));
            return convertView;
        }
    }
}
