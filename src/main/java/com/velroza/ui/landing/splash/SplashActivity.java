/*
 * Shows the splash screen: an oval fades in, the app icon animates in shortly after, and on each
 * resume a version check runs alongside a two-second wait. The combined result goes to the
 * SplashPresenter, and onPause disposes the subscription, so a pending result is not delivered
 * after the screen leaves the foreground. openNextScreen and showForceUpdate are the SplashView
 * calls that move on, either to the landing screen or to a forced update screen that replaces the
 * app's activities.
 */
package com.velroza.ui.landing.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.model.domain.VersionInfo;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.landing.LandingActivity;
import com.velroza.ui.update.ForceUpdateActivity;

import app.data.ConfigurationSource;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.ui.splash.SplashPresenter;
import app.ui.splash.SplashView;
import app.ui.splash.VersionInfoFunction;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends PresenterActivity<SplashPresenter, SplashView> implements SplashView {

	@Bind(R.id.act_splash_app_icon)
	public ImageView ivAppIcon;
	@Bind(R.id.act_splash_oval)
	public ImageView ivOval;
	public Disposable versionCheck;

	@Override
	public boolean shouldShowNavigation() {
		return false;
	}

	@Override
	public void inject(ModuleMarker moduleMarker) {
		((AppComponent) moduleMarker).splashActivityInjector.inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(400);
		ivOval.startAnimation(fadeIn);
		// The 550 ms delay outlasts the 400 ms fade, so the icon starts about 150 ms after the
		// oval is fully shown; the Handler is created on the main thread, so the runnable runs
		// there.
		Handler handler = new Handler();
		handler.postDelayed(() -> {
			Animation expandIn = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.expand_in);
			animateView(ivAppIcon, expandIn);
		}, 550);
	}


	/**
	 * Loads the version info and waits at least 2 seconds to show the splash screen,
	 * then hands the version info (or the error) to the presenter.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// the requested screen is read but not used
		getIntent().getStringExtra("goto_screen");
		ConfigurationSource configurationSource = presenter.configurationSource;
		// Subscribing on the io scheduler keeps the version load off the main thread.
		Observable<VersionInfo> versionInfo = configurationSource.configurationService.getVersionInfo()
				.subscribeOn(configurationSource.schedulerProvider.ioScheduler());
		// zip pairs the single version result with the timer's single tick, so the result arrives
		// at the later of the two: a load taking 0.5 s is held until 2 s, one taking 3 s goes
		// through at 3 s. An error from the load reaches onVersionInfoError without waiting for
		// the timer.
		versionCheck = Observable.zip(versionInfo, Observable.timer(2, TimeUnit.SECONDS), VersionInfoFunction.INSTANCE)
				.subscribe(presenter::onVersionInfoLoaded, presenter::onVersionInfoError);

	}

	@Override
	public void onPause() {
		super.onPause();
		// The check and the wait start again on the next resume, so only one opens the next screen.
		versionCheck.dispose();
	}

	@Override
	public String getScreenName(){
		return "Splash";
	}

	@Override
	public void openNextScreen() {
		startActivity(new Intent(SplashActivity.this, LandingActivity.class));
	}

	@Override
	public void showForceUpdate() {
		// finishAffinity closes this activity and those below it in the task with the same
		// affinity, so back cannot return into the app; the flags then start the update screen in
		// a task of its own.
		finishAffinity();
		Intent forceUpdateIntent = new Intent(SplashActivity.this, ForceUpdateActivity.class);
		forceUpdateIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(forceUpdateIntent);
	}

}
