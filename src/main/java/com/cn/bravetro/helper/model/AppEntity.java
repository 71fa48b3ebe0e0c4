package com.cn.bravetro.helper.model;

/**
 * One installed app or book: its ids, database name and key, and its switches.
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
    public int lockMode;
    public int soundSupport;
    public int exampleMode;
    public int quizEnabled;
    public int contentOrder;
    public int appendMode;
    public int pointsEnabled;
    public int flagP;
    public int flagC;
    public int flagD;
    public int flagE;
    public int flagF;
    public int flagQ;
    public int flagR;
}
