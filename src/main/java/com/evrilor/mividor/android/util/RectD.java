package com.evrilor.mividor.android.util;

/**
 * The contain checks treat bottom as the lower bound and top as the upper, so they expect bottom
 * <= top and left <= right.
 */
public class RectD {
	public double left, top, right, bottom;

	/**
	 * default contructor
	 */
	public RectD() {
		left = right = bottom = top = 0.0;
	}

	/**
	 * contructor by special initial rectangle
	 * 
	 * @param le
	 *            : rectangle left coordinate
	 * @param ri
	 *            : rectangle right coordinate
	 * @param bo
	 *            : rectangle bottom coordinate
	 * @param to
	 *            : rectangle top coordinate
	 */
	public RectD(double le, double ri, double bo, double to) {
		// Constructor argument order is left, right, bottom, top, which differs from the
		// left,bottom,right,top order of toString.
		left = le;
		right = ri;
		bottom = bo;
		top = to;
	}

	/**
	 * copy constructor
	 * 
	 * @param rect
	 *            : copy rectangle
	 */
	public RectD(RectD rect) {
		left = rect.left;
		right = rect.right;
		bottom = rect.bottom;
		top = rect.top;
	}

	/**
	 * convert the rectangle to string as "left,bottom,right,top"
	 * 
	 * @return the string form of the rectangle
	 */
	@Override
	public String toString() {
		// %f prints six decimal places and uses the default locale's decimal separator.
		return String.format("%f,%f,%f,%f", left, bottom, right, top);
	}

	/**
	 * will this rectangle will contain the rect clicent input
	 * 
	 * @param rect
	 *            : check whether this rect contain the current rect
	 * @return true if rect lies inside this rectangle
	 */
	public boolean contain(RectD rect) {
		boolean contain = false;
		// Edges are inclusive, so a rectangle contains itself.
		if (left <= rect.left && right >= rect.right && bottom <= rect.bottom
				&& top >= rect.top) {
			contain = true;
		}
		return contain;
	}

	/**
	 * will this rectangle will contain the rect clicent input, after the
	 * input rect is scaled about its center
	 * 
	 * @param rect
	 *            : check whether this rect contain the current rect
	 * @param width
	 *            : the ratio to extend the rectangle width
	 * @param height
	 *            : the ratio to extend the rectangle height
	 * @return true if the extended rect lies inside this rectangle
	 */
	public boolean contain(RectD rect, float width, float height) {
		boolean contain = false;
		// Each side grows by half the extra size. For a width of 10 and a ratio of 1.5, wExtend =
		// 10 * 0.5 / 2 = 2.5, giving a width of 15. A ratio of 1 keeps the rect, and a ratio below
		// 1 shrinks it.
		double wExtend = ((rect.right - rect.left) * (width - 1)) / 2;
		double hExtend = ((rect.top - rect.bottom) * (height - 1)) / 2;
		RectD rectex = new RectD(rect.left - wExtend, rect.right + wExtend,
				rect.bottom - hExtend, rect.top + hExtend);
		if (left <= rectex.left && right >= rectex.right
				&& bottom <= rectex.bottom && top >= rectex.top) {
			contain = true;
		}
		return contain;
	}

	/**
	 * checks whether the given rectangle lies within this rectangle
	 * 
	 * @param rect
	 *            : the rectangle to check
	 * @return true if no edge of rect lies outside this rectangle
	 */
	public boolean intersect(RectD rect) {
		// Despite its name, this returns true only when rect lies wholly inside this rectangle,
		// the same result as contain(rect).
		boolean inrange = false;
		if (rect.left < this.left || rect.right > this.right
				|| rect.bottom < this.bottom || rect.top > this.top) {
			inrange = false;
		} else {
			inrange = true;
		}
		return inrange;
	}

	/**
	 * is the two rectangles equal
	 * 
	 * @param rect
	 *            : check whether this rect is equal to current rect
	 * @return true if all coordinates are equal
	 */
	public boolean equal(RectD rect) {
		boolean equal = false;
		// Exact double comparison with no tolerance.
		if (rect.left == left && rect.right == right && rect.top == top
				&& rect.bottom == bottom) {
			equal = true;
		}
		return equal;
	}
}
