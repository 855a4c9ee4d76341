/*
 * Every path here ends in bind. With attachToParent true this stub binds the returned parent,
 * while the library's DataBindingUtil binds the views that the layout added.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import dod.angellu.demonecca.R;
import dod.angellu.demonecca.databinding.FragmentInstafuBindingImpl;

/**
 * Stand-in for the data binding runtime's DataBindingUtil, which no registry here serves: inflates
 * a layout and creates its binding class, as the mapper that a data binding build generates does.
 * This app binds one layout, fragment_instafu.
 */
public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return bind(bindingComponent, inflater.inflate(layoutId, parent, attachToParent), layoutId);
    }

    /** Returns null for a layout that has no binding class. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, android.view.View root, int layoutId) {
        if (layoutId == R.layout.fragment_instafu) {
            return (T) new FragmentInstafuBindingImpl(bindingComponent, root);
        }
        return null;
    }
}
