package app.base;

/**
 * Default implementation of {@link Base}. It does nothing
 */
public class DefaultBase implements Base
{

}
