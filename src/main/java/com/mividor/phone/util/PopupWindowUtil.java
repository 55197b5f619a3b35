/*
 * Builds PopupWindow instances sized to wrap their content. The content comes from a layout ID or
 * from a View passed in. Two overloads also fill child views from a Map, using parallel key and ID
 * arrays. One of those also attaches click listeners to children, again using parallel ID and
 * listener arrays. Each call inflates its own layout, so the methods share no state.
 */
package com.mividor.phone.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Map;

/**
 * 创建浮动窗口工具类
 *
 */
public class PopupWindowUtil
{
    /**
     * 创建一个浮动窗口
     * 
     * @param context 上下文
     * @param layoutID 布局文件ID
     */
    public static PopupWindow createPopupWindow(Context context,
            int layoutID)
    {
        // Inflating with a null root means the layout's own root layout params are not applied.
        // The popup size comes from the WRAP_CONTENT values below.
        View layout = LayoutInflater.from(context).inflate(layoutID, null);
        
        return new PopupWindow(layout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    
    /**
     * 创建一个浮动窗口
     * 
     * @param view 显示的View
     */
    public static PopupWindow createPopupWindow(View view)
    {
        // The given view becomes the popup content directly, so it must not already have a parent.
        return new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    
    /**
     * 
     * @param context 上下文
     * @param layoutID 布局文件ID
     * @param data
     *            数据源 <br>
     *            （1）TextView 对应值为String型 <br>
     *            （2）CheckBox 对应值为boolean型 <br>
     *            （3）ImageView、ImageButton 对应值为imgIds[x], int型 <br>
     * @param from
     *            数据源的键数组
     * @param to
     *            映射数组的布局组件ID
     */
    public static PopupWindow createPopupWindow(Context context, int layoutID,
            Map<String, ?> data, 
            String[] from, int[] to)
    {
        View layout = LayoutInflater.from(context).inflate(layoutID, null);
        
        // from and to are parallel arrays read by the same index, so from must be at least as long
        // as to. For example, from {"title","done"} and to {idA, idB} puts data.get("title") into
        // view idA.
        for(int index = 0; index < to.length; index++)
        {
            View v = layout.findViewById(to[index]);
            
            // CheckBox is tested before TextView because CheckBox is a TextView subclass. A
            // missing Boolean or Integer value throws a NullPointerException when it is unboxed.
            if (v instanceof CheckBox)
                ((CheckBox)v).setChecked((Boolean)data.get(from[index]));
            else if(v instanceof TextView)
                ((TextView)v).setText((String)data.get(from[index]));
            else if(v instanceof ImageView)
                ((ImageView)v).setImageResource((Integer)data.get(from[index]));
            else if (v instanceof ImageButton)
                ((ImageButton)v).setImageResource((Integer)data.get(from[index]));
        }
        
        // Values are written into the inflated layout before it is wrapped, so the popup shows
        // them from the start.
        return new PopupWindow(layout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    
    /**
     * 
     * @param context 上下文
     * @param layoutID 布局文件ID
     * @param data
     *            数据源 <br>
     *            （1）TextView 对应值为String型 <br>
     *            （2）CheckBox 对应值为boolean型 <br>
     *            （3）ImageView、ImageButton 对应值为imgIds[x], int型 <br>
     * @param from
     *            数据源的键数组
     * @param to
     *            映射数组的布局组件ID
     * @param clickIds
     *            点击事件的组件ID
     * @param listeners
     *            每个点击事件
     */
    public static PopupWindow createPopupWindow(Context context,
            int layoutID, Map<String, ?> data, String[] from,
            int[] to, int[] clickIds, View.OnClickListener[] listeners)
    {
        View layout = LayoutInflater.from(context).inflate(layoutID, null);
        
        for(int index = 0; index < to.length; index++)
        {
            View v = layout.findViewById(to[index]);
            
            if (v instanceof CheckBox)
                ((CheckBox)v).setChecked((Boolean)data.get(from[index]));
            else if(v instanceof TextView)
                ((TextView)v).setText((String)data.get(from[index]));
            else if(v instanceof ImageView)
                ((ImageView)v).setImageResource((Integer)data.get(from[index]));
            else if (v instanceof ImageButton)
                ((ImageButton)v).setImageResource((Integer)data.get(from[index]));
        }
        
        // clickIds and listeners are parallel arrays. Each ID must exist in the layout, or
        // findViewById returns null and the call throws.
        for(int index = 0; index < clickIds.length; index++)
        {
            layout.findViewById(clickIds[index]).setOnClickListener(
                    listeners[index]);
        }
        
        // Filling in data and attaching listeners both happen before the layout is wrapped, so the
        // returned popup is ready to show.
        return new PopupWindow(layout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
