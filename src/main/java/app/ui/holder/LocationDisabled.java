package app.ui.holder;

import app.core.ui.location.ServicesDisabledHolder;

/**
 * The name the location tracker posts ServicesDisabledHolder under; the bus hands it to
 * ServicesDisabledHolder subscribers.
 */
public class LocationDisabled extends ServicesDisabledHolder {
}
