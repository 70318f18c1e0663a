/*
 * Mutable wrapper holding one boolean active value, set at construction.
 */
package app.model.holder;

public class ActiveFlag {
    public boolean active;

    public ActiveFlag(boolean active) {
        this.active = active;
    }
}
