/*
 * Wraps a possibly null value. isEmpty reports null, and get returns the value unchanged, null
 * included, so callers check isEmpty first.
 */
package app.session2;

/**
 * Carries a value that may be null through a stream, since Rx streams cannot emit null itself.
 */
public class NullableValue<T> {
    public final T value;

    public NullableValue(T value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public T get() {
        return value;
    }
}
