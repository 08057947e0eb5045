/*
 * Concrete binding for activity_configuration. It locates the layout's views, keeps a bit mask of
 * pending changes, and on each rebind turns the background option into visibility for the colour
 * and gallery buttons. The public constructor asks mapBindings to fill a 35-slot array, with slot
 * 0 holding the root ScrollView, and the private constructor passes the slots to the superclass in
 * its field order. setBackgroundOption and invalidateAll set bits in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings later copies and clears the mask and applies
 * visibility: option 2 shows the colour button, options 1 and 3 show the gallery button, and
 * anything else hides both.
 */
package es.rennetec.campic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import es.rennetec.campic.R;

public class ActivityConfigurationBindingImpl extends ActivityConfigurationBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0, 1 and 2 have no entry, so
        // mapBindings fills them from the tagged root, gallery button and colour button instead.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number must equal the index cast in the private constructor. For example, changing
        // 14 here also means changing the bindings[14] cast for the add-question button.
        sViewsWithIds.put(R.id.activity_configuration_tiet_take_countdown, 3);
        sViewsWithIds.put(R.id.activity_configuration_tiet_start_countdown, 4);
        sViewsWithIds.put(R.id.activity_configuration_tiet_name_event, 5);
        sViewsWithIds.put(R.id.activity_configuration_sw_fotogif, 6);
        sViewsWithIds.put(R.id.activity_configuration_rg_start_background, 7);
        sViewsWithIds.put(R.id.activity_configuration_rb_start_background_camera, 8);
        sViewsWithIds.put(R.id.activity_configuration_rb_start_background_gallery, 9);
        sViewsWithIds.put(R.id.activity_configuration_rb_start_background_color, 10);
        sViewsWithIds.put(R.id.activity_configuration_rb_start_background_camaraplantilla, 11);
        sViewsWithIds.put(R.id.activity_configuration_but_add_template, 12);
        sViewsWithIds.put(R.id.activity_configuration_rv_templates, 13);
        sViewsWithIds.put(R.id.activity_configuration_but_add_question, 14);
        sViewsWithIds.put(R.id.activity_configuration_rv_questions, 15);
        sViewsWithIds.put(R.id.activity_configuration_sw_facebook, 16);
        sViewsWithIds.put(R.id.activity_configuration_sw_qr, 17);
        sViewsWithIds.put(R.id.activity_configuration_sw_twitter, 18);
        sViewsWithIds.put(R.id.activity_configuration_sw_instagram, 19);
        sViewsWithIds.put(R.id.activity_configuration_tiet_social_media_message, 20);
        sViewsWithIds.put(R.id.activity_configuration_sw_email, 21);
        sViewsWithIds.put(R.id.activity_configuration_sw_email_smtp, 22);
        sViewsWithIds.put(R.id.activity_configuration_tiet_email_address_smtp, 23);
        sViewsWithIds.put(R.id.activity_configuration_tiet_email_password_smtp, 24);
        sViewsWithIds.put(R.id.activity_configuration_tiet_email_subject, 25);
        sViewsWithIds.put(R.id.activity_configuration_tiet_email_message, 26);
        sViewsWithIds.put(R.id.activity_configuration_sw_printer, 27);
        sViewsWithIds.put(R.id.activity_configuration_tiet_policy_message, 28);
        sViewsWithIds.put(R.id.activity_configuration_tiet_password_client, 29);
        sViewsWithIds.put(R.id.activity_configuration_but_password_client, 30);
        sViewsWithIds.put(R.id.activity_configuration_tiet_password_technician_previous, 31);
        sViewsWithIds.put(R.id.activity_configuration_tiet_password_technician_new, 32);
        sViewsWithIds.put(R.id.activity_configuration_but_password_technician, 33);
        sViewsWithIds.put(R.id.activity_configuration_but_confirm, 34);
    }
    /**
     * Root ScrollView from slot 0; it is held only so its tag can be cleared after mapping.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityConfigurationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the array size: slot 0 for the root plus slots 1 to 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityConfigurationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass parameter list exactly. For example,
        // bindings[2] is the colour button and bindings[1] the gallery button. Passing 0 registers
        // no observable fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[33]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.widget.Switch) bindings[21]
            , (android.widget.Switch) bindings[22]
            , (android.widget.Switch) bindings[16]
            , (android.widget.Switch) bindings[6]
            , (android.widget.Switch) bindings[19]
            , (android.widget.Switch) bindings[27]
            , (android.widget.Switch) bindings[17]
            , (android.widget.Switch) bindings[18]
            , (android.support.design.widget.TextInputEditText) bindings[23]
            , (android.support.design.widget.TextInputEditText) bindings[26]
            , (android.support.design.widget.TextInputEditText) bindings[24]
            , (android.support.design.widget.TextInputEditText) bindings[25]
            , (android.support.design.widget.TextInputEditText) bindings[5]
            , (android.support.design.widget.TextInputEditText) bindings[29]
            , (android.support.design.widget.TextInputEditText) bindings[32]
            , (android.support.design.widget.TextInputEditText) bindings[31]
            , (android.support.design.widget.TextInputEditText) bindings[28]
            , (android.support.design.widget.TextInputEditText) bindings[20]
            , (android.support.design.widget.TextInputEditText) bindings[4]
            , (android.support.design.widget.TextInputEditText) bindings[3]
            );
        // The tags that located slots 0 to 2 are cleared once the views are mapped. setRootTag
        // then records this binding on the root view, and bind(view) relies on it.
        this.activityConfigurationButColor.setTag(null);
        this.activityConfigurationButGallery.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass with the default option 0, so both buttons start GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns exactly 0x2 rather than ORing it in, so a pending 0x1 bit is dropped.
                // The 0x3 tests in executeBindings still pass, so the rebind remains complete.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left in the mask counts as pending, including the full-rebind bit. The mask
            // is read under the same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only accepted variable. The cast unboxes to int, so a null value throws
        // NullPointerException and a non-Integer throws ClassCastException. Other ids return
        // false, telling the caller the variable does not belong to this layout.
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
        // The field is written before the lock is taken; only the dirty bit is guarded.
        this.mBackgroundOption = BackgroundOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear about the change at once, while requestRebind only schedules
        // executeBindings for later.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A setter that runs during the rebind
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean backgroundOptionInt1 = false;
        boolean backgroundOptionInt2 = false;
        boolean backgroundOptionInt3 = false;
        boolean backgroundOptionInt1BooleanTrueBackgroundOptionInt3 = false;
        int backgroundOptionInt2ViewVISIBLEViewGONE = 0;
        // Read once outside the lock. A concurrent setter marks the mask again, so a later pass
        // applies its value.
        int backgroundOption = mBackgroundOption;
        int backgroundOptionInt1BooleanTrueBackgroundOptionInt3ViewVISIBLEViewGONE = 0;

        // 0x3 covers both the option bit and the full-rebind bit, so either cause recomputes
        // visibility.
        if ((dirtyFlags & 0x3L) != 0) {
                    backgroundOptionInt1 = (backgroundOption) == (1);
                    backgroundOptionInt2 = (backgroundOption) == (2);
                if((dirtyFlags & 0x3L) != 0) {
                    // Bits above 0x2 live only in the local copy and record which branch was
                    // taken. 0x10 means the option is not 1, and it gates the test for 3 below.
                    if(backgroundOptionInt1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(backgroundOptionInt2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    backgroundOptionInt2ViewVISIBLEViewGONE = ((backgroundOptionInt2) ? (View.VISIBLE) : (View.GONE));
        }
        // Evaluated only when the option is not 1, matching the short-circuit in the ternary
        // below. For option 1, backgroundOptionInt3 stays false, and the ternary never reads it.
        if ((dirtyFlags & 0x10L) != 0) {
                    backgroundOptionInt3 = (backgroundOption) == (3);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                    // Worked examples: option 3 gives Int1 false, sets 0x10, makes Int3 true, so
                    // the gallery button is VISIBLE and the colour button GONE. Option 2 gives the
                    // colour button VISIBLE and the gallery button GONE. Option 0 fails all three
                    // tests, so both are GONE.
                    backgroundOptionInt1BooleanTrueBackgroundOptionInt3 = ((backgroundOptionInt1) ? (true) : (backgroundOptionInt3));
                if((dirtyFlags & 0x3L) != 0) {
                    if(backgroundOptionInt1BooleanTrueBackgroundOptionInt3) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    backgroundOptionInt1BooleanTrueBackgroundOptionInt3ViewVISIBLEViewGONE = ((backgroundOptionInt1BooleanTrueBackgroundOptionInt3) ? (View.VISIBLE) : (View.GONE));
        }
        // The views are touched only when one of the two input bits was set, so a pass with an
        // empty mask changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
                this.activityConfigurationButColor.setVisibility(backgroundOptionInt2ViewVISIBLEViewGONE);
                this.activityConfigurationButGallery.setVisibility(backgroundOptionInt1BooleanTrueBackgroundOptionInt3ViewVISIBLEViewGONE);
        }
    }
    // bit 0 (0x1L): backgroundOption changed; bit 1 (0x2L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
