/*
 * Wires a FAQ row holder. bind finds the question and answer text views by id, both required, and
 * casts them into tvQuestion and tvAnswer; unbind nulls both fields. The description strings name
 * the field in the error raised when a lookup or cast fails.
 */
package com.velroza.ui.about.faq;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velroza.R;

public class AboutFaqAdapter$FaqViewHolder$$ViewBinder<T extends AboutFaqAdapter.FaqViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source,  R.id.view_faq_item_tv_question, "field 'tvQuestion'");
        target.tvQuestion = (TextView) finder.castView(view,  R.id.view_faq_item_tv_question, "field 'tvQuestion'");
        view = (View) finder.findRequiredView(source,  R.id.view_faq_item_tv_answer, "field 'tvAnswer'");
        target.tvAnswer = (TextView) finder.castView(view,  R.id.view_faq_item_tv_answer, "field 'tvAnswer'");
    }

    @Override
    public void unbind(T target) {
        target.tvQuestion = null;
        target.tvAnswer = null;
    }
}
