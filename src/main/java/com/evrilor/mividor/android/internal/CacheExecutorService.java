/*
 * Creates two separate static pools of five threads each when the class loads; later changes to
 * nThreads do not resize them.
 */
package com.evrilor.mividor.android.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheExecutorService {
    static short nThreads = 5;

    public static final ExecutorService primaryExecutor = Executors
            .newFixedThreadPool(nThreads);

    public static final ExecutorService secondaryExecutor = Executors
            .newFixedThreadPool(nThreads);
}
