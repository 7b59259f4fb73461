/*
 * Abstract multi-step form screen. A non-swipeable ViewPager shows one page per step, TabLayout
 * dots mirror the position, and the Back and Next buttons move between pages while the injected
 * stepController tracks the step count and the current step. firstStep and submitMode drive Back's
 * visibility and Next's label and action, and every move calls refreshStepUi to rebind them. On
 * the last page Next becomes Send and calls onFinalSubmit. onCreate finds the views first, then
 * onViewsCreated builds the adapter and binds the pager.
 */
package com.draveno.patientportal.core.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.views.NonSwipeViewPager;

import view.MvpPresenter;

import base.ViewLifecycle;

public abstract class StepsWizardActivity extends BaseActivity implements ViewLifecycle {
  /**
   * Injected; it gets the total step count in bindPager and is moved by one on each Back or Next.
   */
  public MvpPresenter stepController;

  protected TabLayout stepDots;

  protected NonSwipeViewPager viewPager;

  protected Button backButton;

  protected Button nextButton;

  protected ProgressBar progressBar;

  protected androidx.fragment.app.FragmentPagerAdapter pagerAdapter;

  /**
   * Becomes true when Next reaches the last page, which turns Next into Send and makes it submit.
   * Back resets it.
   */
  protected boolean submitMode = false;

  /**
   * True on the first page, where Back is hidden.
   */
  protected boolean firstStep = true;

  /**
   * When false, a back press finishes the screen without the exit prompt.
   */
  private boolean backEnabled = true;

  protected abstract void initViews();

  protected abstract String getConfirmText();

  protected abstract String getCancelText();

  protected abstract String getTitleText();

  protected abstract void onFinalSubmit();

  protected abstract androidx.fragment.app.FragmentPagerAdapter createPagerAdapter();

  protected abstract String getExitMessage();

  protected abstract String getExitTitle();

  public abstract MvpPresenter getStepController();

  public abstract void resetSteps();

  /**
   * Rebound on every refresh so the click action follows the current submitMode.
   */
  private void bindNextButton() {
    if (submitMode) {
      nextButton.setOnClickListener(v -> onSubmitClicked(v));
    } else {
      nextButton.setOnClickListener(createNextListener());
    }
  }

  protected void bindBackButton() {
    backButton.setOnClickListener(createBackListener());
  }

  protected void updateBackVisibility() {
    if (firstStep) {
      backButton.setVisibility(View.GONE);
    } else {
      backButton.setVisibility(View.VISIBLE);
    }
  }

  protected void updateNextLabel() {
    nextButton.setText(submitMode ? R.string.send : R.string.next);
  }

  protected void updateBackLabel() {
    backButton.setText(R.string.button_back);
  }

  /**
   * Labels and visibility are set first, then the listeners, then the subclass's resetSteps and
   * the title.
   */
  private void refreshStepUi() {
    updateBackVisibility();
    updateNextLabel();
    updateBackLabel();
    bindBackButton();
    bindNextButton();
    resetSteps();
    refreshTitle();
  }

  protected void onStepsReady() {}

  private void setupSteps() {
    pagerAdapter = createPagerAdapter();
    viewPager.setPagingEnabled(false);
    // The off-screen limit equals the page count, so every step fragment stays alive and keeps its
    // input while the user moves back and forth.
    viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    // The dots are looked up here, so bindPager must run after setupSteps.
    stepDots = findViewById(R.id.step_dots);
  }

  protected void bindPager() {
    viewPager.setAdapter(pagerAdapter);
    pagerAdapter.notifyDataSetChanged();
    stepDots.setupWithViewPager(viewPager, true);
    stepController.setTotalSteps(pagerAdapter.getCount());
    // Tab listeners are removed and the touchable tabs disabled, so the dots only show progress
    // and the buttons are the only way to move.
    stepDots.clearOnTabSelectedListeners();
    for (View view : stepDots.getTouchables()) {
      view.setEnabled(false);
    }
  }

  public void setBackEnabled(boolean enabled) {
    backEnabled = enabled;
  }

  public void refreshTitle() {
    setActionBarTitle(getTitleText());
  }

  public void setNextEnabled(boolean enabled) {
    if (enabled) {
      enableNext();
    } else {
      disableNext();
    }
  }

