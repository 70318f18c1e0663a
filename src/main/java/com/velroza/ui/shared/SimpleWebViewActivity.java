/*
 * Shows, inside a WebView, a page whose URL comes from the launch intent, with an optional title
 * resource from the same intent. loadContent acquires the base activity's loading tracker, hides
 * the retry button and loads the URL with two extra request headers. The binder's retry button
 * calls it again, and the web-view client is handed this activity.
 */
package com.velroza.ui.shared;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.ui.BaseActivity;

import app.ui.LoadingTracker;
import app.webview.SimpleWebViewClient;

import java.util.HashMap;
import java.util.Map;

public class SimpleWebViewActivity extends BaseActivity {

  @Bind(R.id.act_web_view_wv)
  public WebView webViewContent;
  public String contentUrl;
  @Bind(R.id.act_web_view_btn_retry)
  public Button btnRetry;

  /**
   * Zero when the extra is missing, since Bundle.getInt defaults to 0; getScreenName passes it to
   * getString, so onCreate must have read it first.
   */
  public int pageTitleRes;

  // gives code outside the activity access to its loading tracker
  public static LoadingTracker loadingTrackerOf(SimpleWebViewActivity activity) {
    return activity.loadingTracker;
  }

  @Override public String getScreenName() {
    return getString(pageTitleRes);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_web_view);

    webViewContent.setWebViewClient(new SimpleWebViewClient(this));

    // show page title in action bar
    pageTitleRes = getIntent().getExtras().getInt("extra_content_title");
    if (pageTitleRes > 0) {
      setTitle(pageTitleRes);
    }

    // load content
    contentUrl = getIntent().getExtras().getString("extra_content_url");
    loadContent();
  }

  public final void loadContent() {
    // Without a URL the method returns before acquiring the tracker or hiding the retry button.
    if (contentUrl == null) {
      return;
    }

    loadingTracker.acquire();
    btnRetry.setVisibility(View.GONE);

    // Built anew on each call; loadUrl sends these headers with this top-level request only, not
    // with requests the page makes itself.
    Map<String, String> extraHeaders = new HashMap<>();
    extraHeaders.put("X-Client-Type", "consumer_android");
    extraHeaders.put("X-Content-Only", "true");

    webViewContent.loadUrl(contentUrl, extraHeaders);
  }
}
