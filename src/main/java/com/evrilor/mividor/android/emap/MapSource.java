package com.evrilor.mividor.android.emap;

import com.evrilor.mividor.android.emapview.MapView;

/**
 * MapView中图层管理器中的数据源类
 * @note 注意，一个MapSource相当于一个文件（不考虑地理数据库），但可能包含多个图层；如果需要内部专用方法，可以继承该类
 */
public abstract class MapSource {
	/**
	 * 数据源名称 注意，保存的是打开数据源时用到的文件路径+名称
	 */
	protected String mName = new String();

	/**
	 * 获得数据源的名称，唯一（文件路径+文件名称）
	 * @return 数据源的名称
	 */
	public String getName() {
		// This name is the key in MapLayers, so two sources with the same name overwrite each
		// other.
		return mName;
	}

	/**
	 * 打开该文件
	 * @return 若返回值=0,表示打开失败
	 */
	public abstract int open();

	/**
	 * 关闭该文件
	 * @return 若返回值=0,表示关闭失败
	 */
	public abstract int close();

	/**
	 * 判断该数据源是否打开
	 * @return 返回值true表示已打开
	 */
	public abstract boolean isOpened();

	/**
	 * 将数据源加入到显示系统中的图层管理器中
	 * @param view 所在MapView许保证不能是null
	 * @param layers 要添加到的图层管理器
	 */
	public abstract int addToMapLayers(MapView view, MapLayers layers);

}
