/*
 * Lets the patient pick a cancellation reason and archives the active care request with that
 * reason as a comment. Checking or unchecking the "other" radio button shows or hides a free-text
 * field. Submit validates the choice and builds the comment. It then sends an ARCHIVED status
 * update through the presenter's repository, clears the stored request on success and reports the
 * outcome back to the presenter.
 */
package com.velroza.ui.request.cancel;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.data.CareRequestRepository;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.request.cancel.CancelRequestPresenter;
import app.request.cancel.CancelRequestView;

import com.velroza.R;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.model.domain.care.CareRequestStatus;
import com.velroza.service.wrappers.UpdateStatus;
import com.velroza.ui.PresenterActivity;

public class RequestCareCancelActivity extends PresenterActivity<CancelRequestPresenter, CancelRequestView> implements CancelRequestView {

    /**
     * Public because the generated binder assigns these fields directly.
     */
    @Bind(R.id.act_request_cancel_tv_header)        public TextView txtCancelRequestHeader;
    @Bind(R.id.act_request_cancel_rg_cancel_reason) public RadioGroup rgCancelReason;
    @Bind(R.id.act_request_cancel_et_other)         public EditText etOther;

    @Override public void inject(ModuleMarker component)
    {
        ((AppComponent) component).requestCareCancelActivityInjector.injectMembers(this);
    }

    @Override public String getScreenName()
    {
        return "Cancel Care Request";
    }

    @Override public void setHeaderText(String title)
    {
        txtCancelRequestHeader.setText(title);
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The entry animation is set right after super.onCreate: slide up while the previous
        // screen holds. onPause sets the matching exit.
        overridePendingTransition(R.anim.slide_in_up, R.anim.hold);
        setContentView(R.layout.activity_request_care_cancel);
        setTitle(R.string.act_request_cancel_title);
    }

    @OnCheckedChanged(R.id.act_request_cancel_rb_other)
    public void onOtherCheckChanged(boolean checked)
    {
        // GONE rather than INVISIBLE, so the hidden text field takes no layout space.
        if (checked)
            etOther.setVisibility(View.VISIBLE);
        else
            etOther.setVisibility(View.GONE);
    }

    @OnClick(R.id.act_request_cancel_btn_submit)
    public void onCancelClicked()
    {
        // With nothing selected the group returns -1, findViewById(-1) yields null, and the check
        // below shows a toast instead of submitting.
        int id = rgCancelReason.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) findViewById(id);
        if (null == rb)
        {
            Toast.makeText(this, R.string.act_request_cancel_validation_select_reason, Toast.LENGTH_SHORT).show();
        }
        else
        {
            String reason = rb.getText().toString();
            // For "other" the reason becomes the typed text with a prefix, e.g. "Feeling better"
            // gives "Other: Feeling better". Empty text sets an error on the field and returns
            // before any request is sent.
            if (rb.getId() == R.id.act_request_cancel_rb_other)
            {
                reason = "Other: " + etOther.getText().toString();
                if (etOther.getText().toString().length() == 0)
                {
                    etOther.setError(getString(R.string.act_request_cancel_other_validation_error));
                    return;
                }
            }
            CancelRequestPresenter presenter = this.presenter;
            // A reason label of exactly "Going to an ER" is rewritten, so the comment reads
            // "Cancelled by Patient: Going to an Emergency Department". Any other label is kept as
            // is.
            String comment = "Cancelled by Patient: "
                    + (reason.equals("Going to an ER") ? "Going to an Emergency Department" : reason);
            CareRequestRepository repository = presenter.careRequestRepository;
            CareRequest request = repository.preferences.getActiveCareRequest();
            // With no stored active request the click throws rather than showing a message.
            if (request == null)
            {
                throw new IllegalStateException("there is no active care request to cancel");
            }
            // archive the active care request with the patient's reason as comment
            UpdateStatus status = new UpdateStatus();
            status.requestStatus = CareRequestStatus.ARCHIVED;
            status.comment = comment;
            // doOnNext clears the stored care request before the subscriber's success callback
            // runs, so onRequestCancelled sees it already cleared. On error nothing is cleared and
            // onCancelFailed is called instead.
            repository.careService.updateCareRequestStatus(request.id, status)
                    .compose(repository.scheduler.transformer())
                    .doOnNext(response -> repository.clearCareRequest(response))
                    .subscribe(response -> presenter.onRequestCancelled(response),
                            error -> presenter.onCancelFailed(error));
        }
    }

    @Override public void onPause()
    {
        super.onPause();
        // The exit animation is set here, after super.onPause, so leaving holds this screen and
        // slides it out to the right.
        overridePendingTransition(R.anim.hold, R.anim.exit_to_right);
    }
}
