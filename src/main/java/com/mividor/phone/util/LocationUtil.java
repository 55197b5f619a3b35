/*
 * Static helpers that open a map activity and pass it the geometries to show. Each method builds
 * an IntentBase from the caller's getCfg() and getLoginUser(), so fromActivity must be an
 * ActivityBase. Graphics, click listeners and views never go into the Intent. They are stored in
 * static LocationCfg fields, and only the GraphicTypes names travel in the extras under
 * "GraphicNames". The returnToMap variants call LocationCfg.clearGraphic() before storing
 * anything, while the startActivityToMap variants do not. Within each family, the overloads differ
 * only in which LocationCfg setters they call.
 */
package com.mividor.phone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.map.MapActivity;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.GraphicOnclickListenerBase;

/**
 * 页面跳转工具类<br />
 * 可以用来简化地图页面跳转与携带参数的操作<br />
 * 开发过程中, 应基于本工具类扩充方法<br />
 * 
 */
public class LocationUtil
{
    /**
     * 开始Activity方法 并定位到地图指定的几何体(不添加Graphic被点击事件)<br />
     * 主要用于从非地图页面跳转到地图页面
     * 
     * @param fromActivity
     *            初始Activity
     * @param toActivityClass
     *            目标Activity
     * @param graphics
     *            需要添加的Graphic几何体的数组
     * @param GraphicTypes
     *            与每一个Graphic对应的类型, 可用于需要判断并添加多个需要被点击的Graphic
     */
    public static void startActivityToMap(Context fromActivity,
            Class<?> toActivityClass, GraphicDrawBase[] graphics,
            String[] GraphicTypes)
    {
        // The casts throw ClassCastException unless fromActivity is an ActivityBase. The caller's
        // config and login user are carried to the next screen through IntentBase.
        Intent intent = new IntentBase(fromActivity, toActivityClass,
                ((ActivityBase) fromActivity).getCfg(),
                ((ActivityBase) fromActivity).getLoginUser());
        // GraphicTypes must not be null, because its length is read. When it is empty, nothing is
        // stored in LocationCfg and no extras are added, but the target activity is still started.
        if (GraphicTypes.length > 0)
        {
            // A fresh Bundle is used, so putExtras merges only the "GraphicNames" entry into
            // whatever extras IntentBase already set.
            Bundle bundle = new Bundle();
            // The graphics array passes through static LocationCfg state instead of the Bundle.
            // Nothing checks that its length matches GraphicTypes.
            LocationCfg.setGraphicDrawBases(graphics);
            // The names go in as a String array, for example {"road", "well"} for two graphics,
            // one name per graphic by position.
            bundle.putStringArray("GraphicNames", GraphicTypes);
            intent.putExtras(bundle);
        }
        // REORDER_TO_FRONT brings an existing instance of toActivityClass in the task to the front
        // instead of creating a second one. The existing instance receives this Intent as a new
        // Intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Because of the cast above, fromActivity is always an activity, so no NEW_TASK flag is
        // needed.
        fromActivity.startActivity(intent);
    }

