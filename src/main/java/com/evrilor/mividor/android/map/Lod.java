/*
 * Holds one level of detail: an integer level with its resolution and scale, filled by setters or
 * from JSON. fromJson expects the parser on START_OBJECT, reads the three known keys and skips the
 * others, and returns null for any other starting token. equals and hashCode compare all three
 * fields, with the doubles compared by bit pattern.
 */
package com.evrilor.mividor.android.map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class Lod {
	
	private int level;
	private double resolution;
	private double scale;
	
	public void setLevel(int level) {
		this.level = level;
	}

	public void setResolution(double resolution) {
		this.resolution = resolution;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public int getLevel() {
		return level;
	}
	
	public double getResolution() {
		return resolution;
	}
	
	public double getScale() {
		return scale;
	}
	
	public static Lod fromJson(JsonParser jp) throws Exception {
		
		Lod instance;
		if (jp.getCurrentToken() != JsonToken.START_OBJECT)
			instance = null;
		else {
			instance = new Lod();
			
			// Missing keys leave their fields at 0; when the loop ends the parser sits on this
			// object's END_OBJECT, so a caller reading an array of levels calls nextToken to reach
			// the next one.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String pn = jp.getCurrentName();
				jp.nextToken();

				if ("level".equals(pn)) {
					instance.level = jp.getIntValue();
				} else if ("resolution".equals(pn)) {
					instance.resolution = jp.getDoubleValue();
				} else if ("scale".equals(pn)) {
					instance.scale = jp.getDoubleValue();
				} else {
					jp.skipChildren();
				}
			}
			
		}

		return instance;
	}

	@Override
	public String toString() {
		return "LOD [level=" + level + ", resolution=" + resolution + ", scale=" + scale + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + level;
		long temp;
		// doubleToLongBits makes NaN hash and compare equal to NaN while 0.0 and -0.0 differ; XOR
		// of the two 32-bit halves keeps both halves in the int.
		temp = Double.doubleToLongBits(resolution);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(scale);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Lod other = (Lod) obj;
		if (level != other.level)
			return false;
		// Bit-pattern comparison matches hashCode, so two levels that are equal always hash alike.
		if (Double.doubleToLongBits(resolution) != Double
				.doubleToLongBits(other.resolution))
			return false;
		if (Double.doubleToLongBits(scale) != Double
				.doubleToLongBits(other.scale))
			return false;
		return true;
	}
}
