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

public abstract class BaseGameBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public final TextView arg1Text;
    public final TextView arg2Text;
    public final FloatingActionButton backToSelectButton;
    public final TextView endGameScore;
    public final TextView endGameTitle;
    public final LinearLayout endLayout;
    public final MaterialButton firstAnswerButton;
    public final AppCompatRatingBar gameRatingStars;
    public final FrameLayout mainLayout;
    public final LinearLayout resultButtonsLayout;
    public final TextView resultText;
    public final MaterialButton secondAnswerButton;
    public final FloatingActionButton shareAppButton;
    public final ConstraintLayout tableBoardLayout;
    public final MaterialButton thirdAnswerButton;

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
        super(bindingComponent, root);
        this.arg1Text = arg1Text;
        this.arg2Text = arg2Text;
        this.backToSelectButton = backToSelectButton;
        this.endGameScore = endGameScore;
        this.endGameTitle = endGameTitle;
        this.endLayout = endLayout;
        this.firstAnswerButton = firstAnswerButton;
        this.gameRatingStars = gameRatingStars;
        this.mainLayout = mainLayout;
        this.resultButtonsLayout = resultButtonsLayout;
        this.resultText = resultText;
        this.secondAnswerButton = secondAnswerButton;
        this.shareAppButton = shareAppButton;
        this.tableBoardLayout = tableBoardLayout;
        this.thirdAnswerButton = thirdAnswerButton;
    }

}
