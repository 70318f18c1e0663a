/*
 * Built from a Throwable but stores no fields; only its type matters.
 */
package app.model.holder;

public class ErrorHolder {
    public ErrorHolder(Throwable t) {
    }
}
