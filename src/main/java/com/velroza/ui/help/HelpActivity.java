/*
 * Shows help as a bottom sheet of menu choices and closes the activity once the sheet is
 * dismissed. onCreate injects dependencies, then builds the sheet from a menu resource. It hands
 * taps to a HelpMenuClickListener given this activity, and handleMenuItem acts on the tapped item.
 * The call item starts a call to the session's contact number only when the device can make calls.
 * The email item opens a chooser for a prefilled mail intent only when some app can handle it.
 * Both items log a button press before acting.
 */
package com.velroza.ui.help;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.ui.BaseActivity;

import app.analytics.AnalyticsTracker;
import app.di.AppComponent;
import app.root.PhoneCallHelper;
import app.session.SessionManager;
import app.ui.help.inject.HelpMenuClickListener;
import app.widget.sheet.SheetDialog;

import java.util.List;

public class HelpActivity extends BaseActivity {
  public PhoneCallHelper callHelper;
  public SessionManager phoneNumberProvider;
  public AnalyticsTracker analyticsTracker;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((AppComponent) DispatchApplication.appComponent).helpActivityInjector.inject(this);
    setContentView(R.layout.activity_help);

    SheetDialog.Builder builder = new SheetDialog.Builder(this);
    builder.title = builder.context.getText(R.string.help_bottom_sheet_title);
    new MenuInflater(builder.context).inflate(R.menu.help_menu, builder.menu);
    builder.menuClickListener = new HelpMenuClickListener(this);
    // Close the screen shortly after the sheet goes away
    builder.dismissListener = dialogInterface -> {
      // The 500 ms delay lets the sheet finish going away before the activity itself closes.
      new Handler().postDelayed(this::finish, 500);
    };
    SheetDialog sheet = new SheetDialog(builder.context, builder.theme);
    sheet.builder = builder;
    sheet.show();
  }

  @Override public void onResume() {
    super.onResume();

    analyticsTracker.trackScreen("Help");
  }

  /**
   * Returns true for every item, unknown ids included, so a tap always counts as handled even when
   * nothing could be started.
   */
  public final boolean handleMenuItem(MenuItem menuItem) {

    switch (menuItem.getItemId()) {
      case R.id.menu_help_call:
        analyticsTracker.trackButtonPress("help_call_tapped");

        // Without calling support the tap is only logged and no fallback is offered.
        if (callHelper.canMakeCalls()) {
          Intent intent = callHelper.createCallIntent(phoneNumberProvider.getContactPhoneNumber());
          startActivity(intent);
        }
        break;
      case R.id.menu_help_email:
        analyticsTracker.trackButtonPress("help_email_tapped");

        String mailDestination = "info@helpdesk.example";
        Uri emailUri = Uri.parse("mailto:" + mailDestination);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, emailUri);
        // The address is set both in the mailto URI and in EXTRA_EMAIL, which takes an array of
        // recipients.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
            mailDestination
        });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.help_email_subject));
        PackageManager packageManager = callHelper.context.getPackageManager();
        // Queried with flags 0; an empty result means no app handles this mailto intent, and the
        // chooser is then skipped.
        List activities = packageManager.queryIntentActivities(emailIntent, 0);
        if (!activities.isEmpty()) {
          startActivity(Intent.createChooser(emailIntent, getString(R.string.help_email_chooser_title)));
        }
        break;
      default:
        break;
    }

    return true;
  }

  @Override public String getScreenName() {
    return "Help";
  }
}
