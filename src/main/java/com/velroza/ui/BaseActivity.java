/*
 * Gives each screen its shared services, chrome and lifecycle wiring. inject fills the fields
 * before super.onCreate. setContentView then builds the content, the loading cover and the
 * optional drawer, binds the toolbar views, and applies the colour and title hooks. onResume
 * registers the activity and its LoadingListener on the bus before it reads the loading count, and
 * onPause undoes that bus and timer work. drawer and loadingView stay null until setContentView
 * runs, so the methods that use them check for null.
 */
package com.velroza.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import icepick.Icepick;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.velroza.DispatchApplication;
import com.velroza.ui.navigation.NavigationMenuFragment;

import app.analytics.AnalyticsTracker;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.fingerprint.FingerprintStorage;
import app.model.holder.LoadingChangedEvent;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.LoadingTracker;
import app.ui.navigation.NavigationItem;
import app.ui.navigation.NavigationItemSource;

/**
 * Base of every screen. It injects the shared fields before the activity is created, wraps the
 * screen's layout with the loading cover and, on screens with a navigation item, the navigation
 * drawer. While resumed it is registered on the bus, runs the session timer and reports the screen
 * to analytics. Subclasses shape the chrome through the hooks below.
 */
public abstract class BaseActivity extends AppCompatActivity implements NavigationItemSource {

    /**
     * The view id of the navigation menu's container; fixed, so the menu fragment finds its
     * container again when the activity is recreated.
     */
    public static final int DRAWER_CONTAINER_ID = 0x00ba5e01;

    /**
     * Filled by inject, which onCreate calls before super.onCreate; the bus, timer, tracker and
     * analytics are used from onResume on.
     */
    public Bus bus;
    public SessionManager sessionManager;
    public LoadingTracker loadingTracker;
    public AnalyticsTracker analyticsTracker;
    public FingerprintStorage fingerprintStorage;
    public SessionTimer sessionTimer;

    /**
     * The screen's own toolbar, when its layout has one; null otherwise.
     */
    public Toolbar tbToolbar;

    /**
     * The title in the screen's own toolbar, when it has one; null otherwise.
     */
    public TextView tvTitle;

    /**
     * The navigation drawer; null on screens that show no navigation menu.
     */
    public Drawer drawer;

    /**
     * Covers the screen while the LoadingTracker counts running requests.
     */
    public View loadingView;

    /**
     * Registered and unregistered on the bus together with the activity; its subscriber method
     * refreshes the loading cover.
     */
    public final LoadingListener loadingListener = new LoadingListener(this);

    /**
     * Fills the injected fields. Screens with their own injector override this.
     */
    public void inject(ModuleMarker component) {
        ((AppComponent) component).baseActivityInjector.injectMembers(this);
    }

    /**
     * The screen's name for analytics; null reports nothing.
     */
    public String getScreenName() {
        return null;
    }

    /**
     * Colour resource of the status bar; 0 keeps the theme's.
     */
    public int getStatusBarColor() {
        return 0;
    }

    /**
     * Colour resource of the toolbar; 0 keeps the theme's.
     */
    public int getToolbarColor() {
        return 0;
    }

    /**
     * Colour resource behind the screen's layout; 0 keeps the theme's.
     */
    public int getBackgroundColor() {
        return 0;
    }

    /**
     * Colour resource of the window behind the screen, for screens shown over another; 0 keeps
     * the theme's.
     */
    public int getOverlayColorRes() {
        return 0;
    }

    /**
     * Title shown in the toolbar; null keeps the activity's title.
     */
    public String getToolbarTitle() {
        return null;
    }

    /**
     * A fullscreen screen shows no toolbar.
     */
    public boolean isFullscreen() {
        return false;
    }

    /**
     * False hides the toolbar.
     */
    public boolean usesDefaultToolbar() {
        return true;
    }

    /**
     * Whether the navigation drawer is shown: by default on the screens that are an item of the
     * navigation menu, unless hasDrawer says no.
     */
    public boolean shouldShowNavigation() {
        return hasDrawer() && getNavigationItem() != null;
    }

