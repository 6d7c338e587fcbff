/*
 * Binds an inflated add-and-subtract game layout to typed view references. A static id-to-slot
 * table drives mapBindings over the view tree, and the private constructor casts the resulting
 * slots into the superclass. The binding then stores itself on the root view and marks one pending
 * bind. requestRebind schedules that bind, executeBindings clears it, and hasPendingBindings reads
 * the same lock-guarded flag.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvonix.themathgame.R;

public final class AddSubGameBinding extends GameBaseBinding {

    /**
     * Keys are view ids and values are indexes into the array mapBindings returns; slots 1 to 19
     * are filled by id, while slot 0 is not listed and can only be filled from a view tag.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.main_layout, 1);
        VIEW_IDS.put(R.id.add_game_title, 2);
        VIEW_IDS.put(R.id.table_board_layout, 3);
        VIEW_IDS.put(R.id.arg1_text_view, 4);
        VIEW_IDS.put(R.id.add_and_sub_sign, 5);
        VIEW_IDS.put(R.id.arg2_text_view, 6);
        VIEW_IDS.put(R.id.equal_sign, 7);
        VIEW_IDS.put(R.id.result_Text_view, 8);
        VIEW_IDS.put(R.id.brake_score_text_view, 9);
        VIEW_IDS.put(R.id.result_buttons_layout, 10);
        VIEW_IDS.put(R.id.first_answer_button, 11);
        VIEW_IDS.put(R.id.second_answer_button, 12);
        VIEW_IDS.put(R.id.third_answer_button, 13);
        VIEW_IDS.put(R.id.end_layout, 14);
        VIEW_IDS.put(R.id.end_game_title, 15);
        VIEW_IDS.put(R.id.end_game_score, 16);
        VIEW_IDS.put(R.id.game_rating_stars, 17);
        VIEW_IDS.put(R.id.back_to_select_Button, 18);
        VIEW_IDS.put(R.id.share_app_Button, 19);
    }

    /**
     * Starts at -1, every bit set; any nonzero value means a bind is still owed.
     */
    public long dirtyFlags = -1L;

    public AddSubGameBinding(DataBindingComponent bindingComponent, View root) {
        // The count 20 sizes the slot array and must exceed the highest index in VIEW_IDS, 19; a
        // listed id that is absent from the inflated tree leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, VIEW_IDS));
    }

    private AddSubGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order; bindings[0], the
        // tag-mapped root, is the tenth view argument. A cast that does not match the actual
        // widget type throws ClassCastException here.
        super(bindingComponent, root, (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (FloatingActionButton) bindings[18],
                (TextView) bindings[16],
                (TextView) bindings[15],
                (LinearLayout) bindings[14],
                (com.google.android.material.button.MaterialButton) bindings[11],
                (AppCompatRatingBar) bindings[17],
                (FrameLayout) bindings[0],
                (LinearLayout) bindings[10],
                (TextView) bindings[8],
                (MaterialButton) bindings[12],
                (FloatingActionButton) bindings[19],
                (ConstraintLayout) bindings[3],
                (MaterialButton) bindings[13]);

        // This clears only the plain tag on rootLayout; keyed tags such as the dataBinding one set
        // next are stored separately and are not touched.
        rootLayout.setTag(null);
        // Keeping the binding on the root view under the dataBinding key lets code that holds only
        // the view find this object again.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Guarded by the lock because Java does not make long writes atomic without it; the
            // value 1 marks the initial bind as pending before requestRebind schedules it.
            dirtyFlags = 0X1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so the work is just clearing the flag; after this,
            // hasPendingBindings returns false until a bit is set again.
            dirtyFlags = 0X0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
