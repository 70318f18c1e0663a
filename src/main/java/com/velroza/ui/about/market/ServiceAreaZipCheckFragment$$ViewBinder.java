/*
 * Wires the service area check fragment's views. bind finds five required views by id (the status
 * text, the zip entry, the search icon, the map image and the title) and casts each into its
 * field. unbind nulls all five so the fragment no longer holds them once its view is gone. Unlike
 * the activity binders, it has no base binder to call. A view that is missing or of another type
 * makes bind fail at that lookup.
 */
package com.velroza.ui.about.market;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velroza.R;

public class ServiceAreaZipCheckFragment$$ViewBinder<T extends ServiceAreaZipCheckFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source,  R.id.frag_service_area_check_tv_status, "field 'tvStatus'");
        target.tvStatus = (TextView) finder.castView(view,  R.id.frag_service_area_check_tv_status, "field 'tvStatus'");
        view = (View) finder.findRequiredView(source,  R.id.frag_service_area_check_et_zip, "field 'etZip'");
        target.etZip = (EditText) finder.castView(view,  R.id.frag_service_area_check_et_zip, "field 'etZip'");
        view = (View) finder.findRequiredView(source,  R.id.frag_service_area_check_iv_search, "field 'ivSearch'");
        target.ivSearch = (ImageView) finder.castView(view,  R.id.frag_service_area_check_iv_search, "field 'ivSearch'");
        view = (View) finder.findRequiredView(source,  R.id.frag_service_area_iv_map, "field 'ivMap'");
        target.ivMap = (ImageView) finder.castView(view,  R.id.frag_service_area_iv_map, "field 'ivMap'");
        view = (View) finder.findRequiredView(source,  R.id.frag_service_area_check_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view,  R.id.frag_service_area_check_tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.tvStatus = null;
        target.etZip = null;
        target.ivSearch = null;
        target.ivMap = null;
        target.tvTitle = null;
    }
}
