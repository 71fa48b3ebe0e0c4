package com.cn.bravetro.helper.app;

/**
 * Defaults copied into AppEntity by ReaderPathManager, each into the field of the same name;
 * defaultMainScreen picks the screen that the splash opens.
 */
public final class DefaultConfig {
    public static int defaultLockMode = 1;
    public static int defaultSoundSupport = 1;
    public static int defaultFlagC = 1;
    public static int defaultFlagD = 0;
    public static int defaultFlagE = 1;
    public static int defaultFlagF = 1;
    public static int defaultExampleMode = 1;
    public static int defaultQuizEnabled = 1;
    public static int defaultContentOrder = 0;
    public static String defaultBookName = "实用英语四级单词";
    public static int defaultMainScreen = 0;
    public static int defaultAppendMode = 0;
    public static int defaultPointsEnabled = 0;
    public static String defaultCategory = "分类";
    public static String defaultText = "";
    public static int defaultFlagP = 0;
    public static int defaultFlagQ = 1;
    public static int defaultFlagR = 1;
}
