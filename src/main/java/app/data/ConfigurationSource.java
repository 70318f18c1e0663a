/*
 * Holds the configuration service and the scheduler transformer factory for configuration calls;
 * the shown code only stores them, and ConfigurationSourceFactory builds it.
 */
package app.data;

import com.velroza.service.ConfigurationService;

import app.data2.TransformerFactory;

public class ConfigurationSource {
    public ConfigurationService configurationService;
    public TransformerFactory schedulerProvider;

    public ConfigurationSource(TransformerFactory schedulerProvider, ConfigurationService configurationService) {
        this.schedulerProvider = schedulerProvider;
        this.configurationService = configurationService;
    }
}
