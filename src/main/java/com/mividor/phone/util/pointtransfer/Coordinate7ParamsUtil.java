/*
 * Converts points between an area's Gauss-Kruger plane coordinates and WGS84 longitude/latitude,
 * and registers the seven-parameter transformations used for this. Each conversion takes its
 * source and destination references from DefineSRefData and finds the registered transformation by
 * area name, adding a "_wgs84" suffix for the WGS84-to-plane direction. SpaProjection then
 * transforms the point, and a per-area offset from Area7ParamsCfg is applied on the
 * longitude/latitude side. The name must already be in SpaProjection's list, or the lookup gives
 * -1.
 */
package com.mividor.phone.util.pointtransfer;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.mividor.phone.vo.cfg.Area7ParamsCfg;
import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.srs.SRefData;
import com.evrilor.mividor.util.spatial.SpaProjection;

import java.io.File;

/**
 * ClassDescription:7参数转换工具类，平面坐标转换经纬度以及经纬度转换平面坐标
 */

public class Coordinate7ParamsUtil {

	/**
	 * Direction flags for the type argument: 0 means plane to WGS84 and 1 means WGS84 to plane.
	 * Only 1 changes the name that is looked up.
	 */
	public final static int GAUSSKRUGERPRJTOWGS84 = 0;
	public final static int WGS84TOGAUSSKRUGERPRJ = 1;

	/**
	 * 将高斯投影平面坐标转换为WGS84经纬度
	 * 
	 * @param x
	 *            高斯投影坐标系 平面坐标x
	 * @param y
	 *            高斯投影坐标系 平面坐标y
	 * @param area
	 *            区域名
	 * @return 返回mapgis的Dot类型 x,y 代表经纬度坐标
	 * @see Dot
	 */
	public static Dot gaussKrugerPrjToWGS84(double x, double y, String area) {
		Dot gpsDot = new Dot();
		/*
		 * 获取该区域高斯投影转换为经纬度后 经度纬度偏移值
		 */
		Dot offsetDot = Area7ParamsCfg.getOffsetDotAfter7Params(area);

		gpsDot.setX(x);
		gpsDot.setY(y);
		SpaProjection spaProjection = new SpaProjection();
		/*
		 * 获取平面坐标系基准面以及投影信息
		 */
		SRefData sourceSRefData = DefineSRefData.getSRefDatabyArea(area);

		/*
		 * 获取转换后经纬度坐标系基准面信息
		 */
		SRefData destinationSRefData = DefineSRefData.getWGS84Srs();
		spaProjection.setSourcePara(sourceSRefData);
		spaProjection.setDestinationPara(destinationSRefData);
		spaProjection.setEllipTransId(get7ParamsIDByName(area,
				GAUSSKRUGERPRJTOWGS84));
		// projTrans rewrites gpsDot in place, so after this call x and y hold longitude and
		// latitude instead of the plane input.
		spaProjection.projTrans(gpsDot);

		Log.d("transportdot", gpsDot.getX() + "," + gpsDot.getY());
		// 转换后经度加上偏移值
		gpsDot.setX(gpsDot.getX() + offsetDot.getX());
		// 转换后纬度加上偏移值
		gpsDot.setY(gpsDot.getY() + offsetDot.getY());
		return gpsDot;
	}

	/**
	 * 将WGS84经纬度转换为高斯投影平面坐标
	 * 
	 * @param lon
	 *            经度
	 * @param lat
	 *            纬度
	 * @param area
	 *            所在地区
	 * @return 返回mapgis的Dot类型 x,y 代表高斯投影坐标
	 * @see Dot
	 */
	public static Dot wGS84ToGaussKrugerPrj(double lon, double lat, String area) {
		Dot gpsDot = new Dot();
		Dot offsetDot = Area7ParamsCfg.getOffsetDotAfter7Params(area);
		// The offset is subtracted before projecting, which undoes the addition made in
		// gaussKrugerPrjToWGS84 and lets the two methods mirror each other.
		gpsDot.setX(lon - offsetDot.getX());
		gpsDot.setY(lat - offsetDot.getY());

		SpaProjection spaProjection = new SpaProjection();
		SRefData sourceSRefData = DefineSRefData.getWGS84Srs();
		SRefData destinationSRefData = DefineSRefData.getSRefDatabyArea(area);
		spaProjection.setSourcePara(sourceSRefData);
		spaProjection.setDestinationPara(destinationSRefData);
		spaProjection.setEllipTransId(get7ParamsIDByName(area,
				WGS84TOGAUSSKRUGERPRJ));
		spaProjection.projTrans(gpsDot);
		return gpsDot;
	}

