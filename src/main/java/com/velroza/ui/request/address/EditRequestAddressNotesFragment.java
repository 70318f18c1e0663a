/*
 * Collects unit, business name and additional notes for an address in three text fields. Each
 * field has a clear icon that shows only while the field holds text. The address given to
 * newInstance travels in the fragment arguments and prefills the fields once the view exists. The
 * done button or the keyboard's done action reads the fields into a TextFields object and posts it
 * on the bus for the hosting activity.
 */
package com.velroza.ui.request.address;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.model.domain.Address;

import app.di.AppComponent;
import app.ui.BaseFragment;
import app.model.holder.TextFields;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.internal.functions.Functions;

public class EditRequestAddressNotesFragment extends BaseFragment {

  /**
   * The activity looks the fragment up by this tag, both to avoid adding it twice and to remove
   * it.
   */
  protected static final String FRAG_TAG = "NotesFragment";

  @Bind(R.id.frag_edit_address_notes_et_apt)
  public EditText etApt;
  @Bind(R.id.frag_edit_address_notes_et_business)
  public EditText etBusiness;
  @Bind(R.id.frag_edit_address_notes_et_additional)
  public EditText etAdditional;
  @Bind(R.id.frag_edit_address_notes_iv_apt_close)
  public ImageView ivAptClose;
  @Bind(R.id.frag_edit_address_notes_iv_business_close)
  public ImageView ivBusinessClose;
  @Bind(R.id.frag_edit_address_notes_iv_additional_close)
  public ImageView ivAdditionalNotes;

  public static EditRequestAddressNotesFragment newInstance(Address address) {
    Bundle args = new Bundle();
    // A null address is stored as is, and onViewCreated then leaves the fields empty.
    args.putParcelable("extra_arg_address", address);

    EditRequestAddressNotesFragment fragment = new EditRequestAddressNotesFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The framework needs a public no-argument constructor to re-create the fragment, so all its
   * state comes from the arguments.
   */
  public EditRequestAddressNotesFragment() {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((AppComponent) DispatchApplication.appComponent).editRequestNotesInjector.injectMembers(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return createView(inflater, container, R.layout.fragment_edit_address_notes);
  }

  @OnClick(R.id.frag_edit_address_notes_btn_done)
  public void onDoneClicked() {
    // The fields are read fresh on each call. firstText is the unit, secondText the business name
    // and thirdText the additional notes, which is the order the activity relies on when it copies
    // them into the address.
    TextFields notes = new TextFields();
    notes.secondText = etBusiness.getText().toString();
    notes.thirdText = etAdditional.getText().toString();
    notes.firstText = etApt.getText().toString();
    this.bus.post(notes);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle args = getArguments();
    Address address = args != null ? (Address) args.getParcelable("extra_arg_address") : null;
    if (address != null) {
      etApt.setText(address.unit);
      etBusiness.setText(address.businessName);
      etAdditional.setText(address.additionalNotes);
    }

    etAdditional.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires on an Enter key event or on the IME done action. Returning false leaves the event
        // to the default handling, such as closing the keyboard.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
            || actionId == EditorInfo.IME_ACTION_DONE) {
          onDoneClicked();
        }
        return false;
      }
    });

    // textChanges emits the current text on subscribe, so a prefilled unit such as "4B" shows its
    // clear icon at once, while an empty one hides it. Tapping the icon sets "", which in turn
    // hides it again.
    RxTextView.textChanges(etApt).subscribe(charSequence -> ivAptClose.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE),
        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    RxTextView.textChanges(etBusiness).subscribe(charSequence -> ivBusinessClose.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE),
        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    RxTextView.textChanges(etAdditional).subscribe(charSequence -> ivAdditionalNotes.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE),
        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    RxView.clicks(ivAptClose).subscribe(click -> etApt.setText(""), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    RxView.clicks(ivBusinessClose).subscribe(click -> etBusiness.setText(""), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    RxView.clicks(ivAdditionalNotes).subscribe(click -> etAdditional.setText(""), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }
}
