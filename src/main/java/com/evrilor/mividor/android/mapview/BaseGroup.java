/*
 * Keeps a single static Matrix that every caller shares, read and replaced through two static
 * accessors.
 */
package com.evrilor.mividor.android.mapview;

import android.graphics.Matrix;

public class BaseGroup {
    private static Matrix matrix = new Matrix();

    public static Matrix getMatrix() {
        return matrix;
    }

    public static void setMatrix(Matrix matrix) {
        BaseGroup.matrix = matrix;
    }
}
