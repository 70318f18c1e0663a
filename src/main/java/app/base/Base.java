/*
 * Declares an empty marker type with no methods to implement.
 */
package app.base;

public interface Base
{

}
