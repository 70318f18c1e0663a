/*
 * Shows the bundled privacy policy page in a web view, sliding in from the right on open and out
 * to the right on back. onCreate sets the layout and title, then loads the local asset page after
 * a 250 ms delay on a Handler.
 */
package com.velroza.ui.about;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.ui.BaseActivity;

public class AboutPrivacyPolicyActivity extends BaseActivity {

    @Bind(R.id.act_about_privacy_wv)
    public WebView wvPrivacyPolicy;

    @Override
    public String getScreenName() {
        return "Signup - Privacy";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_privacy_policy);
        setTitle(R.string.about_privacy_title);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        // Load the page after a short delay
        new Handler().postDelayed(() -> {
            // The null check covers the delayed task running after the web view field has been
            // cleared, so a screen closed within the delay does not crash.
            if(wvPrivacyPolicy != null) {
                wvPrivacyPolicy.loadUrl("file:///android_asset/privacy.html");
            }
        }, 250);
    }
}
