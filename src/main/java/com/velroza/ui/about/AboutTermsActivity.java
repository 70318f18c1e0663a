/*
 * Shows the bundled terms page in a web view, sliding in from the right on open and out to the
 * right on back. onCreate sets the layout and title, then loads the local asset page after a 250
 * ms delay posted on a Handler.
 */
package com.velroza.ui.about;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.ui.BaseActivity;

public class AboutTermsActivity extends BaseActivity {
    @Bind(R.id.act_about_terms_wv)
    public WebView wvTerms;

    @Override
    public String getScreenName() {
        return "Signup - Terms";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_terms);
        setTitle(R.string.about_terms_title);

        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        // Load the page after a short delay
        new Handler().postDelayed(() -> {
            // The null check guards against the delayed task running after wvTerms has been
            // cleared, such as when the screen closes within the delay.
            if(wvTerms != null) {
                wvTerms.loadUrl("file:///android_asset/terms.html");
            }
        }, 250);
    }
}
