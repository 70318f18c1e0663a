package app.data;

import com.velroza.service.ConfigurationService;

import app.data2.TransformerFactory;

public final class ConfigurationSourceFactory implements i.a.a {
    public final i.a.a<ConfigurationService> configurationServiceProvider;
    public final i.a.a<TransformerFactory> schedulerProvider;

    public ConfigurationSourceFactory(i.a.a<TransformerFactory> schedulerProvider, i.a.a<ConfigurationService> configurationServiceProvider) {
        this.schedulerProvider = schedulerProvider;
        this.configurationServiceProvider = configurationServiceProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new ConfigurationSource, passing the scheduler first and the service
        // second to match the constructor.
        return new ConfigurationSource(this.schedulerProvider.get(), this.configurationServiceProvider.get());
    }
}
