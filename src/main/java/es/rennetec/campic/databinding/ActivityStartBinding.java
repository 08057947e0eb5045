/*
 * Declares the typed view holder for the activity_start layout: eleven final view fields, among
 * them a CameraView, a RecyclerView and the background image, plus one bindable int,
 * mBackgroundOption. The setter for that int is abstract, so the concrete bindings in this
 * document, ActivityStartBindingImpl and ActivityStartBindingLandImpl, decide how a new value
 * reaches the views; both switch the visibility of the camera view and the background image. The
 * inflate overloads all go through DataBindingUtil with the activity_start layout and use the
 * default component when none is given. bind wraps a view tree that already exists.
 */
package es.rennetec.campic.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.cameraview.CameraView;

public abstract class ActivityStartBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton activityStartButConfiguration;
    @NonNull
    public final ImageButton activityStartButExit;
    @NonNull
    public final ImageButton activityStartButGaleria;
    @NonNull
    public final ImageButton activityStartButGira;
    @NonNull
    public final Button activityStartButStart;
    @NonNull
    public final ImageButton activityStartButWww;
    @NonNull
    public final CameraView activityStartCameraView;
    @NonNull
    public final ImageView activityStartIvBackground;
    @NonNull
    public final LinearLayout activityStartLayoutTemplates;
    @NonNull
    public final RecyclerView activityStartRvTemplates;
    @NonNull
    public final TextView activityStartTvNombre;
    @Bindable
    protected int mBackgroundOption;
    /**
     * Takes the views in the order the fields are declared, not in binding slot order; subclasses
     * reorder them from their bindings array.
     */
    protected ActivityStartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageButton activityStartButConfiguration, ImageButton activityStartButExit, ImageButton activityStartButGaleria, ImageButton activityStartButGira, Button activityStartButStart, ImageButton activityStartButWww, CameraView activityStartCameraView, ImageView activityStartIvBackground, LinearLayout activityStartLayoutTemplates, RecyclerView activityStartRvTemplates, TextView activityStartTvNombre) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityStartButConfiguration = activityStartButConfiguration;
        this.activityStartButExit = activityStartButExit;
        this.activityStartButGaleria = activityStartButGaleria;
        this.activityStartButGira = activityStartButGira;
        this.activityStartButStart = activityStartButStart;
        this.activityStartButWww = activityStartButWww;
        this.activityStartCameraView = activityStartCameraView;
        this.activityStartIvBackground = activityStartIvBackground;
        this.activityStartLayoutTemplates = activityStartLayoutTemplates;
        this.activityStartRvTemplates = activityStartRvTemplates;
        this.activityStartTvNombre = activityStartTvNombre;
    }
    /**
     * Implementations store the value, mark it dirty and schedule a rebind, so the views change on
     * the next binding pass and not inside this call.
     */
    public abstract void setBackgroundOption(int backgroundOption);
    /**
     * Returns the last value stored by the setter, or 0 if none was set; the subclasses treat 0 as
     * camera only.
     */
    public int getBackgroundOption() {
        return mBackgroundOption;
    }
    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityStartBinding)DataBindingUtil.<ActivityStartBinding>inflate(inflater, es.rennetec.campic.R.layout.activity_start, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, so the caller must add the returned root
        // to a container.
        return (ActivityStartBinding)DataBindingUtil.<ActivityStartBinding>inflate(inflater, es.rennetec.campic.R.layout.activity_start, null, false, bindingComponent);
    }
    public static ActivityStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityStartBinding)bind(bindingComponent, view, es.rennetec.campic.R.layout.activity_start);
    }
}
