package com.mividor.phone.util.pointtransfer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.evrilor.mividor.geometry.Dot;

/**
 * Area 579: server plane coordinates (Beijing-54 Gauss-Krueger, central meridian 120E, stored 78 m
 * west and 7 m south of the projection) to the map's Mercator point and back from GPS, through the
 * SDK's projection. The expected plane values come from Snyder's transverse Mercator series
 * (USGS PP 1395, eq. 8-9 to 8-11), computed here.
 */
@RunWith(RobolectricTestRunner.class)
public class PointTransferTest {

	/** Krassovsky ellipsoid, Gauss-Krueger with k0 = 1 and 500 km false easting. */
	private static double[] gaussKrueger(double lonDeg, double latDeg) {
		double a = 6378245, b = 6356863.01877305;
		double e2 = (a * a - b * b) / (a * a), e4 = e2 * e2, e6 = e4 * e2, ep2 = e2 / (1 - e2);
		double phi = Math.toRadians(latDeg), s = Math.sin(phi), c = Math.cos(phi);
		double n = a / Math.sqrt(1 - e2 * s * s), t = Math.tan(phi) * Math.tan(phi), cc = ep2 * c * c;
		double aa = Math.toRadians(lonDeg - 120) * c;
		double m = a * ((1 - e2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * phi
				- (3 * e2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * phi)
				+ (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * phi) - 35 * e6 / 3072 * Math.sin(6 * phi));
		double x = n * (aa + (1 - t + cc) * Math.pow(aa, 3) / 6
				+ (5 - 18 * t + t * t + 72 * cc - 58 * ep2) * Math.pow(aa, 5) / 120);
		double y = m + n * Math.tan(phi) * (aa * aa / 2 + (5 - t + 9 * cc + 4 * cc * cc) * Math.pow(aa, 4) / 24
				+ (61 - 58 * t + t * t + 600 * cc - 330 * ep2) * Math.pow(aa, 6) / 720);
		return new double[] { 500000 + x, y };
	}

	@Test
	public void planePointFromServerReachesTheMapAndGpsGoesBackToThePlane() {
		double lon = 119.65, lat = 29.08;
		double[] gk = gaussKrueger(lon, lat);
		double serverX = gk[0] - 78, serverY = gk[1] - 7;

		OffsetManager offsets = OffsetManager.getInstance(RuntimeEnvironment.getApplication(), "579");
		Dot map = PointTransfer.GetTransferDot(offsets, serverX, serverY);
		Offset off = offsets.readOffset(lon, lat);
		Dot expected = PointTransfer.Lonlat2Mercator(lon + off.getOffsetlon(), lat + off.getOffsetlat());
		assertEquals(expected.getX(), map.getX(), 0.01);
		assertEquals(expected.getY(), map.getY(), 0.01);

		Dot gps = PointTransfer.mercatorToWgs84(PointTransfer.Lonlat2Mercator(lon, lat).getX(),
				PointTransfer.Lonlat2Mercator(lon, lat).getY());
		assertEquals(lon, gps.getX(), 1e-7);
		assertEquals(lat, gps.getY(), 1e-7);

		Dot plane = PointTransfer.wgs84ToGaussKrugerPrj(lon, lat);
		assertEquals(serverX, plane.getX(), 0.01);
		assertEquals(serverY, plane.getY(), 0.01);
		assertEquals(5.0, PointTransfer.distance(new Dot(plane.getX() + 3, plane.getY() + 4), plane), 1e-9);
	}
}
