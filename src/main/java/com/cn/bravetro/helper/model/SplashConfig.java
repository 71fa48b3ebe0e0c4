package com.cn.bravetro.helper.model;

/**
 * One quiz question: its word, options, answer and explanation, by type and number.
 */
public final class SplashConfig {
    public int id;
    public String content;
    public String title;
    public String answer;
    public int quizType;
    public int num;
    public String explanation;
}
