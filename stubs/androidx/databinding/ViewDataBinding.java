// Stand-in for androidx.databinding's ViewDataBinding, under the short names that the app's bindings call:
// f() inflates a layout and binds it through the app's mapper, i() collects the views that a binding holds,
// j() asks for a rebind, which runs c() at once.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private static final DataBinderMapper MAPPER = new com.alvonix.themathgame.DataBinderMapperImpl();
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public static ViewDataBinding f(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(layoutId, parent, attach);
        if (attach) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(MAPPER, view, layoutId);
    }

    private static ViewDataBinding bind(DataBinderMapper mapper, View view, int layoutId) {
        ViewDataBinding binding = mapper.getDataBinder(null, view, layoutId);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            if (binding == null) {
                binding = bind(dependency, view, layoutId);
            }
        }
        return binding;
    }

    // The root at 0, then each view under it whose id is in ids, at the index that ids gives.
    public static Object[] i(Object bindingComponent, View root, int count, SparseIntArray ids) {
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

    public void j() {
        c();
    }

    public abstract void c();

    public abstract boolean e();
}
