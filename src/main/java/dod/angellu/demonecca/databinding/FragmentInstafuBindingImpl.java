/*
 * Concrete binding for fragment_instafu that wires four views to click handlers on the bound
 * InstaFucktionFragment. The constructor locates nine views in one pass, creates four
 * OnClickListener wrappers numbered 1 to 4 and calls invalidateAll, which sets the 0x2 dirty bit
 * and schedules executeBindings. executeBindings attaches the wrappers only when that bit is set,
 * and every click arrives in _internalCallbackOnClick, which switches on the wrapper's number and
 * calls the matching fragment method if a fragment has been set. mDirtyFlags is only read and
 * written while holding this binding's monitor.
 */
package dod.angellu.demonecca.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dod.angellu.demonecca.R;
import dod.angellu.demonecca.generated.callback.OnClickListener;

public class FragmentInstafuBindingImpl extends FragmentInstafuBinding implements dod.angellu.demonecca.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions get slots 5 to 8 of the bindings array; slot 0
        // (the root) and slots 1 to 4 (the clickable views) are filled by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frin_large_img_back, 5);
        sViewsWithIds.put(R.id.frin_big_bmp, 6);
        sViewsWithIds.put(R.id.frin_to_gall_txt, 7);
        sViewsWithIds.put(R.id.frin_to_main_txt, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public FragmentInstafuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentInstafuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the superclass parameters: 6 frinBigBmp, 5 frinLargeImgBack, 1 frinRose, 3
        // frinToGall, 7 frinToGallTxt, 4 frinToMain, 8 frinToMainTxt and 2 frinZuruck; the leading
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views, so getTag on them returns
        // null afterwards.
        this.frinRose.setTag(null);
        this.frinToGall.setTag(null);
        this.frinToMain.setTag(null);
        this.frinZuruck.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces the all-ones initial value with just 0x2, the bit
                // executeBindings tests before attaching the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x1 left by setInstafu, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id this binding uses for instafu, the same id passed to notifyPropertyChanged
        // in setInstafu; any other id returns false and nothing is changed.
        if (1 == variableId) {
            setInstafu((dod.angellu.demonecca.InstaFucktionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInstafu(@Nullable dod.angellu.demonecca.InstaFucktionFragment Instafu) {
        this.mInstafu = Instafu;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so swapping the fragment never reattaches
            // listeners; the click handlers read mInstafu at click time instead.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change observers of this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields there is nothing to watch, so no field change ever triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets bits for the next rebind instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dod.angellu.demonecca.InstaFucktionFragment instafu = mInstafu;
        // Only the invalidateAll bit attaches listeners; they hold this binding rather than the
        // fragment, so they stay valid across setInstafu calls.
        if ((dirtyFlags & 0x2L) != 0) {

            this.frinRose.setOnClickListener(mCallback1);
            this.frinToGall.setOnClickListener(mCallback3);
            this.frinToMain.setOnClickListener(mCallback4);
            this.frinZuruck.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor; an unknown id
        // matches no case and does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                dod.angellu.demonecca.InstaFucktionFragment instafu = mInstafu;
                boolean instafuJavaLangObjectNull = false;



                // The flag is true when a fragment is set; with mInstafu null the click is
                // ignored, and reading it once into a local means the value checked is the value
                // called.
                instafuJavaLangObjectNull = (instafu) != (null);
                if (instafuJavaLangObjectNull) {




                    instafu.toGall();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                dod.angellu.demonecca.InstaFucktionFragment instafu = mInstafu;
                boolean instafuJavaLangObjectNull = false;



                instafuJavaLangObjectNull = (instafu) != (null);
                if (instafuJavaLangObjectNull) {




                    // A click on frinToMain calls mInstall.
                    instafu.mInstall();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                dod.angellu.demonecca.InstaFucktionFragment instafu = mInstafu;
                boolean instafuJavaLangObjectNull = false;



                instafuJavaLangObjectNull = (instafu) != (null);
                if (instafuJavaLangObjectNull) {




                    instafu.frinRose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                dod.angellu.demonecca.InstaFucktionFragment instafu = mInstafu;
                boolean instafuJavaLangObjectNull = false;



                instafuJavaLangObjectNull = (instafu) != (null);
                if (instafuJavaLangObjectNull) {




                    instafu.zuruck();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): instafu
        flag 1 (0x2L): null
    flag mapping end*/
}
