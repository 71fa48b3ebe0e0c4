package com.cn.bravetro.helper.model;

/**
 * Plain record holder; public fields, nothing is validated here.
 */
public final class Record {
    public String title;
    public String url;
    public int id;
}
