/*
 * Lets BaseActivity learn which navigation menu item a screen stands for.
 */
package app.ui.navigation;

/**
 * Implemented by a screen that hosts the navigation drawer: the item to show as selected.
 */
public interface NavigationItemSource {
    NavigationItem getNavigationItem();
}
