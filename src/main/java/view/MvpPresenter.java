package view;

/**
 * Presenter of a multi-step flow: the pager's page count and the step it shows.
 */
public interface MvpPresenter {

    int getTotalSteps();

    void setTotalSteps(int totalSteps);

    int getCurrentStep();

    void setCurrentStep(int currentStep);
}
