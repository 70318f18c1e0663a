package app.ui.navigation;

import com.velroza.R;

/**
 * The drawer's entries, in the order NavigationMenuFragment switches on by ordinal: 0 map,
 * 1 profile, 2 tour, 3 about, 4 invite, 5 help, 6 logout.
 */
public enum NavigationItem {
    HOME(R.string.nav_home, R.drawable.ic_nav_home),
    PROFILE(R.string.nav_profile, R.drawable.ic_nav_profile),
    TOUR(R.string.nav_tour, R.drawable.ic_nav_tour),
    ABOUT(R.string.nav_about, R.drawable.ic_nav_about),
    INVITE(R.string.nav_invite, R.drawable.ic_nav_invite),
    HELP(R.string.nav_help, R.drawable.ic_nav_help),
    LOGOUT(R.string.nav_logout, R.drawable.ic_nav_logout);

    public final int titleResId;
    public final int iconResId;

    NavigationItem(int titleResId, int iconResId) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
    }
}
