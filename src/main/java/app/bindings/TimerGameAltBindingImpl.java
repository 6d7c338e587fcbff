/*
 * Binds the timed game layout to AddAndSubGameBinding, which takes twenty-three views: the
 * arithmetic board plus the countdown, bonus, progress and best-score views this layout adds.
 * mapBindings walks the inflated tree once with sViewsWithIds and returns a 27-slot array. The
 * private constructor casts the needed slots, tags the root and requests a rebind. mDirtyFlags is
 * read and written under this object's lock; it is 1 after construction and 0 once executeBindings
 * has run.
 */
package app.bindings;

import android.util.SparseIntArray;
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
import com.alvonix.themathgame.R;

public final class TimerGameAltBindingImpl extends AddAndSubGameBinding {

    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.add_game_title, 2);
        // Timer views take slots 3 to 6, so the board and answer views start at slot 7, four
        // places later than in GameLayoutBindingImpl.
        sViewsWithIds.put(R.id.timer_board_layout, 3);
        sViewsWithIds.put(R.id.timer_countdown_text_view, 4);
        sViewsWithIds.put(R.id.bonus_timer_text_view, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.table_board_layout, 7);
        sViewsWithIds.put(R.id.arg1_text_view, 8);
        sViewsWithIds.put(R.id.add_and_sub_sign, 9);
        sViewsWithIds.put(R.id.arg2_text_view, 10);
        sViewsWithIds.put(R.id.equal_sign, 11);
        sViewsWithIds.put(R.id.result_Text_view, 12);
        sViewsWithIds.put(R.id.brake_score_text_view, 13);
        sViewsWithIds.put(R.id.result_buttons_layout, 14);
        sViewsWithIds.put(R.id.first_answer_button, 15);
        sViewsWithIds.put(R.id.second_answer_button, 16);
        sViewsWithIds.put(R.id.third_answer_button, 17);
        sViewsWithIds.put(R.id.end_layout, 18);
        sViewsWithIds.put(R.id.end_game_title, 19);
        sViewsWithIds.put(R.id.end_game_score, 20);
        sViewsWithIds.put(R.id.game_rating_stars, 21);
        sViewsWithIds.put(R.id.best_ever_score_title, 22);
        sViewsWithIds.put(R.id.best_ever_score, 23);
        sViewsWithIds.put(R.id.best_ever_rating_stars, 24);
        sViewsWithIds.put(R.id.back_to_select_Button, 25);
        sViewsWithIds.put(R.id.share_app_Button, 26);
    }
    // Nonzero while a rebind is pending
    public long mDirtyFlags = -1;


    public TimerGameAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 27 is the highest slot, 26 for share_app_Button, plus one for the root at slot
        // 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sViewsWithIds));
    }

    private TimerGameAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. The first three arguments are slots 9, 8 and 10
        // (the sign and the two operands), and the last two are the timer board at slot 3 and the
        // countdown text at slot 4.
        super(bindingComponent, root
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (FloatingActionButton) bindings[25]
                , (AppCompatRatingBar) bindings[24]
                , (TextView) bindings[23]
                , (TextView) bindings[5]
                , (TextView) bindings[13]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[18]
                , (MaterialButton) bindings[15]
                , (AppCompatRatingBar) bindings[21]
                , (FrameLayout) bindings[0]
                , (ProgressBar) bindings[6]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[12]
                , (MaterialButton) bindings[16]
                , (FloatingActionButton) bindings[26]
                , (ConstraintLayout) bindings[7]
                , (MaterialButton) bindings[17]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Set under the same lock that hasPendingBindings and executeBindings take, so a
            // reader on another thread sees 1 or 0 and never a torn long value.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings pass, since within
            // this class only that method writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
