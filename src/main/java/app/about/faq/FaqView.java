/*
 * View side of FaqPresenter, adding one call that receives the questions to show.
 */
package app.about.faq;

import com.velroza.model.FrequentQuestion;

import app.ui.PresenterView;

import java.util.List;

public interface FaqView
extends PresenterView {
	void showQuestions(final List<FrequentQuestion> questions);
}
