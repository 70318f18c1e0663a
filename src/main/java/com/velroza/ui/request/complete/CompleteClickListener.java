/*
 * One click listener that serves two actions on the completion screen, chosen by id. Id 0 asks the
 * presenter's view to call the session's contact phone number. Id 1 clears the session's care
 * request and finishes the activity. activity is held as Object and cast on each click, so it must
 * be a NewCareRequestCompleteActivity.
 */
package com.velroza.ui.request.complete;

import android.view.View;

import app.request.complete.ProviderListPresenter;
import app.request.complete.ProviderListView;

public final class CompleteClickListener implements View.OnClickListener {

    public final int id;
    public final Object activity;

    public CompleteClickListener(int id, Object activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                {
                    ProviderListPresenter presenter = NewCareRequestCompleteActivity.presenterOf((NewCareRequestCompleteActivity) activity);
                    ProviderListView view2 = presenter.view;
                    String contactPhone = presenter.session.getContactPhoneNumber();
                    view2.callPhoneNumber(contactPhone);
                    return;
                }
            case 1:
                ProviderListPresenter presenter = NewCareRequestCompleteActivity.presenterOf((NewCareRequestCompleteActivity) activity);
                presenter.session.clearCareRequest();
                ((NewCareRequestCompleteActivity) activity).finish();
                return;
            default:
                // Any id other than 0 or 1 throws a NullPointerException on click.
                throw null;
        }
    }
}
