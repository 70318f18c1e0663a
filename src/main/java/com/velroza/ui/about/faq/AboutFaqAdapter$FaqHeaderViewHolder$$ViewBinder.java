/*
 * Wires the FAQ header holder. bind finds the required header text view by id and casts it into
 * tvHeader. unbind nulls that field so the holder stops referencing the view.
 */
package com.velroza.ui.about.faq;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velroza.R;

public class AboutFaqAdapter$FaqHeaderViewHolder$$ViewBinder<T extends AboutFaqAdapter.FaqHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source,  R.id.view_list_header_tv_header, "field 'tvHeader'");
        target.tvHeader = (TextView) finder.castView(view,  R.id.view_list_header_tv_header, "field 'tvHeader'");
    }

    @Override
    public void unbind(T target) {
        target.tvHeader = null;
    }
}
