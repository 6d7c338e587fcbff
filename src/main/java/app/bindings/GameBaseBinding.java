/*
 * Holds final references to the sixteen views of a game screen. Subclasses fill them once from
 * their mapped bindings array, and callers can then reach the views directly. The constructor
 * forwards the binding component and root to ViewDataBinding, then stores each view argument in
 * the field of the same name. No field is reassigned afterward.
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

public abstract class GameBaseBinding extends ViewDataBinding {

    public final TextView addSignView;
    public final TextView arg1TextView;
    public final TextView arg2TextView;
    public final FloatingActionButton backToSelectButton;
    public final TextView endGameScore;
    public final TextView endGameTitle;
    public final LinearLayout endLayout;
    public final MaterialButton firstAnswerButton;
    public final AppCompatRatingBar gameRatingStars;
    /**
     * In the subclasses shown, rootLayout is the view from slot 0, and they clear its tag right
     * after this constructor returns.
     */
    public final FrameLayout rootLayout;
    public final LinearLayout resultButtonsLayout;
    public final TextView resultText;
    public final MaterialButton secondAnswerButton;
    public final FloatingActionButton shareAppButton;
    public final ConstraintLayout tableBoardLayout;
    public final MaterialButton thirdAnswerButton;

    /**
     * Parameter order differs from slot order in every subclass; GameBrakeBindingImpl, for
     * example, passes bindings[5] first as addSignView. Several parameters share a type, so
     * swapping two of them compiles but wires the wrong view.
     */
    public GameBaseBinding(Object _bindingComponent, View _root,
                              TextView addSignView, TextView arg1TextView, TextView arg2TextView,
                              FloatingActionButton backToSelectButton,
                              TextView endGameScore, TextView endGameTitle,
                              LinearLayout endLayout, MaterialButton firstAnswerButton,
                              AppCompatRatingBar gameRatingStars,
                              FrameLayout rootLayout, LinearLayout resultButtonsLayout,
                              TextView resultText, MaterialButton secondAnswerButton,
                              FloatingActionButton shareAppButton,
                              ConstraintLayout tableBoardLayout, MaterialButton thirdAnswerButton) {

        // Passes the component and root up before any field is set, as Java requires of a
        // superclass call.
        super(_bindingComponent, _root);

        this.addSignView = addSignView;
        this.arg1TextView = arg1TextView;
        this.arg2TextView = arg2TextView;
        this.backToSelectButton = backToSelectButton;
        this.endGameScore = endGameScore;
        this.endGameTitle = endGameTitle;
        this.endLayout = endLayout;
        this.firstAnswerButton = firstAnswerButton;
        this.gameRatingStars = gameRatingStars;
        this.rootLayout = rootLayout;
        this.resultButtonsLayout = resultButtonsLayout;
        this.resultText = resultText;
        this.secondAnswerButton = secondAnswerButton;
        this.shareAppButton = shareAppButton;
        this.tableBoardLayout = tableBoardLayout;
        this.thirdAnswerButton = thirdAnswerButton;

    }

}
