/*
 * A base fragment that ties an event bus subscription to the fragment lifecycle and binds views
 * with ButterKnife. The application's navigation injector fills the bus in onCreate. Registration
 * then happens in createView or onResume, guarded by the registered flag so the two paths do not
 * register twice, and onPause unregisters.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.velroza.DispatchApplication;
import com.velroza.ui.BaseActivity;
import com.squareup.otto.Bus;

public class BaseFragment extends Fragment {

    public Bus bus;
    public BaseActivity getBaseActivity() {
        return (BaseActivity)this.getActivity();
    }

    /**
     * True while this fragment is registered on the bus; both registering paths check it first.
     */
    public boolean registered = false;

    public View createView(LayoutInflater inflater, ViewGroup container, int layoutId) {

        if(!registered){
            this.bus.register(this);
            registered = true;
        }

        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bus stays null until this injection, so createView must not run before onCreate.
        DispatchApplication.appComponent.navigationInjector.injectMembers(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.bus.unregister(this);
        registered = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!registered) {
            this.bus.register(this);
            registered = true;
        }
    }
}
