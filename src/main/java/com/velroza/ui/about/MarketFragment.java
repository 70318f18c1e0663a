/*
 * Renders one market page: its name, opening hours text and a background image. onCreate injects
 * the dialer, image loader and session. onViewCreated reads the market from the fragment arguments
 * and fills the views, and draws nothing when no market is supplied. Hours become a single line
 * when one schedule covers all seven days; otherwise there is one line per schedule, plus a final
 * line for days no schedule covers.
 */
package com.velroza.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.model.domain.Day;
import com.velroza.model.domain.Market;
import com.velroza.model.domain.MarketImage;
import com.velroza.model.domain.Schedule;

import util.Utils;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.root.PhoneCallHelper;
import app.di.AppComponent;
import app.session.SessionManager;
import app.ui.BaseFragment;
import app.session2.DayFlags;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class MarketFragment extends BaseFragment {

    /**
     * Argument key under which the market is read as a Parcelable in onViewCreated.
     */
    private static final String EXTRA_MARKET = "extra_market";

    public PhoneCallHelper dialer;
    public RequestManager imageLoader;
    public SessionManager sessionManager;

    @Bind(R.id.frag_market_iv_background)
    public ImageView ivMarketBackground;
    @Bind(R.id.frag_market_tv_name)
    public TextView tvName;
    @Bind(R.id.frag_market_tv_hours)
    public TextView tvHours;

    public Market market;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppComponent) DispatchApplication.appComponent).marketFragmentInjector.inject(this);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_market);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            market = args.getParcelable(EXTRA_MARKET);
        }

        if (market != null) {
            tvName.setText(market.name);

            // build and set hours
            SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
            // Hours come as the market's clock time marked as UTC, so they are shown in UTC.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String hours;
            // Example: a single schedule with seven days, opening at 9:00 and closing at 17:00,
            // formats as 9:00 AM - 5:00 PM and becomes 9 AM - 5 PM plus the seven-days suffix once
            // the :00 parts are removed.
            if (market.schedules.size() == 1 && market.schedules.get(0).days.size() == 7) {
                Schedule schedule = market.schedules.get(0);
                hours = String.format("%s - %s \u2022 7 Days a week", format.format(schedule.openAt),
                        format.format(schedule.closeAt)).replace(":00", "");
            } else {
                StringBuilder builder = new StringBuilder();
                // Separators go between schedule lines only, not after the last one, so the closed
                // line appended below starts on its own line without a blank gap.
                for (int i = 0; i < market.schedules.size(); i++) {
                    Schedule schedule = market.schedules.get(i);
                    String openAt = format.format(schedule.openAt);
                    String closeAt = format.format(schedule.closeAt);
                    builder.append(String.format("%s \u2022 %s - %s", Utils.formatDays(schedule.days), openAt, closeAt));
                    if (i != market.schedules.size() - 1) {
                        builder.append(System.getProperty("line.separator"));
                    }
                }

                // mark every day covered by a schedule, the rest are closed
                HashMap<Day, Boolean> openDays = new DayFlags();
                // Relies on DayFlags holding an entry for every day, since equals is called on
                // each looked-up value; days are only ever switched to TRUE here, never back.
                for (Schedule schedule : market.schedules) {
                    for (Day day : schedule.days) {
                        if (openDays.get(day).equals(Boolean.FALSE)) {
                            openDays.put(day, Boolean.TRUE);
                        }
                    }
                }
                List<Day> closedDays = new ArrayList<>();
                // Example: schedules covering six distinct days leave one entry FALSE, so
                // closedDays has one day and a closed line is appended; when all seven are covered
                // the list stays empty and no closed line is added.
                for (Map.Entry<Day, Boolean> entry : openDays.entrySet()) {
                    if (entry.getValue() == Boolean.FALSE) {
                        closedDays.add(entry.getKey());
                    }
                }
                String closed;
                if (closedDays.size() == 0) {
                    closed = null;
                } else {
                    closed = String.format("%s \u2022 Closed", Utils.formatDays(closedDays));
                }
                if (closed != null) {
                    builder.append(System.getProperty("line.separator"));
                    builder.append(closed);
                }
                // The :00 removal applies to the whole text, so 9:00 AM shows as 9 AM while 9:30
                // AM is left as it is.
                hours = builder.toString().replace(":00", "");
            }
            tvHours.setText(hours);

            // load market image
            ivMarketBackground.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
            // The toolbar color set above remains the fallback when there is no scaled image url.
            // The image is requested only when the image, its scaled version and its url are all
            // present, and Glide is told to cache it on disk.
            MarketImage marketImage = market.marketImage;
            if (marketImage != null && marketImage.scaled != null && marketImage.scaled.url != null) {
                ((RequestBuilder) imageLoader.load(marketImage.scaled.url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(ivMarketBackground);
            }
        }
    }
}
