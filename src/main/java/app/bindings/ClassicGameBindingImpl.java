/*
 * Binds a classic game layout to ClassicBaseBinding by resolving its views once. The public
 * constructor asks mapBindings for a 19-slot array, and the private one casts fifteen slots into
 * the superclass, tags the root and requests a rebind. Every method that touches mDirtyFlags holds
 * this object's lock. The flag is 1 once construction finishes and 0 after executeBindings runs.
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

public final class ClassicGameBindingImpl extends ClassicBaseBinding {

    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the layout's view order from 1 to 18. No id uses slot 0, which is
        // cast to the root FrameLayout below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.add_game_title, 2);
        sViewsWithIds.put(R.id.table_board_layout, 3);
        sViewsWithIds.put(R.id.arg1_text_view, 4);
        sViewsWithIds.put(R.id.add_sign, 5);
        sViewsWithIds.put(R.id.arg2_text_view, 6);
        sViewsWithIds.put(R.id.equal_sign, 7);
        sViewsWithIds.put(R.id.result_Text_view, 8);
        sViewsWithIds.put(R.id.result_buttons_layout, 9);
        sViewsWithIds.put(R.id.first_answer_button, 10);
        sViewsWithIds.put(R.id.second_answer_button, 11);
        sViewsWithIds.put(R.id.third_answer_button, 12);
        sViewsWithIds.put(R.id.end_layout, 13);
        sViewsWithIds.put(R.id.end_game_title, 14);
        sViewsWithIds.put(R.id.end_game_score, 15);
        sViewsWithIds.put(R.id.game_rating_stars, 16);
        sViewsWithIds.put(R.id.back_to_select_Button, 17);
        sViewsWithIds.put(R.id.share_app_Button, 18);
    }

    // Nonzero while a rebind is pending
    public long mDirtyFlags = -1;

    public ClassicGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size, 19, is the largest slot plus one for the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sViewsWithIds));
    }

    private ClassicGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows ClassicBaseBinding's constructor, not slot order: slots 4 and 6
        // come first, the root from slot 0 is ninth, and the last argument is slot 12.
        super(bindingComponent, root
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (FloatingActionButton) bindings[17]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[13]
                , (MaterialButton) bindings[10]
                , (AppCompatRatingBar) bindings[16]
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[8]
                , (MaterialButton) bindings[11]
                , (FloatingActionButton) bindings[18]
                , (ConstraintLayout) bindings[3]
                , (MaterialButton) bindings[12]
        );
        // Clears the plain tag of the slot-0 view after mapping. The keyed tag set on the next
        // line then carries this binding.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Called after the flag is set, so hasPendingBindings already reports true while the
        // rebind is scheduled.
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
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
