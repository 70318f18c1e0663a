/*
 * Runs the screen for choosing a care request address. An address passed in the intent is shown
 * locked, with the notes fragment docked in the results container. Otherwise, text changes in the
 * search box feed the presenter, which answers through the view methods. The fragment's done event
 * comes back over the bus to onNotesEntryCompleted, which saves the notes and closes the screen.
 * The close button puts the screen back into search mode.
 */
package com.velroza.ui.request.address;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.model.PlaceSuggestion;
import com.velroza.model.domain.Address;
import com.velroza.ui.PresenterActivity;
import com.squareup.otto.Subscribe;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.di.AppComponent;
import app.di.ModuleMarker;
import app.model.holder.TextFields;
import app.request.address.AddressSearchPresenter;
import app.request.address.AddressSearchView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import icepick.State;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.internal.functions.Functions;

public class EditRequestAddressActivity extends PresenterActivity<AddressSearchPresenter, AddressSearchView> implements AddressSearchView {

  @Bind(R.id.act_request_edit_address_et_search)
  public EditText etAddressSearch;
  @Bind(R.id.act_request_edit_address_rv_suggestions)
  public RecyclerView rvSuggestions;
  @Bind(R.id.act_request_edit_address_iv_close)
  public ImageView btnClose;
  @Bind(R.id.act_request_edit_address_tv_status)
  public TextView tvStatus;
  @State
  public boolean searchRegistered;
  public PlaceSuggestionAdapter suggestionAdapter;
  public Observable<CharSequence> searchQuery;
  public Disposable searchSubscription;
  @State
  public Address address;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_request_edit_address);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    rvSuggestions.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    // Starts with an empty mutable list, because clearSuggestions empties the list in place.
    suggestionAdapter = new PlaceSuggestionAdapter(new ArrayList<PlaceSuggestion>(0));
    rvSuggestions.setAdapter(suggestionAdapter);
    // Tapping a row passes its place id to the presenter. The listener is set before any row
    // exists.
    suggestionAdapter.clickListener = new PlaceSuggestionAdapter.SuggestionClickListener() {
      @Override
      public void onSuggestionClicked(String placeId) {
        presenter.onPlaceSelected(placeId);
      }
    };
    btnClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Returns to search mode: the search box is emptied and enabled, the notes fragment is
        // removed, the suggestions list is shown and emptied, and the close button is hidden.
        etAddressSearch.setText("");
        etAddressSearch.requestFocus();
        etAddressSearch.setEnabled(true);
        removeNotesFragment();
        showKeyboard();
        rvSuggestions.setVisibility(View.VISIBLE);
        suggestionAdapter.clearSuggestions();
        btnClose.setVisibility(View.GONE);
        // searchRegistered is restored after a re-creation, but the subscription is not.
        if (searchSubscription == null) {
          registerSearch();
        }
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the text-change handler set up in registerSearch from touching views after the
    // activity is gone.
    if (searchSubscription != null && !searchSubscription.isDisposed()) {
      searchSubscription.dispose();
    }
  }

  @Subscribe
  public void onNotesEntryCompleted(TextFields notes) {
    // Receives the TextFields posted by the notes fragment, where firstText, secondText and
    // thirdText become unit, business name and additional notes. The session's current address,
    // not the address field, is the one updated and stored as the care request address.
    Address currentAddress = presenter.session.getCurrentAddress();
    currentAddress.unit = notes.firstText;
    currentAddress.businessName = notes.secondText;
    currentAddress.additionalNotes = notes.thirdText;
    presenter.session.setCareRequestAddress(currentAddress);
    presenter.view.finish();
    finish();
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // The intent extra replaces whatever the address field held. When there is one, the search box
    // shows it with the cursor at the end and is locked, and the notes fragment opens at once.
    address = getIntent().getParcelableExtra("default_address");
    if (address != null) {
      String addressText = address.getAddressFormattedWithNoUnit();
      etAddressSearch.setText(addressText);
      etAddressSearch.setSelection(addressText.length());
      etAddressSearch.setEnabled(false);
      closeSearch();
    } else {
      registerSearch();
      // Without an address, search starts now and the keyboard is requested 250 ms later through a
      // Handler on the current thread.
      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
        public void run() {
          EditRequestAddressActivity.this.showSoftKeyboard(etAddressSearch);
        }
      }, 250L);
    }
  }

  public final void registerSearch() {
    // textChanges emits the current text on subscribe, so the close button is set at once. Each
    // change clears the status line, and an empty query also hides the close button and empties
    // the list. The presenter gets the same observable.
    searchRegistered = true;
    searchQuery = RxTextView.textChanges(etAddressSearch);
    searchSubscription = searchQuery
        .subscribe(query -> {
          btnClose.setVisibility(query.length() == 0 ? View.GONE : View.VISIBLE);
          tvStatus.setText("");
          if (query.length() == 0) {
            suggestionAdapter.clearSuggestions();
          }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    presenter.searchPlaces(searchQuery, false);
  }

  @Override
  public void closeSearch() {
    hideKeyboard();
    etAddressSearch.setEnabled(false);
    rvSuggestions.setVisibility(View.GONE);
    etAddressSearch.setSelection(etAddressSearch.length());
    // The tag check keeps a second notes fragment from being added, for example when one was
    // already restored after re-creation. The address passed may be null, which leaves the
    // fragment's fields empty.
    if (getSupportFragmentManager().findFragmentByTag(EditRequestAddressNotesFragment.FRAG_TAG) == null) {
      EditRequestAddressNotesFragment frag = EditRequestAddressNotesFragment.newInstance(address);
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();
      // Enter and exit animations; no pop animations
      ft.setCustomAnimations(R.anim.dock_bottom_enter, R.anim.dock_bottom_exit, 0, 0);
      ft.add(R.id.act_request_edit_address_container_results, frag, EditRequestAddressNotesFragment.FRAG_TAG);
      ft.commit();
    }
  }

  public final void removeNotesFragment() {
    FragmentManager fm = getSupportFragmentManager();
    EditRequestAddressNotesFragment fragResults = (EditRequestAddressNotesFragment) fm.findFragmentByTag(EditRequestAddressNotesFragment.FRAG_TAG);
    if (fragResults != null) {
      FragmentTransaction ft = fm.beginTransaction();
      ft.remove(fragResults);
      ft.commit();
    }
  }

  @Override
  public void restartSearch() {
    // Runs the presenter search again on the same text-change observable, passing true instead of
    // the false used by registerSearch.
    presenter.searchPlaces(searchQuery, true);
  }

  @Override
  public void showAddress(String address) {
    etAddressSearch.setText(address);
  }

  @Override
  public void showSuggestions(List<PlaceSuggestion> suggestions) {
    // The adapter takes this list object itself, so a later clearSuggestions empties it. The
    // no-results text is set only for an empty list, and the next text change clears it.
    suggestionAdapter.suggestions = suggestions;
    suggestionAdapter.notifyDataSetChanged();
    if (suggestions.size() == 0) {
      tvStatus.setText(R.string.request_edit_address_no_results);
    }
  }

  @Override
  public void showSearchError(Throwable error) {
    // The error itself is not shown; the list is emptied and a generic message is displayed
    // instead.
    suggestionAdapter.clearSuggestions();
    tvStatus.setText(R.string.request_edit_address_generic_error);
  }

  @Override
  public void inject(ModuleMarker objectGraph) {
    ((AppComponent) objectGraph).editRequestAddressInjector.injectMembers(this);
  }

  @Override
  public String getScreenName() {
    return "Edit Care Request Address";
  }
}
