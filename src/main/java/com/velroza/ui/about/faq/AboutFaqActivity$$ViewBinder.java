/*
 * Binds the FAQ activity's question list view on top of the base binder. bind lets the base binder
 * run first, then looks up the required view by id and casts it into rvQuestions; unbind clears
 * that field after the base unbind.
 */
package com.velroza.ui.about.faq;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class AboutFaqActivity$$ViewBinder<T extends AboutFaqActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source,  R.id.act_about_faq_rv_questions, "field 'rvQuestions'");
        target.rvQuestions = (RecyclerView) finder.castView(view,  R.id.act_about_faq_rv_questions, "field 'rvQuestions'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rvQuestions = null;
    }
}
