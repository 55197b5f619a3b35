/*
 * Loads a per-area table of coordinate shifts from an Android asset once and answers lookups for
 * the 0.1-degree cell containing a point. The first getInstance call builds the single instance,
 * whose constructor reads every asset line through getOffsetsByFile and stringToOffset into
 * listOffset. readOffset truncates the query to one decimal, checks the cached lastOffset, and
 * otherwise binary-searches listOffset with compareOffset. The search only works if the asset rows
 * are sorted by longitude, then latitude.
 */
package com.mividor.phone.util.pointtransfer;

import android.content.Context;
import android.widget.Toast;

import com.mividor.phone.vo.cfg.AreaOffsetCfg;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 谷歌偏移量读取类，该类为单例类。
 * 
 * 每次使用时只需调用getInstance静态函数即可得到该类的唯一实例。
 */
public class OffsetManager {
	private static OffsetManager offsetManager = null;
	private Context context;

	// 偏移量List<Offset>
	private List<Offset> listOffset;

	// 私有的构造函数,为单例模式使用
	private OffsetManager(Context context, String area) {
		this.context = context;
		// The asset name comes from AreaOffsetCfg for the area and is resolved under the assets
		// folder "offset/".
		String fileName = "offset/" + AreaOffsetCfg.getOffsetNameByArea(area);
		listOffset = getOffsetsByFile(fileName);
		// Seeding the cache matters for a one-row table, because readOffset skips the binary
		// search when there are fewer than two rows, so the cache is the only way that row can
		// match.
		if (listOffset.size() > 0) {
			lastOffset = listOffset.get(0);
		}
	}

	/**
	 * 获得唯一实例对象
	 * 
	 * @param context
	 * @return OffsetManager
	 */
	public static OffsetManager getInstance(Context context, String area) {
		// Once the instance exists, later calls ignore the context and area they pass, so the
		// first caller's area fixes the table for the whole process.
		if (offsetManager == null) {
			offsetManager = new OffsetManager(context, area);
		}

		return offsetManager;
	}

	// 用上一次的偏移量加快查找速度
	private Offset lastOffset;

	// 关系运算,便于使用二分查找遍历OffsetList中的偏移量
	public final static int LESS_THAN = 0;
	public final static int EQUAL = 1;
	public final static int MORE_THAN = 2;

	public Offset readOffset(double longitude, double latitude) {
		// 转换成谷歌指标,例如: 107.5574 -> 107.5
		longitude = (int) (longitude * 10) / 10.0;
		latitude = (int) (latitude * 10) / 10.0;
		// These zero shifts are what callers get when no row matches, which leaves their point
		// unchanged.
		Offset offset = new Offset(longitude, latitude, 0.0, 0.0);

		// 先看当前偏移量与上次偏移量对比一下看看上次是不是符合相同的偏移量
		int result = lastOffset == null ? LESS_THAN : compareOffset(offset, lastOffset);

		// 如果是相同的偏移量,直接返回上次的偏移量
		if (EQUAL == result) {
			offset = lastOffset;
			return offset;
		}
		// 使用二分查找遍历Offset链表
		else {
			int size = listOffset.size();

			// 如果链表长度大于1,执行二分查找
			if (size > 1) {
				int left = 0;
				int right = size - 1;

				while (left <= right) {
					int middle = (left + right) / 2;

					switch (compareOffset(offset, listOffset.get(middle))) {
					case LESS_THAN:
						right = middle - 1;
						break;
					case EQUAL:
						// A hit replaces the cache, so consecutive queries in the same cell skip
						// the search.
						lastOffset = listOffset.get(middle);
						offset = lastOffset;
						return offset;
					case MORE_THAN:
						left = middle + 1;
						break;
					}
				}
			}
		}
		// Reached on a miss, an empty table or a single non-matching row, and returns the
		// zero-shift query object.
		return offset;
	}

	/**
	 * 根据offset文件读取 偏移数据
	 * 
	 * @param fileName
	 * @return
	 */
	private List<Offset> getOffsetsByFile(String fileName) {
		List<Offset> offsetList = new ArrayList<Offset>();
		try {
			InputStream is = context.getAssets().open(fileName);
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader readbuffer = new BufferedReader(isr);

			String buffer = null;

			while ((buffer = readbuffer.readLine()) != null) {
				offsetList.add(this.stringToOffset(buffer));
			}
			readbuffer.close();

			isr.close();

			is.close();
		} catch (FileNotFoundException e) {
			// After a missing or unreadable asset, the rows read so far are returned, possibly
			// none; with an empty list readOffset returns zero shifts.
			Toast.makeText(context, fileName + "文件不存在", Toast.LENGTH_SHORT).show();

		} catch (IOException e) {
			Toast.makeText(context, "读取" + fileName + "文件失败", Toast.LENGTH_SHORT).show();

		}
		return offsetList;
	}

	/**
	 * 数据格式：经度,纬度,偏移经度,偏移纬度
	 * 
	 * @param strOffset
	 * @return
	 */
	private Offset stringToOffset(String strOffset) {
		Offset offset = new Offset();

		// A row with fewer than four fields throws ArrayIndexOutOfBoundsException and a
		// non-numeric field throws NumberFormatException; getOffsetsByFile catches neither.
		String[] strArray = strOffset.split(",");

		if (strArray.length > 0) {
			offset.setLongitude(Double.valueOf(strArray[0]));
			offset.setLatitude(Double.valueOf(strArray[1]));
			offset.setOffsetlon(Double.valueOf(strArray[2]));
			offset.setOffsetlat(Double.valueOf(strArray[3]));
		}
		return offset;
	}

	/**
	 * 比较两个偏移量大小
	 * 
	 * @param o1
	 * @param o2
	 * @return 返回比较结果 MORE_THAN->2.大于 LESS_THAN->0.小于 EQUAL->1.等于
	 */
	private int compareOffset(Offset o1, Offset o2) {
		// Orders by longitude first and uses latitude only as a tie-break, with exact double
		// equality; for example (120.1, 30.0) is LESS_THAN (120.2, 29.0).
		if (o1.getLongitude() > o2.getLongitude()) {
			return MORE_THAN;
		} else if (o1.getLongitude() < o2.getLongitude()) {
			return LESS_THAN;
		} else {
			if (o1.getLatitude() > o2.getLatitude()) {
				return MORE_THAN;
			} else if (o1.getLatitude() < o2.getLatitude()) {
				return LESS_THAN;
			} else {
				return EQUAL;
			}
		}
	}
}
