/*
 * Binds the web view and retry button of the simple web-view screen to the activity's fields and
 * makes a retry click call loadContent again; unbind clears both fields.
 */
package com.velroza.ui.shared;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class SimpleWebViewActivity$$ViewBinder<T extends SimpleWebViewActivity>
    extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_web_view_wv, "field 'webViewContent'");
    target.webViewContent = finder.castView(view, R.id.act_web_view_wv, "field 'webViewContent'");
    view = finder.findRequiredView(source, R.id.act_web_view_btn_retry, "field 'btnRetry' and method 'retryClicked'");
    target.btnRetry = finder.castView(view, R.id.act_web_view_btn_retry, "field 'btnRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Retries with the same contentUrl; loadContent hides this button again before loading and
        // does nothing while the URL is null.
        target.loadContent();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webViewContent = null;
    target.btnRetry = null;
  }
}
