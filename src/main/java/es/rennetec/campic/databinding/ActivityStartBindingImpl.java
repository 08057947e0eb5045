/*
 * Turns the single backgroundOption value into the visibility of the camera view and the
 * background image for the activity_start layout. The constructor maps the inflated tree into a
 * 12-slot array, hands the views to ActivityStartBinding and calls invalidateAll so that a first
 * pass runs. setBackgroundOption and setVariable only record the value and set a bit in
 * mDirtyFlags under the object lock. requestRebind then leads to executeBindings, which takes and
 * clears the flags, evaluates the comparisons the flags call for and writes both visibilities.
 */
package es.rennetec.campic.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityStartBindingImpl extends ActivityStartBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the bindings array, slots 3 to 11. The root and the two
     * views with bound visibility, slots 0 to 2, are not listed; mapBindings finds them through
     * their layout tags.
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

    public ActivityStartBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 12 slots, one more than the highest index in sViewsWithIds, so that
        // slot 11, the RecyclerView, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityStartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable objects are watched. The casts reorder
        // slots into the parent's parameter order; for example slot 5, the configuration button,
        // comes first.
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
        // Clears the tags mapBindings used to find these views, then stores this binding on the
        // root view.
        this.activityStartCameraView.setTag(null);
        this.activityStartIvBackground.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass so the visibilities match backgroundOption before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Assigning it replaces the all-ones start value,
                // and executeBindings treats 0x2 the same as a change of backgroundOption.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only binding id 1 is known; any other id returns false and leaves the state alone. For
        // id 1 the value must be a non-null Integer so it can be unboxed.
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
        // The field is written before bit 0x1 is raised, so a pass that sees the bit also reads
        // the new value.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter that runs during this
            // pass raises its bit again and gets a pass of its own.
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

        // Bits 0x1 and 0x2 gate all work. The higher bits are set only on the local copy to record
        // which branch was taken; of them, 0x100, 0x400 and 0x4 decide whether eq2 or eq3 still
        // has to be computed.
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
        // eq2 is needed only when the value is not 1, because 1 already makes the 1-or-2 test
        // true.
        if ((dirtyFlags & 0x100L) != 0) {
            backgroundOptionEq2 = (backgroundOption) == (2);
        }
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
        // eq3 is computed again because the earlier check skipped it when the value was 0. Trace
        // for option 0: 0x400 stays clear, 1-or-2 is false, 0x4 is set and eq3 becomes false, so
        // the image is GONE while the camera is VISIBLE.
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

            // Views are written only when bit 0x1 or 0x2 was set, so a pass with no change leaves
            // them as they are.
            this.activityStartCameraView.setVisibility(backgroundOptionEq0BackgroundOptionEq3ViewVISIBLEViewGONE);
            this.activityStartIvBackground.setVisibility(backgroundOptionEq1BackgroundOptionEq2BackgroundOptionEq3ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
