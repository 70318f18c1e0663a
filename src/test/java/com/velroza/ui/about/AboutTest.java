/*
 * Robolectric tests of the About screen and what it opens: the market pages and their hours, the
 * zip check, the web page screen, the FAQ list and the bundled terms and privacy pages. setUp
 * fixes the default zone to UTC and sets the session's contact number, and tearDown restores the
 * zone and points "dispatch.api.url" back at the server, because several tests aim it at a port
 * nothing listens on. For slow or late answers a test listens on that port itself, so it decides
 * when the app's request is answered and can destroy the screen first. Most tests advance the main
 * looper with AppHost.settle or idle before reading views.
 */
package com.velroza.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.about.MarketPagerAdapter;
import app.core.di.DaggerAppComponent;
import app.session.SessionManager;

import backend.ApiServer;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.model.domain.Market;
import com.velroza.ui.about.faq.AboutFaqActivity;
import com.velroza.ui.about.market.MarketDetailActivity;
import com.velroza.ui.about.market.ServiceAreaZipCheckFragment;
import com.velroza.ui.shared.SimpleWebViewActivity;

import host.AppHost;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * About with its market pages and zip check, the web page screen, the FAQ list and the
 * terms and privacy pages, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private ApiServer server;
    /**
     * The default zone from before setUp changed it, restored in tearDown.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        server = AppHost.backend();
        // The markets' hours are clock times marked as UTC; the pages show them as they come.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The number the Call us button dials, checked as "tel:719-555-0178".
        session().setContactPhoneNumber("719-555-0178");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        // Several tests point the app at a closed port; this puts it back so the next test reaches
        // the server again.
        System.setProperty("dispatch.api.url", server.url());
    }

    static SessionManager session() {
        return ((DaggerAppComponent) DispatchApplication.appComponent).sessionManagerProvider.get();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle(long ms) {
        // Runs the paused main looper forward by ms, running whatever work falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** About as the menu opens it, with the session's nearest market set as the map sets it. */
    private AboutActivity openAbout(int nearestMarketId) {
        Market nearest = new Market();
        nearest.id = nearestMarketId;
        // The nearest market is set before About opens because the loaded markets are ordered by
        // it, as the first test checks by finding market 2 at index 0.
        session().setNearestMarket(nearest);
        AboutActivity about = AppHost.open(AboutActivity.class);
        AppHost.settle(1500);
        return about;
    }

    private static MarketFragment page(AboutActivity about, int index) {
        // Selecting the page makes the pager create its fragment, and idle lets that happen before
        // the fragments are searched.
        about.vpMarkets.setCurrentItem(index);
        idle(100);
        for (Fragment fragment : about.getSupportFragmentManager().getFragments()) {
            Integer id = ((MarketPagerAdapter) about.vpMarkets.getAdapter()).markets.get(index).id;
            // The fragment list also holds neighbouring pages and need not follow page order, so
            // the page is matched by market id; a fragment whose market is not set yet is skipped.
            if (fragment instanceof MarketFragment && ((MarketFragment) fragment).market != null && id.equals(((MarketFragment) fragment).market.id)) {
                return (MarketFragment) fragment;
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static String unusedUrl() throws IOException {
        // Port 0 picks a free port; closing the socket straight away leaves a URL where
        // connections are refused until a test listens on that port again.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Answers the app's next request with json only after leave has run, as a slow server would. */
    private static void answerAfter(ServerSocket server, Runnable leave, String json) throws IOException {
        // accept waits for the app's request; with the caller's 5000 ms timeout it throws
        // SocketTimeoutException, which is not a SocketException and so fails the test.
        try (Socket call = server.accept()) {
            // leave runs while the request is still open, so the screen is gone before any answer
            // is sent.
            leave.run();
            // Content-Length uses the character count, which equals the byte count only for plain
            // ASCII bodies such as "[]" and "true".
            call.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                    + json.length() + "\r\n\r\n" + json).getBytes(StandardCharsets.UTF_8));
        } catch (SocketException hungUp) {
            // the app dropped the request first
        }
        // Gives the app time to handle the late answer, or the dropped connection, before the
        // caller checks that nothing changed.
        AppHost.settle(1500);
    }

    @Test
    public void aboutShowsOnePagePerMarketTheNearestFirstAndTheAppVersion() {
        AboutActivity about = openAbout(2);

        MarketPagerAdapter pages = (MarketPagerAdapter) about.vpMarkets.getAdapter();
        // Three markets came back, with the nearest, id 2, moved to the front.
        assertEquals(3, pages.getCount());
        assertEquals(Integer.valueOf(2), pages.markets.get(0).id);
        assertEquals("Colorado Springs", page(about, 0).tvName.getText().toString());
        assertEquals("1.0.0", about.txtAppVersion.getText().toString());
        // The status line stays hidden after a load that succeeded.
        assertEquals(View.GONE, about.tvStatus.getVisibility());

        AppHost.tap(about.findViewById(R.id.act_about_btn_faq));
        idle(100);
        Intent faq = AppHost.nextStarted();
        assertEquals(SimpleWebViewActivity.class.getName(), faq.getComponent().getClassName());
        // The FAQ button opens the web page screen on the embedded page, with the title as a
        // string resource id.
        assertEquals("https://www.clinic-service.example/faq-embedded", faq.getStringExtra("extra_content_url"));
        assertEquals(R.string.about_title_faq, faq.getIntExtra("extra_content_title", 0));

        // Where the layout sets no mark size the indicator keeps its own: measured freely, three marks
        // and the padding.
        about.vpiMarkets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(104, about.vpiMarkets.getMeasuredWidth());
        assertEquals(56, about.vpiMarkets.getMeasuredHeight());
    }

    @Test
    public void leavingAboutWhileTheMarketsLoadTakesNothingFromTheLateAnswer() throws IOException {
        String url = unusedUrl();
        System.setProperty("dispatch.api.url", url);
        // A Market with no id set, so no market is moved to the front.
        session().setNearestMarket(new Market());
        try (ServerSocket slow = new ServerSocket(Uri.parse(url).getPort())) {
            // The timeout makes accept fail after 5000 ms instead of hanging when no request
            // arrives.
            slow.setSoTimeout(5000);
            ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
            answerAfter(slow, () -> about.pause().stop().destroy(), "[]");

            // Destroyed before the answer arrived, About must not have built an adapter from the
            // late "[]".
            assertNull(about.get().vpMarkets.getAdapter());
        }
    }

    @Test
    public void aFailedLoadShowsTheStatusLineAndATapLoadsAgain() throws IOException {
        String url = unusedUrl();
        System.setProperty("dispatch.api.url", url);
        // Nothing listens at the URL, so the first load fails and shows the status line.
        AboutActivity about = openAbout(1);

        assertEquals(View.VISIBLE, about.tvStatus.getVisibility());
        assertNull(about.vpMarkets.getAdapter());

        // The server's port answers again: the tap asks it for the markets.
        try (ServerSocket back = new ServerSocket(Uri.parse(url).getPort())) {
            back.setSoTimeout(5000);
            AppHost.tap(about.tvStatus);
            try (Socket call = back.accept()) {
                // Only the request line is read, which is enough to check the method and path.
                String request = new BufferedReader(new InputStreamReader(call.getInputStream())).readLine();
                // The request line is passed as the message, so a failure shows what was actually
                // asked.
                assertTrue(request, request.startsWith("GET /api/markets"));
            }
        }
        // It closed without an answer, so the new attempt fails the same way.
        AppHost.settle(1500);
        // The retry failed too, so the status line is visible again and no adapter is set.
        assertEquals(View.VISIBLE, about.tvStatus.getVisibility());
    }

    @Test
    public void aMarketPageShowsItsHoursCallsUsAndOpensItsServiceArea() {
        AboutActivity about = openAbout(2);
        MarketFragment springs = page(about, 0);

        // Days sharing hours are grouped, a run as "Mon - Fri" and others listed as "Sun, Sat",
        // one line per group joined by the platform line separator; with the zone at UTC the clock
        // times show as given.
        assertEquals("Mon - Fri \u2022 8 AM - 8 PM" + System.lineSeparator() + "Sun, Sat \u2022 10 AM - 6 PM",
                springs.tvHours.getText().toString());
        assertEquals("Denver / Boulder", page(about, 1).tvName.getText().toString());
        // A market open the same hours every day gets one line ending in "7 Days a week".
        assertEquals("8 AM - 10 PM \u2022 7 Days a week", page(about, 1).tvHours.getText().toString());

        // page(about, 1) left the pager on the second page; it returns to the first before the
        // first page's buttons are tapped.
        about.vpMarkets.setCurrentItem(0);
        idle(100);
        AppHost.tap(springs.getView().findViewById(R.id.frag_market_btn_call_us));
        Intent call = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:719-555-0178", call.getDataString());
        // Lets the dial start finish before the next tap.
        idle(100);

        AppHost.tap(springs.getView().findViewById(R.id.frag_market_btn_service_area));
        idle(100);
        Intent area = AppHost.nextStarted();
        assertEquals(MarketDetailActivity.class.getName(), area.getComponent().getClassName());
        // The service-area screen starts at this market's index and gets the whole list of three
        // markets.
        assertEquals(0, area.getIntExtra("extra_start_on_index", -1));
        ArrayList<Market> markets = area.getParcelableArrayListExtra("extra_markets");
        assertEquals(3, markets.size());
    }

    @Test
    public void daysNoScheduleCoversAreShownClosed() {
        // Market 3 gets weekday hours only; the finally puts it back to every day 07:00 to 23:00
        // even if the assertion fails.
        server.setMarketHours(3, "09:00", "17:00", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday");
        try {
            AboutActivity about = openAbout(3);

            // Days with no schedule are grouped and shown as Closed.
            assertEquals("Mon - Fri \u2022 9 AM - 5 PM" + System.lineSeparator() + "Sun, Sat \u2022 Closed",
                    page(about, 0).tvHours.getText().toString());
        } finally {
            server.setMarketHours(3, "07:00", "23:00", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday");
        }
    }


    /**
     * With market 1 nearest, the first page is Denver / Boulder; the detail screen may hold a
     * fragment per market, so the one with a view and that title is chosen.
     */
    private ServiceAreaZipCheckFragment openZipCheck() {
        AboutActivity about = openAbout(1);
        AppHost.tap(page(about, 0).getView().findViewById(R.id.frag_market_btn_service_area));
        // Waits up to 2000 ms for the activity the tap starts.
        MarketDetailActivity detail = (MarketDetailActivity) AppHost.follow(2000);
        idle(100);
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ServiceAreaZipCheckFragment && fragment.getView() != null
                    && "Denver / Boulder".equals(((ServiceAreaZipCheckFragment) fragment).tvTitle.getText().toString())) {
                return (ServiceAreaZipCheckFragment) fragment;
            }
        }
        throw new AssertionError("no zip check for the first market");
    }

    @Test
    public void theZipCheckTellsWhetherAZipIsServed() {
        ServiceAreaZipCheckFragment check = openZipCheck();
        // The market's map image is shown.
        assertNotNull(check.ivMap.getDrawable());

        // Entering a five-digit zip starts a lookup, and settle waits for the answer before the
        // status is read.
        check.etZip.setText("80202");
        AppHost.settle(1500);
        assertEquals(app().getString(R.string.area_check_we_do_serve), check.tvStatus.getText().toString());

        // A zip the market does not cover gives the not-served text.
        check.etZip.setText("99999");
        AppHost.settle(1500);
        assertEquals(app().getString(R.string.area_check_we_dont_serve), check.tvStatus.getText().toString());
    }

    @Test
    public void aZipOfAnotherLengthClearsTheAnswerWithoutAsking() {
        ServiceAreaZipCheckFragment check = openZipCheck();
        check.etZip.setText("80202");
        AppHost.settle(1500);

        // Four digits clear the last answer at once and start no lookup.
        check.etZip.setText("8020");
        assertEquals("", check.tvStatus.getText().toString());
        // No lookup was made for four digits: nothing comes back later either.
        AppHost.settle(1000);
        assertEquals("", check.tvStatus.getText().toString());
    }

    @Test
    public void aZipCheckThatCannotReachTheServerSaysSo() throws IOException {
        Market market = new Market();
        market.id = 1;
        market.name = "Denver / Boulder";
        ArrayList<Market> markets = new ArrayList<>();
        markets.add(market);
        // The URL is changed before the detail screen opens, so its lookup fails to connect.
        System.setProperty("dispatch.api.url", unusedUrl());
        // Opened directly with a one-market list instead of going through About.
        MarketDetailActivity detail = AppHost.open(new Intent(app(), MarketDetailActivity.class).putParcelableArrayListExtra("extra_markets", markets));
        idle(100);
        ServiceAreaZipCheckFragment check = null;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ServiceAreaZipCheckFragment) {
                check = (ServiceAreaZipCheckFragment) fragment;
            }
        }

        // Five digits start the lookup that fails to connect.
        check.etZip.setText("80202");
        AppHost.settle(1500);

        // The failure is shown as a toast, and the status line stays empty rather than showing a
        // served or not-served text.
        assertEquals(app().getString(R.string.area_check_zip_check_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", check.tvStatus.getText().toString());
    }

    @Test
    public void leavingTheZipCheckWhileItLooksUpTakesNothingFromTheLateAnswer() throws IOException {
        Market market = new Market();
        market.id = 1;
        market.name = "Denver / Boulder";
        ArrayList<Market> markets = new ArrayList<>();
        markets.add(market);
        String url = unusedUrl();
        System.setProperty("dispatch.api.url", url);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Errors that reach the uncaught handler are collected instead of ending the run; the
        // original handler is put back in the finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try (ServerSocket slow = new ServerSocket(Uri.parse(url).getPort())) {
            slow.setSoTimeout(5000);
            ActivityController<MarketDetailActivity> detail = Robolectric.buildActivity(MarketDetailActivity.class,
                    new Intent(app(), MarketDetailActivity.class).putParcelableArrayListExtra("extra_markets", markets)).setup();
            idle(100);
            ((ServiceAreaZipCheckFragment) detail.get().getSupportFragmentManager().getFragments().get(0)).etZip.setText("80202");
            answerAfter(slow, () -> detail.pause().stop().destroy(), "true");
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Comparing with an empty list makes any collected error show in the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void theWebPageScreenLoadsItsPageAsContentOnlyAndRetriesAfterAnError() {
        // newTermsIntent opens the web page screen for the terms, not AboutTermsActivity.
        SimpleWebViewActivity web = AppHost.open(AboutActivity.newTermsIntent(app()));
        ShadowWebView page = shadowOf(web.webViewContent);
        String url = "https://www.clinic-service.example/terms-of-service-embedded";

        assertEquals(app().getString(R.string.about_terms_title), web.getTitle().toString());
        assertEquals(url, page.getLastLoadedUrl());
        // Every load sends the client type and the content-only header along with the URL.
        assertEquals("consumer_android", page.getLastAdditionalHttpHeaders().get("X-Client-Type"));
        assertEquals("true", page.getLastAdditionalHttpHeaders().get("X-Content-Only"));
        // The loading view shows until the page finishes.
        assertEquals(View.VISIBLE, web.loadingView.getVisibility());

        WebViewClient client = page.getWebViewClient();
        // An error reported before the page finishes makes the finish hide the loading view and
        // show Retry instead of the page.
        client.onReceivedError(web.webViewContent, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        client.onPageFinished(web.webViewContent, url);
        assertEquals(View.GONE, web.loadingView.getVisibility());
        assertEquals(View.VISIBLE, web.btnRetry.getVisibility());

        // Retry loads the same URL with Retry hidden and the loading view shown again.
        AppHost.tap(web.btnRetry);
        idle(100);
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals(View.GONE, web.btnRetry.getVisibility());
        assertEquals(View.VISIBLE, web.loadingView.getVisibility());
    }

    @Test
    public void theFaqListsEveryQuestionWithItsAnswerUnderAHeader() {
        // The array alternates question and answer, so the list holds one row per pair plus a
        // header: 10 strings would give 6 rows.
        String[] raw = app().getResources().getStringArray(R.array.questions_and_answers);
        AboutFaqActivity faq = AppHost.open(AboutFaqActivity.class);
        RecyclerView list = faq.rvQuestions;
        // A width of 1080 and room up to 100000 px in height let the list lay out and bind its
        // rows, so children can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());

        assertEquals(raw.length / 2 + 1, list.getAdapter().getItemCount());
        assertEquals(app().getString(R.string.about_faq_header),
                ((TextView) list.getChildAt(0).findViewById(R.id.view_list_header_tv_header)).getText().toString());
        // Row 1 is the first pair, raw[0] as question and raw[1] as answer.
        assertEquals(raw[0], ((TextView) list.getChildAt(1).findViewById(R.id.view_faq_item_tv_question)).getText().toString());
        assertEquals(raw[1], ((TextView) list.getChildAt(1).findViewById(R.id.view_faq_item_tv_answer)).getText().toString());
    }

    @Test
    public void theFaqKeepsItsSpacingWhenTheUserComesBack() {
        ActivityController<AboutFaqActivity> faq = Robolectric.buildActivity(AboutFaqActivity.class).setup();
        RecyclerView list = faq.get().rvQuestions;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The bottom offset the decorations give the first question row is the spacing between
        // items.
        int gap = list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(1));
        assertTrue(gap > 0);

        // Stops and restarts the same activity without recreating it.
        faq.pause().stop().restart().resume();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // If restarting added the spacing decoration a second time, the offsets would add up and
        // this gap would grow.
        assertEquals(gap, list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(1)));
    }

    @Test
    public void theTermsAndPrivacyPagesComeFromTheAppsAssets() throws IOException {
        AboutTermsActivity terms = AppHost.open(AboutTermsActivity.class);
        // Gives the screen time to start loading its page.
        idle(300);
        assertEquals("file:///android_asset/terms.html", shadowOf(terms.wvTerms).getLastLoadedUrl());

        AboutPrivacyPolicyActivity privacy = AppHost.open(AboutPrivacyPolicyActivity.class);
        idle(300);
        assertEquals("file:///android_asset/privacy.html", shadowOf(privacy.wvPrivacyPolicy).getLastLoadedUrl());

        // read() returns -1 for an empty asset, so this shows each page has content.
        assertTrue(app().getAssets().open("terms.html").read() >= 0);
        assertTrue(app().getAssets().open("privacy.html").read() >= 0);
    }
}
