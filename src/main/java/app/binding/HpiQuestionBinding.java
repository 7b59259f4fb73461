/*
 * Gives typed access to the views of fragment_hpi_question, whose root is a ConstraintLayout,
 * including a nested SliderQuestionBinding for the view with id sliderLayout. inflate creates the
 * tree and passes it to bind. bind checks fifteen ids in a fixed order and builds the slider
 * binding along the way. It either returns an instance with every field set or throws, naming the
 * first id it could not find. The instance holds only the final references set by the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class HpiQuestionBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is a separate view from durationAnswer,
   * which has a ConstraintLayout type of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView answersRecyclerView;

  @NonNull
  public final TextView datePickerTextView;

  @NonNull
  public final Spinner daysSpinner;

  @NonNull
  public final TextView daysTv;

  /**
   * Found by its own id beneath the root. The four spinners and their labels are separate fields,
   * not reached through this container.
   */
  @NonNull
  public final ConstraintLayout durationAnswer;

  @NonNull
  public final Spinner monthsSpinner;

  @NonNull
  public final TextView monthsTv;

  @NonNull
  public final TextView nestedQuestionForAnswer;

  @NonNull
  public final TextView questionTextView;

  /**
   * A nested binding built by SliderQuestionBinding.bind, not a view; its root is the view with id
   * sliderLayout.
   */
  @NonNull
  public final SliderQuestionBinding sliderLayout;

  /**
   * Declared as EditText, so a layout view of an unrelated type under this id makes the lookup
   * throw ClassCastException instead of breaking out.
   */
  @NonNull
  public final EditText textInputField;

  @NonNull
  public final Spinner weeksSpinner;

  @NonNull
  public final TextView weeksTv;

  @NonNull
  public final Spinner yearsSpinner;

  @NonNull
  public final TextView yearsTv;

  /**
   * Private; only bind creates instances, after every argument has passed its null check.
   */
  private HpiQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView answersRecyclerView, @NonNull TextView datePickerTextView,
      @NonNull Spinner daysSpinner, @NonNull TextView daysTv,
      @NonNull ConstraintLayout durationAnswer, @NonNull Spinner monthsSpinner,
      @NonNull TextView monthsTv, @NonNull TextView nestedQuestionForAnswer,
      @NonNull TextView questionTextView, @NonNull SliderQuestionBinding sliderLayout,
      @NonNull EditText textInputField, @NonNull Spinner weeksSpinner, @NonNull TextView weeksTv,
      @NonNull Spinner yearsSpinner, @NonNull TextView yearsTv) {
    this.rootView = rootView;
    this.answersRecyclerView = answersRecyclerView;
    this.datePickerTextView = datePickerTextView;
    this.daysSpinner = daysSpinner;
    this.daysTv = daysTv;
    this.durationAnswer = durationAnswer;
    this.monthsSpinner = monthsSpinner;
    this.monthsTv = monthsTv;
    this.nestedQuestionForAnswer = nestedQuestionForAnswer;
    this.questionTextView = questionTextView;
    this.sliderLayout = sliderLayout;
    this.textInputField = textInputField;
    this.weeksSpinner = weeksSpinner;
    this.weeksTv = weeksTv;
    this.yearsSpinner = yearsSpinner;
    this.yearsTv = yearsTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists, so callers always pass a parent, possibly null, and the
   * attach flag. The inflater itself never attaches.
   */
  @NonNull
  public static HpiQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hpi_question, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. A different root type fails at the cast in the
   * constructor call, after all fifteen lookups.
   */
  @NonNull
  public static HpiQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id tracks the current lookup, so when a view is absent the break leaves id on that view. Any
    // views listed after it are not checked.
    missingId: {
      id = R.id.answersRecyclerView;
      RecyclerView answersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (answersRecyclerView == null) {
        break missingId;
      }

      id = R.id.datePickerTextView;
      TextView datePickerTextView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTextView == null) {
        break missingId;
      }

      // Each duration spinner is paired with a label, and the pairs are found in the order days,
      // months, weeks, years. That order only affects which missing id is reported first.
      id = R.id.daysSpinner;
      Spinner daysSpinner = ViewBindings.findChildViewById(rootView, id);
      if (daysSpinner == null) {
        break missingId;
      }

      id = R.id.daysTv;
      TextView daysTv = ViewBindings.findChildViewById(rootView, id);
      if (daysTv == null) {
        break missingId;
      }

      id = R.id.durationAnswer;
      ConstraintLayout durationAnswer = ViewBindings.findChildViewById(rootView, id);
      if (durationAnswer == null) {
        break missingId;
      }

      id = R.id.monthsSpinner;
      Spinner monthsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthsSpinner == null) {
        break missingId;
      }

      id = R.id.monthsTv;
      TextView monthsTv = ViewBindings.findChildViewById(rootView, id);
      if (monthsTv == null) {
        break missingId;
      }

      id = R.id.nestedQuestionForAnswer;
      TextView nestedQuestionForAnswer = ViewBindings.findChildViewById(rootView, id);
      if (nestedQuestionForAnswer == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      id = R.id.sliderLayout;
      View sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }
      // Runs in the middle of the lookups, so anything SliderQuestionBinding.bind throws escapes
      // before textInputField and the later views are checked.
      SliderQuestionBinding binding_sliderLayout = SliderQuestionBinding.bind(sliderLayout);

      id = R.id.textInputField;
      EditText textInputField = ViewBindings.findChildViewById(rootView, id);
      if (textInputField == null) {
        break missingId;
      }

      id = R.id.weeksSpinner;
      Spinner weeksSpinner = ViewBindings.findChildViewById(rootView, id);
      if (weeksSpinner == null) {
        break missingId;
      }

      id = R.id.weeksTv;
      TextView weeksTv = ViewBindings.findChildViewById(rootView, id);
      if (weeksTv == null) {
        break missingId;
      }

      id = R.id.yearsSpinner;
      Spinner yearsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearsSpinner == null) {
        break missingId;
      }

      id = R.id.yearsTv;
      TextView yearsTv = ViewBindings.findChildViewById(rootView, id);
      if (yearsTv == null) {
        break missingId;
      }

      // Reached only after all fifteen views were found and the slider binding was built.
      return new HpiQuestionBinding((ConstraintLayout) rootView, answersRecyclerView,
          datePickerTextView, daysSpinner, daysTv, durationAnswer, monthsSpinner, monthsTv,
          nestedQuestionForAnswer, questionTextView, binding_sliderLayout, textInputField,
          weeksSpinner, weeksTv, yearsSpinner, yearsTv);
    }
    // Example: if weeksTv is absent, the break leaves id at R.id.weeksTv. The message ends with a
    // name of the form package:id/weeksTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
