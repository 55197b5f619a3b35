package com.evrilor.mividor.android.mapview.event;

import android.view.View;

import java.io.Serializable;

/**
 * 状态变化监听接口
 */
public interface OnStatusChangedListener extends Serializable {

    /**
     * 当地图或图层创建完成{@link STATUS#CREATED}、初始化完成{@link STATUS#INITIALIZED}、加载完成{@link STATUS#LOADCOMPLETED}时回调
     * <p>地图控件，所有图层都加载显示完成{@link STATUS#LOADCOMPLETED}后回调</p>
     * <p>图层，对应的数据图层初始化{@link STATUS#INITIALIZED}、加载完成后{@link STATUS#LOADCOMPLETED}回调</p>
     * @param view   地图或图层的View对象
     * @param status 状态
     */
    void onStatusChanged(View view, STATUS status);

    /**
     * 控件状态
     */
    enum STATUS {
    /**
     * 创建
     */
    CREATED(0),
    /**
     * 初始化
     */
    INITIALIZED(1),
    /**
     * 加载完成
     */
    LOADCOMPLETED(2);

        //状态索引
        private final int index;

        //默认索引为-1
        private STATUS() {
            // Constants declared without an index use this constructor and get -1.
            this.index = -1;
        }

        //自定义状态及索引
        private STATUS(int index) {
            this.index = index;
        }

        //获取状态的索引值
        public int getValue() {
            // Returns the index given to the constant.
            return this.index;
        }

        //根据索引值获取状态
        public static STATUS fromInt(int index) {
            // Only 0 and 1 are matched; any other value, -1 included, gives LOADCOMPLETED.
            switch (index) {
                case 0:
                    return CREATED;
                case 1:
                    return INITIALIZED;
            }
            return LOADCOMPLETED;
        }
    }

}
