package com.velroza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import app.core.di.DaggerAppComponent;
import app.ui.splash.SplashPresenter;

import com.velroza.DispatchApplication;
import com.velroza.ui.landing.splash.SplashActivity;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The graph's wiring as a screen meets it: the launcher screen, opened the way Android opens it,
 * gets every injected field from the one graph DispatchApplication built, and its presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    @Test
    public void theLauncherScreenIsInjectedFromTheAppsGraph() {
        AppHost.backend();
        SplashActivity splash = AppHost.open(SplashActivity.class);
        DaggerAppComponent graph = (DaggerAppComponent) DispatchApplication.appComponent;

        assertSame(graph.busProvider.get(), splash.bus);
        assertSame(graph.sessionManagerProvider.get(), splash.sessionManager);
        assertSame(graph.loadingTrackerProvider.get(), splash.loadingTracker);
        assertSame(graph.analyticsTrackerProvider.get(), splash.analyticsTracker);
        assertSame(graph.sessionTimerProvider.get(), splash.sessionTimer);
        assertNotNull(splash.fingerprintStorage);
        assertNotNull(splash.presenter.configurationSource);
        assertSame(splash, splash.presenter.view);
    }

    @Test
    public void thePresenterOutlivesARecreatedScreen() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashPresenter presenter = controller.get().presenter;

        controller.recreate();

        assertSame(presenter, controller.get().presenter);
        assertSame(controller.get(), presenter.view);
    }

    @Test
    public void theLoadingCoverShowsWhileRequestsRun() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        splash.loadingTracker.acquire();
        assertEquals(View.VISIBLE, splash.loadingView.getVisibility());
        splash.loadingTracker.release();
        assertEquals(View.GONE, splash.loadingView.getVisibility());
    }
}