  /**
   * Gray text marks Next as disabled; enableNext restores the brand colour.
   */
  protected void disableNext() {
    nextButton.setEnabled(false);
    nextButton.setTextColor(getColor(R.color.modmed_gray_500));
  }

  protected void enableNext() {
    nextButton.setEnabled(true);
    nextButton.setTextColor(getColor(R.color.primary_brand_400));
  }

  @Override
  public void showLoading() {
    setLoadingVisible(true);
  }

  @Override
  public void stopLoading() {
    setLoadingVisible(false);
  }

  public void setLoadingVisible(boolean visible) {
    progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showError(String error) {
    // An error in submit mode calls resetSteps before the red snackbar is shown.
    if (submitMode) resetSteps();
    showErrorSnackbar(viewPager, error, Snackbar.LENGTH_LONG, R.color.modmed_red_200);
  }

  @Override
  public View getContainerView() {
    return viewPager;
  }

  protected View.OnClickListener createNextListener() {
    return v -> onNextClicked(v);
  }

  protected DialogInterface.OnClickListener createExitListener() {
    return (dialog, which) -> onConfirmExit(dialog, which);
  }

  protected DialogInterface.OnClickListener createCancelListener() {
    return (dialog, which) -> onCancelExit(dialog, which);
  }

  private void onConfirmExit(DialogInterface dialog, int which) {
    dialog.dismiss();
    setResult(RESULT_CANCELED);
    finish();
  }

  private static void onCancelExit(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  private void onNextClicked(View v) {
    goToNextStep();
  }

  public void goToNextStep() {
    int currentItem = viewPager.getCurrentItem();
    // Any forward move leaves the first page.
    firstStep = false;
    if (!submitMode) {
      // With 4 pages, Next on index 1 gives 1+1 == 3, which is false. Next on index 2 gives 2+1 ==
      // 3, so submitMode is set while moving to index 3, and Next on that last page submits.
      submitMode = currentItem + 1 == pagerAdapter.getCount() - 1;
    }
    // The guard keeps the pager and the step counter from passing the last index.
    if (currentItem < pagerAdapter.getCount() - 1) {
      stepController.setCurrentStep(stepController.getCurrentStep() + 1);
      viewPager.setCurrentItem(currentItem + 1);
    }
    refreshStepUi();
  }

  @Override
  public void onViewsCreated() {
    setupSteps();
    bindPager();
  }

  protected View.OnClickListener createBackListener() {
    return v -> onBackClicked2(v);
  }

  private void onBackClicked2(View v) {
    // Leaving a step always drops submit mode, so Next advances again.
    submitMode = false;
    int currentItem = viewPager.getCurrentItem();
    // From index 1, 1-1 == 0 marks the first step and hides Back; from index 2, 2-1 == 0 is false
    // and Back stays visible.
    firstStep = currentItem - 1 == 0;
    if (currentItem > 0) {
      stepController.setCurrentStep(stepController.getCurrentStep() - 1);
      viewPager.setCurrentItem(currentItem - 1);
    }
    refreshStepUi();
  }

  @Override
  public void onBackPressed() {
    if (backEnabled) {
      // The exit dialog's confirm button sets RESULT_CANCELED and finishes; its cancel button only
      // dismisses.
      showAlertDialog(
          getExitTitle(),
          getExitMessage(),
          0,
          getConfirmText(),
          createExitListener(),
          getCancelText(),
          createCancelListener());
    } else {
      finish();
    }
  }

  private void onSubmitClicked(View v) {
    onFinalSubmit();
    // Next is disabled right after submitting so a second tap cannot submit again.
    nextButton.setEnabled(false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The views are found before initViews so subclasses can use them. After refreshStepUi binds
    // the buttons, Next stays disabled until setNextEnabled(true) is called.
    setContentView(R.layout.activity_steps_wizard);
    progressBar = findViewById(R.id.progress);
    viewPager = findViewById(R.id.viewpager);
    backButton = findViewById(R.id.prev);
    nextButton = findViewById(R.id.next);
    initViews();
    setActionBarTitle(getTitleText());
    refreshStepUi();
    disableNext();
    onStepsReady();
  }
}
