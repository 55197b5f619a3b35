package com.evrilor.mividor.android.geometry;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Turns the paths of a MultiPath into an android.graphics.Path in screen pixels.
 */
public class PathProduce {

	/**
	 * Each path becomes a contour from its first vertex through the others, every vertex mapped
	 * through matrix; a closed path's contour is closed.
	 */
	public static void updatePath(Path path, MultiPath multiPath, Matrix matrix) {
		float[] xy = new float[2];
		for (int i = 0; i < multiPath.getPathCount(); i++) {
			for (int j = 0; j < multiPath.getPathSize(i); j++) {
				Point pt = multiPath.getPoint(i, j);
				xy[0] = (float) pt.getX();
				xy[1] = (float) pt.getY();
				matrix.mapPoints(xy);
				if (j == 0)
					path.moveTo(xy[0], xy[1]);
				else
					path.lineTo(xy[0], xy[1]);
			}
			if (multiPath.isClosedPath(i))
				path.close();
		}
	}
}
