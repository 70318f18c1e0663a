/*
 * Shows the bios of the providers on the session's active care request, in a vertical list over a
 * transparent overlay. On each resume it joins the provider ids and requests their bios from the
 * presenter's service on the presenter's schedulers. Results go to presenter.onBiosLoaded.
 * showBios, when called, installs a fresh adapter.
 */
package com.velroza.ui.request.status;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import app.di.AppComponent;
import app.di.ModuleMarker;
import ui.request.status.presenter.ProviderBioErrorConsumer;
import ui.request.status.presenter.ProviderBiosPresenter;
import ui.request.status.presenter.ProviderBiosView;

import com.velroza.R;
import com.velroza.model.domain.Provider;
import com.velroza.model.domain.ProviderBio;
import com.velroza.ui.PresenterActivity;

import com.bumptech.glide.RequestManager;

import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public class ProviderBiosActivity extends PresenterActivity<ProviderBiosPresenter, ProviderBiosView> implements ProviderBiosView {
    public RequestManager imageLoader;
    @Bind(R.id.act_view_bios_rv_bios)
    public RecyclerView rvBios;
    /**
     * Holds the request started in onResume. onPause disposes it, which relies on onResume having
     * run first.
     */
    public Disposable biosSubscription;

    @Override
    public void showBios(List<ProviderBio> bios) {
        // A new adapter is built for each result instead of updating the old one.
        this.rvBios.setAdapter(new ProviderBioAdapter(bios, this.imageLoader));
        LinearLayoutManager llm = new LinearLayoutManager(this, 1, false);
        // Stacking from the end fills the list from the bottom, so a short list sits at the lower
        // edge.
        llm.setStackFromEnd(true);
        this.rvBios.setLayoutManager(llm);
    }

    @Override
    public void inject(ModuleMarker component) {
        ((AppComponent) component).providerBiosInjector.inject(this);
    }

    @Override
    public int getOverlayColorRes() {
        return R.color.transparent_overlay;
    }

    public void onCloseClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_bios);
    }

    @Override
    public void onResume() {
        // Reloaded on every resume, so returning to the screen fetches the bios again; onPause
        // drops a load still running.
        super.onResume();
        ProviderBiosPresenter presenter = this.presenter;
        List<Provider> providers = presenter.session.getActiveCareRequest().providers;
        // Comma-separated provider ids for the bios request
        String[] ids = new String[providers.size()];
        for (int i = 0; i < providers.size(); i++) {
            ids[i] = String.valueOf(providers.get(i).id);
        }
        // For providers with ids 3 and 7 the joined string is 3,7.
        String providerIds = TextUtils.join(",", ids);
        // Errors go to ProviderBioErrorConsumer, and the completion and subscribe callbacks do
        // nothing.
        biosSubscription = presenter.bioService.getProviderBios(providerIds).compose(presenter.schedulers.transformer()).subscribe(bios -> presenter.onBiosLoaded(bios), new ProviderBioErrorConsumer(presenter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void onPause() {
        super.onPause();
        biosSubscription.dispose();
    }

    @Override
    public String getScreenName() {
        return "View Provider Bios";
    }
}
