/*
 * Shows a screen saying the service is unavailable, with the session's contact number in a text
 * view. The phone and close clicks are wired by the companion binder, the only shown user of
 * phoneDialer; the screen slides upward in on create and downward on pause.
 */
package com.velroza.ui.request.unavailable;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.ui.BaseActivity;

import app.di.AppComponent;
import app.di.ModuleMarker;
import app.root.PhoneCallHelper;

public class ServiceNotAvailableActivity extends BaseActivity {
    @Bind(R.id.act_service_unavailable_tv_phone) public TextView txtPhoneNumber;

    public PhoneCallHelper phoneDialer;

    @Override public void inject(ModuleMarker marker) {
        ((AppComponent) marker).unavailablePresenter.inject(this);
    }

    @Override public String getScreenName() {
        return "Service Unavailable";
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

        setContentView(R.layout.activity_service_unavailable);

        txtPhoneNumber.setText(sessionManager.getContactPhoneNumber());
    }

    @Override public void onPause() {
        super.onPause();

        // Runs on every pause, not only on finish, so the downward slide also plays when another
        // activity, such as the dialer, opens over this one.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override public int getStatusBarColor() {
        return R.color.colorPrimaryTransparent;
    }
}
