/*
 * Supplies the list of frequently asked questions with their answers.
 */
package app.data2;

import com.velroza.model.FrequentQuestion;

import java.util.List;

public interface FaqRepository
{
    List<FrequentQuestion> getFrequentQuestions();
}
