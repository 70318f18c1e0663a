/*
 * Two mutable public ints; it inherits Object's equals, so pairs compare by identity.
 */
package app.model.holder;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
