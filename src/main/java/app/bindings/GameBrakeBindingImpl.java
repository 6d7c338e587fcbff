/*
 * Binds the brake-mode game layout to GameBaseBinding. mapBindings fills a 20-slot array from
 * sViewsWithIds, and the private constructor casts sixteen of those slots into the base class's
 * view fields. Unlike the plain layout, this map adds brake_score_text_view at slot 9, which
 * pushes every later id up by one. mDirtyFlags is guarded by the object's lock, set to 1 on
 * construction and cleared by executeBindings.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvonix.themathgame.R;

public final class GameBrakeBindingImpl extends GameBaseBinding {

    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.add_game_title, 2);
        sViewsWithIds.put(R.id.table_board_layout, 3);
        sViewsWithIds.put(R.id.arg1_text_view, 4);
        sViewsWithIds.put(R.id.add_and_sub_sign, 5);
        sViewsWithIds.put(R.id.arg2_text_view, 6);
        sViewsWithIds.put(R.id.equal_sign, 7);
        sViewsWithIds.put(R.id.result_Text_view, 8);
        // Inserting this id at slot 9 is why the answer buttons sit at slots 11 to 13 here,
        // against 10 to 12 in GameLayoutBindingImpl.
        sViewsWithIds.put(R.id.brake_score_text_view, 9);
        sViewsWithIds.put(R.id.result_buttons_layout, 10);
        sViewsWithIds.put(R.id.first_answer_button, 11);
        sViewsWithIds.put(R.id.second_answer_button, 12);
        sViewsWithIds.put(R.id.third_answer_button, 13);
        sViewsWithIds.put(R.id.end_layout, 14);
        sViewsWithIds.put(R.id.end_game_title, 15);
        sViewsWithIds.put(R.id.end_game_score, 16);
        sViewsWithIds.put(R.id.game_rating_stars, 17);
        sViewsWithIds.put(R.id.back_to_select_Button, 18);
        sViewsWithIds.put(R.id.share_app_Button, 19);
    }

    // Nonzero while a rebind is pending
    public long mDirtyFlags = -1;


    public GameBrakeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 20 is one more than the highest slot, 19 for share_app_Button, with slot 0 left
        // for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sViewsWithIds));
    }

    private GameBrakeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow GameBaseBinding's parameter order, not slot order, so slot 5 goes first
        // as addSignView while slot 4 comes second.
        super(bindingComponent, root
                , (TextView) bindings[5] // add and sub sign,
                , (TextView) bindings[4] // Arg1
                , (TextView) bindings[6] // Arg2
                , (FloatingActionButton) bindings[18] // Back to select button
                , (TextView) bindings[16] // End game score
                , (TextView) bindings[15] // End game title
                , (LinearLayout) bindings[14] // end layout
                , (MaterialButton) bindings[11] // First answer button
                , (AppCompatRatingBar) bindings[17] // Game rating stars
                , (FrameLayout) bindings[0] // Layout root
                , (LinearLayout) bindings[10] // Result buttons layout
                , (TextView) bindings[8] // Result text
                , (MaterialButton) bindings[12] // Second answer button
                , (FloatingActionButton) bindings[19] // Share app button
                , (ConstraintLayout) bindings[3] // table board layout
                , (MaterialButton) bindings[13] // Third answer button
        );
        this.rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where ViewDataBinding.getBinding
        // finds it for later lookups from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Runs after the flag is set, so a caller checking hasPendingBindings before the scheduled
        // pass sees true.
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
            // Any nonzero value counts as pending, including the field's initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
