/*
 * Shared list callbacks plus two ways to report a chosen statement: by the statement object
 * itself, or by its position in the list.
 */
package com.draveno.patientportal.features.billing.ui;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.features.billing.model.BillingStatement;

public interface BillingStatementAdapterListener extends RecyclerListAdapterListener {
    void onStatementSelected(BillingStatement statement);

    void onStatementPositionSelected(int statementPosition);
}
