package com.evrilor.mividor.android.renderer;

import com.evrilor.mividor.android.symbol.Symbol;

/**
 * 符号渲染接口
 */
public interface Renderer<V> {
	/**
	 * 获取指定图形要素的渲染符号
	 * 
	 * @param graphic
	 *            要素
	 * @return 渲染符号
	 */
	public Symbol getSymbol(V graphic);

	/**
	 * 转换为 JSON 字符串
	 */
	public String toJson() throws Exception;

}
