/*
 * Edit screen view; the presenter calls onBackPressed to close it.
 */
package app.insurance.ui.edit;

import app.ui.PresenterView;

public interface InsuranceCardEditView extends PresenterView {

    void onBackPressed();
}
