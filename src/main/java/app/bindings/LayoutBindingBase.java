/*
 * Declares no view fields and passes the component and root view unchanged to ViewDataBinding.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBindingBase extends ViewDataBinding {

    public LayoutBindingBase(Object bindingComponent, View mRoot
    ){
        super(bindingComponent, mRoot
        );
    }
}
