package insurance;

import base.BaseView;

/**
 * The insurance step of online check-in: the list or its empty state, whether a policy was
 * reported invalid, and the next button to update once answers change.
 */
public interface InsuranceVerificationView extends BaseView {

    void showEmptyState();

    void showInsurances();

    void showInvalidState();

    void showValidState();

    void updateNextButton();
}
