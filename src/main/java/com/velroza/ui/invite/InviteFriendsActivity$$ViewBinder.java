/*
 * Wires the invite screen's four share buttons for Facebook, Twitter, SMS and email. Each
 * debounced tap logs a named button press, hands string or drawable resources to the activity's
 * share helper, and routes any exception to the activity's share error handler. No views are
 * stored, so unbind only defers to the superclass.
 */
package com.velroza.ui.invite;

import android.net.Uri;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_invite_tv_facebook, "method 'onFacebookClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // Tracking sits inside the try, so an exception while logging also skips the share and
          // shows the error.
          try {
            target.analyticsTracker.trackButtonPress("invite_facebook_tapped");
            // Passes title, body and URL string resource ids plus a final 0.
            target.shareHelper.shareToFacebook(target,
                    R.string.invite_facebook_share_title,
                    R.string.invite_facebook_share_body,
                    R.string.invite_facebook_share_url,
                    0);
          } catch (Exception ex) {
            target.showShareError(ex);
          }
        }
      });
    view = finder.findRequiredView(source, R.id.act_invite_tv_twitter, "method 'onTwitterClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          try {
            target.analyticsTracker.trackButtonPress("invite_twitter_tapped");
            // Unlike the Facebook call, the URL resource comes before the body, and the image is
            // an android.resource URI pointing at the app's dh_invite_share drawable.
            target.shareHelper.shareToTwitter(target, R.string.invite_twitter_share_url,
                    R.string.invite_twitter_share_body,
                    Uri.parse("android.resource://com.velroza/drawable/dh_invite_share"));
          } catch (Exception ex) {
            target.showShareError(ex);
          }
        }
      });
    view = finder.findRequiredView(source, R.id.act_invite_tv_sms, "method 'onSendSmsClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          try {
            target.analyticsTracker.trackButtonPress("invite_sms_tapped");
            // SMS sends a single message resource with no link or image.
            target.shareHelper.shareBySms(target, R.string.invite_sms_share_message);
          } catch (Exception ex) {
            target.showShareError(ex);
          }
        }
      });
    view = finder.findRequiredView(source, R.id.act_invite_tv_email, "method 'onEmailClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          try {
            target.analyticsTracker.trackButtonPress("invite_email_tapped");
            // Email takes the same share image, but as a drawable resource id rather than a URI.
            target.shareHelper.shareByEmail(target,
                    R.string.invite_email_share_subject,
                    R.string.invite_email_share_body,
                    R.drawable.dh_invite_share);
          } catch (Exception ex) {
            target.showShareError(ex);
          }
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
