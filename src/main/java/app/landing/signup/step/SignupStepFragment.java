/*
 * Base for signup step fragments that reach their host activity only through casts: as a
 * SignupStepListener, as a SignupActivity, and as a PendingUserProvider for the pending NewUser.
 * onAttach checks the two interfaces, so a host lacking either fails when the fragment attaches
 * rather than at a later cast.
 */
package app.landing.signup.step;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.ui.BaseFragment;
import app.landing.signup.PendingUserProvider;
import app.landing.signup.SignupStepListener;

import com.velroza.model.domain.NewUser;
import com.velroza.ui.landing.signup.SignupActivity;

public abstract class SignupStepFragment extends BaseFragment {
    public SignupStepListener getStepListener() {
        return (SignupStepListener) this.getActivity();
    }

    public SignupActivity getSignupActivity() {
        return (SignupActivity) this.getActivity();
    }

    /**
     * Inflates the step's layout, binds its views and registers the step on the bus.
     */
    public View inflateStepView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // Delegates to createView with the same three arguments.
        return createView(inflater, container, layoutId);
    }

    public NewUser getPendingUser() {
        return ((PendingUserProvider) this.getActivity()).getPendingUser();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = this.getActivity();
        // The listener check comes first, so a host missing both interfaces reports only the
        // SignupStepListener message.
        if (!(activity instanceof SignupStepListener)) {
            throw new IllegalStateException("The activity you attach this fragment to must implement SignupStepListener");
        } else if (!(activity instanceof PendingUserProvider)) {
            throw new IllegalStateException("The activity you attach this fragment to must implement PendingUserProvider");
        }
    }
}
