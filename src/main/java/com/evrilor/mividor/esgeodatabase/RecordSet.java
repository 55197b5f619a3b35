/*
 * Wraps a native record set, reached through a long handle, behind Java methods. Each public
 * method first checks that the handle is nonzero. If it is zero, the method throws
 * IllegalStateException with a message loaded from "data_resources". Otherwise it forwards to a
 * static call in RecordSetNative. The four cursor-move methods also store the position they get
 * back in m_curPos. getGeometry and getInfo read the native geometry type code to choose which
 * Java wrapper to build around the handle they return.
 */
package com.evrilor.mividor.esgeodatabase;

import com.evrilor.mividor.attr.Fields;
import com.evrilor.mividor.attr.Record;
import com.evrilor.mividor.geometry.Geometry;
import com.evrilor.mividor.geometry.GeometryType;
import com.evrilor.mividor.info.GeomInfo;
import com.evrilor.mividor.info.LinInfo;
import com.evrilor.mividor.info.PntInfo;
import com.evrilor.mividor.info.RegInfo;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

public class RecordSet extends InternalManager {
	/**
	 * Starts at -1 before any move. Only moveFirst, moveLast, movePrev and moveNext write it, each
	 * storing the native return value unchanged.
	 */
	public int m_curPos = -1;// 当前游标位置
	public short m_setType = -1;

	/**
	 * 创建底层对象
	 */
	@Override
	protected long createObj() {
		// Asks the native layer for a new, empty record set and returns its handle to the base
		// class.
		return RecordSetNative.jni_CreateObj();
	}

	public RecordSet() {
	}

	/**
	 * Wraps a native record set that already exists instead of creating a new one.
	 */
	public RecordSet(long handle) {
		super(handle);
	}

	/**
	 * 资源释放
	 */
	@Override
	protected void deleteObj() {
		// A zero handle means the object is disposed, so a second delete throws here rather than
		// passing 0 to native code.
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		RecordSetNative.jni_DeleteObj(getHandle());
		// Done only after the native delete returns, so the wrapper stops referring to the freed
		// object.
		clearHandle();
	}

	/**
	 * 记录集的名称
	 */
	public String getName() {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("getName", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		return RecordSetNative.jni_GetName(getHandle());
	}

	/**
	 * 记录集的名称
	 */
	public long setName(String name) {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("setName", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		// Returns the native result code as is; no check is made on it here.
		return RecordSetNative.jni_PutName(getHandle(), name);
	}

	/**
	 * 获取空间要素ID
	 */
	public int getXClassID() {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("getXClassID", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		return RecordSetNative.jni_XClassID(getHandle());
	}

	/**
	 * 将游标移动到记录集中的第一个记录
	 */
	public int moveFirst() {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("moveFirst", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		// The cached position is overwritten even if the native call reports a failure value.
		m_curPos = RecordSetNative.jni_MoveFirst(getHandle());
		return m_curPos;
	}

	/**
	 * 将游标移动到记录集中的最后一个记录
	 */
	public int moveLast() {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("moveLast", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		m_curPos = RecordSetNative.jni_MoveLast(getHandle());
		return m_curPos;
	}

	/**
	 * 将游标移动到上一个记录
	 */
	public int movePrev() {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("movePrev", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		m_curPos = RecordSetNative.jni_MovePrev(getHandle());
		return m_curPos;
	}

	/**
	 * 将游标移动到下一个记录
	 */
	public int moveNext() {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("moveNext", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		m_curPos = RecordSetNative.jni_MoveNext(getHandle());
		return m_curPos;
	}

	public Fields getFields() {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("getFields", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		long lHandle = RecordSetNative.jni_GetFields(getHandle());
		// The Fields wrapper takes the native handle exactly as returned; a zero handle is not
		// checked here.
		return new Fields(lHandle);
	}

	/**
	 * 要素编号
	 */
	public long getID() {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("getID", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		return RecordSetNative.jni_GetID(getHandle());
	}

	/**
	 * 要素属性
	 */
	public Record getAtt() {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("getAtt", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		long lHandle = RecordSetNative.jni_GetAtt(getHandle());
		return new Record(lHandle);
	}

	/**
	 * 要素空间数据
	 */
	public Geometry getGeometry() {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("getGeometry", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		// The type code is read before the geometry so that SFeatureCls.createInstance can choose
		// the matching Geometry subclass for the handle.
		int lGeoType = RecordSetNative.jni_gettype(getHandle());
		GeometryType emGeomType = new GeometryType(lGeoType);

		long lHandle = RecordSetNative.jni_GetGeometry(getHandle());
		return SFeatureCls.createInstance(emGeomType, lHandle);
	}

	/**
	 * 几何信息。几何信息类可参见 com.evrilor.mividor.info。
	 * 如果当前要素对象没有几何信息，或几何类型不是点、线、区，则返回 null。
	 */
	public GeomInfo getInfo() {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("getInfo", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		GeomInfo obj = null;
		// Both the info handle and the type code come from the same current record.
		long objHandle = RecordSetNative.jni_GetInfo(getHandle());

		int lGeoType = RecordSetNative.jni_gettype(getHandle());
		GeometryType emGeomType = new GeometryType(lGeoType);

		// A zero info handle skips every branch, so the method returns null.
		if (objHandle != 0L) {
			// Point and multipoint give PntInfo, GeoLines and GeoVarLine give LinInfo, and the two
			// polygon types give RegInfo. Any other type code leaves obj null, even when a handle
			// was returned.
			if (emGeomType.equals(GeometryType.GeoPoint) || emGeomType.equals(GeometryType.GeoPoints)) {
				obj = new PntInfo(objHandle);
			} else if (emGeomType.equals(GeometryType.GeoLines) ||
					emGeomType.equals(GeometryType.GeoVarLine)) {
				obj = new LinInfo(objHandle);
			} else if (emGeomType.equals(GeometryType.GeoPolygon) ||
					emGeomType.equals(GeometryType.GeoPolygons)) {
				obj = new RegInfo(objHandle);
			}
		}
		return obj;
	}

	/**
	 * 初始化记录集对象。
	 */
	public short init(short i, long h) {
		if (getHandle() == 0L) {
			String sErr = InternalResource.loadString("init", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(sErr);
		}
		// The short argument i is widened to int for jni_init. The native short result is returned
		// unchanged.
		return RecordSetNative.jni_init(getHandle(), i, h);
	}
}
