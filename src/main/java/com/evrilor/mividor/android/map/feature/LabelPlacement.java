package com.evrilor.mividor.android.map.feature;

/**
 * Where a label is placed relative to its feature, as the service names it (for example
 * "esriServerPointLabelPlacementAboveRight").
 */
public class LabelPlacement {

	private final String placement;

	public LabelPlacement(String placement) {
		this.placement = placement;
	}

	@Override
	public String toString() {
		return placement;
	}
}
