package app.core.ui.location;

/**
 * Bus event: neither the gps nor the network location provider is switched on. Has no fields, so
 * only its type carries any meaning.
 */
public class ServicesDisabledHolder {
}
