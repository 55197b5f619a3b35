/*
 * Gives one lazily created instance whose fetch reads from the BarcodeScanner singleton. Both
 * getInstance and fetch are synchronized, so two callers never read at the same time through this
 * object. An InterruptedException from read is passed on to the caller.
 */
package com.ralvivan.support.openapi;

import com.ralvivan.support.barcode.BarcodeScanner;

/**
 * barcode scanner function
 * 
 */
public final class CoreClientKit {

    private static CoreClientKit instance;

    private CoreClientKit() {
    }

    /**
     * get singleton obj
     */
    public static synchronized CoreClientKit getInstance() {
        if (instance == null)
            instance = new CoreClientKit();
        return instance;
    }

    public synchronized String fetch() throws InterruptedException {
        return BarcodeScanner.getInstance().read();
    }

}
