/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer for use in subscribe.
 */
package app.request.confirmation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    /**
     * Runs the function and fails if it returns null.
     */
    @Override
    public final void accept(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(function.invoke(obj), "invoke(...)");
    }
}
