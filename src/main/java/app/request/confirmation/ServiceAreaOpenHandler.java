/*
 * Kotlin function reference bound to a RequestConfirmationPresenter that handles the Boolean
 * result of the service-area check: true leaves the view as is, while false reads the nearest
 * market from the session and passes its next-day opening time to showServiceArea.
 */
package app.request.confirmation;

import com.velroza.model.domain.Market;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ServiceAreaOpenHandler extends FunctionReference implements Function1 {
    public ServiceAreaOpenHandler(RequestConfirmationPresenter presenter) {
        super(1, presenter);
    }

    /**
     * Name, owner and signature only describe the reference for Kotlin reflection; invoke does not
     * use them.
     */
    @Override
    public final String getName() {
        return "isServiceAreaOpen";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RequestConfirmationPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "isServiceAreaOpen(Z)V";
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxing a null result throws NullPointerException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        RequestConfirmationPresenter presenter = (RequestConfirmationPresenter) this.receiver;
        if (presenter == null) {
            throw null;
        } else if (!booleanValue) {
            ConfirmationView view = presenter.view;
            // The market and its nextDayOpenTime must both be non-null; either missing throws
            // before the view is touched.
            Market market = presenter.session.getNearestMarket();
            Intrinsics.checkExpressionValueIsNotNull(market, "session.currentMarket");
            String nextDayOpenTime = market.getNextDayOpenTime();
            Intrinsics.checkExpressionValueIsNotNull(nextDayOpenTime, "session.currentMarket.nextDayOpenTime");
            view.showServiceArea(nextDayOpenTime);
            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }
}
