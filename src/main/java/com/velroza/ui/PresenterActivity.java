/*
 * Gives each screen a presenter that is held by a loader, so the same presenter object is found
 * again after a configuration change. onCreate asks the LoaderManager for the loader with
 * PRESENTER_LOADER_ID. That returns either the retained loader or a fresh one built through
 * onCreateLoader and the injected provider, and the loader's presenter is then attached with this
 * activity as its view. onLoadFinished attaches only a presenter that differs from the current
 * one, and onLoaderReset clears the field.
 */
package com.velroza.ui;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.ui.Presenter;
import app.ui.PresenterLoader;
import app.ui.PresenterView;

import javax.inject.Provider;

/**
 * A screen driven by a presenter. The presenter comes from a PresenterLoader, so it outlives the
 * activity across configuration changes; it is ready when onCreate returns, with this screen as its
 * view, and it drops the view again when the screen is destroyed.
 */
public abstract class PresenterActivity<P extends Presenter, V extends PresenterView> extends BaseActivity
        implements LoaderManager.LoaderCallbacks<P> {

    /**
     * Loader ids are scoped to each activity, so one fixed id is enough to find the retained
     * loader again.
     */
    public static final int PRESENTER_LOADER_ID = 1;

    public P presenter;

    /**
     * Set by the screen's injector.
     */
    public Provider<PresenterLoader<P>> presenterLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLoader hands back the existing loader when one with this id survived, and calls
        // onCreateLoader only otherwise. The cast holds only while the provider yields
        // PresenterLoader instances.
        PresenterLoader<P> loader = (PresenterLoader<P>) LoaderManager.getInstance(this).initLoader(PRESENTER_LOADER_ID, null, this);
        // A retained loader already holds its presenter, so only a new one is forced.
        // attachPresenter below needs the field set, since attachView on null would throw.
        if (loader.presenter == null) {
            loader.onForceLoad();
        }
        attachPresenter(loader.presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.refreshView();
        }
    }

    @Override
    public Loader<P> onCreateLoader(int id, Bundle args) {
        return presenterLoader.get();
    }

    @Override
    public void onLoadFinished(Loader<P> loader, P data) {
        // The presenter is attached in onCreate already; a different one replaces it.
        if (data != presenter) {
            attachPresenter(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<P> loader) {
        presenter = null;
    }

    /**
     * Because of the unchecked cast to V, a subclass must itself implement its view interface, as
     * NewCareRequestConfirmationActivity does with ConfirmationView.
     */
    @SuppressWarnings("unchecked")
    public void attachPresenter(P presenter) {
        this.presenter = presenter;
        presenter.attachView((V) this);
    }

    /**
     * Takes a string resource id and shows its text through the String overload.
     */
    public void showMessage(int message) {
        showMessage(getString(message));
    }

    /**
     * An exception without a message still shows something, namely its toString text.
     */
    public void showError(Throwable e) {
        showMessage(e.getMessage() != null ? e.getMessage() : e.toString());
    }
}
