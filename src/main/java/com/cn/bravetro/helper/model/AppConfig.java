package com.cn.bravetro.helper.model;

/**
 * One test, as TestService stores it. status 2 means submitted; time is in seconds.
 */
public final class AppConfig {
    public String id;
    public String name;
    public int questionCount;
    public int status;
    public int score;
    public int time;
    public String timeReadable;
    public int type;
}
