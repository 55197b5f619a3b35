/*
 * Base for sources that render a whole image on request at a given pixel width and height, either
 * as a byte array or as an Android Bitmap. The spatial reference and full extent are passed
 * straight to SourceModel.
 */
package com.evrilor.mividor.android.map;

import android.graphics.Bitmap;

import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.android.geometry.SpatialReference;

public abstract class DynamicSourceModel extends SourceModel {
	
	
	public DynamicSourceModel(SpatialReference spatialReference, Envelope fullExtent) {
		super(spatialReference, fullExtent);
	}
	
	public abstract byte[] getImage(int width, int height)
			throws Exception;
	
	public abstract Bitmap getBitmapImage(int width, int height)
			throws Exception;	
}
