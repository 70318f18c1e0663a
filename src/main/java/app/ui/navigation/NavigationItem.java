/*
 * Lists the drawer entries in their ordinal order, and the menu relies on that order. Each
 * constant pairs the string and drawable resources for its row. Reordering or inserting a constant
 * changes which action a row triggers, unless the menu's ordinal switch is updated to match.
 */
package app.ui.navigation;

import com.velroza.R;

/**
 * The drawer's entries, in the order NavigationMenuFragment switches on by ordinal: 0 map,
 * 1 profile, 2 tour, 3 about, 4 invite, 5 help, 6 logout. Each row shows the title and icon of the
 * screen it opens.
 */
public enum NavigationItem {
    HOME(R.string.request_care_title, R.drawable.map_pin),
    PROFILE(R.string.profile_select_title, R.drawable.ic_menu_profile),
    /**
     * TOUR and ABOUT share the same icon, so only their titles tell them apart.
     */
    TOUR(R.string.tour_title, R.drawable.app_logo),
    ABOUT(R.string.about_title, R.drawable.app_logo),
    INVITE(R.string.invite_title, R.drawable.dh_invite_share),
    HELP(R.string.nav_help, R.drawable.ic_phone),
    /**
     * Reuses the stale-session dialog's sign-out string, so changing that text changes both
     * places.
     */
    LOGOUT(R.string.stale_session_dialog_sign_out, R.drawable.bs_ic_clear);

    public final int titleResId;
    public final int iconResId;

    NavigationItem(int titleResId, int iconResId) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
    }
}
