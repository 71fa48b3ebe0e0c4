package com.cn.bravetro.helper.model;

/**
 * Plain list entry holder; nothing here checks type or position.
 */
public final class Item {
    public String title;
    public String description;
    public String url;
    public int type;
    public int position;
}
