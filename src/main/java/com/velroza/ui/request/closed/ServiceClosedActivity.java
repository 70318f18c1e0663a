/*
 * Shows the nearest market's opening hours while service is closed, and offers a way to request
 * care anyway. onCreate reads the market from the injected session and formats each schedule's
 * open and close times. It fills the hours view with styled text made of day labels and time
 * ranges. showClosed, reached from the request button, starts SelectDependentActivity.
 */
package com.velroza.ui.request.closed;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import butterknife.Bind;

import app.di.AppComponent;
import app.di.ModuleMarker;
import app.session.SessionManager;
import app.request.closed.ServiceClosedPresenter;
import app.request.closed.ServiceClosedView;

import com.velroza.R;
import com.velroza.model.domain.Market;
import com.velroza.model.domain.Schedule;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.request.select.SelectDependentActivity;

import util.Utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class ServiceClosedActivity extends PresenterActivity<ServiceClosedPresenter, ServiceClosedView> implements ServiceClosedView {

    @Bind(R.id.act_service_closed_tv_hours) public TextView tvHours;
    @Bind(R.id.act_service_closed_tv_body) public TextView tvClosedBody;

    /**
     * Filled by inject(); it must be set before onCreate reads the nearest market from it.
     */
    @Inject public SessionManager session;

    @Override public void inject(ModuleMarker component)
    {
        ((AppComponent) component).serviceClosedActivityInjector.injectMembers(this);
    }

    @Override public String getScreenName()
    {
        return "Closed";
    }

    @Override public int getStatusBarColor()
    {
        return R.color.colorPrimaryDark;
    }

    @Override public void showClosed()
    {
        Intent request = new Intent(this, SelectDependentActivity.class);
        startActivity(request);
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        setContentView(R.layout.activity_service_closed);
        setTitle(R.string.service_closed_title);

        Market market = session.getNearestMarket();
        // Locale.US keeps the AM/PM marker in English whatever the device language. The pattern
        // renders times like "8:00 AM".
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.US);
        // Hours come as the market's clock time marked as UTC, so they are shown in UTC.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SpannableStringBuilder builder;
        // A single schedule that covers all seven days collapses to the "7 Days a week" label. A
        // schedule with null days falls through to the per-schedule branch.
        if (market.schedules.size() == 1 && null != market.schedules.get(0).days && market.schedules.get(0).days.size() == 7)
        {
            Schedule schedule = market.schedules.get(0);
            String openAt = timeFormat.format(schedule.openAt);
            String closeAt = timeFormat.format(schedule.closeAt);
            builder = new SpannableStringBuilder();
            String dates = "7 Days a week";
            // Removing ":00" drops whole-hour minutes, e.g. "8:00 AM - 10:00 PM" becomes "8 AM -
            // 10 PM", while "10:30 PM" is kept.
            String times = String.format("%s - %s", openAt, closeAt).replace(":00", "");
            // Flags 0 apply the style span only to the text just appended, so the days and times
            // keep separate styles.
            builder.append(dates, new TextAppearanceSpan(this, R.style.Dispatch_MarketHoursDays), 0);
            builder.append("\n");
            builder.append(times, new TextAppearanceSpan(this, R.style.Dispatch_MarketHoursValue), 0);
        }
        else
        {
            builder = new SpannableStringBuilder();
            // Each schedule becomes a day label from Utils.formatDays plus a time range. The
            // blank-line separator goes before every block after the first, so no trailing gap is
            // left. With no schedules the hours view ends up empty.
            for (int i = 0; i < market.schedules.size(); i++)
            {
                if (i > 0)
                    builder.append("\n\n");
                Schedule schedule = market.schedules.get(i);
                String openAt = timeFormat.format(schedule.openAt);
                String closeAt = timeFormat.format(schedule.closeAt);
                String dates = Utils.formatDays(schedule.days);
                String times = String.format("%s - %s", openAt, closeAt).replace(":00", "");
                builder.append(dates, new TextAppearanceSpan(this, R.style.Dispatch_MarketHoursDays), 0);
                builder.append("\n");
                builder.append(times, new TextAppearanceSpan(this, R.style.Dispatch_MarketHoursValue), 0);
            }
        }
        tvHours.setText(builder);
    }

    @Override public void onPause()
    {
        super.onPause();
        // The exit animation is set here, after super.onPause, so the previous screen enters from
        // the left as this one leaves to the right.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
