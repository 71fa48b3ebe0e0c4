package com.cn.bravetro.helper.model;

/**
 * One favorite: its row id and the id of the content it marks.
 */
public final class Size {
    public int id;
    public int contentId;
}
