// Stand-in for androidx.databinding's DataBindingUtil: inflate() inflates a layout and binds it through the
// app's mapper.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new com.alvonix.themathgame.DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // Unlike the library, which binds every view a merge layout adds to parent, this stub
            // binds only the last child.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) bind(MAPPER, view, layoutId);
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
}
