/*
 * Hosts the tour pager and its page indicator in one of two modes, chosen by a boolean intent
 * extra: opened from the navigation menu, or as part of the landing flow. The mode decides the
 * navigation item, the screen name, and whether the buttons or the toolbar are hidden. Page
 * fragments reach the pager's scroll events through addOnPageChangeListener and
 * removeOnPageChangeListener, which pass straight through to the ViewPager.
 */
package com.velroza.ui.landing.tour;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.ui.BaseActivity;
import com.velroza.ui.component.ViewPagerIndicator;

import app.ui.tour.OnPageChangeRegistry;
import app.ui.tour.TourPagerAdapter;
import app.ui.navigation.NavigationItem;

public class TourActivity extends BaseActivity implements OnPageChangeRegistry {

	@Bind(R.id.act_tour_vp) public ViewPager vpTour;
	@Bind(R.id.act_tour_vpi) public ViewPagerIndicator vpiTour;
	@Bind(R.id.act_tour_btn_signup) public Button btnSignup;
	@Bind(R.id.act_tour_btn_skip) public Button btnSkip;

	@Override
	public NavigationItem getNavigationItem() {
		return isFromNavMenu() ? NavigationItem.TOUR : null;
	}

	@Override
	public String getScreenName(){
		return isFromNavMenu() ? "Tour Screen - Logged In" : "Tour Screen";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tour);
		vpTour.setAdapter(new TourPagerAdapter(getSupportFragmentManager()));
		vpiTour.setViewPager(vpTour);
		vpiTour.setActiveColor(getResources().getColor(R.color.text_color_blue));
		if(isFromNavMenu()){
			btnSignup.setVisibility(View.GONE);
			btnSkip.setVisibility(View.GONE);
			setTitle(R.string.tour_title);
		} else {
			// The toolbar may be absent, hence the null check; in landing mode no toolbar is
			// shown.
			if(tbToolbar != null){
				tbToolbar.setVisibility(View.GONE);
			}
		}
	}

	public final boolean isFromNavMenu() {
		Bundle bundle = getIntent().getExtras();
		// No extras, or no flag, means landing mode.
		return bundle != null && bundle.getBoolean("extra_is_from_nav_menu", false);
	}

	@Override
	public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
		vpTour.addOnPageChangeListener(onPageChangeListener);
	}

	@Override
	public void removeOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
		vpTour.removeOnPageChangeListener(onPageChangeListener);
	}

}
