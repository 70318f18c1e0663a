/*
 * A loader that holds one presenter across loader restarts. The presenter comes from the provider
 * on the first start or on a forced load, and later starts hand back the same instance. onReset
 * does nothing, so the cached presenter is kept.
 */
package app.ui;

import android.content.Context;

import androidx.loader.content.Loader;

import javax.inject.Provider;

public class PresenterLoader<TPresenter extends Presenter> extends Loader<TPresenter> {
    public TPresenter presenter;
    public Provider<TPresenter> presenterProvider;

    public PresenterLoader(Context context, Provider<TPresenter> presenterProvider) {
        super(context);
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void onForceLoad() {
        // Each forced load takes a new presenter from the provider and replaces the cached one.
        this.presenter = this.presenterProvider.get();
        this.deliverResult(presenter);
    }

    @Override
    public void onStartLoading() {
        if (this.presenter == null) {
            this.onForceLoad();
        } else {
            this.deliverResult(this.presenter);

        }
    }

    @Override
    public void onReset() {}
}
