/*
 * WebView callbacks for SimpleWebViewActivity that drive its loading tracker and its retry button.
 */
package app.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velroza.ui.shared.SimpleWebViewActivity;

/**
 * Ends the page screen's loading state when a page finishes, and offers its retry button when the
 * page fails to load.
 */
public class SimpleWebViewClient extends WebViewClient {
    public final SimpleWebViewActivity activity;

    public SimpleWebViewClient(SimpleWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Releases the tracker that SimpleWebViewActivity.loadingTrackerOf returns, each time a
        // page finishes.
        SimpleWebViewActivity.loadingTrackerOf(activity).release();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Errors leave the retry button shown; nothing here hides it again.
        if (activity.btnRetry != null) {
            activity.btnRetry.setVisibility(View.VISIBLE);
        }
    }
}
