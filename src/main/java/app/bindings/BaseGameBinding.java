/*
 * Holds the fifteen view references shared by the untimed game layouts, each assigned once in the
 * constructor. Subclasses cast the views out of their mapBindings slot arrays and pass them in.
 * Several parameters land in fields with different names, so a subclass must follow parameter
 * order, not field order.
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
 * Abstract, with no binding logic of its own, so only subclasses that supply the views and
 * implement the bind cycle are created.
 */
public abstract class BaseGameBinding extends ViewDataBinding {

    /**
     * Every field is public and final, so callers read views directly, and a null passed to the
     * constructor stays null for the life of the binding.
     */
    public final TextView argLeftText;
    public final TextView argRightText;
    public final FloatingActionButton homeButton;
    public final TextView questionsAnsweredText;
    public final TextView resultTitleText;
    public final LinearLayout resultLayout;
    public final MaterialButton answerButton1;
    public final AppCompatRatingBar resultRatingBar;
    public final FrameLayout mainLayout;
    public final LinearLayout answerButtonsLayout;
    public final TextView answerText;
    public final MaterialButton answerButton2;
    public final FloatingActionButton instructionsButton;
    public final ConstraintLayout gameBoard;
    public final MaterialButton answerButton3;

    /**
     * Parameter order is the contract with subclasses, and names change on the way.
     * backToSelectButton becomes homeButton, endGameScore becomes questionsAnsweredText,
     * endGameTitle becomes resultTitleText, resultButtonsLayout becomes answerButtonsLayout, and
     * shareAppButton becomes instructionsButton.
     */
    public BaseGameBinding(Object bindingComponent,
                              View root,
                              TextView arg1Text,
                              TextView arg2Text,
                              FloatingActionButton backToSelectButton,
                              TextView endGameScore,
                              TextView endGameTitle,
                              LinearLayout endLayout,
                              MaterialButton firstAnswerButton,
                              AppCompatRatingBar gameRatingStars,
                              FrameLayout mainLayout,
                              LinearLayout resultButtonsLayout,
                              TextView resultText,
                              MaterialButton secondAnswerButton,
                              FloatingActionButton shareAppButton,
                              ConstraintLayout tableBoardLayout,
                              MaterialButton thirdAnswerButton) {
        // Java requires the base constructor to run before any field is assigned; the component
        // arrives typed as Object and is handed on unchanged.
        super(bindingComponent, root);
        this.argLeftText = arg1Text;
        this.argRightText = arg2Text;
        this.homeButton = backToSelectButton;
        this.questionsAnsweredText = endGameScore;
        this.resultTitleText = endGameTitle;
        this.resultLayout = endLayout;
        this.answerButton1 = firstAnswerButton;
        this.resultRatingBar = gameRatingStars;
        this.mainLayout = mainLayout;
        this.answerButtonsLayout = resultButtonsLayout;
        this.answerText = resultText;
        this.answerButton2 = secondAnswerButton;
        this.instructionsButton = shareAppButton;
        this.gameBoard = tableBoardLayout;
        this.answerButton3 = thirdAnswerButton;
    }

}
