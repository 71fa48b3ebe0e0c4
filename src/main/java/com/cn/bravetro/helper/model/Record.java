package com.cn.bravetro.helper.model;

/**
 * One generated question: its shuffled choices and the chosen id.
 */
public final class Record {
    public String choice;
    public String chosen;
    public int id;
}
