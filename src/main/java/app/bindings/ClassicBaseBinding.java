/*
 * Holds fixed references to the views of a classic game board, so game code reads them as fields
 * rather than looking them up. The constructor passes the binding component and root view to
 * ViewDataBinding, then copies each view argument into its public final field. Compared with
 * AddAndSubGameBinding, it has a restart button where that class has a share button, and it has no
 * operator, timer or progress views.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract; a concrete subclass must supply all fifteen views through the constructor.
 */
public abstract class ClassicBaseBinding extends ViewDataBinding {

    public final TextView argLeftText;
    public final TextView argRightText;
    public final FloatingActionButton homeButton;
    public final TextView questionsAnsweredText;
    public final TextView resultTitleText;
    public final LinearLayout resultLayout;
    public final MaterialButton firstAnswerButton;
    public final AppCompatRatingBar ratingBar;
    public final FrameLayout rootLayout;
    public final LinearLayout answerButtonsLayout;
    public final TextView answerText;
    public final MaterialButton secondAnswerButton;
    /**
     * Takes the place held by shareButton in AddAndSubGameBinding; both are FloatingActionButton.
     */
    public final FloatingActionButton restartButton;
    public final ConstraintLayout boardLayout;
    public final MaterialButton thirdAnswerButton;

    /**
     * Arguments bind by position. The three MaterialButton parameters are not adjacent, and mixing
     * up any of the five TextView arguments, for example answerText and resultTitleText, still
     * compiles but puts text in the wrong view.
     */
    public ClassicBaseBinding(Object bindingComponent,
                              View root,
                              TextView argLeftText,
                              TextView argRightText,
                              FloatingActionButton homeButton,
                              TextView questionsAnsweredText,
                              TextView resultTitleText,
                              LinearLayout resultLayout,
                              MaterialButton firstAnswerButton,
                              AppCompatRatingBar ratingBar,
                              FrameLayout rootLayout,
                              LinearLayout answerButtonsLayout,
                              TextView answerText,
                              MaterialButton secondAnswerButton,
                              FloatingActionButton restartButton,
                              ConstraintLayout boardLayout,
                              MaterialButton thirdAnswerButton) {
        super(bindingComponent, root);
        this.argLeftText = argLeftText;
        this.argRightText = argRightText;
        this.homeButton = homeButton;
        this.questionsAnsweredText = questionsAnsweredText;
        this.resultTitleText = resultTitleText;
        this.resultLayout = resultLayout;
        this.firstAnswerButton = firstAnswerButton;
        this.ratingBar = ratingBar;
        this.rootLayout = rootLayout;
        this.answerButtonsLayout = answerButtonsLayout;
        this.answerText = answerText;
        this.secondAnswerButton = secondAnswerButton;
        this.restartButton = restartButton;
        this.boardLayout = boardLayout;
        this.thirdAnswerButton = thirdAnswerButton;
    }

}
