package base;

import view.MvpPresenter;

/**
 * Presenter of a multi-step flow: keeps the step count and the current step.
 */
public abstract class BasePresenter2<V extends BaseView> extends BasePresenter<V> implements MvpPresenter {

    private int totalSteps;

    /** Steps count from 1: the first page is step 1 (its pager index is step - 1). */
    private int currentStep = 1;

    @Override
    public int getTotalSteps() {
        return totalSteps;
    }

    @Override
    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    @Override
    public int getCurrentStep() {
        return currentStep;
    }

    @Override
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }
}
