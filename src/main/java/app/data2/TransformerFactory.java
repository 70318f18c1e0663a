package app.data2;

import io.reactivex.ObservableTransformer;

/**
 * Supplies stream transformers; RequestTransformer is the implementation shown.
 */
public interface TransformerFactory
{
    <T> ObservableTransformer<T, T> transformerWithRetry(boolean retry);

    <T> ObservableTransformer<T, T> transformer();
}
