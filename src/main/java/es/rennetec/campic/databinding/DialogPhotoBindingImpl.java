/*
 * Concrete binding for the dialog_photo layout. It finds the root ScrollView and the eight input
 * views, then hands them to DialogPhotoBinding. A static id-to-slot table tells the library's
 * mapBindings where to put each view found by id, while slot 0 holds the root. The dirty flags are
 * read and changed only under the instance lock. invalidateAll marks the binding dirty and
 * requests a rebind, and executeBindings takes and clears the flags. The layout declares no
 * variables or observed fields, so setVariable, onFieldChange and executeBindings change no views.
 */
package es.rennetec.campic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import es.rennetec.campic.R;

public class DialogPhotoBindingImpl extends DialogPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. For example,
     * dialog_photo_tiet_x goes to slot 2 and its layout to slot 1, and the constructor reads the
     * views back by these indices.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_photo_til_x, 1);
        sViewsWithIds.put(R.id.dialog_photo_tiet_x, 2);
        sViewsWithIds.put(R.id.dialog_photo_til_y, 3);
        sViewsWithIds.put(R.id.dialog_photo_tiet_y, 4);
        sViewsWithIds.put(R.id.dialog_photo_til_width, 5);
        sViewsWithIds.put(R.id.dialog_photo_tiet_width, 6);
        sViewsWithIds.put(R.id.dialog_photo_til_height, 7);
        sViewsWithIds.put(R.id.dialog_photo_tiet_height, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DialogPhotoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: slot 0 for the root and slots 1 to 8 from sViewsWithIds. There
        // are no included layouts, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the local field count, since nothing here is observed. The
        // slot indices follow the parent's parameter order: height 8, width 6, X 2, Y 4 for the
        // edit texts, and then 7, 5, 1, 3 for the layouts.
        super(bindingComponent, root, 0
            , (android.support.design.widget.TextInputEditText) bindings[8]
            , (android.support.design.widget.TextInputEditText) bindings[6]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.support.design.widget.TextInputEditText) bindings[4]
            , (android.support.design.widget.TextInputLayout) bindings[7]
            , (android.support.design.widget.TextInputLayout) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[1]
            , (android.support.design.widget.TextInputLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later bind on the same view can find it.
        // invalidateAll then schedules the first pass of executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 replaces the all-ones start value, so the flags read nonzero until
                // executeBindings clears them.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding reports pending work while any dirty bit is set, that is, from
            // construction or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the method returns true for every variableId and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field exists, so no change ever calls for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so an invalidateAll running at the
        // same time either lands before the snapshot or stays set for the next pass. No view is
        // updated afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
