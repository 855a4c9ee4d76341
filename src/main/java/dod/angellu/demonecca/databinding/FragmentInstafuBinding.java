/*
 * Data-binding class for the fragment_instafu layout: it exposes the layout's views as final
 * fields and holds one bindable variable, an InstaFucktionFragment, to which the concrete subclass
 * forwards clicks. All the static inflate and bind methods route through ViewDataBinding, which
 * inflates or wraps the layout and returns the implementation instance. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package dod.angellu.demonecca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dod.angellu.demonecca.InstaFucktionFragment;
import dod.angellu.demonecca.R;

public abstract class FragmentInstafuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView frinBigBmp;

    @NonNull
    public final RelativeLayout frinLargeImgBack;

    @NonNull
    public final ImageView frinRose;

    @NonNull
    public final FrameLayout frinToGall;

    @NonNull
    public final TextView frinToGallTxt;

    @NonNull
    public final FrameLayout frinToMain;

    @NonNull
    public final TextView frinToMainTxt;

    @NonNull
    public final ImageView frinZuruck;

    /**
     * Assigned only through setInstafu in the subclass; it stays null until then, and the click
     * handlers skip their call while it is null.
     */
    @Bindable
    protected InstaFucktionFragment mInstafu;

    /**
     * Receives the views already located by the subclass, so each field is assigned once here and
     * never changes afterwards; _localFieldCount is the number of observable fields the binding
     * tracks.
     */
    protected FragmentInstafuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView frinBigBmp, RelativeLayout frinLargeImgBack, ImageView frinRose,
        FrameLayout frinToGall, TextView frinToGallTxt, FrameLayout frinToMain,
        TextView frinToMainTxt, ImageView frinZuruck) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frinBigBmp = frinBigBmp;
        this.frinLargeImgBack = frinLargeImgBack;
        this.frinRose = frinRose;
        this.frinToGall = frinToGall;
        this.frinToGallTxt = frinToGallTxt;
        this.frinToMain = frinToMain;
        this.frinToMainTxt = frinToMainTxt;
        this.frinZuruck = frinZuruck;
    }

    /**
     * Implemented by FragmentInstafuBindingImpl, which also marks the binding dirty and schedules
     * a rebind.
     */
    public abstract void setInstafu(@Nullable InstaFucktionFragment instafu);

    @Nullable
    public InstaFucktionFragment getInstafu() {
        return mInstafu;
    }

    /**
     * root and attachToRoot keep LayoutInflater's meaning: root supplies layout params, and the
     * inflated view is added to it only when attachToRoot is true.
     */
    @NonNull
    public static FragmentInstafuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInstafuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentInstafuBinding>inflateInternal(inflater, R.layout.fragment_instafu, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentInstafuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the returned root view is unattached and carries no
     * parent layout params.
     */
    @NonNull
    @Deprecated
    public static FragmentInstafuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentInstafuBinding>inflateInternal(inflater, R.layout.fragment_instafu, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_instafu instead of inflating a new one.
     */
    public static FragmentInstafuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInstafuBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentInstafuBinding)bind(component, view, R.layout.fragment_instafu);
    }
}
