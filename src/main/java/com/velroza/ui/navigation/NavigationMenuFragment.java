/*
 * Drawer fragment that lists the navigation items and shows the signed-in patient's name. onAttach
 * requires the host activity to be a NavigationItemSource. onCreate injects the session and
 * fingerprint storage, and onViewCreated uses them to set up the adapter with the host's current
 * item and to fill the name. Row clicks come back as bus events to onNavigationItemClicked, which
 * maps each item's ordinal to an action. Most actions go through navigateTo, which closes the
 * drawer and starts the target activity after a delay, unless the host is already of that class.
 */
package com.velroza.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import javax.inject.Inject;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.model.domain.Patient;
import com.velroza.ui.BaseActivity;
import com.velroza.ui.about.AboutActivity;
import com.velroza.ui.help.HelpActivity;
import com.velroza.ui.invite.InviteFriendsActivity;
import com.velroza.ui.landing.LandingActivity;
import com.velroza.ui.landing.tour.TourActivity;
import com.velroza.ui.profile.select.ProfileSelectActivity;
import com.velroza.ui.request.map.RequestCareMapActivity;
import com.squareup.otto.Subscribe;

import app.session.SessionManager;
import app.fingerprint.FingerprintStorage;
import app.ui.BaseFragment;
import app.ui.navigation.NavigationItemHolder;
import app.ui.navigation.NavigationItemSource;

public class NavigationMenuFragment extends BaseFragment {

    @Bind(R.id.frag_navigation_menu_rv_menu) public RecyclerView rvMenu;
    @Bind(R.id.frag_navigation_menu_tv_user_name) public TextView tvUserName;

    @Inject public FingerprintStorage fingerprintStorage;
    @Inject public SessionManager sessionManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing here at attach time guarantees that the cast of getActivity() in onViewCreated
        // succeeds.
        if (!(context instanceof NavigationItemSource)) {
            throw new IllegalStateException("to use this fragment, you must implement SelectedNavigationProvider");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onViewCreated, which reads sessionManager, and before any
        // click reaches the logout case.
        DispatchApplication.appComponent.navigationMenuInjector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_navigation_menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavigationItemSource selectedNavItemSource = (NavigationItemSource) getActivity();

        rvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        // The host's current item becomes the adapter's selected row, so the screen the user is on
        // is highlighted.
        rvMenu.setAdapter(new NavigationMenuAdapter(bus, selectedNavItemSource.getNavigationItem()));

        // With no user, the name text keeps whatever the layout gives it.
        if (sessionManager.getUser() != null) {
            Patient userPatient = sessionManager.getUser().getUserPatient();

            if (userPatient != null) {
                // For example, firstName "A" and lastName "B" produce "A B".
                String userName = userPatient.firstName + " " + userPatient.lastName;
                tvUserName.setText(userName);
            } else {
                // A user without a patient gets an empty name instead of the layout text.
                tvUserName.setText("");
            }
        }
    }

    @Subscribe
    public void onNavigationItemClicked(final NavigationItemHolder item) {
        // Cases follow the declaration order of NavigationItem.
        switch (item.item.ordinal()) {
            // Each case number must match an ordinal in NavigationItem. Reordering the enum
            // silently changes which screen opens.
            case 0:
                navigateTo(RequestCareMapActivity.class);
                break;
            case 1:
                navigateTo(ProfileSelectActivity.class);
                break;
            case 2:
                // From the tour itself, the click only closes the drawer. Otherwise the tour is
                // started with an extra marking that it came from the menu.
                if (!(getActivity() instanceof TourActivity)) {
                    Intent intent = new Intent(getContext(), TourActivity.class);
                    intent.putExtra("extra_is_from_nav_menu", true);
                    startActivity(intent);
                    closeDrawer();
                } else {
                    closeDrawer();
                }
                break;
            case 3:
                navigateTo(AboutActivity.class);
                break;
            case 4:
                navigateTo(InviteFriendsActivity.class);
                break;
            case 5:
                navigateTo(HelpActivity.class);
                break;
            case 6:
                // The logout sequence clears the session first, then starts the landing screen.
                sessionManager.logout();
                Intent intent = new Intent(getContext(), LandingActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the existing task, so Back cannot
                // return to screens opened while logged in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Removing the key afterwards means a stored flag for fingerprint enrollment does
                // not survive the logout.
                fingerprintStorage.preferences.edit().remove("fingerprint_enrollment_seen").apply();
                break;
            // Ordinals with no case are ignored, and the drawer stays open.
            default:
                break;
        }
    }

    /**
     * Assumes the host is a BaseActivity; any other host fails at the cast.
     */
    public final void closeDrawer() {
        ((BaseActivity) getActivity()).drawer.setOpen(false);
    }

    /**
     * isAssignableFrom is true when the current activity is targetClass or a subclass of it. In
     * that case only the drawer closes and no new activity is started.
     */
    public final <T extends Activity> void navigateTo(final Class<T> targetClass) {
        if (!targetClass.isAssignableFrom(getActivity().getClass())) {
            closeDrawer();
            // The drawer is told to close first, and the target starts 250 ms later on this
            // thread's Handler.
            new Handler().postDelayed(() -> {
                Intent intent = new Intent(getContext(), targetClass);
                // CLEAR_TOP means that if the target is already in the task, the activities above
                // it are finished instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle options = null;
                if (options != null) {
                    getActivity().startActivity(intent, options);
                } else {
                    startActivity(intent);
                }
            }, 250L);
        } else {
            closeDrawer();
        }
    }
}
