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

import d.m.d.p;
import d.m.d.y;

import app.di.AppComponent;
import app.di.ModuleMarker;
import app.model.holder.TextFields;
import app.request.address.AddressSearchPresenter;
import app.request.address.AddressSearchView;

import f.i.a.b.g.q.g_2;

import h.c.d_2;
import h.c.m.b;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for choosing a care request address. Typing shows place suggestions. Once an address is
 * fixed, the search field is locked and a notes panel replaces the suggestion list.
 */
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
  public d_2<CharSequence> searchQuery;
  public b searchSubscription;
  @State
  public Address address;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_request_edit_address);
    getSupportActionBar().o(false);
    rvSuggestions.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    suggestionAdapter = new PlaceSuggestionAdapter(new ArrayList<PlaceSuggestion>(0));
    rvSuggestions.setAdapter(suggestionAdapter);
    suggestionAdapter.clickListener = new PlaceSuggestionAdapter.SuggestionClickListener() {
      @Override
      public void onSuggestionClicked(String placeId) {
        presenter.onPlaceSelected(placeId);
      }
    };
    btnClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The close button reverses closeSearch: it clears and unlocks the field, removes the
        // notes panel and shows an empty suggestion list.
        etAddressSearch.setText("");
        etAddressSearch.requestFocus();
        etAddressSearch.setEnabled(true);
        removeNotesFragment();
        showKeyboard();
        rvSuggestions.setVisibility(View.VISIBLE);
        suggestionAdapter.clearSuggestions();
        btnClose.setVisibility(View.GONE);
        if (!searchRegistered) {
          registerSearch();
        }
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // searchSubscription stays null when a default address was passed, because registerSearch is
    // skipped until the close button is pressed.
    if (searchSubscription != null && !searchSubscription.d()) {
      searchSubscription.a();
    }
  }

  @Subscribe
  public void onNotesEntryCompleted(TextFields notes) {
    // The three notes fields overwrite unit, business name and notes on the request manager's
    // address before it is stored back. Both finish calls then close the screen.
    Address currentAddress = presenter.requestManager.getAddress();
    currentAddress.unit = notes.firstText;
    currentAddress.businessName = notes.secondText;
    currentAddress.additionalNotes = notes.thirdText;
    presenter.requestManager.setAddress(currentAddress);
    presenter.view.finish();
    finish();
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // A passed address skips search: its text is shown, the field is locked and the notes panel
    // opens. Without one, search starts and the keyboard is shown after 250 ms.
    address = getIntent().getParcelableExtra("default_address");
    if (address != null) {
      String addressText = address.getAddressFormattedWithNoUnit();
      etAddressSearch.setText(addressText);
      // The caret goes after the last character, e.g. position 12 for a 12-character address.
      etAddressSearch.setSelection(addressText.length());
      etAddressSearch.setEnabled(false);
      closeSearch();
    } else {
      registerSearch();
      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
        public void run() {
          EditRequestAddressActivity.this.showSoftKeyboard(etAddressSearch);
        }
      }, 250L);
    }
  }

  /**
   * The same text stream feeds two places. The lambda here drives the close button and status
   * text, and the presenter uses the stream for place lookups.
   */
  public final void registerSearch() {
    searchRegistered = true;
    searchQuery = g_2.W(etAddressSearch);
    searchSubscription = searchQuery
        .q(query -> {
          btnClose.setVisibility(query.length() == 0 ? View.GONE : View.VISIBLE);
          tvStatus.setText("");
          if (query.length() == 0) {
            suggestionAdapter.clearSuggestions();
          }
        }, h.c.o.b.a.e, h.c.o.b.a.c, h.c.o.b.a.d);

    presenter.searchPlaces(searchQuery, false);
  }

  /**
   * Locks the search field and replaces the suggestion list with the notes panel. The tag check
   * stops a second notes fragment being added when this runs again.
   */
  @Override
  public void closeSearch() {
    hideKeyboard();
    etAddressSearch.setEnabled(false);
    rvSuggestions.setVisibility(View.GONE);
    etAddressSearch.setSelection(etAddressSearch.length());
    if (getSupportFragmentManager().I(EditRequestAddressNotesFragment.FRAG_TAG) == null) {
      EditRequestAddressNotesFragment frag = EditRequestAddressNotesFragment.newInstance(address);
      p fm = getSupportFragmentManager();
      y ft = new d.m.d.a(fm);
      // Enter and exit animations; no pop animations
      ft.b_3 = R.anim.dock_bottom_enter;
      ft.c = R.anim.dock_bottom_exit;
      ft.d_5 = 0;
      ft.e = 0;
      // The tag is what removeNotesFragment and the check above use to find this fragment.
      ft.f(R.id.act_request_edit_address_container_results, frag, EditRequestAddressNotesFragment.FRAG_TAG, 1);
      ft.c();
    }
  }

  /**
   * Does nothing when no notes fragment is attached.
   */
  public final void removeNotesFragment() {
    p fm = getSupportFragmentManager();
    EditRequestAddressNotesFragment fragResults = (EditRequestAddressNotesFragment) fm.I(EditRequestAddressNotesFragment.FRAG_TAG);
    if (fragResults != null) {
      y ft = new d.m.d.a(fm);
      ft.g(fragResults);
      ft.c();
    }
  }

  @Override
  public void hideProgress() {
    // searchQuery is set only by registerSearch and is null before that.
    presenter.searchPlaces(searchQuery, true);
  }

  @Override
  public void showAddress(String address) {
    etAddressSearch.setText(address);
  }

  @Override
  public void showSuggestions(List<PlaceSuggestion> suggestions) {
    // The adapter keeps this same list, so a later clearSuggestions empties the caller's list too.
    suggestionAdapter.suggestions = suggestions;
    suggestionAdapter.notifyDataSetChanged();
    // Non-empty results leave the status text as is; the text listener blanks it on every change.
    if (suggestions.size() == 0) {
      tvStatus.setText(R.string.request_edit_address_no_results);
    }
  }

  @Override
  public void showError2(Throwable error) {
    suggestionAdapter.clearSuggestions();
    tvStatus.setText(R.string.request_edit_address_generic_error);
  }

  @Override
  public void inject(ModuleMarker objectGraph) {
    ((AppComponent) objectGraph).editRequestAddressInjector.a(this);
  }

  @Override
  public String getScreenName() {
    return "Edit Care Request Address";
  }
}
