// Stand-in for androidx.databinding's DataBinderMapper: maps a layout to the binding class made for it.
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public abstract List<DataBinderMapper> collectDependencies();
}
