/*
 * Static helpers for local storage: parseSymbol always returns null, and isFileExist checks once,
 * then caches, whether external storage is mounted writable and the map's external cache path is
 * not a plain file. getFile builds that same path without any check.
 */
package com.evrilor.mividor.android.mapview;

import android.os.Environment;

import com.evrilor.mividor.android.symbol.Symbol;

import java.io.File;

import org.codehaus.jackson.JsonNode;

public class LocalDataSource {

    public static final String floderName = "MiviDor";
    /**
     * Null means not checked yet; after the first isFileExist call it holds the result for the
     * life of the class.
     */
    private static Boolean fileExistResult = null;

    public static final Symbol parseSymbol(JsonNode jsonNode) throws Exception {
        return null;
    }

    /**
     * Returns true only for MEDIA_MOUNTED; read-only or unmounted storage counts as unavailable.
     */
    private static final boolean isExternalStorageAvailable() {
        boolean isExternalAvailable = false;
        boolean isExternalWritable = false;

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            isExternalAvailable = isExternalWritable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            isExternalAvailable = true;
            isExternalWritable = false;
        } else {
            isExternalAvailable = isExternalWritable = false;
        }
        return isExternalAvailable && isExternalWritable;
    }

    public static final boolean isFileExist() {
        if (fileExistResult == null) {
            boolean result = false;
            try {
                if ((result = isExternalStorageAvailable()) == true) {
                    File file = new File(Environment.getExternalStorageDirectory(),
                            MapView.EXTERNAL_CACHE_DIR_NAME);
                    // True when the path is missing or is a directory, false when a regular file
                    // already has that name.
                    if (file.exists() && file.isFile())
                        result = false;
                    else
                        result = true;
                }
            } catch (Throwable e) {
                // Any error during the check is treated as false, and that result is cached too.
                result = false;
            }
            fileExistResult = result;
        }

        return fileExistResult == null ? false : fileExistResult.booleanValue();
    }

    public static final File getFile() {
        File file = new File(Environment.getExternalStorageDirectory(),
                MapView.EXTERNAL_CACHE_DIR_NAME);
        return file;
    }
}
