package com.evrilor.mividor.android.map.graphic;

import com.evrilor.mividor.android.geometry.Geometry;
import com.evrilor.mividor.android.symbol.Symbol;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Graphic object presents a drawing with a geometry and attributes.
 * Graphic's display attributes are defined by its {@link Symbol}.
 * 
 */
public class Graphic implements Serializable {

	private static final long serialVersionUID = 1L;
	private Symbol symbol = null;
	private Geometry geometry;
	private InfoTemplate infoTemplate = null;

	/**
	 * Each single put, get or remove locks the map, so concurrent calls cannot corrupt it. The
	 * reference is final, so subclasses can change the contents but not replace the map.
	 */
	protected final Map<String, Object> attributes = Collections
			.synchronizedMap(new HashMap<String, Object>());

	/**
	 * Construct Graphic with no Geometry
	 */
	public Graphic() {

	}

	/**
	 * Construct graphic with geometry
	 * 
	 * @param geom
	 *            geometry
	 */
	public Graphic(Geometry geom) {
		geometry = geom;
	}

	/**
	 * Construct graphic with geometry and symbol
	 * 
	 * @param geom
	 *            geometry
	 * @param sym
	 *            display symbol
	 */
	public Graphic(Geometry geom, Symbol sym) {
		geometry = geom;
		symbol = sym;
	}

	/**
	 * Return the display symbol of Graphic
	 * 
	 * @return symbol
	 */
	public Symbol getSymbol() {
		return symbol;
	}

	/**
	 * set the display symbol of Graphic
	 * 
	 * @param sym
	 *            display symbol
	 */
	public void setSymbol(Symbol sym) {
		symbol = sym;
	}

	/**
	 * Return the geometry of Graphic
	 * 
	 * @return geometry
	 */
	public Geometry getGeometry() {
		return geometry;
	}

	/**
	 * set the geometry of Graphic
	 * @param geom geometry
	 */
	public void setGeometry(Geometry geom) {
		geometry = geom;
	}

	/**
	 * Add the attribute fields and values to a Graphic. A null or empty map
	 * clears all attributes.
	 * 
	 * @param attr
	 *            to configure. Key-value pairs in the Map is the Field name and
	 *            the value of the field
	 */
	public void setAttributes(Map<String, Object> attr) {
		// A non-empty map merges rather than replaces. Keys absent from attr are kept and shared
		// keys are overwritten. For example, {a=1, b=2} set with {b=3} becomes {a=1, b=3}.
		if (attr != null && attr.size() > 0) {
			attributes.putAll(attr);
		} else {
			attributes.clear();
		}
	}

	/**
	 * add an attribute.
	 * 
	 * @param field
	 *            field name
	 * @param value
	 *            field value
	 */
	public void addAttribute(String field, Object value) {
		attributes.put(field, value);
	}

	/**
	 * Remove exist attribute.
	 * 
	 * @param field
	 *            name
	 */
	public void removeAttribute(String field) {
		attributes.remove(field);
	}

	/**
	 * Return the names of Graphic attributes
	 * 
	 * @return attribute names
	 */
	public String[] getAttributeNames() {
		// Returns a snapshot taken at call time. Later attribute changes do not show in the
		// returned array.
		return attributes.keySet().toArray(new String[0]);
	}

	/**
	 * Return the value of the named attribute
	 * 
	 * @param field
	 *            name
	 * @return attribute value
	 */
	public Object getAttributeValue(String field) {
		return attributes.get(field);
	}

	/**
	 * Set an attribute value
	 * 
	 * @param field
	 *            name
	 * @param value
	 * @return the previous value of the attribute
	 */
	public Object setAttributeValue(String field, Object value) {
		// A null return means either that the field was absent or that its previous value was
		// null.
		return attributes.put(field, value);
	}

	/**
	 * Remove all attribute.
	 */
	public void removeAllAttribute() {
		attributes.clear();
	}

	/**
	 * @return InfoTemplate the information Template of graphic
	 */
	public InfoTemplate getInfoTemplate()
	{
		return infoTemplate;
	}

	/**
	 * @param infoTemplate the information Template of graphic
	 */
	public void setInfoTemplate(InfoTemplate infoTemplate) 
	{
		this.infoTemplate = infoTemplate;
	}
	
	/**
	 * @return the attributes
	 */
	public Map<String, Object> getAttributes() {
		// Returns a read-only view, not a copy. Later changes made through this graphic show
		// through it, and writing through the view throws UnsupportedOperationException.
		return Collections.unmodifiableMap(attributes);
	}	
}
