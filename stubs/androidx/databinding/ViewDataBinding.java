// Stand-in for androidx.databinding's ViewDataBinding: mapBindings() collects the views that a binding holds,
// requestRebind() runs executeBindings() at once.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    // The root at 0, then each view under it whose id is in ids, at the index that ids gives.
    public static Object[] mapBindings(Object bindingComponent, View root, int count, SparseIntArray ids) {
        Object[] views = new Object[count];
        views[0] = root;
        collect(root, ids, views);
        return views;
    }

    private static void collect(View view, SparseIntArray ids, Object[] views) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int child = 0; child < group.getChildCount(); child++) {
            View childView = group.getChildAt(child);
            int index = ids.get(childView.getId());
            if (index > 0) {
                views[index] = childView;
            }
            collect(childView, ids, views);
        }
    }

    public void requestRebind() {
        // The library defers this to the next frame instead of running it here.
        executeBindings();
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();
}
