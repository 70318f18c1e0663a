package app.data2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.velroza.R;
import com.velroza.model.FrequentQuestion;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaqRepositoryImplTest {
    @Test
    public void pairsEachQuestionWithTheAnswerThatFollowsIt() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        String[] raw = context.getResources().getStringArray(R.array.questions_and_answers);

        List<FrequentQuestion> questions = new FaqRepositoryImpl(context).getFrequentQuestions();

        assertFalse(questions.isEmpty());
        assertEquals(raw.length / 2, questions.size());
        assertEquals(raw[2], questions.get(1).question);
        assertEquals(raw[3], questions.get(1).answer);
    }
}
