/*
 * Applies backgroundOption to the activity_start views with the same slot map and visibility rules
 * as ActivityStartBindingImpl: the camera view shows for 0 or 3, and the background image for 1, 2
 * or 3. setBackgroundOption and setVariable store the value, set a dirty bit under the lock and
 * ask for a rebind. executeBindings later drains mDirtyFlags, derives both visibilities and
 * applies them. The constructor fills a 12-slot array from the inflated tree and invalidates
 * everything, so the first pass sets both views.
 */
package es.rennetec.campic.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityStartBindingLandImpl extends ActivityStartBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 to 11 come from view IDs. Slots 0 to 2, which are the root, the camera view and the
     * background image, are absent here and are reached by mapBindings through their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.rennetec.campic.R.id.activity_start_tv_nombre, 3);
        sViewsWithIds.put(es.rennetec.campic.R.id.activity_start_but_exit, 4);
        sViewsWithIds.put(es.rennetec.campic.R.id.activity_start_but_configuration, 5);
        sViewsWithIds.put(es.rennetec.campic.R.id.activity_start_but_gira, 6);
        sViewsWithIds.put(es.rennetec.campic.R.id.activity_start_but_www, 7);
        sViewsWithIds.put(es.rennetec.campic.R.id.activity_start_but_galeria, 8);
        sViewsWithIds.put(es.rennetec.campic.R.id.activity_start_but_start, 9);
        sViewsWithIds.put(es.rennetec.campic.R.id.activity_start_layout_templates, 10);
        sViewsWithIds.put(es.rennetec.campic.R.id.activity_start_rv_templates, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStartBindingLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 12 covers slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityStartBindingLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so onFieldChange never has anything to report. Each cast must
        // match the widget type at that slot in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageButton) bindings[7]
            , (com.google.android.cameraview.CameraView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // These tags served only to find the views during mapping, so they are cleared; setRootTag
        // then links this binding to the root.
        this.activityStartCameraView.setTag(null);
        this.activityStartIvBackground.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without this call the views would not be updated until backgroundOption is first set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full rebind and replaces any bits already set; executeBindings
                // honors it just like 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit reports pending work, including the all-ones value that stands
            // before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for id 1. The object is cast to Integer and unboxed, so it must be a
        // non-null Integer.
        boolean variableSet = true;
        // 1 is the binding id of the backgroundOption variable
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
        // Bit 0x1 marks backgroundOption as changed; notifyPropertyChanged(1) then informs
        // observers before super.requestRebind schedules the pass.
        this.mBackgroundOption = BackgroundOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since there are no observable fields to watch.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags to a local and zeroing them under the lock lets a concurrent setter
        // mark a new pass without losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean backgroundOptionEq1 = false;
        int backgroundOptionEq1BackgroundOptionEq2BackgroundOptionEq3ViewVISIBLEViewGONE = 0;
        boolean backgroundOptionEq2 = false;
        int backgroundOptionEq0BackgroundOptionEq3ViewVISIBLEViewGONE = 0;
        boolean backgroundOptionEq0 = false;
        boolean backgroundOptionEq1BackgroundOptionEq2 = false;
        int backgroundOption = mBackgroundOption;
        boolean backgroundOptionEq3 = false;

        // Example for option 3: 1 is false, so 0x100 is set and eq2 is false; 0 is false, so 0x400
        // is set and eq3 is true, which makes the camera VISIBLE. Then 1-or-2 is false, so 0x4
        // sets eq3 true again and the image is VISIBLE too.
        if ((dirtyFlags & 0x3L) != 0) {
            backgroundOptionEq1 = (backgroundOption) == (1);
            backgroundOptionEq0 = (backgroundOption) == (0);
            if ((dirtyFlags & 0x3L) != 0) {
                if (backgroundOptionEq1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (backgroundOptionEq0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // eq2 matters only when the value is not 1.
        if ((dirtyFlags & 0x100L) != 0) {
            backgroundOptionEq2 = (backgroundOption) == (2);
        }
        // For the value 0, eq3 is left false here, because 0 alone already shows the camera.
        if ((dirtyFlags & 0x400L) != 0) {
            backgroundOptionEq3 = (backgroundOption) == (3);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            backgroundOptionEq1BackgroundOptionEq2 = backgroundOptionEq1 ? true : backgroundOptionEq2;
            boolean backgroundOptionEq0BackgroundOptionEq3 = backgroundOptionEq0 ? true : backgroundOptionEq3;
            if ((dirtyFlags & 0x3L) != 0) {
                if (backgroundOptionEq1BackgroundOptionEq2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (backgroundOptionEq0BackgroundOptionEq3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read backgroundOption == 0 || backgroundOption == 3 ? VISIBLE : GONE
                backgroundOptionEq0BackgroundOptionEq3ViewVISIBLEViewGONE = ((backgroundOptionEq0BackgroundOptionEq3) ? (View.VISIBLE) : (View.GONE));
        }
        // This second read of eq3 covers the value 0, where the check above never set it. A value
        // of 2 skips this read because 1-or-2 is already true.
        if ((dirtyFlags & 0x4L) != 0) {

                // read (backgroundOption) == (3)
                backgroundOptionEq3 = (backgroundOption) == (3);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            boolean backgroundOptionEq1BackgroundOptionEq2BackgroundOptionEq3 = backgroundOptionEq1BackgroundOptionEq2 ? true : backgroundOptionEq3;
            if ((dirtyFlags & 0x3L) != 0) {
                if (backgroundOptionEq1BackgroundOptionEq2BackgroundOptionEq3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read backgroundOption == 1 || backgroundOption == 2 || backgroundOption == 3 ? VISIBLE : GONE
                backgroundOptionEq1BackgroundOptionEq2BackgroundOptionEq3ViewVISIBLEViewGONE = ((backgroundOptionEq1BackgroundOptionEq2BackgroundOptionEq3) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Any value outside 0 to 3, such as 5, sets both views to GONE. These writes happen
            // only when 0x1 or 0x2 was set.
            this.activityStartCameraView.setVisibility(backgroundOptionEq0BackgroundOptionEq3ViewVISIBLEViewGONE);
            this.activityStartIvBackground.setVisibility(backgroundOptionEq1BackgroundOptionEq2BackgroundOptionEq3ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
