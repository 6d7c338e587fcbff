/*
 * Binds a FrameLayout-rooted layout with no data expressions. After mapBindings fills six slots,
 * the root's plain tag is cleared, this binding is stored under R.id.dataBinding on the root,
 * dirtyFlags becomes 1, and requestRebind schedules the bind.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.alvonix.themathgame.R;

public final class ShareAppSecondBinding extends LayoutBindingBase {

    /**
     * Slots 1 to 5 hold the five listed ids and slot 0 holds the root, making six in all.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    
    static {
        VIEW_IDS.put(R.id.game_header_text_view, 1);
        VIEW_IDS.put(R.id.main_start_button, 2);
        VIEW_IDS.put(R.id.shareTextView, 3);
        VIEW_IDS.put(R.id.shareAppCardView, 4);
        VIEW_IDS.put(R.id.shareAppButton, 5);
    }

    public long dirtyFlags = -1;

    public ShareAppSecondBinding( DataBindingComponent bindingComponent, View mRoot) {
        this(bindingComponent, mRoot, mapBindings(bindingComponent, mRoot, 6, VIEW_IDS));
    }

    private ShareAppSecondBinding(DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        super(bindingComponent, mRoot);
        ((FrameLayout) bindings[0]).setTag(null);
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
        // The bind has nothing to evaluate, so it only resets the flag.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
