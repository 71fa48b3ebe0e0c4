package com.cn.bravetro.helper.model;

/**
 * Plain plugin data holder; public fields, nothing is validated here.
 */
public final class PluginInfo {
    public int versionCode;
    public String name;
    public String path;
    public int size;
}
