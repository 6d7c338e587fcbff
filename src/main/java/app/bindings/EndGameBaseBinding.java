/*
 * Base class that holds direct references to 21 views of a game layout, so callers reach them as
 * fields. A subclass finds the views, casts each one to its declared type and passes them to the
 * constructor, which stores each once in a final field. The subclass must still supply
 * hasPendingBindings and executeBindings, which ViewDataBinding leaves abstract.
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

public abstract class EndGameBaseBinding extends ViewDataBinding {

    public final TextView arg1TextView;

    public final TextView arg2TextView;

    public final AppCompatRatingBar bestEverRatingStars;

    public final TextView bestEverScore;

    public final TextView bonusTimerTextView;

    public final TextView brakeScoreTextView;

    public final TextView endGameScore;

    public final TextView endGameTitle;

    public final LinearLayout endLayout;

    public final MaterialButton firstAnswerButton;

    public final AppCompatRatingBar gameRatingStars;

    /**
     * Layout root; GameWithBestScoreBinding fills it from slot 0 of its bindings array and then
     * clears its plain tag.
     */
    public final FrameLayout rootLayout;

    public final ProgressBar progressBar;

    public final LinearLayout resultButtonsLayout;

    public final TextView resultTextView;

    public final MaterialButton secondAnswerButton;

    /**
     * Declared as a FloatingActionButton, so if a layout puts another widget type at this id, the
     * subclass's cast throws ClassCastException.
     */
    public final FloatingActionButton shareAppButton;

    public final ConstraintLayout tableBoardLayout;

    public final MaterialButton thirdAnswerButton;

    public final LinearLayout timerBoardLayout;

    public final TextView timerCountdownTextView;

    /**
     * Nine parameters are TextViews, so swapping two of them still compiles but wires the wrong
     * view. Callers must keep this exact order, as GameWithBestScoreBinding does by passing slot 8
     * first and slot 4 last.
     */
    public EndGameBaseBinding(Object bindingComponent, View mRoot, TextView arg1TextView
    , TextView arg2TextView
    , AppCompatRatingBar bestEverRatingStars
    , TextView bestEverScore
    , TextView bonusTimerTextView
    , TextView brakeScoreTextView
    , TextView endGameScore
    , TextView endGameTitle
    , LinearLayout endLayout
    , MaterialButton firstAnswerButton
    , AppCompatRatingBar gameRatingStars
    , FrameLayout rootLayout
    , ProgressBar progressBar
    , LinearLayout resultButtonsLayout
    , TextView resultTextView
    , MaterialButton secondAnswerButton
    , FloatingActionButton shareAppButton
    , ConstraintLayout tableBoardLayout
    , MaterialButton thirdAnswerButton
    , LinearLayout timerBoardLayout
    , TextView timerCountdownTextView
    ){
        // Views are stored as given, with no null checks, so a missing view only shows up when a
        // caller uses that field.
        super( bindingComponent, mRoot);
        this.arg1TextView = arg1TextView;
        this.arg2TextView = arg2TextView;
        this.bestEverRatingStars = bestEverRatingStars;
        this.bestEverScore = bestEverScore;
        this.bonusTimerTextView = bonusTimerTextView;
        this.brakeScoreTextView = brakeScoreTextView;
        this.endGameScore = endGameScore;
        this.endGameTitle = endGameTitle;
        this.endLayout = endLayout;
        this.firstAnswerButton = firstAnswerButton;
        this.gameRatingStars = gameRatingStars;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.resultButtonsLayout = resultButtonsLayout;
        this.resultTextView = resultTextView;
        this.secondAnswerButton = secondAnswerButton;
        this.shareAppButton = shareAppButton;
        this.tableBoardLayout = tableBoardLayout;
        this.thirdAnswerButton = thirdAnswerButton;
        this.timerBoardLayout = timerBoardLayout;
        this.timerCountdownTextView = timerCountdownTextView;
    }
}
