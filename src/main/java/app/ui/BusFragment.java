/*
 * A dialog fragment base with the same bus registration and ButterKnife binding as BaseFragment.
 * It is injected in its constructor rather than in onCreate, so bus is set before any lifecycle
 * call. When it is shown as a dialog, onStart makes the window draw its own status bar background
 * in the app's dark primary colour.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.squareup.otto.Bus;

import androidx.fragment.app.DialogFragment;

public class BusFragment extends DialogFragment {

    public Bus bus;
    
    public BusFragment(){
        // Injecting in the constructor means DispatchApplication.appComponent must be ready before
        // any BusFragment is created, including when the system recreates one.
        DispatchApplication.appComponent.busFragmentInjector.injectMembers(this);
    }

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

    @Override
    public void onStart() {
        super.onStart();

        // A fragment embedded in a layout instead of shown as a dialog has no dialog window to
        // style, so it returns here.
        if (getDialog() == null) {return;}
        final Window window = getDialog().getWindow();
        // setStatusBarColor takes effect only once translucent status is cleared and system bar
        // backgrounds are enabled, hence these two steps.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
    }
}
