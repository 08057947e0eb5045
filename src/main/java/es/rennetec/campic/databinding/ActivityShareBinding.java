/*
 * Wraps the views of the activity_share layout in one typed object, so callers reach the cancel
 * button, the OK button and the result image through final fields instead of looking them up by
 * ID. Every inflate overload ends in DataBindingUtil.inflate with the activity_share layout, and
 * the bind overloads attach to a view tree that is already inflated. Overloads without a component
 * pass DataBindingUtil's default component.
 */
package es.rennetec.campic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

public abstract class ActivityShareBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton activityShareIbCancel;
    @NonNull
    public final ImageButton activityShareIbOk;
    @NonNull
    public final ImageView activityShareIvResult;
    /**
     * Passes the root and component up to ViewDataBinding and keeps the three views it is given;
     * since the class is abstract and this constructor protected, a subclass must supply them
     * already cast to their widget types.
     */
    protected ActivityShareBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageButton activityShareIbCancel, ImageButton activityShareIbOk, ImageView activityShareIvResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityShareIbCancel = activityShareIbCancel;
        this.activityShareIbOk = activityShareIbOk;
        this.activityShareIvResult = activityShareIvResult;
    }
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityShareBinding)DataBindingUtil.<ActivityShareBinding>inflate(inflater, es.rennetec.campic.R.layout.activity_share, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the returned root unattached and without
        // layout params from any container.
        return (ActivityShareBinding)DataBindingUtil.<ActivityShareBinding>inflate(inflater, es.rennetec.campic.R.layout.activity_share, null, false, bindingComponent);
    }
    public static ActivityShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from the activity_share layout; the static ViewDataBinding.bind looks
        // up the binding for that layout ID.
        return (ActivityShareBinding)bind(bindingComponent, view, es.rennetec.campic.R.layout.activity_share);
    }
}
