/*
 * Invite screen, tied to the INVITE navigation item, that injects its share helper in onCreate and
 * reports share failures from the view binder as a short snackbar.
 */
package com.velroza.ui.invite;

import android.os.Bundle;

import com.velroza.DispatchApplication;
import com.velroza.R;
import app.di.AppComponent;
import app.ui.navigation.NavigationItem;
import app.share.Sharer;
import com.velroza.ui.BaseActivity;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

public class InviteFriendsActivity extends BaseActivity {

    @Inject
    public Sharer shareHelper;

    @Override public String getScreenName() {
        return "Invite Friends";
    }

    @Override public NavigationItem getNavigationItem() {
        return NavigationItem.INVITE;
    }

    public final void showShareError(Throwable ex) {
        // The snackbar is anchored to tvTitle; when that is null the error is dropped, and the
        // throwable itself is never read.
        if (tvTitle != null) {
            Snackbar.make(tvTitle, R.string.invite_share_error_message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppComponent) DispatchApplication.appComponent).inviteFriendsInjector.inject(this);
        setContentView(R.layout.activity_invite_friends);
        setTitle(R.string.invite_title);
    }

}
