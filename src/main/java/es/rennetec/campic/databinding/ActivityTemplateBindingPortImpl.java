/*
 * Wraps the portrait activity_template view tree so its background image, rotate button and three
 * add buttons can be reached as typed views. The public constructor has mapBindings walk the
 * inflated tree into a six-slot array by the id map. The private constructor hands those slots to
 * the superclass, tags the root and marks the binding dirty. A single long, guarded by this
 * object's lock, holds the dirty state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package es.rennetec.campic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import es.rennetec.campic.R;

/**
 * Binds the portrait activity_template, which has no variables and no observed fields.
 */
public class ActivityTemplateBindingPortImpl extends ActivityTemplateBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has none to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 is the root, and the size given to mapBindings, 6, is
        // the top slot, 5, plus one; a new id needs a new slot and a larger size.
        sViewsWithIds.put(R.id.activity_template_iv_background, 1);
        sViewsWithIds.put(R.id.activity_template_ib_rotate, 2);
        sViewsWithIds.put(R.id.activity_template_fab_add_gif, 3);
        sViewsWithIds.put(R.id.activity_template_fab_add_image, 4);
        sViewsWithIds.put(R.id.activity_template_fab_add_photo, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityTemplateBindingPortImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Example: the background ImageView was mapped to slot 1, yet it is passed last; casting the
     * wrong slot throws ClassCastException at inflation.
     */
    private ActivityTemplateBindingPortImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.support.design.widget.FloatingActionButton) bindings[3]
            , (android.support.design.widget.FloatingActionButton) bindings[4]
            , (android.support.design.widget.FloatingActionButton) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag the inflated root carries, so setRootTag can store this binding on the
        // root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending right after construction, so hasPendingBindings is true until
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only swaps the flags to 0 under the lock. No view expressions depend on them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
