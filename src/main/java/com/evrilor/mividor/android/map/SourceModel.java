package com.evrilor.mividor.android.map;

import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.android.geometry.Point;
import com.evrilor.mividor.android.geometry.SpatialReference;

import java.io.Serializable;

/**
 * The model behind a SourceView: what part of the map the source shows. The view of w x h pixels
 * shows the extent centred on the centre point at resolution map units per pixel; screen y grows
 * downward and map y upward.
 */
public abstract class SourceModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The spatial reference the source was made with. */
	private final SpatialReference defaultSpatialReference;
	/** The spatial reference the source is shown in. */
	private SpatialReference spatialReference;
	private final Envelope fullExtent;
	private Point center;
	private double resolution = Double.NaN;
	private int width;
	private int height;

	public SourceModel(SpatialReference spatialReference, Envelope fullExtent) {
		this.defaultSpatialReference = spatialReference;
		this.spatialReference = spatialReference;
		this.fullExtent = fullExtent;
	}

	public SpatialReference getDefaultSpatialReference() {
		return defaultSpatialReference;
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public Envelope getFullExtent() {
		return fullExtent;
	}

	public Point getCenter() {
		return center;
	}

	public double getResolution() {
		return resolution;
	}

	public void setResolution(double resolution) {
		this.resolution = resolution;
	}

	public void setScreenSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * The extent around the centre; null until a centre is set.
	 */
	public Envelope getExtent() {
		if (center == null)
			return null;
		double halfW = width * resolution / 2;
		double halfH = height * resolution / 2;
		return new Envelope(center.getX() - halfW, center.getY() - halfH, center.getX() + halfW,
				center.getY() + halfH);
	}

	public void setExtent(Point center, double resolution, int width, int height, SpatialReference sr) {
		this.center = center;
		this.resolution = resolution;
		this.width = width;
		this.height = height;
		if (sr != null)
			this.spatialReference = sr;
	}

	/**
	 * Shows the whole envelope, centred, at the smallest resolution that fits it in width x
	 * height pixels.
	 */
	public void setExtent(Envelope extent, int width, int height, SpatialReference sr) {
		extent.normalize();
		double res = Math.max(extent.getWidth() / width, (extent.getYMax() - extent.getYMin()) / height);
		setExtent(extent.getCenter(), res, width, height, sr);
	}

	/**
	 * Moves the view by dx, dy pixels: the map point dx, dy pixels from the centre becomes the
	 * centre.
	 */
	public void pan(float dx, float dy) {
		if (center == null)
			return;
		center = new Point(center.getX() + dx * resolution, center.getY() - dy * resolution);
	}

	/**
	 * Changes the resolution to newResolution keeping in place the map point that lies dx, dy
	 * pixels from the centre.
	 */
	public void zoom(float dx, float dy, double newResolution) {
		if (center != null) {
			double x = center.getX() + dx * resolution;
			double y = center.getY() - dy * resolution;
			center = new Point(x - dx * newResolution, y + dy * newResolution);
		}
		resolution = newResolution;
	}
}
