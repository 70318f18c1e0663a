/*
 * Binds each field of a ProviderBioViewHolder to the view with the matching id under the source,
 * and clears them on unbind. findRequiredView fails when the view is missing and castView checks
 * its type; the field name string is used in their error messages.
 */
package com.velroza.ui.request.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velroza.R;

public class ProviderBioAdapter$ProviderBioViewHolder$$ViewBinder<T extends ProviderBioAdapter.ProviderBioViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached from ProviderBioViewHolder's constructor through ButterKnife.bind, with the holder's
     * item view as the source.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_provider_tv_title, "field 'tvTitle'"), R.id.view_provider_tv_title, "field 'tvTitle'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_provider_tv_name, "field 'tvName'"), R.id.view_provider_tv_name, "field 'tvName'");
        target.tvBio = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_provider_bio_tv_bio, "field 'tvBio'"), R.id.view_provider_bio_tv_bio, "field 'tvBio'");
        target.ivProfile = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.view_provider_bio_iv_profile, "field 'ivProfile'"), R.id.view_provider_bio_iv_profile, "field 'ivProfile'");
        target.tvYears = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_provider_tv_years, "field 'tvYears'"), R.id.view_provider_tv_years, "field 'tvYears'");
    }

    /**
     * Sets all five view fields to null so the holder no longer holds references to those views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvName = null;
        target.tvBio = null;
        target.ivProfile = null;
        target.tvYears = null;
    }
}
