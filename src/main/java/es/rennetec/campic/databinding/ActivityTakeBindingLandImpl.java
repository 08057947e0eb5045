package es.rennetec.campic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import es.rennetec.campic.R;

/**
 * Binds the landscape activity_take, with the same views, slots and visibility rules as
 * ActivityTakeBindingPortImpl.
 */
public class ActivityTakeBindingLandImpl extends ActivityTakeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, and slots 1 and 2
     * are the camera preview and the background image, found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_take_view_animation, 3);
        sViewsWithIds.put(R.id.activity_take_tv_countdown, 4);
        sViewsWithIds.put(R.id.activity_take_progress_bar, 5);
        sViewsWithIds.put(R.id.activity_take_but_repeat, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTakeBindingLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTakeBindingLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (com.google.android.cameraview.CameraView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // The camera and background were found by their binding tags, which are cleared here.
        this.activityTakeCameraView.setTag(null);
        this.activityTakeIvBackground.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 1, backgroundOption. Other ids leave state alone and return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setBackgroundOption((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackgroundOption(int BackgroundOption) {
        this.mBackgroundOption = BackgroundOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With 0x1 (value set) or 0x2 (invalidateAll) raised, shows the camera for 0 or 3 and the
     * background image for 1, 2 or 3; any other value hides both.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int backgroundOption = mBackgroundOption;
        if ((dirtyFlags & 0x3L) != 0) {
            boolean camera = backgroundOption == 0 || backgroundOption == 3;
            boolean background = backgroundOption == 1 || backgroundOption == 2 || backgroundOption == 3;
            this.activityTakeCameraView.setVisibility(camera ? View.VISIBLE : View.GONE);
            this.activityTakeIvBackground.setVisibility(background ? View.VISIBLE : View.GONE);
        }
    }
    // bit 0 (0x1L): backgroundOption changed; bit 1 (0x2L): full rebind

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
