package com.cn.bravetro.helper.model;

/**
 * One append row: an example or a label group, found by its type and key.
 */
public final class PluginInfo {
    public int id;
    public String key;
    public String value;
    public int appendType;
}
