/*
 * Drives a screen's navigation drawer under Robolectric. setUp logs in a user with one patient
 * through the injected SessionManager, opens the about screen and finds its menu fragment. Tests
 * reach menu rows through row(), which opens the drawer and scrolls the list so the row is bound,
 * then tap rows and inspect the intents AppHost reports as started. idle() advances the main
 * looper so delayed work can run. The session, the screen and the menu are fields rebuilt before
 * every test.
 */
package com.velroza.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.GravityCompat;

import app.core.di.DaggerAppComponent;
import app.session.SessionManager;
import app.ui.navigation.NavigationItem;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.User;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.ui.BaseActivity;
import com.velroza.ui.about.AboutActivity;
import com.velroza.ui.invite.InviteFriendsActivity;
import com.velroza.ui.landing.LandingActivity;
import com.velroza.ui.landing.tour.TourActivity;
import com.velroza.ui.request.map.RequestCareMapActivity;

import host.AppHost;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The navigation drawer of a menu screen: the user's name, the screen's own item marked, and
 * each item opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private SessionManager session;
    private AboutActivity about;
    private NavigationMenuFragment menu;

    @Before
    public void setUp() {
        AppHost.backend();
        // The cast exposes sessionManagerProvider, so the test holds the session whose logged-in
        // state the logout test checks.
        DaggerAppComponent graph = (DaggerAppComponent) DispatchApplication.appComponent;
        session = graph.sessionManagerProvider.get();
        Patient me = new Patient();
        // These names are what the tests expect joined as "Ana Ruiz" in the drawer header.
        me.firstName = "Ana";
        me.lastName = "Ruiz";
        me.isUser = true;
        User user = new User();
        user.email = "ana@example.org";
        user.patients = new ArrayList<>();
        user.patients.add(me);
        session.setUser(user);
        // Credentials give logout a session to end; the logout test asserts isLoggedIn is false
        // afterwards.
        session.mergeAuthCredentials(new UserAuthCredentials("jwt", "refresh"));

        about = AppHost.open(AboutActivity.class);
        AppHost.settle(500);
        // A cast failure or a null menu here would fail every test, since all of them read this
        // field.
        menu = (NavigationMenuFragment) about.getSupportFragmentManager().findFragmentById(BaseActivity.DRAWER_CONTAINER_ID);
    }

    /** The item's row, with the drawer opened by the action bar's button as a person opens it. */
    private View row(NavigationItem item) {
        // Checking first means later calls in one test reuse the open drawer instead of clicking
        // home again.
        if (!about.drawer.isDrawerOpen(GravityCompat.START)) {
            shadowOf(about).clickMenuItem(android.R.id.home);
            AppHost.finishSlide(about.drawer);
        }
        // RecyclerView binds only rows laid out on screen, so the list is scrolled to the row and
        // idled before lookup, or the holder could be null. Adapter position is taken to equal the
        // enum ordinal, e.g. ABOUT sits at NavigationItem.ABOUT.ordinal().
        menu.rvMenu.scrollToPosition(item.ordinal());
        idle(100);
        return menu.rvMenu.findViewHolderForAdapterPosition(item.ordinal()).itemView;
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theDrawerNamesTheUserAndOpensTheChosenScreenOnTopOfTheStack() {
        assertEquals("Ana Ruiz", menu.tvUserName.getText().toString());
        // Only the row for the screen being shown has its indicator visible; HELP serves as a
        // contrasting row.
        assertEquals(View.VISIBLE, row(NavigationItem.ABOUT).findViewById(R.id.view_nav_item_ll_selected_indicator).getVisibility());
        assertEquals(View.GONE, row(NavigationItem.HELP).findViewById(R.id.view_nav_item_ll_selected_indicator).getVisibility());

        AppHost.tap(row(NavigationItem.INVITE));
        // The drawer closes first; the screen starts a moment later.
        assertNull(AppHost.nextStarted());
        idle(300);

        Intent invite = AppHost.nextStarted();
        assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
        // A bitmask test, so other flags may also be set as long as CLEAR_TOP is.
        assertTrue((invite.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Completing the slide lets isDrawerOpen report the final closed state.
        AppHost.finishSlide(about.drawer);
        assertFalse(about.drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void theCurrentScreensItemOnlyClosesTheDrawerAndTheTourOpensAsFromTheMenu() {
        AppHost.tap(row(NavigationItem.ABOUT));
        idle(300);
        // Even after the full 300 ms, choosing the current screen starts nothing.
        assertNull(AppHost.nextStarted());

        AppHost.tap(row(NavigationItem.TOUR));
        // Unlike INVITE, no idle comes before this read, so the tour intent must be recorded at
        // the tap itself.
        Intent tour = AppHost.nextStarted();
        assertEquals(TourActivity.class.getName(), tour.getComponent().getClassName());
        assertTrue(tour.getBooleanExtra("extra_is_from_nav_menu", false));
    }

    @Test
    public void logoutEndsTheSessionAndStartsOverAtLanding() {
        SharedPreferences preferences = menu.fingerprintStorage.preferences;
        // The key is written through the menu's own storage so the final assertion can show that
        // logout removed it.
        preferences.edit().putBoolean("fingerprint_enrollment_seen", true).apply();

        AppHost.tap(row(NavigationItem.LOGOUT));

        Intent landing = AppHost.nextStarted();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        // Exact equality: no flags other than NEW_TASK and CLEAR_TASK may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, landing.getFlags());
        assertFalse(session.isLoggedIn());
        assertFalse(preferences.contains("fingerprint_enrollment_seen"));
    }

    // The map has its own toolbar; that toolbar's drawer button opens the drawer.
    @Test
    public void theMapsToolbarButtonOpensTheDrawer() {
        RequestCareMapActivity map = AppHost.open(RequestCareMapActivity.class);
        AppHost.settle(500);
        View button = null;
        for (int i = 0; i < map.tbToolbar.getChildCount(); i++) {
            View child = map.tbToolbar.getChildAt(i);
            // Matches by drawable reference against getNavigationIcon(); the loop keeps the last
            // match, and none leaves button null.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == map.tbToolbar.getNavigationIcon()) {
                button = child;
            }
        }
        assertNotNull("the toolbar's drawer button", button);

        AppHost.tap(button);
        AppHost.finishSlide(map.drawer);

        assertTrue(map.drawer.isDrawerOpen(GravityCompat.START));
        // The map screen's own menu fragment, found the same way as in setUp, must show the same
        // name.
        NavigationMenuFragment mapMenu = (NavigationMenuFragment) map.getSupportFragmentManager().findFragmentById(BaseActivity.DRAWER_CONTAINER_ID);
        assertEquals("Ana Ruiz", mapMenu.tvUserName.getText().toString());
    }
}
