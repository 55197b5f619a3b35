package com.mividor.phonejh;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