	/**
	 * 将一套坐标转换7参数追加到坐标转换列表中
	 * 
	 * @param coordinate7Params
	 *            一套7参数
	 * @return 若返回值不为-1，即成功
	 * @see SpaProjection#appendEllipTransWith7Para(String, short, short,
	 *      double, double, double, double, double, double, double)
	 */
	private static short append7Params(Coordinate7Params coordinate7Params) {
		String transName = coordinate7Params.getTransName();

		Params7 params7 = coordinate7Params.getParams7();

		double dx = params7.getDx();
		double dy = params7.getDy();
		double dz = params7.getDz();
		double wx = params7.getWx();
		double wy = params7.getWy();
		double wz = params7.getWz();
		double dm = params7.getM();
		short inEllipID = coordinate7Params.getInEllipID();
		short outEllipID = coordinate7Params.getOutEllipID();
		// The library returns an int index. Narrowing it to short keeps the -1 failure value
		// intact.
		int addId = SpaProjection.appendEllipTransWith7Para(transName,
				inEllipID, outEllipID, dx, dy, dz, wx, wy, wz, dm);
		return (short) addId;
	}

	/**
	 * 获取7参数在transLst中的id号
	 * 
	 * @param ellip7ParamsName
	 *            7参数转换名称
	 * @param type
	 *            平面经纬度转换的方向
	 * @return -1代表不存在，其他为id号
	 */
	public static short get7ParamsIDByName(String ellip7ParamsName, int type) {
		// Example: name "576" with type 1 looks up "576_wgs84", while with type 0 it looks up
		// "576".
		if (WGS84TOGAUSSKRUGERPRJ == type) {
			ellip7ParamsName = ellip7ParamsName + "_wgs84";
		}
		return get7ParamsIDByName(ellip7ParamsName);
	}

	/**
	 * 获取7参数在transLst中的id号
	 * 
	 * @param ellip7ParamsName
	 *            7参数转换名称
	 * @return -1代表不存在，其他为id号
	 */
	public static short get7ParamsIDByName(String ellip7ParamsName) {
		int num = SpaProjection.getEllipTransNum();
		// Linear scan of the library's transformation list. The first entry with an equal name
		// wins, so duplicate names resolve to the lowest index.
		for (int i = 0; i < num; i++) {
			if (SpaProjection.getEllipTransName(i).equals(ellip7ParamsName)) {
				return (short) i;
			}
		}
		return -1;
	}

	/**
	 * 如果该地区参数未加入，则加入该地区的7参数，若存在则不加入
	 * 
	 * @param ellip7ParamsName
	 *            7参数转换名称
	 * @param type
	 *            平面经纬度转换的方向
	 * @return 参数本地文件中的索引,-1代表该地区未加入系统
	 */
	public static short set7ParamsByName(String ellip7ParamsName, int type) {
		// The unsuffixed name is kept as area because the area checks below compare against it
		// after ellip7ParamsName has gained the suffix.
		String area = new String(ellip7ParamsName);
		Coordinate7Params coordinate7Params = new Coordinate7Params();
		SRefCenterLonEllipId sRefCenterLonEllipId = new SRefCenterLonEllipId(
				ellip7ParamsName);
		// The ellipsoid IDs follow the direction: WGS84 is the input for type 1 and the output
		// otherwise, with the area's ellipsoid from SRefCenterLonEllipId on the other side.
		if (WGS84TOGAUSSKRUGERPRJ == type) {
			ellip7ParamsName = ellip7ParamsName + "_wgs84";
			coordinate7Params.setInEllipID(Coordinate7Params.WGS_84);
			coordinate7Params.setOutEllipID(sRefCenterLonEllipId.getEllipId());
		} else {
			coordinate7Params.setInEllipID(sRefCenterLonEllipId.getEllipId());
			coordinate7Params.setOutEllipID(Coordinate7Params.WGS_84);
		}
		coordinate7Params.setTransName(ellip7ParamsName);

		// The listed areas return -1 without registering anything. "576" registers Area7Params_TZ
		// only in the plane-to-WGS84 direction and returns -1 for the other direction.
		if ("571".equals(area) || "574".equals(area) || "579".equals(area)
				|| "575".equals(area) || "577".equals(area)
				|| "578".equals(area)) {
			return -1;
		} else if ("576".equals(area)) {
			if (type == GAUSSKRUGERPRJTOWGS84) {
				coordinate7Params.setParams7(Area7ParamsCfg.Area7Params_TZ);
			} else
				return -1;
		} else if ("572".equals(area) || "570".equals(area)
				|| "580".equals(area) || "573".equals(area)) {
			return -1;
		}
		return append7Params(coordinate7Params);
	}

	/**
	 * 删除原来的TransLst文件，使其始终保持最新
	 * 
	 * @param context
	 */
	public static void delete7ParamsFile(Context context) {
		// TransLst.dat is looked for under mividor/Config in external storage when that is
		// mounted, otherwise under the app's data directory. A missing file is ignored, and the
		// result of delete is not checked.
		boolean isHasSDCard = android.os.Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);
		String targetEnvPath = null;
		if (isHasSDCard) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			targetEnvPath = sdCardDir.toString() + "/mividor/Config/";
		} else {
			targetEnvPath = "/data/data/" + context.getPackageName()
					+ "/mividor/Config/";
		}

		File file = new File(targetEnvPath, "TransLst.dat");
		if (file.exists()) {
			file.delete();
		}
	}

}
