/*
 * Holds typed references to seven views of the activity_security layout plus a bindable int
 * background option, with the same inflate and bind factories as the configuration binding. The
 * factories go through DataBindingUtil with R.layout.activity_security and use the default
 * DataBindingComponent when none is given. The option is written only through the abstract
 * setBackgroundOption, and getBackgroundOption returns the stored value.
 */
package es.rennetec.campic.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import es.rennetec.campic.R;

public abstract class ActivitySecurityBinding extends ViewDataBinding {
  @NonNull
  public final Button activitySecurityButContinue;

  @NonNull
  public final Button activitySecurityButDesconectar;

  @NonNull
  public final Button activitySecurityButSalir;

  @NonNull
  public final TextInputEditText activitySecurityEtMail;

  @NonNull
  public final TextInputEditText activitySecurityEtMail2;

  @NonNull
  public final TextInputEditText activitySecurityTietAnfitrion;

  @NonNull
  public final TextInputEditText activitySecurityTietPassword;

  /**
   * 0 until setBackgroundOption runs. Nothing in this class ties it to any view, so its effect
   * comes from whichever subclass implements the setter.
   */
  @Bindable
  protected int mBackgroundOption;

  /**
   * Stores each view once in a final field; the caller passes the views already located in the
   * inflated layout.
   */
  protected ActivitySecurityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Button activitySecurityButContinue, Button activitySecurityButDesconectar,
      Button activitySecurityButSalir, TextInputEditText activitySecurityEtMail,
      TextInputEditText activitySecurityEtMail2, TextInputEditText activitySecurityTietAnfitrion,
      TextInputEditText activitySecurityTietPassword) {
    super(bindingComponent, root, localFieldCount);
    this.activitySecurityButContinue = activitySecurityButContinue;
    this.activitySecurityButDesconectar = activitySecurityButDesconectar;
    this.activitySecurityButSalir = activitySecurityButSalir;
    this.activitySecurityEtMail = activitySecurityEtMail;
    this.activitySecurityEtMail2 = activitySecurityEtMail2;
    this.activitySecurityTietAnfitrion = activitySecurityTietAnfitrion;
    this.activitySecurityTietPassword = activitySecurityTietPassword;
  }

  /**
   * Abstract, so the subclass decides how a new value reaches the views and when a rebind happens.
   */
  public abstract void setBackgroundOption(int backgroundOption);

  public int getBackgroundOption() {
    return mBackgroundOption;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if DataBindingUtil returns the class mapped to
    // R.layout.activity_security; any other class throws ClassCastException.
    return (ActivitySecurityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_security, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in the
    // view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivitySecurityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_security, null, false, component);
  }

  public static ActivitySecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySecurityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding's static bind with the layout id, wrapping a view already
    // inflated from activity_security.
    return (ActivitySecurityBinding)bind(component, view, R.layout.activity_security);
  }
}
