/*
 * Gives every vector geometry a set of spatial operations and topological tests, each a thin
 * wrapper over one static native function in GeometryExpNative. Each method first checks that its
 * own native handle is non-zero, and so is the handle of any geometry or spatial reference passed
 * in; if one is zero it throws IllegalStateException with a localized message. Shape-producing
 * calls get a native handle back: the single-result ones map zero to null and wrap a non-zero
 * handle with Geometry.createInstance, or directly as a GeoPolygon for buffer and convex hull. The
 * tolerance field is the only Java-side state, and it is handed to every topological test from
 * contains through relation.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;

/**GeometryExp,矢量图元的扩展基类，是所有矢量图元(如点矢量、区矢量等)的基类，可以做更多的对象操作如空间关系计算等操作函数
*/
public abstract class GeometryExp extends Geometry {
	// 关系计算的精度,空间计算时使用
	private double tolerance = 0.0;

	/**构造函数
	*/
	public GeometryExp() {
	}
	
	/**构造函数
	* @param handle 矢量图元句柄
	*/
	public GeometryExp(long handle) {
		// Wraps an existing native geometry by passing the handle straight to Geometry; no native
		// object is created here.
		super(handle);
	}

	/**空间坐标系统转换
	* @param ptOrigSRef 原坐标系
	* @param ptDestSRef 目标坐标系
	* @return 转换坐标系后的Geometry对象
	*/
	public Geometry transSRS(SRefData ptOrigSRef, SRefData ptDestSRef) {
		// All three objects must be live, because a zero handle means the object was never created
		// or has been disposed, and the native call is then never attempted. A null argument fails
		// with NullPointerException at this check, before any native work.
		if (this.getHandle() == 0 
			|| ptOrigSRef.getHandle() == 0 || ptDestSRef.getHandle() == 0) {
			// The message is looked up by method key and message id in the data_resources table,
			// so its text depends on which resources are loaded.
			String s = InternalResource.loadString("TransSRS", 
				"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// The result comes back as a native handle, with zero standing for "no result".
		long handle = GeometryExpNative.jni_TransSRS(this.getHandle(), 
			ptOrigSRef.getHandle(), ptDestSRef.getHandle());
		if (handle != 0) {
			// Geometry.createInstance picks the concrete Java class for the handle, so callers
			// that need a specific subtype must cast the returned Geometry.
			return Geometry.createInstance(this, handle);
		} else {
			// Failure is reported as null rather than as an exception, so callers must null-check
			// the result.
			return null;
		}
	}
		
    /**镜像
	* @param line 镜像所用的线
	* @return 镜像后的Geometry对象
	*/
	public Geometry mirror(GeoVarLine line) {
		// The mirror axis is a GeoVarLine, and it needs its own live handle just like the
		// receiver.
		if (this.getHandle() == 0 || line.getHandle() == 0) {
	    	String s = InternalResource.loadString("Mirror", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		long handle = GeometryExpNative.jni_Mirror(this.getHandle(), line.getHandle());
		if (handle != 0) {
			return Geometry.createInstance(this, handle);
		} else {
			return null;
		}
	}

	/**偏移
	* @param offsetx 偏移值x
	* @param offsety 偏移值y
	* @return 偏移后的Geometry对象
	*/
	public Geometry offset(double offsetx, double offsety) {
		// Only the receiver is checked, because the offsets are primitives forwarded unchanged.
		if (this.getHandle() == 0) {
	    	String s = InternalResource.loadString("Offset", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		long handle = GeometryExpNative.jni_Offset(this.getHandle(), offsetx, offsety);
		if (handle != 0) {
			return Geometry.createInstance(this, handle);
		} else {
			return null;
		}
	}
	
    /**按比例缩放图元
	* @param rect 范围，要转换成的矩形框
	* @return 缩放后的Geometry对象
	*/
	public Geometry resize(Rect rect) {
		if (this.getHandle() == 0) {
	    	String s = InternalResource.loadString("Resize", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		// The Rect object itself, not a handle, is passed to native code, so a null rect is not
		// caught in Java.
		long handle = GeometryExpNative.jni_Resize(this.getHandle(), rect);
		if (handle != 0) {
			return Geometry.createInstance(this, handle);
		} else {
			return null;
		}
	}

	/**绕某个点按指定角度旋转
	* @param dotRef 旋转中心点
	* @param degree 角度
	* @return 旋转后的Geometry对象
	*/
	public Geometry rotate(Dot dotRef, double degree) {
		if (this.getHandle() == 0) {
	    	String s = InternalResource.loadString("Rotate", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		// dotRef is passed as a Java object and is not null-checked here; degree is forwarded
		// unchanged.
		long handle = GeometryExpNative.jni_Rotate(this.getHandle(), dotRef, degree);
		if (handle != 0) {
			return Geometry.createInstance(this, handle);
		} else {
			return null;
		}
	}

	/**图元缓冲区分析
	* @param dLeft 左边宽度
	* @param dRight 右边宽度
	* @param nEndCapStyle 缓冲区方式
	* @return 缓冲区多边形的Geometry对象
	*/
	public GeoPolygon buffer(double dLeft, double dRight, short nEndCapStyle) {
		if (this.getHandle() == 0) {
	    	String s = InternalResource.loadString("Buffer", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		// The handle is wrapped directly as a GeoPolygon without createInstance, so the return
		// type is fixed whatever the input geometry's type.
		long handle = GeometryExpNative.jni_Buffer(this.getHandle(), dLeft, dRight, nEndCapStyle);
		if (handle != 0) {
			return new GeoPolygon(handle);
		} else {
			return null;
		}
	}
	
	/**图元缓冲区分析(缓冲区方式为0)
	* @param dLeft 左边宽度
	* @param dRight 右边宽度
	* @return 缓冲区多边形的Geometry对象
	*/
	public GeoPolygon buffer(double dLeft, double dRight) {
		if (this.getHandle() == 0) {
	    	String s = InternalResource.loadString("Buffer", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		// Behaves like the three-argument overload called with nEndCapStyle 0, but it repeats the
		// check instead of delegating, so both bodies must be kept in step when either is changed.
		long handle = GeometryExpNative.jni_Buffer(this.getHandle(), dLeft, dRight, (short) 0);
		if (handle != 0) {
			return new GeoPolygon(handle);
		} else {
			return null;
		}
	}
	
	/**计算图元的凸包
	* @return 凸包多边形
	*/
	public GeoPolygon convexHull() {
		if (this.getHandle() == 0) {
	    	String s = InternalResource.loadString("ConvexHull", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		// As with buffer, the hull handle is wrapped straight as a GeoPolygon.
		long handle = GeometryExpNative.jni_ConvexHull(this.getHandle());
		if (handle != 0) {
			return new GeoPolygon(handle);
		} else {
			return null;
		}
	}	
		
	/**差
	* @param ptLinkGeom 求差的矢量图元
	* @return 原矢量减掉与求差矢量相交部分图元的Geometry对象
	*/
	public Geometry difference(Geometry ptLinkGeom) {
		if (this.getHandle() == 0 || ptLinkGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Difference", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		// Order matters: this geometry is the one reduced and ptLinkGeom is the part removed, so
		// a.difference(b) and b.difference(a) give different shapes.
		long handle = GeometryExpNative.jni_Difference(this.getHandle(),
				ptLinkGeom.getHandle());
		if (handle != 0) {
			return Geometry.createInstance(this, handle);
		} else {
			return null;
		}
	}
	
	/**计算两个矢量图元的距离
	* @param enDistanceType 距离性质
	* @param ptLinkGeom 关联图元
	* @return 两个矢量图元的距离
	*/
	public double distance(DistanceType enDistanceType, Geometry ptLinkGeom) {
		if (this.getHandle() == 0 || ptLinkGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Distance", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
        // The DistanceType is reduced to its integer code for the native call, and a null type
        // throws NullPointerException here, after the handle checks. No failure value is mapped:
        // the native double is returned as is.
        int type =  enDistanceType.value();
		return GeometryExpNative.jni_Distance(
				this.getHandle(), type, ptLinkGeom.getHandle());
	}

	/**交
	* @param ptLinkGeom 求交的矢量图元
	* @return 原图形与求交图元的交集Geometry对象
	*/
	public Geometry intersection(Geometry ptLinkGeom) {
		if (this.getHandle() == 0 || ptLinkGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Intersection", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		// Argument order is this then ptLinkGeom, as in the other binary set operations.
		long handle = GeometryExpNative.jni_Intersection(this.getHandle(),
				ptLinkGeom.getHandle());
		if (handle != 0) {
			return Geometry.createInstance(this, handle);
		} else {
			return null;
		}
	}
	
	/**对称差
	* @param ptLinkGeom 求对称差的矢量图元
	* @return 两个图元不相交部分的Geometry对象
	*/
	public Geometry symmetricDifference(Geometry ptLinkGeom) {
		if (this.getHandle() == 0 || ptLinkGeom.getHandle() == 0) {
			String s = InternalResource.loadString("SymmetricDifference", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		long handle = GeometryExpNative.jni_SymmetricDifference(this.getHandle(),
				ptLinkGeom.getHandle());
		if (handle != 0) {
			return Geometry.createInstance(this, handle);
		} else {
			return null;
		}
	}

	/**并
	* @param ptLinkGeom 求并的矢量图元
	* @return 原图形与求并图元的并集Geometry对象
	*/
	public Geometry union(Geometry ptLinkGeom) {
		if (this.getHandle() == 0 || ptLinkGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Union", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		// The result is wrapped like the other set operations, so a zero handle again becomes
		// null.
		long handle = GeometryExpNative.jni_Union(this.getHandle(),
				ptLinkGeom.getHandle());
		if (handle != 0) {
			return Geometry.createInstance(this, handle);
		} else {
			return null;
		}
	}
	
	/**图形的分割
	* @param line 分割用的线(一个GeoLine)
	* @return Geometry[0]分割后的图形这一段, Geometry[1]分割后的图形另一段
	*/
	public Geometry[] split(GeoLine line) {
		if (this.getHandle() == 0 || line.getHandle() == 0) {
			String s = InternalResource.loadString("Split", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		// Entries 0 and 1 of the returned handle array become the two pieces, in that order; any
		// further entries are ignored.
		long[] handles = GeometryExpNative.jni_Split(this.getHandle(), line.getHandle());
		Geometry[] geoList = new Geometry[2];
		if (geoList != null) {
			geoList[0] = Geometry.createInstance(this, handles[0]);
			geoList[1] = Geometry.createInstance(this, handles[1]);
		} 
		return geoList;
	}
	
	/**简化
	* @param dTolerance 容差
	* @return 简化后的Geometry对象
	*/
	public Geometry simplify(double dTolerance) {
		if (this.getHandle() == 0) {
			String s = InternalResource.loadString("Simplify", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	   	 	throw new IllegalStateException(s);
		}
		// dTolerance applies to this call only and is independent of the tolerance field used by
		// the topological tests.
		long handle = GeometryExpNative.jni_Simplify(this.getHandle(), dTolerance);
		if (handle != 0) {
			return Geometry.createInstance(this, handle);
		} else {
			return null;
		}
	}
	
	/**求边界
	* @return 边界Geometry对象，失败时返回null
	*/
	public Geometry boundary() {
		if (this.getHandle() == 0) {
			String s = InternalResource.loadString("Boundary", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
		// The Javadoc's "null on failure" comes from the zero-handle branch below.
		long handle = GeometryExpNative.jni_Boundary(this.getHandle());
		if (handle != 0) {
			return Geometry.createInstance(this, handle);
		} else {
			return null;
		}
	}
	
    /**获取图元容差
	* @return double 图元的容差
	*/
	public double getTolerance() {
		// The value is 0.0 unless setTolerance has been called on this Java object.
		return tolerance;
	}
	
	/**设置图元的容差
	* @param dTolerance 图元的容差
	*/
	public void setTolerance(double dTolerance) {
		// Only this Java field changes: the value reaches native code solely as an argument to the
		// topological tests. A new wrapper around the same handle therefore starts again at 0.0.
		this.tolerance = dTolerance;
	}

	/**判断拓扑关系,判断otherGeom 是否被自身包含
	* @param ptOtherGeom 包含的图元
	* @return true 被自身包含 / false 没有被自身包含
	*/
	public boolean contains(Geometry ptOtherGeom) {
		if (this.getHandle() == 0 || ptOtherGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Contains", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// Here this geometry is the container and ptOtherGeom the contained one; within, below,
		// asks the reverse question.
		return GeometryExpNative.jni_Contains(this.getHandle(), ptOtherGeom.getHandle(), tolerance);
	}
	
	/**判断拓扑关系,判断otherGeom 是否与自身相交
	* @param ptOtherGeom 相交的图元
	* @return true 相交 / false 没有相交
	*/
	public boolean crosses(Geometry ptOtherGeom) {
		if (this.getHandle() == 0 || ptOtherGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Crosses", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		return GeometryExpNative.jni_Crosses(this.getHandle(), ptOtherGeom.getHandle(), tolerance);
	}
	
	/**判断拓扑关系,判断otherGeom 是否与自身脱离
	* @param ptOtherGeom 脱离的图元
	* @return true 脱离 / false 没有脱离
	*/
	public boolean disjoint(Geometry ptOtherGeom) {
		if (this.getHandle() == 0 || ptOtherGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Disjoint", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		return GeometryExpNative.jni_Disjoint(this.getHandle(), ptOtherGeom.getHandle(), tolerance);
	}
	
	/**判断拓扑关系,判断otherGeom 是否与自身相等
	* @param ptOtherGeom 判断相等的图元
	* @return true 相等 / false 没有相等
	*/
	public boolean equals(Geometry ptOtherGeom) {
		// This overloads equals with a Geometry parameter and does not override
		// Object.equals(Object), so collections and calls typed as Object still compare by
		// identity. A disposed argument throws here instead of returning false.
		if (this.getHandle() == 0 || ptOtherGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Equals", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		return GeometryExpNative.jni_Equals(this.getHandle(), 
				ptOtherGeom.getHandle(), tolerance);
	}
	
	/**判断拓扑关系,判断otherGeom 是否与自身重叠
	* @param ptOtherGeom 重叠的图元
	* @return true 重叠 / false 没有重叠
	*/
	public boolean overlaps(Geometry ptOtherGeom) {
		if (this.getHandle() == 0 || ptOtherGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Overlaps", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		return GeometryExpNative.jni_Overlaps(this.getHandle(), 
				ptOtherGeom.getHandle(), tolerance);
	}
	
	/**判断拓扑关系,判断otherGeom是否与自身接触
	* @param ptOtherGeom 接触的图元
	* @return true 接触 / false 没有接触
	*/
	public boolean touches(Geometry ptOtherGeom) {
		if (this.getHandle() == 0 || ptOtherGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Touches", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		return GeometryExpNative.jni_Touches(this.getHandle(), 
				ptOtherGeom.getHandle(), tolerance);
	}
	
	/**判断拓扑关系,判断自身是否包含于otherGeom
	* @param ptOtherGeom 判断的图元
	* @return true 包含 / false 不包含
	*/
	public boolean within(Geometry ptOtherGeom) {
		if (this.getHandle() == 0 || ptOtherGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Within", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// The receiver is the inner geometry here, the mirror image of contains.
		return GeometryExpNative.jni_Within(this.getHandle(), 
				ptOtherGeom.getHandle(), tolerance);
	}
	
	/**判断拓扑关系,判断otherGeom 是否与自身相交
	* @param ptOtherGeom 相交的图元
	* @return true 相交 / false 没有相交
	*/
	public boolean intersects(Geometry ptOtherGeom) {
		if (this.getHandle() == 0 || ptOtherGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Intersects", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// crosses and intersects share the same Javadoc text but call different native functions,
		// so the two are not interchangeable.
		return GeometryExpNative.jni_Intersects(this.getHandle(), ptOtherGeom.getHandle(), tolerance);
	}
	
	/**判断拓扑关系,由字符串定义的拓扑关系,ptOtherGeom是否与自身符合该字符串的拓扑关系
	* @param strRel 指定的拓扑关系
	* @param ptOtherGeom 符合关系的图元
	* @return true 匹配 / false 没有匹配
	*/
	public boolean relation(String strRel, Geometry ptOtherGeom) {
		if (this.getHandle() == 0 || ptOtherGeom.getHandle() == 0) {
			String s = InternalResource.loadString("Relation", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// strRel is forwarded without checks in Java and is interpreted only by the native side.
		return GeometryExpNative.jni_Relation(this.getHandle(), strRel, ptOtherGeom.getHandle(), tolerance);
	}
}
