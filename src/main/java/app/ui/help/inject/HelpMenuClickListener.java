/*
 * Forwards every menu item click to HelpActivity.handleMenuItem and returns true, which marks the
 * click as consumed.
 */
package app.ui.help.inject;

import android.view.MenuItem;

import com.velroza.ui.help.HelpActivity;

public final class HelpMenuClickListener implements MenuItem.OnMenuItemClickListener {
  public final HelpActivity activity;

  public HelpMenuClickListener(HelpActivity activity) {
    this.activity = activity;
  }

  @Override public final boolean onMenuItemClick(MenuItem item) {
    activity.handleMenuItem(item);
    return true;
  }
}
