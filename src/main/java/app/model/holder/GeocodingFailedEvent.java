/*
 * Empty type with no fields; only the type itself carries meaning.
 */
package app.model.holder;

public class GeocodingFailedEvent {
}
