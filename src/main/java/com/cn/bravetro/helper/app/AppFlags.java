package com.cn.bravetro.helper.app;

public final class AppFlags {
    public static int flagA = 1;
    public static int flagB = 0;
    public static int flagC = 1;
    public static int flagD = 1;
    /**
     * 0 selects "edu/", 1 selects "novel/" in CdnUrls.getZipUrl; any other value adds no folder.
     */
    public static int contentType = 0;
    public static int flagF = 0;
    public static int flagG = 1;
}
