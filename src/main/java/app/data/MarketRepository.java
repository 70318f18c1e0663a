/*
 * Queries markets and service areas. It finds the market nearest a coordinate and saves it in the
 * session store, checks whether a zip code is served, and checks whether a service is open now.
 * Each call passes through the scheduler transformer.
 */
package app.data;

import com.velroza.model.domain.Market;
import com.velroza.service.MarketService;
import com.velroza.service.ServiceAreaService;

import app.data2.TransformerFactory;
import app.session.SessionManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MarketRepository {
    public MarketService marketService;
    public SessionManager preferences;
    public ServiceAreaService serviceAreaService;
    public TransformerFactory scheduler;

    public MarketRepository(TransformerFactory scheduler, ServiceAreaService serviceAreaService, MarketService marketService, SessionManager preferences) {
        this.scheduler = scheduler;
        this.serviceAreaService = serviceAreaService;
        this.marketService = marketService;
        this.preferences = preferences;
    }

    public Observable<Market> findNearestMarket(double latitude, double longitude) {
        Observable observable = this.marketService.getNearestMarket(latitude, longitude).compose(this.scheduler.transformer());
        // The market is saved on every emission, after the transformer and before subscribers see
        // it.
        Consumer saveMarket = (Consumer<Market>) this.preferences::setNearestMarket;
        return observable.doOnNext(saveMarket);
    }

    /**
     * Whether the zip code lies in a service area.
     */
    public Observable<Boolean> lookupByZip(String zip) {
        return this.serviceAreaService.isServiceAvailable(zip).compose(this.scheduler.transformer());
    }

    /**
     * Sends the current time of day in the device's default time zone, for example 14:05:09-0500.
     * The Z pattern appends the zone offset, and Locale.US keeps the digits ASCII.
     */
    public Observable<Boolean> isServiceOpenAt(String serviceUuid) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ssZ", Locale.US);
        return this.serviceAreaService.isServiceOpen(serviceUuid, simpleDateFormat.format(new Date())).compose(this.scheduler.transformer());
    }
}
