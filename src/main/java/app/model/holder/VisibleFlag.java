/*
 * Mutable wrapper holding one boolean visible value, set at construction.
 */
package app.model.holder;

public class VisibleFlag {
    public boolean visible;

    public VisibleFlag(boolean visible) {
        this.visible = visible;
    }
}
