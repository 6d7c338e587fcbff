/*
 * Binds a difficulty-selection layout that has no data expressions. The public constructor
 * collects the root and 13 views through mapBindings. The private one tags the root, marks a bind
 * as pending and calls requestRebind.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.alvonix.themathgame.R;

public final class DifficultyScreenAltBinding extends LayoutBindingBase {

    /**
     * Gives each view id its own slot in the bindings array; slot 0 is kept for the root, so 13
     * entries need an array of 14.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    
    static {
        VIEW_IDS.put(R.id.main_layout, 1);
        VIEW_IDS.put(R.id.choose_difficult_title, 2);
        VIEW_IDS.put(R.id.radioGroup, 3);
        VIEW_IDS.put(R.id.radio_button_hard, 4);
        VIEW_IDS.put(R.id.radio_button_medium, 5);
        VIEW_IDS.put(R.id.radio_button_easy, 6);
        VIEW_IDS.put(R.id.choose_game_title, 7);
        VIEW_IDS.put(R.id.add_button, 8);
        VIEW_IDS.put(R.id.sub_button, 9);
        VIEW_IDS.put(R.id.add_and_sub_button, 10);
        VIEW_IDS.put(R.id.instructionsButton, 11);
        VIEW_IDS.put(R.id.timerSwitchButton, 12);
        VIEW_IDS.put(R.id.soundButton, 13);
    }

    public long dirtyFlags = -1;

    public DifficultyScreenAltBinding( DataBindingComponent bindingComponent, View mRoot) {
        this(bindingComponent, mRoot, mapBindings(bindingComponent, mRoot, 14, VIEW_IDS));
    }

    private DifficultyScreenAltBinding(DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        super(bindingComponent, mRoot);
        ((FrameLayout) bindings[0]).setTag(null);
        // This keyed tag is stored apart from the plain tag cleared just above, and it lets the
        // library find this binding from the root view.
        mRoot.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a bind only clears the flag, and
            // hasPendingBindings then returns false.
            dirtyFlags = 0L;
        }
    }
}
