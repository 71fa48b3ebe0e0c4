/*
 * Global integer switches: AppDataManager copies four of them into its entity, and CdnUrls picks
 * the zip folder from contentType.
 */
package com.cn.bravetro.helper.app;

public final class AppFlags {
    public static int lockMode = 1;
    public static int soundSupport = 0;
    public static int exampleMode = 1;
    public static int quizEnabled = 1;
    public static int contentType = 0;
    public static int downloadData = 0;
    public static int showSplashImages = 1;
}
