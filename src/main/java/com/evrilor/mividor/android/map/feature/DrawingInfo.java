/*
 * Holds a layer's drawing settings (renderer, transparency and labeling) and reads them from a
 * JSON object with fromJson. The renderer branch of fromJson skips its value, so a parsed instance
 * keeps renders null until setRenders is called. equals and hashCode use the same three fields, so
 * equal instances hash alike.
 */
package com.evrilor.mividor.android.map.feature;

import com.evrilor.mividor.android.renderer.Renderer;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * 图层的绘制信息
 *
 */
public class DrawingInfo {
	/*
	 * 绘制图层的渲染器
	 */
	Renderer<?> renders;
	/**
	 *  设置图层的透明度
	 */
	int transparency;
	/*
	 * labelingInfo
	 */
	LabelingInfo labelingInfo;

	/**
	 * Renderer描述图层符号绘制的方法
	 * 
	 * @return Renderer
	 */
	public Renderer<?> getRenders() {
		return this.renders;
	}

	/**
	 * Renderer描述图层符号绘制的方法
	 * @param renders
	 */
	public void setRenders(Renderer<?> renders) {
		this.renders = renders;
	}

	/**
	 * 获取透明度
	 * 
	 * @return int
	 */
	public int getTransparency() {
		return this.transparency;
	}

	/**
	 * 设置透明度
	 * 
	 * @param transparency
	 *            设置的透明度
	 */
	public void setTransparency(int transparency) {
		this.transparency = transparency;
	}

	/**
	 * 获取LabelingInfo
	 * 
	 * @return LabelingInfo
	 */
	public LabelingInfo getLabelingInfo() {
		return this.labelingInfo;
	}

	/**
	 * 设置LabelingInfo
	 * @param labelingInfo
	 *            LabelingInfo
	 */
	public void setLabelingInfo(LabelingInfo labelingInfo) {
		this.labelingInfo = labelingInfo;
	}

	/**
	 *  json 反序列化
	 * @param jsonParser
	 *            jsonParser
	 * @return DrawingInfo
	 * @throws Exception 
	 */
	public static DrawingInfo fromJson(JsonParser jsonParser) throws Exception {

		// The caller must leave the parser on the object's START_OBJECT; otherwise null is
		// returned and nothing is consumed.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}
		DrawingInfo drawingInfo = new DrawingInfo();

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();
			jsonParser.nextToken();

			if ("renderer".equals(name)) {
				// 渲染器暂不解析，跳过其内容
				jsonParser.skipChildren();
			} else if ("transparency".equals(name)) {
				// Taken from the token text, so 50 becomes 50 while 50.5 throws
				// NumberFormatException.
				drawingInfo.transparency = Integer.parseInt(jsonParser.getText());
			} else if ("labelingInfo".equals(name)) {// 处理标注
				drawingInfo.labelingInfo = LabelingInfo.fromJson(jsonParser);
			} else {
				// skipChildren consumes a nested object or array whole, so the next nextToken
				// lands on the following key; for a scalar it does nothing.
				jsonParser.skipChildren();
			}
		}
		return drawingInfo;
	}

	/* (non-Javadoc)
	 * hashCode
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((labelingInfo == null) ? 0 : labelingInfo.hashCode());
		result = prime * result + ((renders == null) ? 0 : renders.hashCode());
		// With both references null and transparency 0, the steps give 31, 961, then 29791.
		result = prime * result + transparency;
		return result;
	}

	/*
	 *  equals判断
	 * @param obj
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DrawingInfo other = (DrawingInfo) obj;
		// renders and labelingInfo compare through their own equals, with two nulls counting as
		// equal.
		if (labelingInfo == null) {
			if (other.labelingInfo != null)
				return false;
		} else if (!labelingInfo.equals(other.labelingInfo))
			return false;
		if (renders == null) {
			if (other.renders != null)
				return false;
		} else if (!renders.equals(other.renders))
			return false;
		if (transparency != other.transparency)
			return false;
		return true;
	}

}
