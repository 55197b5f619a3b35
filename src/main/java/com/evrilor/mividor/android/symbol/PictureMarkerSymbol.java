/*
 * Draws a marker as an image centred on a point, taking the image from a ready Drawable, from a
 * URL stream, or from bytes embedded in a JSON node, and writes it back to JSON. Each constructor
 * sets the half width and half height that drawAt uses to place the image bounds around the point,
 * and the full size goes to the inherited width and height. Equality and hashing compare the
 * inherited fields, the half sizes and the URL, not the image pixels. toJson writes the URL when
 * known and, for bitmap images, the pixels as PNG bytes under imageData, which the JSON
 * constructor reads back.
 */
package com.evrilor.mividor.android.symbol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evrilor.mividor.android.internal.ImageFilterInputStream;
import com.evrilor.mividor.android.internal.ImageFilterOutputStream;
import com.evrilor.mividor.android.internal.JsonWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * 图片符号类
 */
public class PictureMarkerSymbol extends MarkerSymbol {
	private static final long serialVersionUID = 1L;
	/** 类型 */
	public static final String TYPE = "MapGISPMS";

	// 默认值
	String imgUrl = null;
	/**
	 * Half of the image size, so the bounds set in drawAt reach this far on each side of the
	 * point.
	 */
	float halfWidth = 0;
	float halfHeight = 0;
	/**
	 * Marked transient, so Java serialization does not keep the image; only imgUrl and the sizes
	 * are serialized.
	 */
	transient Drawable drawable = null;

	/**
	 * 构造函数
	 * 
	 * @param image 预加载的图片对象
	 */
	public PictureMarkerSymbol(Drawable image) {
		this.drawable = image;
		// The halves come from the image's intrinsic size, and doubling them below gives the
		// inherited width and height.
		halfWidth = image.getIntrinsicWidth() / 2;
		halfHeight = image.getIntrinsicHeight() / 2;

		this.setWidth(halfWidth * 2);
		this.setHeight(halfHeight * 2);
	}

	/**
	 * 构造函数
	 * 
	 * @param url
	 *            图片路径
	 * @throws MalformedURLException exp
	 * @throws IOException exp
	 */
	public PictureMarkerSymbol(String url) throws MalformedURLException,
			IOException {
		super();
		this.loadFromUrl(url);
	}

	/**
	 * 构造函数
	 * 
	 * @param node
	 *            创建此对象节点
	 * @throws Exception
	 *             解析异常
	 */
	public PictureMarkerSymbol(JsonNode node) throws Exception {
		super(node);
		// The size comes from the inherited fields that super(node) has read; for example, a width
		// of 32 gives a half width of 16.
		halfWidth = width / 2.0F;
		halfHeight = height / 2.0F;
		imgUrl = JsonWriter.getText(node, "url");
		// Embedded imageData is read whether or not a url is present.
		byte[] img = JsonWriter.getBytes(node, "imageData");
		// Only embedded bytes produce a drawable here; a url in the node is stored in imgUrl and
		// is not fetched.
		if (img != null) {
			ByteArrayInputStream byIn = new ByteArrayInputStream(img);
			// The bytes are wrapped in ImageFilterInputStream with argument 0 before decoding, the
			// same argument toJson passes to ImageFilterOutputStream when writing them.
			ImageFilterInputStream imgIn = new ImageFilterInputStream(byIn,
					0);
			// The source name is the url when there is one, otherwise a name made distinct with
			// System.nanoTime().
			this.drawable = Drawable.createFromStream(imgIn, imgUrl == null ? "PMS"
					+ System.nanoTime() : imgUrl);
			byIn.close();
		}
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 *            图片路径。
	 * @throws MalformedURLException exp
	 * @throws IOException exp
	 */
	private void loadFromUrl(String url) throws MalformedURLException,
			IOException {
		// A null url leaves the symbol with no drawable and a zero size.
		if (url != null) {
			URL parsedUrl = new URL(url);
			InputStream in = parsedUrl.openStream();
			try {
				// The finally block closes the stream even when decoding throws.
				this.drawable = Drawable.createFromStream(in,
						parsedUrl.getFile());
			} finally {
				in.close();
			}
			// The url and sizes are set only after the image has decoded.
			imgUrl = url;
			halfWidth = drawable.getIntrinsicWidth() / 2;
			halfHeight = drawable.getIntrinsicHeight() / 2;
			this.setWidth(halfWidth * 2);
			this.setHeight(halfHeight * 2);

		}
	}

	/**
	 * 获取图片对象
	 * 
	 * @return the drawable 图片类
	 */
	public Drawable getDrawable() {
		return drawable;
	}

	@Override
	public void drawAt(float x, float y, Canvas canvas) {
		// The bounds are the half sizes around the point, cast to int; for example, point (100,
		// 50) with halves 16 and 8 gives left 84, top 42, right 116 and bottom 58.
		drawable.setBounds((int) (x - halfWidth), (int) (y - halfHeight),
				(int) (halfWidth + x), (int) (halfHeight + y));
		drawable.draw(canvas);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + Float.floatToIntBits(halfHeight);
		result = prime * result + Float.floatToIntBits(halfWidth);
		result = prime * result + ((imgUrl == null) ? 0 : imgUrl.hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		PictureMarkerSymbol other = (PictureMarkerSymbol) obj;
		if (Float.floatToIntBits(halfHeight) != Float
				.floatToIntBits(other.halfHeight))
			return false;
		if (Float.floatToIntBits(halfWidth) != Float
				.floatToIntBits(other.halfWidth))
			return false;
		if (imgUrl == null) {
			if (other.imgUrl != null)
				return false;
		} else if (!imgUrl.equals(other.imgUrl))
			return false;
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public String toJson() throws Exception {
		StringWriter writer = new StringWriter();
		JsonGenerator generator = JsonWriter.getJsonGenerator(writer);
		generator.writeStartObject();
		JsonWriter.jsonGeneratorToString(generator, "type", TYPE);

		super.writeJsonFields(generator);

		if (imgUrl != null) {
			JsonWriter.jsonGeneratorToString(generator, "url", imgUrl);
		}
		// Only a BitmapDrawable has pixels to write; any other drawable is saved by its url alone.
		if (drawable != null && drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) this.drawable).getBitmap();
			if (bitmap != null) {

				ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
				ImageFilterOutputStream imageOut = new ImageFilterOutputStream(
						byteOut, 0);
				// The pixels are compressed as PNG into the filtered stream; PNG is lossless, so
				// it ignores the quality hint of 70.
				bitmap.compress(Bitmap.CompressFormat.PNG, 70, imageOut);

				imageOut.flush();
				byteOut.flush();
				JsonWriter.writeOptionalBytes(generator, "imageData",
						byteOut.toByteArray());
				byteOut.close();
				imageOut.close();
			}
		}
		generator.writeEndObject();
		generator.close();
		return writer.toString();
	}
}
