/*
 * Builds FAQ entries from a string-array resource that alternates question and answer.
 */
package app.data2;

import android.content.Context;

import com.velroza.R;
import com.velroza.model.FrequentQuestion;

import java.util.ArrayList;
import java.util.List;

public class FaqRepositoryImpl implements FaqRepository
{
    public Context context;

    public FaqRepositoryImpl(Context context)
    {
        this.context = context;
    }

    @Override
    public List<FrequentQuestion> getFrequentQuestions()
    {
        String[] questionsAndAnswers = context.getResources().getStringArray(R.array.questions_and_answers);
        // An odd count means the last question has no answer, so loading fails instead of pairing
        // entries wrongly; an empty array yields an empty list.
        if (questionsAndAnswers.length % 2 != 0)
        {
            throw new IllegalStateException("The faq questions xml is invalid. It does not have a even number, meaning that every question does not have an answer.");
        }
        List<FrequentQuestion> questions = new ArrayList<>(questionsAndAnswers.length / 2);
        for (int i = 0; i < questionsAndAnswers.length;)
        {
            // Operands are evaluated left to right, so entries 0 and 1 make the first pair, 2 and
            // 3 the second, and i advances by two each pass.
            questions.add(new FrequentQuestion(questionsAndAnswers[i++], questionsAndAnswers[i++]));
        }
        return questions;
    }
}
