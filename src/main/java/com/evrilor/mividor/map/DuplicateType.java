/*
 * Defines four fixed DuplicateType constants on the Enumeration base, with int values from -1 for
 * Unknown up to 2; the protected constructor limits new values to subclasses and this package.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

public class DuplicateType extends Enumeration{
    public static final DuplicateType Unknown = new DuplicateType(-1);
    public static final DuplicateType OneLabelPreFeaturePart = new DuplicateType(0);
    public static final DuplicateType OneLabelPreFeature =new DuplicateType(1);
    public static final DuplicateType RemoveDuplicatesLabels = new DuplicateType(2);

    protected DuplicateType(int value) {
        super(value);
    }
}
