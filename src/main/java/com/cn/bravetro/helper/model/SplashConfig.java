package com.cn.bravetro.helper.model;

/**
 * Plain splash settings holder; nothing here checks its values.
 */
public final class SplashConfig {
    public int type;
    public String url;
    public String title;
    public String imageUrl;
    public int width;
    public int height;
    public String clickUrl;
}
