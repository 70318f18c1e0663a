/*
 * Builds a ConfigurationSource on each get() call by pulling a TransformerFactory and a
 * ConfigurationService from their injected providers.
 */
package app.data;

import javax.inject.Provider;

import com.velroza.service.ConfigurationService;

import app.data2.TransformerFactory;

public final class ConfigurationSourceFactory implements Provider {
    public final Provider<ConfigurationService> configurationServiceProvider;
    public final Provider<TransformerFactory> schedulerProvider;

    public ConfigurationSourceFactory(Provider<TransformerFactory> schedulerProvider, Provider<ConfigurationService> configurationServiceProvider) {
        this.schedulerProvider = schedulerProvider;
        this.configurationServiceProvider = configurationServiceProvider;
    }

    @Override
    public Object get() {
        // A fresh instance on every call; whether the parts are shared depends on what the two
        // providers return.
        return new ConfigurationSource(this.schedulerProvider.get(), this.configurationServiceProvider.get());
    }
}
