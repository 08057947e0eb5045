/*
 * Gives typed access to the views of the activity_take layout, with static factories that either
 * inflate that layout or attach to a view already inflated from it. Every factory returns the data
 * binding library's result cast to this abstract type. A concrete subclass supplies the views
 * through the constructor and implements setBackgroundOption. That setter is the only bindable
 * value in this class, and getBackgroundOption reads the same protected field back. The overloads
 * without a component argument delegate to the ones with one, passing the library's default
 * component.
 */
package es.rennetec.campic.databinding;

import android.databinding.Bindable;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.cameraview.CameraView;

import es.rennetec.campic.R;

public abstract class ActivityTakeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton activityTakeButRepeat;

  @NonNull
  public final CameraView activityTakeCameraView;

  @NonNull
  public final ImageView activityTakeIvBackground;

  @NonNull
  public final ProgressBar activityTakeProgressBar;

  @NonNull
  public final TextView activityTakeTvCountdown;

  @NonNull
  public final View activityTakeViewAnimation;

  /**
   * Backing value for getBackgroundOption; this class only reads it, so a new value arrives
   * through the subclass's implementation of setBackgroundOption.
   */
  @Bindable
  protected int mBackgroundOption;

  protected ActivityTakeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton activityTakeButRepeat, CameraView activityTakeCameraView,
      ImageView activityTakeIvBackground, ProgressBar activityTakeProgressBar,
      TextView activityTakeTvCountdown, View activityTakeViewAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTakeButRepeat = activityTakeButRepeat;
    this.activityTakeCameraView = activityTakeCameraView;
    this.activityTakeIvBackground = activityTakeIvBackground;
    this.activityTakeProgressBar = activityTakeProgressBar;
    this.activityTakeTvCountdown = activityTakeTvCountdown;
    this.activityTakeViewAnimation = activityTakeViewAnimation;
  }

  /**
   * The subclass decides how the value is stored in mBackgroundOption and how it reaches the
   * views.
   */
  public abstract void setBackgroundOption(int backgroundOption);

  public int getBackgroundOption() {
    return mBackgroundOption;
  }

  @NonNull
  public static ActivityTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast succeeds only when the binding built for R.layout.activity_take is of this type;
    // any other binding makes it throw ClassCastException.
    return (ActivityTakeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_take, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the inflated root is left detached, and the
    // caller must add it to a hierarchy.
    return (ActivityTakeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_take, null, false, component);
  }

  public static ActivityTakeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTakeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds to an already inflated view instead of inflating. The view must come from
    // R.layout.activity_take for the cast to hold.
    return (ActivityTakeBinding)bind(component, view, R.layout.activity_take);
  }
}
