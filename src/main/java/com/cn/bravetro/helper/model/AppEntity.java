package com.cn.bravetro.helper.model;

/**
 * One installed app or book: its ids, database name and key, and its switches. The reader reads
 * these flags: flagA lock mode, flagB sound support, flagC example mode, flagD quiz enabled,
 * flagE content order, flagF append mode, flagG points enabled.
 */
public final class AppEntity {
    /** Table prefix of the union app, set by SplashInitializer.initTableName. */
    public static String tableName;

    public String appId;
    public String appName;
    public String dbName;
    public String dbKey;
    public String category;
    public String text;
    public int flagA;
    public int flagB;
    public int flagC;
    public int flagD;
    public int flagE;
    public int flagF;
    public int flagG;
    public int flagH;
    public int flagI;
    public int flagJ;
    public int flagK;
    public int flagL;
    public int flagM;
    public int flagN;
}
