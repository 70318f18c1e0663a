/*
 * Holds one question and its answer as two public strings set by the constructor.
 */
package com.velroza.model;

public class FrequentQuestion {
    public FrequentQuestion(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String question;

    public String answer;

}
