/*
 * Binds ProviderBiosActivity's bios RecyclerView after the base activity's bindings, and clears it
 * after the base unbinding. findRequiredView fails if the layout lacks that list.
 */
package com.velroza.ui.request.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class ProviderBiosActivity$$ViewBinder<T extends ProviderBiosActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.rvBios = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.act_view_bios_rv_bios, "field 'rvBios'"), R.id.act_view_bios_rv_bios, "field 'rvBios'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rvBios = null;
    }
}
