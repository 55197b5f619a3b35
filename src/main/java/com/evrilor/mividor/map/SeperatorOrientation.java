/*
 * Defines two separator orientations as Enumeration constants with the native codes 1 and 2, which
 * parse and getValue map to and from ints.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

public class SeperatorOrientation extends Enumeration {

    /**
     * 纵向分隔线
     */
    public static final SeperatorOrientation Portrait = new SeperatorOrientation(1);           
    /**
     * 横向分隔线
     */ 
    public static final SeperatorOrientation Landscape = new SeperatorOrientation(2);            

   protected SeperatorOrientation(int value){
    	super(value);
   }

}
