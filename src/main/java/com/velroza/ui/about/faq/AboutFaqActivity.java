/*
 * Shows the frequent questions in a vertical RecyclerView. onCreate sets the layout and title and
 * plays a slide-in animation. Each onStart reads the questions from the injected presenter's
 * repository and passes them to the presenter's view; showQuestions then installs a fresh adapter.
 * A back press plays the reverse slide.
 */
package com.velroza.ui.about.faq;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.model.FrequentQuestion;
import com.velroza.ui.PresenterActivity;

import util.Utils;

import app.about.faq.FaqPresenter;
import app.about.faq.FaqView;
import app.cardstack.BottomSpacingDecoration;
import app.di.AppComponent;
import app.di.ModuleMarker;

import java.util.List;

public class AboutFaqActivity extends PresenterActivity<FaqPresenter, FaqView>
		implements FaqView {

	@Bind(R.id.act_about_faq_rv_questions)
	public RecyclerView rvQuestions;

	@Override
	public String getScreenName() {
		return "FAQ";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about_faq);
		setTitle(R.string.about_title_faq);
		// The current screen enters from the right while the previous one leaves to the left.
		overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
	}

	@Override
	public void onStart() {
		super.onStart();
		// This runs on every start, not only the first, so coming back to the screen reloads the
		// list and replaces the adapter.
		FaqPresenter faqPresenter = presenter;
		List<FrequentQuestion> questions = faqPresenter.repository.getFrequentQuestions();
		faqPresenter.view.showQuestions(questions);
	}

	@Override
	public void inject(ModuleMarker injector) {
		((AppComponent) injector).faqInjector.injectMembers(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// This is set after super, which finishes the activity, so the reverse slide replaces the
		// default closing animation.
		overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
	}

	/**
	 * Sets a new adapter on each call; the spacing is added once. The header text comes from
	 * resources, not from the question list.
	 */
	@Override public void showQuestions(List<FrequentQuestion> faq) {
		rvQuestions.setLayoutManager(new LinearLayoutManager(this));
		rvQuestions.setAdapter(new AboutFaqAdapter(getString(R.string.about_faq_header), faq));
		// 35 dp is converted to pixels for the current screen density, so the bottom gap keeps the
		// same physical size on every device.
		int spacing = Utils.dpToPx(this, 35.0F);
		if (rvQuestions.getItemDecorationCount() == 0) {
			rvQuestions.addItemDecoration(new BottomSpacingDecoration(spacing));
		}
	}
}
