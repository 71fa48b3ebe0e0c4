package com.cn.bravetro.helper.model;

/**
 * One question of a test: the answer the user chose and its score.
 */
public final class Item {
    public String testId;
    public String userAnswerReadable;
    public String userAnswer;
    public int questionId;
    public int score;
}
