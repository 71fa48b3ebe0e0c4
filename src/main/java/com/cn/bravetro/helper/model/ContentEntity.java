/*
 * Plain data holder with one public field per column of a book's content row: two titles, two
 * content texts, up to six choices with the chosen one and its type, five labels, the answer and
 * its explanation.
 */
package com.cn.bravetro.helper.model;

/**
 * One row of a book's content table, as ContentService.readContent fills it.
 */
public final class ContentEntity {
    public int id;
    public String title;
    public String title2;
    public String content;
    public String content2;
    public String choice1;
    public String choice2;
    public String choice3;
    public String choice4;
    public String choice5;
    public String choice6;
    public String chosen;
    public int choiceType;
    public String label1;
    public String label2;
    public String label3;
    public String label4;
    public String label5;
    public String answer;
    public String explanation;
}
