/*
 * Verify screen view; the presenter calls finish on both done and cancel.
 */
package app.insurance.ui.verify;

import app.ui.PresenterView;

public interface VerifyInsuranceDetailsView extends PresenterView {

    void finish();
}
