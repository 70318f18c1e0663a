/*
 * Carries the chosen entry together with the row view that was tapped. Both fields are fixed at
 * construction, so a subscriber sees exactly what the poster passed.
 */
package app.ui.navigation;

import android.view.View;

/**
 * Bus event posted when a drawer row is tapped: the row's item and the view that was tapped.
 */
public class NavigationItemHolder {
    public final NavigationItem item;
    public final View view;

    public NavigationItemHolder(NavigationItem item, View view) {
        this.item = item;
        this.view = view;
    }
}
