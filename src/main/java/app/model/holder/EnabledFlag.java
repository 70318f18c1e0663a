/*
 * Mutable wrapper holding one boolean enabled value, set at construction.
 */
package app.model.holder;

public class EnabledFlag {
    public boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
