/*
 * A screen with navigation turned off whose one button sends an ACTION_VIEW intent with the market
 * scheme and this app's own package name, so the store page that opens always matches the
 * installed package.
 */
package com.velroza.ui.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velroza.R;
import com.velroza.ui.BaseActivity;

/**
 * Shown by the splash screen when this version is older than the minimum the server accepts. It
 * is the only screen left in the task; its one button opens the app's store page.
 */
public class ForceUpdateActivity extends BaseActivity {

    @Override
    public String getScreenName() {
        return "Force Update";
    }

    @Override
    public boolean shouldShowNavigation() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);
        // Nothing here finishes the screen, so coming back from the store page lands on it again.
        findViewById(R.id.act_force_update_btn_update_now).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))));
    }
}
