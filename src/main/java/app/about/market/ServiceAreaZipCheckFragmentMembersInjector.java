package app.about.market;

import app.data2.TransformerFactory;
import app.ui.BaseFragmentInjector;

import com.velroza.service.ServiceAreaService;
import com.velroza.ui.about.market.ServiceAreaZipCheckFragment;
import com.squareup.otto.Bus;

import f.e.a.h_2;

import g.a;

/**
 * Injects the bus through BaseFragmentInjector; the service, transformer factory and loader are
 * set directly.
 */
public final class ServiceAreaZipCheckFragmentMembersInjector
implements a {
	public final i.a.a<Bus> bus;
	public final i.a.a<ServiceAreaService> zoneService;
	public final i.a.a<TransformerFactory> accountManager;
	public final i.a.a<h_2> analytics;
	
	public ServiceAreaZipCheckFragmentMembersInjector(
			final i.a.a<Bus> bus,
			final i.a.a<ServiceAreaService> zoneService,
			final i.a.a<TransformerFactory> accountManager,
			final i.a.a<h_2> analytics) {
		this.bus = bus;
		this.zoneService = zoneService;
		this.accountManager = accountManager;
		this.analytics = analytics;
	}
	
	@Override
	public void a(final Object object) {
		// A null cast succeeds and reaches the check below. An object of another type fails here
		// with ClassCastException.
		final ServiceAreaZipCheckFragment fragment = (ServiceAreaZipCheckFragment)object;
		if (fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			BaseFragmentInjector.injectBus(fragment, bus);
			// Each of these providers is resolved once per injection.
			fragment.serviceAreaService = zoneService.get();
			fragment.schedulers = accountManager.get();
			fragment.imageLoader = analytics.get();
		}
	}
}
