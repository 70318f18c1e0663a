package app.data;

import com.velroza.model.domain.Market;
import com.velroza.service.MarketService;
import com.velroza.service.ServiceAreaService;

import app.data2.TransformerFactory;
import app.session.SessionManager;

import h.c.d_2;
import h.c.n.c_2;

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

    public d_2<Market> findNearestMarket(double latitude, double longitude) {
        d_2 observable = this.marketService.getNearestMarket(latitude, longitude).d(this.scheduler.defaultTransformer());
        // Every market returned is saved to the session through saveMarket as it passes through.
        c_2 saveMarket = (c_2<Market>) this.preferences::saveMarket;
        c_2<Object> noOpConsumer = h.c.o.b.a.d;
        h.c.n.a noOpAction = h.c.o.b.a.c;
        return observable.i(saveMarket, noOpConsumer, noOpAction, noOpAction);
    }

    public d_2<Boolean> isServiceOpenAt(String serviceUuid) {
        // The pattern sends only the time of day with its offset, for example 14:05:09-0700.
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ssZ", Locale.US);
        return this.serviceAreaService.isServiceOpen(serviceUuid, simpleDateFormat.format(new Date())).d(this.scheduler.defaultTransformer());
    }
}
