/*
 * Declares a public class with no fields or methods.
 */
package com.evrilor.mividor.android.mapview;

public class MapCompressControl {
}
