package app.about.market;

import javax.inject.Provider;

import app.data2.TransformerFactory;
import app.ui.BaseFragmentInjector;

import com.velroza.service.ServiceAreaService;
import com.velroza.ui.about.market.ServiceAreaZipCheckFragment;
import com.squareup.otto.Bus;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Injects the bus through BaseFragmentInjector; the service, transformer factory and loader are
 * set directly.
 */
public final class ServiceAreaZipCheckFragmentMembersInjector
implements MembersInjector {
	public final Provider<Bus> bus;
	public final Provider<ServiceAreaService> zoneService;
	public final Provider<TransformerFactory> accountManager;
	public final Provider<RequestManager> analytics;
	
	public ServiceAreaZipCheckFragmentMembersInjector(
			final Provider<Bus> bus,
			final Provider<ServiceAreaService> zoneService,
			final Provider<TransformerFactory> accountManager,
			final Provider<RequestManager> analytics) {
		this.bus = bus;
		this.zoneService = zoneService;
		this.accountManager = accountManager;
		this.analytics = analytics;
	}
	
	@Override
	public void injectMembers(final Object object) {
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
