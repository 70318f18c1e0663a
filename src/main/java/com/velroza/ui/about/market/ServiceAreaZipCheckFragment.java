/*
 * Lets the user check whether a five-character zip code is served, and shows one market's service
 * area map. onViewCreated reads the market from the arguments, sets the title, loads the map and
 * watches the zip field. A five-character entry starts a lookup through serviceAreaService, whose
 * result goes to showServiceStatus or onZipCheckError; any other length clears the status. The
 * pending lookup is kept in zipCheck so onDestroyView can dispose it.
 */
package com.velroza.ui.about.market;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.Bind;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.model.domain.Market;
import com.velroza.service.ServiceAreaService;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import app.di.AppComponent;
import app.data2.TransformerFactory;
import app.ui.BaseFragment;
import app.model.holder.ServiceStatusShownEvent;

import com.bumptech.glide.RequestManager;

import io.reactivex.disposables.Disposable;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ServiceAreaZipCheckFragment extends BaseFragment {
   public TransformerFactory schedulers;
   public ServiceAreaService serviceAreaService;
   public RequestManager imageLoader;
   public Disposable zipCheck;
   @Bind(R.id.frag_service_area_check_tv_status)
   public TextView tvStatus;
   @Bind(R.id.frag_service_area_check_et_zip)
   public EditText etZip;
   @Bind(R.id.frag_service_area_check_iv_search)
   public ImageView ivSearch;
   @Bind(R.id.frag_service_area_iv_map)
   public ImageView ivMap;
   @Bind(R.id.frag_service_area_check_tv_title)
   public TextView tvTitle;

   @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
      return super.createView(inflater, container, R.layout.fragment_service_area_check);
   }

   @Override public void onCreate(Bundle savedInstanceState) {
      // Fills schedulers, serviceAreaService and imageLoader from the application's component;
      // this happens before onViewCreated, which uses them.
      super.onCreate(savedInstanceState);
      ((AppComponent) DispatchApplication.appComponent).zipCheckFragmentInjector.injectMembers(this);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      Market market = null;
      Bundle arguments = getArguments();
      if (arguments != null) {
         market = arguments.getParcelable("extra_arg_market");
      }

      // A market argument is required; without it the screen fails at once instead of on a later
      // null access.
      if (market == null) {
         throw new IllegalStateException("no market set as argument");
      }

      tvTitle.setText(market.name);

      etZip.addTextChangedListener(new TextWatcher() {
         @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
         @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
         @Override public void afterTextChanged(Editable s) {
            String zip = s.toString();
            if (zip.length() == 5) {
               // zipcode is not usable until we have 5 characters
               getBaseActivity().hideKeyboard();
               // Each new five-character entry starts a fresh lookup and stores its subscription
               // in zipCheck for onDestroyView.
               zipCheck = serviceAreaService.isServiceAvailable(zip)
                  .compose(schedulers.<Boolean>transformerWithRetry(false))
                  .subscribe(ServiceAreaZipCheckFragment.this::showServiceStatus,
                             ServiceAreaZipCheckFragment.this::onZipCheckError);

            } else {
               // Any length other than five clears the status icon and text and restores the
               // search icon.
               tvStatus.setCompoundDrawables(null, null, null, null);
               ivSearch.setImageResource(R.drawable.search_icon);
               tvStatus.setText(null);
            }
            // This runs after the branch above, so any non-empty text, five characters included,
            // ends with the clear icon; for example, typing "123" first sets the search icon and
            // then switches to clear.
            if (zip.length() > 0) {
               ivSearch.setImageResource(R.drawable.bs_ic_clear);
            }
         }
      });

      // The icon acts as a clear button in either state.
      ivSearch.setOnClickListener(this::clearZip);

      // The map loads only when both the image and its scaled variant are present.
      if (market.serviceAreaImage != null && market.serviceAreaImage.scaled != null) {
         imageLoader.load(market.serviceAreaImage.scaled.url).into(ivMap);
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // A lookup still running when the views go is dropped.
      if (zipCheck != null) {
         zipCheck.dispose();
      }
   }

   public final void showServiceStatus(boolean serviceable) {
      // The event carries the status view to the bus before the status text changes.
      bus.post(new ServiceStatusShownEvent(tvStatus));
      if (serviceable) {
         tvStatus.setText(R.string.area_check_we_do_serve);
         Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_green_check, null);
         tvStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      } else {
         tvStatus.setText(R.string.area_check_we_dont_serve);
         Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_red_x, null);
         tvStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      }
   }

   public final void onZipCheckError(Throwable error) {
      // a 404 response means the zip code is not served
      boolean notFound = false;
      // RetrofitError may carry a null Response, for example on a network failure, so it counts as
      // not found only with a real 404. HttpException exposes the status code directly.
      if (error instanceof RetrofitError) {
         Response response = ((RetrofitError) error).getResponse();
         notFound = response != null && response.getStatus() == 404;
      } else if (error instanceof HttpException) {
         notFound = ((HttpException) error).code() == 404;
      }
      if (notFound) {
         bus.post(new ServiceStatusShownEvent(tvStatus));
         tvStatus.setText(R.string.area_check_we_dont_serve);
         Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_red_x, null);
         tvStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

      } else {
         // Any other failure shows a toast and leaves the status text unchanged.
         Toast.makeText(getContext(), R.string.area_check_zip_check_error, Toast.LENGTH_SHORT).show();
      }
   }

   public void clearZip(View clearButton) {
      // Emptying the field fires the watcher's afterTextChanged with zero-length text, which
      // resets the status and the icon.
      etZip.setText(null);
      if (etZip.getText().length() > 0) {
         tvStatus.setCompoundDrawables(null, null, null, null);
         ivSearch.setImageResource(R.drawable.search_icon);
         tvStatus.setText(null);
      }
   }
}
