/*
 * Fills a ServiceAreaZipCheckFragment's dependencies on each injectMembers call. The bus is set
 * through BaseFragmentInjector, then the service-area service, the transformer factory and the
 * image request manager are resolved from their providers and assigned directly.
 */
package app.about.market;

import javax.inject.Provider;

import app.data2.TransformerFactory;
import app.ui.BaseFragmentInjector;

import com.velroza.service.ServiceAreaService;
import com.velroza.ui.about.market.ServiceAreaZipCheckFragment;
import com.squareup.otto.Bus;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

public final class ServiceAreaZipCheckFragmentMembersInjector
implements MembersInjector {
	public final Provider<Bus> bus;
	public final Provider<ServiceAreaService> serviceAreaService;
	public final Provider<TransformerFactory> transformerFactory;
	public final Provider<RequestManager> requestManager;
	
	public ServiceAreaZipCheckFragmentMembersInjector(
			final Provider<Bus> bus,
			final Provider<ServiceAreaService> serviceAreaService,
			final Provider<TransformerFactory> transformerFactory,
			final Provider<RequestManager> requestManager) {
		this.bus = bus;
		this.serviceAreaService = serviceAreaService;
		this.transformerFactory = transformerFactory;
		this.requestManager = requestManager;
	}
	
	@Override
	public void injectMembers(final Object object) {
		// A null argument passes the cast and is caught by the check below; a wrong type throws
		// ClassCastException here.
		final ServiceAreaZipCheckFragment fragment = (ServiceAreaZipCheckFragment)object;
		if (fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// The bus is set before the three fragment-specific fields; those fields do not depend
			// on it.
			BaseFragmentInjector.injectBus(fragment, bus);
			fragment.serviceAreaService = serviceAreaService.get();
			fragment.schedulers = transformerFactory.get();
			fragment.imageLoader = requestManager.get();
		}
	}
}
