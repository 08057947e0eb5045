/*
 * Connects the dialog_question view tree to its binding class. The TextView is in slot 1 and the
 * TextInputEditText in slot 2 of a three-slot array that mapBindings fills from the root. The
 * private constructor hands both views to the superclass and attaches the binding to the root.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock,
 * and a pass only clears the flag.
 */
package es.rennetec.campic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import es.rennetec.campic.R;

/**
 * Binds dialog_question, which has no variables and no observed fields.
 */
public class DialogQuestionBindingImpl extends DialogQuestionBinding {

    /**
     * Null because this layout includes no other layouts.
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
        sViewsWithIds.put(R.id.dialog_question_tv_question, 1);
        sViewsWithIds.put(R.id.dialog_question_tiet_question, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogQuestionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is the root in slot 0 plus id slots 1 and 2, which is the highest slot plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * For example, the TextInputEditText from slot 2 is passed before the TextView from slot 1,
     * matching the superclass parameters.
     */
    private DialogQuestionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags from all ones to 0x1 and schedules the first pass, so hasPendingBindings
        // is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the lock that executeBindings uses to take the flags, so a request made during a
        // pass is kept.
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
        // Stores nothing, yet returns true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags atomically; with no bound expressions the value is
            // unused, and the zero ends the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