    /**
     * 开始Activity方法 并定位到地图指定的几何体(添加Graphic被点击事件)<br />
     * 主要用于从非地图页面跳转到地图页面
     * 
     * @param fromActivity
     *            初始Activity
     * @param toActivityClass
     *            目标Activity
     * @param graphics
     *            需要添加的Graphic几何体的数组
     * @param GraphicTypes
     *            与每一个Graphic对应的类型, 可用于需要判断并添加多个需要被点击的Graphic
     * @param GraphicOnclicks
     *            与每一个Graphic对应的点击事件
     */
    public static void startActivityToMap(Context fromActivity,
            Class<?> toActivityClass, GraphicDrawBase[] graphics,
            String[] GraphicTypes, GraphicOnclickListenerBase[] GraphicOnclicks)
    {
        // This path matches the first overload, but it also stores a click listener array for the
        // graphics.
        Intent intent = new IntentBase(fromActivity, toActivityClass,
                ((ActivityBase) fromActivity).getCfg(),
                ((ActivityBase) fromActivity).getLoginUser());
        // If GraphicTypes is empty, neither the graphics nor the listeners are stored, and the map
        // opens without extras.
        if (GraphicTypes.length > 0)
        {
            Bundle bundle = new Bundle();
            LocationCfg.setGraphicDrawBases(graphics);
            // The listeners go into their own LocationCfg slot. Nothing here checks that there is
            // one listener per graphic.
            LocationCfg.setGraphicOnclickListenerBases(GraphicOnclicks);
            bundle.putStringArray("GraphicNames", GraphicTypes);
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fromActivity.startActivity(intent);
    }

    /**
     * 开始Activity方法 并定位到地图指定的几何体(添加Graphic被点击事件)<br />
     * 主要用于从非地图页面跳转到地图页面
     * 
     * @param fromActivity
     *            初始Activity
     * @param toActivityClass
     *            目标Activity
     * @param graphics
     *            需要添加的Graphic几何体的数组
     * @param GraphicTypes
     *            与每一个Graphic对应的类型, 可用于需要判断并添加多个需要被点击的Graphic
     * @param viewGraphics
     *            需要添加的Graphic的View的布局数组
     * @param viewOnclicks
     *            与每一个View对应的点击事件
     */
    public static void startActivityToMap(Context fromActivity,
            Class<?> toActivityClass, GraphicDrawBase[] graphics,
            String[] GraphicTypes, View[] viewGraphics,
            GraphicOnclickListenerBase[] viewOnclicks)
    {
        // This overload stores graphics, views and view listeners, but it sets no graphic click
        // listeners.
        Intent intent = new IntentBase(fromActivity, toActivityClass,
                ((ActivityBase) fromActivity).getCfg(),
                ((ActivityBase) fromActivity).getLoginUser());
        if (GraphicTypes.length > 0)
        {
            Bundle bundle = new Bundle();
            LocationCfg.setGraphicDrawBases(graphics);
            // The views are handed over through LocationCfg as objects, which a Bundle could not
            // carry, together with their click listeners on the next line.
            LocationCfg.setViews(viewGraphics);
            LocationCfg.setViewOnclickListenerBases(viewOnclicks);
            bundle.putStringArray("GraphicNames", GraphicTypes);
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fromActivity.startActivity(intent);
    }

    /**
     * 开始Activity方法 并定位到地图指定的几何体(添加Graphic被点击事件)(添加View)<br />
     * 主要用于从非地图页面跳转到地图页面
     * 
     * @param fromActivity
     *            初始Activity
     * @param toActivityClass
     *            目标Activity
     * @param graphics
     *            需要添加的Graphic几何体的数组
     * @param GraphicTypes
     *            与每一个Graphic对应的类型, 可用于需要判断并添加多个需要被点击的Graphic
     * @param GraphicOnclicks
     *            与Graphic对应的点击时间
     * @param viewGraphics
     *            需要添加的Graphic的View的布局数组
     * @param viewOnclicks
     *            与View对应的点击事件
     */
    public static void startActivityToMap(Context fromActivity,
            Class<?> toActivityClass, GraphicDrawBase[] graphics,
            String[] GraphicTypes, GraphicOnclickListenerBase[] GraphicOnclicks,
            View[] viewGraphics, GraphicOnclickListenerBase[] viewOnclicks)
    {
        // This overload sets all four LocationCfg arrays before starting the activity, and only
        // when GraphicTypes is non-empty.
        Intent intent = new IntentBase(fromActivity, toActivityClass,
                ((ActivityBase) fromActivity).getCfg(),
                ((ActivityBase) fromActivity).getLoginUser());
        // With an empty GraphicTypes, none of the four arrays is stored, even if they are
        // non-empty.
        if (GraphicTypes.length > 0)
        {
            Bundle bundle = new Bundle();
            LocationCfg.setGraphicDrawBases(graphics);
            LocationCfg.setGraphicOnclickListenerBases(GraphicOnclicks);
            LocationCfg.setViews(viewGraphics);
            LocationCfg.setViewOnclickListenerBases(viewOnclicks);
            bundle.putStringArray("GraphicNames", GraphicTypes);
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fromActivity.startActivity(intent);
    }

    /**
     * 返回方法 并定位到地图指定的几何体(不添加Graphic被点击事件)<br />
     * 主要用于从地图页面跳转回地图页面
     * 
     * @param fromActivity
     *            初始Activity
     * @param toActivityClass
     *            目标Activity
     * @param graphics
     *            需要添加的Graphic几何体的数组
     * @param GraphicTypes
     *            与每一个Graphic对应的类型, 可用于需要判断并添加多个需要被点击的Graphic
     */
    public static void returnToMap(Context fromActivity,
            Class<?> toActivityClass, GraphicDrawBase[] graphics,
            String[] GraphicTypes)
    {
        // clearGraphic() runs before anything new is stored, so the setters below take effect
        // after the clear instead of being undone by it. With an empty GraphicTypes, the clear is
        // the only change made to LocationCfg.
        LocationCfg.clearGraphic();
        // Apart from the clear above, this is the same path as the first startActivityToMap
        // overload.
        Intent intent = new IntentBase(fromActivity, toActivityClass,
                ((ActivityBase) fromActivity).getCfg(),
                ((ActivityBase) fromActivity).getLoginUser());
        if (GraphicTypes.length > 0)
        {
            Bundle bundle = new Bundle();
            LocationCfg.setGraphicDrawBases(graphics);
            bundle.putStringArray("GraphicNames", GraphicTypes);
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fromActivity.startActivity(intent);
    }

    /**
     * 返回方法 并定位到地图指定的几何体(添加Graphic被点击事件)<br />
     * 主要用于从地图页面跳转回地图页面
     * 
     * @param fromActivity
     *            初始Activity
     * @param toActivityClass
     *            目标Activity
     * @param graphics
     *            需要添加的Graphic几何体的数组
     * @param GraphicTypes
     *            与每一个Graphic对应的类型, 可用于需要判断并添加多个需要被点击的Graphic
     * @param GraphicOnclicks
     *            与每一个Graphic对应的点击事件
     */
    public static void returnToMap(Context fromActivity,
            Class<?> toActivityClass, GraphicDrawBase[] graphics,
            String[] GraphicTypes, GraphicOnclickListenerBase[] GraphicOnclicks)
    {
        // The clear happens on both branches below, even when the MapActivity branch then adds
        // nothing.
        LocationCfg.clearGraphic();
        // The instanceof check comes before any ActivityBase cast on this path. When the caller is
        // already a MapActivity, startActivity is not called and no REORDER_TO_FRONT flag is set.
        // The Intent is passed to that activity's addMapGraphic instead.
        if (fromActivity instanceof MapActivity)
        {
            // The intent is built from the full arrays, so addMapGraphic is called once with
            // all of them. An empty array adds nothing.
            if (GraphicTypes.length > 0)
            {
                // The Intent is built only when there are names to send, so a MapActivity caller
                // with an empty GraphicTypes does nothing beyond the clear.
                Intent intent = new IntentBase(fromActivity, toActivityClass,
                        ((ActivityBase) fromActivity).getCfg(),
                        ((ActivityBase) fromActivity).getLoginUser());
                Bundle bundle = new Bundle();
                bundle.putStringArray("GraphicNames", GraphicTypes);
                intent.putExtras(bundle);
                // LocationCfg is filled before addMapGraphic runs, so the graphics and listeners
                // are in place when that call reads the Intent.
                LocationCfg.setGraphicDrawBases(graphics);
                LocationCfg.setGraphicOnclickListenerBases(GraphicOnclicks);
                ((MapActivity) fromActivity).addMapGraphic(intent,
                        (Activity) fromActivity);
            }
        }
        else
        {
            // For a caller that is not a map, this branch behaves like the matching
            // startActivityToMap overload, with the clear done first.
            Intent intent = new IntentBase(fromActivity, toActivityClass,
                    ((ActivityBase) fromActivity).getCfg(),
                    ((ActivityBase) fromActivity).getLoginUser());
            if (GraphicTypes.length > 0)
            {
                Bundle bundle = new Bundle();
                LocationCfg.setGraphicDrawBases(graphics);
                LocationCfg.setGraphicOnclickListenerBases(GraphicOnclicks);
                bundle.putStringArray("GraphicNames", GraphicTypes);
                intent.putExtras(bundle);
            }
            // The flag is set only on this branch, because the MapActivity branch never starts an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            fromActivity.startActivity(intent);
        }
    }

    /**
     * 返回方法 并定位到地图指定的几何体(添加View)<br />
     * 主要用于从非地图页面跳转到地图页面
     * 
     * @param fromActivity
     *            初始Activity
     * @param toActivityClass
     *            目标Activity
     * @param graphics
     *            需要添加的Graphic几何体的数组
     * @param GraphicTypes
     *            与每一个Graphic对应的类型, 可用于需要判断并添加多个需要被点击的Graphic
     * @param viewGraphics
     *            需要添加的Graphic的View的布局数组
     * @param viewOnclicks
     *            与每一个Graphic的View的布局对应的点击事件
     */
    public static void returnToMap(Context fromActivity,
            Class<?> toActivityClass, GraphicDrawBase[] graphics,
            String[] GraphicTypes, View[] viewGraphics,
            GraphicOnclickListenerBase[] viewOnclicks)
    {
        // The clear comes first, then graphics, views and view listeners are stored. No graphic
        // click listeners are set on this path.
        LocationCfg.clearGraphic();
        Intent intent = new IntentBase(fromActivity, toActivityClass,
                ((ActivityBase) fromActivity).getCfg(),
                ((ActivityBase) fromActivity).getLoginUser());
        // An empty GraphicTypes leaves LocationCfg cleared and opens the target without extras.
        if (GraphicTypes.length > 0)
        {
            Bundle bundle = new Bundle();
            LocationCfg.setGraphicDrawBases(graphics);
            LocationCfg.setViews(viewGraphics);
            LocationCfg.setViewOnclickListenerBases(viewOnclicks);
            bundle.putStringArray("GraphicNames", GraphicTypes);
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fromActivity.startActivity(intent);
    }

    /**
     * 返回方法 并定位到地图指定的几何体(添加Graphic被点击事件)(添加View)<br />
     * 主要用于从非地图页面跳转到地图页面
     * 
     * @param fromActivity
     *            初始Activity
     * @param toActivityClass
     *            目标Activity
     * @param graphics
     *            需要添加的Graphic几何体的数组
     * @param GraphicTypes
     *            与每一个Graphic对应的类型, 可用于需要判断并添加多个需要被点击的Graphic
     * @param GraphicOnclicks
     *            与Graphic对应的点击事件
     * @param viewGraphics
     *            需要添加的Graphic的View的布局数组
     * @param viewOnclicks
     *            与每一个Graphic的View的布局对应的点击事件
     */
    public static void returnToMap(Context fromActivity,
            Class<?> toActivityClass, GraphicDrawBase[] graphics,
            String[] GraphicTypes, GraphicOnclickListenerBase[] GraphicOnclicks,
            View[] viewGraphics, GraphicOnclickListenerBase[] viewOnclicks)
    {
        // The clear comes first, then all four arrays are stored. Unlike the two-array
        // returnToMap, there is no MapActivity branch here, so the target is always started.
        LocationCfg.clearGraphic();
        Intent intent = new IntentBase(fromActivity, toActivityClass,
                ((ActivityBase) fromActivity).getCfg(),
                ((ActivityBase) fromActivity).getLoginUser());
        // Non-empty GraphicTypes is the only condition for storing the arrays. Their lengths are
        // not compared with each other.
        if (GraphicTypes.length > 0)
        {
            Bundle bundle = new Bundle();
            LocationCfg.setGraphicDrawBases(graphics);
            LocationCfg.setGraphicOnclickListenerBases(GraphicOnclicks);
            LocationCfg.setViews(viewGraphics);
            LocationCfg.setViewOnclickListenerBases(viewOnclicks);
            bundle.putStringArray("GraphicNames", GraphicTypes);
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fromActivity.startActivity(intent);
    }
}
