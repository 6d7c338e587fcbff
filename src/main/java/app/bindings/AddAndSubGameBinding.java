/*
 * Holds fixed references to the views of an add-and-subtract game screen, so game code can reach
 * them as fields instead of looking them up. The constructor first hands the binding component and
 * root view to ViewDataBinding, then stores each view argument in its matching public final field,
 * which is never reassigned afterwards. Other code reads these fields directly;
 * AnswerFeedbackRunnable, for example, clears timeChangeText through a fragment's binding.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract, so an instance comes only from a concrete subclass that supplies the view objects to
 * the constructor.
 */
public abstract class AddAndSubGameBinding extends ViewDataBinding {

    public final TextView operatorText;
    public final TextView argLeftText;
    public final TextView argRightText;
    public final FloatingActionButton homeButton;
    public final AppCompatRatingBar summaryRatingBar;
    public final TextView questionsXOf20Label;
    /**
     * AnswerFeedbackRunnable with action 2 sets this to a single space, blanking it while leaving
     * the text non-empty.
     */
    public final TextView timeChangeText;
    public final TextView newHighScoreText;
    public final TextView questionsAnsweredLabel;
    public final TextView resultTitle;
    public final LinearLayout resultLayout;
    public final MaterialButton firstAnswerButton;
    public final AppCompatRatingBar ratingBar;
    /**
     * Stored apart from the root view handed to ViewDataBinding; nothing here requires the two to
     * be the same view.
     */
    public final FrameLayout rootLayout;
    public final ProgressBar progressBar;
    public final LinearLayout answerButtonsLayout;
    public final TextView answerText;
    public final MaterialButton secondAnswerButton;
    public final FloatingActionButton shareButton;
    public final ConstraintLayout boardLayout;
    public final MaterialButton thirdAnswerButton;
    public final LinearLayout timerLayout;
    public final TextView timerText;

    /**
     * Views are matched by position only, and most parameters share a type, so swapping two
     * TextView arguments such as operatorText and argLeftText still compiles but wires each field
     * to the other view; keep the parameter order and every caller's argument order in step.
     */
    public AddAndSubGameBinding(Object bindingComponent,
                              View root,
                              TextView operatorText,
                              TextView argLeftText,
                              TextView argRightText,
                              FloatingActionButton homeButton,
                              AppCompatRatingBar summaryRatingBar,
                              TextView questionsXOf20Label,
                              TextView timeChangeText,
                              TextView newHighScoreText,
                              TextView questionsAnsweredLabel,
                              TextView resultTitle,
                              LinearLayout resultLayout,
                              MaterialButton firstAnswerButton,
                              AppCompatRatingBar ratingBar,
                              FrameLayout rootLayout,
                              ProgressBar progressBar,
                              LinearLayout answerButtonsLayout,
                              TextView answerText,
                              MaterialButton secondAnswerButton,
                              FloatingActionButton shareButton,
                              ConstraintLayout boardLayout,
                              MaterialButton thirdAnswerButton,
                              LinearLayout timerLayout,
                              TextView timerText) {
        // Java requires the superclass call first, so ViewDataBinding is set up with the root view
        // before any view field is assigned.
        super(bindingComponent, root);
        this.operatorText = operatorText;
        this.argLeftText = argLeftText;
        this.argRightText = argRightText;
        this.homeButton = homeButton;
        this.summaryRatingBar = summaryRatingBar;
        this.questionsXOf20Label = questionsXOf20Label;
        this.timeChangeText = timeChangeText;
        this.newHighScoreText = newHighScoreText;
        this.questionsAnsweredLabel = questionsAnsweredLabel;
        this.resultTitle = resultTitle;
        this.resultLayout = resultLayout;
        this.firstAnswerButton = firstAnswerButton;
        this.ratingBar = ratingBar;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.answerButtonsLayout = answerButtonsLayout;
        this.answerText = answerText;
        this.secondAnswerButton = secondAnswerButton;
        this.shareButton = shareButton;
        this.boardLayout = boardLayout;
        this.thirdAnswerButton = thirdAnswerButton;
        this.timerLayout = timerLayout;
        this.timerText = timerText;
    }

}
