/*
 * Routes clicks from the care request status screen to one of three actions chosen by an integer
 * code fixed at construction. Code 0 opens the cancel screen and closes this one, 1 asks the
 * presenter's view to call the session's contact number, and 2 just closes the screen.
 */
package com.velroza.ui.request.status;

import android.content.Intent;
import android.view.View;

import ui.request.status.presenter.NewCareRequestStatusPresenter;
import ui.request.status.presenter.NewCareRequestStatusView;

import com.velroza.ui.request.cancel.RequestCareCancelActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CareRequestStatusClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. For codes 0 to 2 the target must be a
     * NewCareRequestStatusActivity, since each of those branches casts it.
     */
    public final int action;
    public final Object target;

    public CareRequestStatusClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            Intent intent = new Intent((NewCareRequestStatusActivity) this.target, RequestCareCancelActivity.class);
            ((NewCareRequestStatusActivity) this.target).startActivity(intent);
            ((NewCareRequestStatusActivity) this.target).finish();
        } else if (i == 1) {
            NewCareRequestStatusPresenter presenter = NewCareRequestStatusActivity.presenterOf((NewCareRequestStatusActivity) this.target);
            NewCareRequestStatusView statusView = presenter.view;
            String contactPhoneNumber = presenter.session.getContactPhoneNumber();
            Intrinsics.checkExpressionValueIsNotNull(contactPhoneNumber, "session.contactPhoneNumber");
            statusView.callPhoneNumber(contactPhoneNumber);
        } else if (i == 2) {
            ((NewCareRequestStatusActivity) this.target).finish();
        } else {
            // Any code other than 0, 1 or 2 throws a NullPointerException here.
            throw null;
        }
    }
}
