package app.data2;

import h.c.h_2;

/**
 * Supplies stream transformers; RequestTransformer is the implementation shown.
 */
public interface TransformerFactory
{
    <T> h_2<T, T> transformerWithRetry(boolean retry);

    <T> h_2<T, T> transformer();
}
