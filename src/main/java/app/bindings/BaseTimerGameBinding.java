/*
 * Holds the twenty-two view references shared by the timed game layouts. Besides the game widgets,
 * these include a timer board, countdown and bonus texts, a progress bar and a second score text
 * and rating bar. Subclasses cast the views from their own slot arrays and pass them to the
 * constructor, which stores each one in the field of the same name. Argument order alone links a
 * slot to a field.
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
 * Extends ViewDataBinding directly rather than BaseGameBinding, so timed and untimed bindings
 * share no view-holding supertype. Code that handles both must treat them separately.
 */
public abstract class BaseTimerGameBinding extends ViewDataBinding {

    public final TextView arg1Text;
    public final TextView arg2Text;
    public final FloatingActionButton backToSelectButton;
    public final AppCompatRatingBar bestEverRatingStars;
    public final TextView bestEverScore;
    /**
     * Nine of the view fields are TextView, so a misordered constructor call still compiles and
     * only shows up as text in the wrong widget.
     */
    public final TextView bonusTimerText;
    public final TextView brakeScoreText;
    public final TextView endGameScore;
    public final TextView endGameTitle;
    public final LinearLayout endLayout;
    public final MaterialButton firstAnswerButton;
    public final AppCompatRatingBar gameRatingStars;
    public final FrameLayout mainLayout;
    public final ProgressBar progressBar;
    public final LinearLayout resultButtonsLayout;
    public final TextView resultText;
    public final MaterialButton secondAnswerButton;
    public final FloatingActionButton shareAppButton;
    public final ConstraintLayout tableBoardLayout;
    public final MaterialButton thirdAnswerButton;
    public final LinearLayout timerBoardLayout;
    public final TextView timerCountdownText;

    /**
     * The two AppCompatRatingBar parameters sit fourth and twelfth after root, and the three
     * MaterialButton parameters are also spread apart. Because their types match, the compiler
     * cannot catch a swap, so subclasses must match positions exactly.
     */
    public BaseTimerGameBinding(Object bindingComponent,
                                   View root,
                                   TextView arg1Text,
                                   TextView arg2Text,
                                   FloatingActionButton backToSelectButton,
                                   AppCompatRatingBar bestEverRatingStars,
                                   TextView bestEverScore,
                                   TextView bonusTimerText,
                                   TextView brakeScoreText,
                                   TextView endGameScore,
                                   TextView endGameTitle,
                                   LinearLayout endLayout,
                                   MaterialButton firstAnswerButton,
                                   AppCompatRatingBar gameRatingStars,
                                   FrameLayout mainLayout,
                                   ProgressBar progressBar,
                                   LinearLayout resultButtonsLayout,
                                   TextView resultText,
                                   MaterialButton secondAnswerButton,
                                   FloatingActionButton shareAppButton,
                                   ConstraintLayout tableBoardLayout,
                                   MaterialButton thirdAnswerButton,
                                   LinearLayout timerBoardLayout,
                                   TextView timerCountdownText) {
        // Java requires the base constructor to run first; the fields below are final, so this is
        // the only place they can be set.
        super(bindingComponent, root);
        this.arg1Text = arg1Text;
        this.arg2Text = arg2Text;
        this.backToSelectButton = backToSelectButton;
        this.bestEverRatingStars = bestEverRatingStars;
        this.bestEverScore = bestEverScore;
        this.bonusTimerText = bonusTimerText;
        this.brakeScoreText = brakeScoreText;
        this.endGameScore = endGameScore;
        this.endGameTitle = endGameTitle;
        this.endLayout = endLayout;
        this.firstAnswerButton = firstAnswerButton;
        this.gameRatingStars = gameRatingStars;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.resultButtonsLayout = resultButtonsLayout;
        this.resultText = resultText;
        this.secondAnswerButton = secondAnswerButton;
        this.shareAppButton = shareAppButton;
        this.tableBoardLayout = tableBoardLayout;
        this.thirdAnswerButton = thirdAnswerButton;
        this.timerBoardLayout = timerBoardLayout;
        this.timerCountdownText = timerCountdownText;
    }

}
