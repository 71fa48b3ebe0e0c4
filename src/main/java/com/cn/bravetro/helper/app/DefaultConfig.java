package com.cn.bravetro.helper.app;

/**
 * Defaults copied into AppEntity by ReaderPathManager; the letters differ between the two classes,
 * so defaultFlagG lands in flagC.
 */
public final class DefaultConfig {
    public static int defaultFlagA = 1;
    public static int defaultFlagB = 1;
    public static int defaultFlagC = 1;
    public static int defaultFlagD = 0;
    public static int defaultFlagE = 1;
    public static int defaultFlagF = 1;
    public static int defaultFlagG = 1;
    public static int defaultFlagH = 1;
    public static int defaultFlagI = 0;
    public static String defaultBookName = "实用英语四级单词";
    public static int defaultFlagK = 0;
    public static int defaultFlagL = 0;
    public static int defaultFlagM = 0;
    public static String defaultCategory = "分类";
    public static String defaultText = "";
    public static int defaultFlagP = 0;
    public static int defaultFlagQ = 1;
    public static int defaultFlagR = 1;
}