    /**
     * A false keeps the drawer off, even on a screen that has a navigation item.
     */
    public boolean hasDrawer() {
        return true;
    }

    /**
     * The navigation menu item this screen is; null when it is none.
     */
    @Override
    public NavigationItem getNavigationItem() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so the fields are set before super.onCreate and any subclass
        // onCreate code run.
        inject(DispatchApplication.appComponent);
        super.onCreate(savedInstanceState);
        // Screens keep their @State fields across a re-creation through their $$Icepick classes.
        Icepick.restoreInstanceState(this, savedInstanceState);
        if (getOverlayColorRes() != 0) {
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, getOverlayColorRes())));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so the @State fields go into the same bundle that onCreate later
        // restores from.
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Puts the layout inside the loading cover and, when the screen shows navigation, inside the
     * drawer next to the navigation menu; then binds the views and applies the hooks.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The inflated layout lives in this frame, so the loading cover can be stacked over it.
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        // attachToRoot is true, so the layout's root becomes a child of content.
        getLayoutInflater().inflate(layoutResID, content, true);
        if (getBackgroundColor() != 0) {
            content.setBackgroundColor(ContextCompat.getColor(this, getBackgroundColor()));
        }

        // Added after the layout so it is drawn above it; because it is clickable, it takes the
        // touches meant for the views below while shown. It starts GONE, and updateLoading decides
        // later.
        FrameLayout loading = new FrameLayout(this);
        loading.setId(View.generateViewId());
        loading.setClickable(true);
        loading.setVisibility(View.GONE);
        loading.addView(new ProgressBar(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = loading;

        ActionBar actionBar = getSupportActionBar();
        // Decided once here; a later change to hasDrawer or getNavigationItem does not add or
        // remove the drawer.
        if (shouldShowNavigation()) {
            drawer = new Drawer(this);
            drawer.setId(View.generateViewId());
            // In a DrawerLayout the first child is the main content, and the child with a start
            // gravity is the sliding menu.
            drawer.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            FrameLayout menu = new FrameLayout(this);
            menu.setId(DRAWER_CONTAINER_ID);
            menu.setBackgroundColor(0xFFFFFFFF);
            // 280dp in pixels: at density 2.0 the menu is 560px wide.
            int menuWidth = (int) (280 * getResources().getDisplayMetrics().density);
            drawer.addView(menu, new DrawerLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START));
            super.setContentView(drawer);
            // After a re-creation the fragment manager has already restored the menu fragment into
            // the fixed container id, so a new one is added only when none is there.
            if (getSupportFragmentManager().findFragmentById(DRAWER_CONTAINER_ID) == null) {
                getSupportFragmentManager().beginTransaction().replace(DRAWER_CONTAINER_ID, new NavigationMenuFragment()).commit();
            }
            if (actionBar != null) {
                // Shows the home button, whose android.R.id.home click onOptionsItemSelected turns
                // into opening the drawer.
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } else {
            super.setContentView(content);
        }
        // Runs after the layout is attached, so the binder can find the toolbar views; until then
        // tbToolbar and tvTitle are null.
        ButterKnife.bind(this);

        if (getStatusBarColor() != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        }
        if (getToolbarTitle() != null) {
            // The bound toolbar views exist by now, so the overridden setTitle updates them as
            // well.
            setTitle(getToolbarTitle());
        }
        // Set again from getTitle(), so the toolbar views show the activity's label even when
        // getToolbarTitle is null.
        if (tvTitle != null) {
            tvTitle.setText(getTitle());
        }
        if (tbToolbar != null) {
            tbToolbar.setTitle(getTitle());
            if (getToolbarColor() != 0) {
                tbToolbar.setBackgroundColor(ContextCompat.getColor(this, getToolbarColor()));
            }
            // The screen's own toolbar stands in for the hidden action bar, so it shows the screen's menu.
            onCreateOptionsMenu(tbToolbar.getMenu());
            // Toolbar clicks go through the same onOptionsItemSelected as action bar clicks.
            tbToolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
            // It also gets the drawer button that the action bar has.
            if (drawer != null) {
                tbToolbar.setNavigationIcon(new DrawerArrowDrawable(this));
                tbToolbar.setNavigationOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
            }
        }
        // With no action bar, as under a NoActionBar theme, these steps are skipped.
        if (actionBar != null) {
            if (getToolbarColor() != 0) {
                actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, getToolbarColor())));
            }
            // A screen with its own toolbar shows that one instead.
            if (isFullscreen() || !usesDefaultToolbar() || tbToolbar != null) {
                actionBar.hide();
            }
        }
    }

    /**
     * Keeps the activity title and both toolbar views in step; a call before setContentView
     * reaches only the activity title, because the views are not bound yet.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (tbToolbar != null) {
            tbToolbar.setTitle(title);
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is registered first, then its listener. updateLoading then catches up on
        // any count change made while paused, since no event reached it then.
        bus.register(this);
        bus.register(loadingListener);
        updateLoading();
        // Started on every resume and stopped on every pause, so it runs only while the screen is
        // in front.
        sessionTimer.start(this);
        // Reported on each resume, so returning to a screen counts it again.
        if (getScreenName() != null) {
            analyticsTracker.trackScreen(getScreenName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters in the reverse order of onResume; no loading events reach the activity while
        // it is paused.
        bus.unregister(loadingListener);
        bus.unregister(this);
        sessionTimer.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens the drawer only where one exists; otherwise it falls through to
        // the default handling.
        if (item.getItemId() == android.R.id.home && drawer != null) {
            drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only a second press reaches the default handling.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Shows the loading cover while requests are running.
     */
    public void updateLoading() {
        // Null before setContentView; a count of 2 shows the cover, and a count of 0 hides it.
        if (loadingView != null) {
            loadingView.setVisibility(loadingTracker.count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void hideKeyboard() {
        // Without a focused view there is no window token to pass, so nothing happens.
        View focused = getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        // SHOW_IMPLICIT is a soft request that the input method may ignore; nothing happens
        // without a focused view.
        View focused = getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void showSoftKeyboard(View view) {
        // Focus comes first, so the keyboard is shown for the view that takes the input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Makes the view visible and plays the animation on it.
     */
    public void animateView(View view, Animation animation) {
        // Made visible before the animation starts, so the animation plays on a drawn view and the
        // view stays visible after.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * True while the screen is in front, so a dialog can be shown on it.
     */
    public boolean canShowDialogs() {
        // False once the activity is finishing or below RESUMED, for example between onPause and
        // the next onResume.
        return !isFinishing() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * True when the device has a network connection.
     */
    public boolean checkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo network = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Shows the fragment in the container, in place of what it held.
     */
    public void replaceFragment(int containerId, String tag, Fragment fragment) {
        // commit() is asynchronous: the fragment is attached on a later pass of the main thread,
        // and any earlier fragment in the container is removed.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }

    /**
     * The navigation drawer, opened and closed from the start side.
     */
    public static class Drawer extends DrawerLayout {
        public Drawer(Context context) {
            super(context);
        }

        /**
         * true opens the drawer from the start side; false closes every open drawer.
         */
        public void setOpen(boolean open) {
            if (open) {
                openDrawer(GravityCompat.START);
            } else {
                closeDrawers();
            }
        }
    }

    /**
     * Receives the LoadingTracker's changes on the bus for the activity.
     */
    public static class LoadingListener {
        /**
         * Kept so the subscriber can reach the activity it updates.
         */
        public final BaseActivity activity;

        public LoadingListener(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * Each LoadingChangedEvent makes updateLoading re-read the tracker's count, rather than
         * reading it from the event.
         */
        @Subscribe
        public void onLoadingChanged(LoadingChangedEvent event) {
            activity.updateLoading();
        }
    }
}
