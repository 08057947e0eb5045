/*
 * Gives typed access to the views of the activity_configuration layout and carries one bindable
 * int, the background option, which controls part of that layout. The static inflate overloads
 * inflate the layout through DataBindingUtil, and the bind overloads wrap a view that is already
 * inflated. Overloads that take no DataBindingComponent fill in
 * DataBindingUtil.getDefaultComponent(). The constructor receives every view already located and
 * stores each in a final field, so the references never change afterwards. The option is written
 * only through the abstract setBackgroundOption, which ActivityConfigurationBindingImpl implements
 * by marking the binding dirty and scheduling a rebind.
 */
package es.rennetec.campic.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import es.rennetec.campic.R;

public abstract class ActivityConfigurationBinding extends ViewDataBinding {
  /**
   * The fields follow one naming pattern: the layout id turned into camel case, with But, Rb, Rg,
   * Rv, Sw and Tiet as the view-kind infixes used in the ids.
   */
  @NonNull
  public final ImageButton activityConfigurationButAddQuestion;

  @NonNull
  public final ImageButton activityConfigurationButAddTemplate;

  /**
   * ActivityConfigurationBindingImpl shows this button only while the background option equals 2.
   * It hides it with GONE for every other value, so it takes up no space.
   */
  @NonNull
  public final Button activityConfigurationButColor;

  @NonNull
  public final Button activityConfigurationButConfirm;

  /**
   * Visible when the background option is 1 or 3, and GONE for any other value, including the
   * default 0.
   */
  @NonNull
  public final Button activityConfigurationButGallery;

  @NonNull
  public final Button activityConfigurationButPasswordClient;

  @NonNull
  public final Button activityConfigurationButPasswordTechnician;

  @NonNull
  public final RadioButton activityConfigurationRbStartBackgroundCamaraplantilla;

  @NonNull
  public final RadioButton activityConfigurationRbStartBackgroundCamera;

  @NonNull
  public final RadioButton activityConfigurationRbStartBackgroundColor;

  @NonNull
  public final RadioButton activityConfigurationRbStartBackgroundGallery;

  /**
   * Nothing in this binding links the group's checked button to mBackgroundOption. A selection
   * changes the button visibility only once setBackgroundOption is called with a new value.
   */
  @NonNull
  public final RadioGroup activityConfigurationRgStartBackground;

  /**
   * Only the reference is held here; this binding sets no adapter or layout manager on either
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView activityConfigurationRvQuestions;

  @NonNull
  public final RecyclerView activityConfigurationRvTemplates;

  @NonNull
  public final Switch activityConfigurationSwEmail;

  @NonNull
  public final Switch activityConfigurationSwEmailSmtp;

  @NonNull
  public final Switch activityConfigurationSwFacebook;

  @NonNull
  public final Switch activityConfigurationSwFotogif;

  @NonNull
  public final Switch activityConfigurationSwInstagram;

  @NonNull
  public final Switch activityConfigurationSwPrinter;

  @NonNull
  public final Switch activityConfigurationSwQr;

  @NonNull
  public final Switch activityConfigurationSwTwitter;

  @NonNull
  public final TextInputEditText activityConfigurationTietEmailAddressSmtp;

  @NonNull
  public final TextInputEditText activityConfigurationTietEmailMessage;

  @NonNull
  public final TextInputEditText activityConfigurationTietEmailPasswordSmtp;

  @NonNull
  public final TextInputEditText activityConfigurationTietEmailSubject;

  @NonNull
  public final TextInputEditText activityConfigurationTietNameEvent;

  @NonNull
  public final TextInputEditText activityConfigurationTietPasswordClient;

  @NonNull
  public final TextInputEditText activityConfigurationTietPasswordTechnicianNew;

  @NonNull
  public final TextInputEditText activityConfigurationTietPasswordTechnicianPrevious;

  @NonNull
  public final TextInputEditText activityConfigurationTietPolicyMessage;

  @NonNull
  public final TextInputEditText activityConfigurationTietSocialMediaMessage;

  @NonNull
  public final TextInputEditText activityConfigurationTietStartCountdown;

  @NonNull
  public final TextInputEditText activityConfigurationTietTakeCountdown;

  @Bindable
  protected int mBackgroundOption;

  /**
   * Called only from a subclass, with every view already resolved from the inflated layout.
   * ActivityConfigurationBindingImpl passes 0 for localFieldCount because it tracks no observable
   * fields.
   */
  protected ActivityConfigurationBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageButton activityConfigurationButAddQuestion,
      ImageButton activityConfigurationButAddTemplate, Button activityConfigurationButColor,
      Button activityConfigurationButConfirm, Button activityConfigurationButGallery,
      Button activityConfigurationButPasswordClient,
      Button activityConfigurationButPasswordTechnician,
      RadioButton activityConfigurationRbStartBackgroundCamaraplantilla,
      RadioButton activityConfigurationRbStartBackgroundCamera,
      RadioButton activityConfigurationRbStartBackgroundColor,
      RadioButton activityConfigurationRbStartBackgroundGallery,
      RadioGroup activityConfigurationRgStartBackground,
      RecyclerView activityConfigurationRvQuestions, RecyclerView activityConfigurationRvTemplates,
      Switch activityConfigurationSwEmail, Switch activityConfigurationSwEmailSmtp,
      Switch activityConfigurationSwFacebook, Switch activityConfigurationSwFotogif,
      Switch activityConfigurationSwInstagram, Switch activityConfigurationSwPrinter,
      Switch activityConfigurationSwQr, Switch activityConfigurationSwTwitter,
      TextInputEditText activityConfigurationTietEmailAddressSmtp,
      TextInputEditText activityConfigurationTietEmailMessage,
      TextInputEditText activityConfigurationTietEmailPasswordSmtp,
      TextInputEditText activityConfigurationTietEmailSubject,
      TextInputEditText activityConfigurationTietNameEvent,
      TextInputEditText activityConfigurationTietPasswordClient,
      TextInputEditText activityConfigurationTietPasswordTechnicianNew,
      TextInputEditText activityConfigurationTietPasswordTechnicianPrevious,
      TextInputEditText activityConfigurationTietPolicyMessage,
      TextInputEditText activityConfigurationTietSocialMediaMessage,
      TextInputEditText activityConfigurationTietStartCountdown,
      TextInputEditText activityConfigurationTietTakeCountdown) {
    super(bindingComponent, root, localFieldCount);
    this.activityConfigurationButAddQuestion = activityConfigurationButAddQuestion;
    this.activityConfigurationButAddTemplate = activityConfigurationButAddTemplate;
    this.activityConfigurationButColor = activityConfigurationButColor;
    this.activityConfigurationButConfirm = activityConfigurationButConfirm;
    this.activityConfigurationButGallery = activityConfigurationButGallery;
    this.activityConfigurationButPasswordClient = activityConfigurationButPasswordClient;
    this.activityConfigurationButPasswordTechnician = activityConfigurationButPasswordTechnician;
    this.activityConfigurationRbStartBackgroundCamaraplantilla = activityConfigurationRbStartBackgroundCamaraplantilla;
    this.activityConfigurationRbStartBackgroundCamera = activityConfigurationRbStartBackgroundCamera;
    this.activityConfigurationRbStartBackgroundColor = activityConfigurationRbStartBackgroundColor;
    this.activityConfigurationRbStartBackgroundGallery = activityConfigurationRbStartBackgroundGallery;
    this.activityConfigurationRgStartBackground = activityConfigurationRgStartBackground;
    this.activityConfigurationRvQuestions = activityConfigurationRvQuestions;
    this.activityConfigurationRvTemplates = activityConfigurationRvTemplates;
    this.activityConfigurationSwEmail = activityConfigurationSwEmail;
    this.activityConfigurationSwEmailSmtp = activityConfigurationSwEmailSmtp;
    this.activityConfigurationSwFacebook = activityConfigurationSwFacebook;
    this.activityConfigurationSwFotogif = activityConfigurationSwFotogif;
    this.activityConfigurationSwInstagram = activityConfigurationSwInstagram;
    this.activityConfigurationSwPrinter = activityConfigurationSwPrinter;
    this.activityConfigurationSwQr = activityConfigurationSwQr;
    this.activityConfigurationSwTwitter = activityConfigurationSwTwitter;
    this.activityConfigurationTietEmailAddressSmtp = activityConfigurationTietEmailAddressSmtp;
    this.activityConfigurationTietEmailMessage = activityConfigurationTietEmailMessage;
    this.activityConfigurationTietEmailPasswordSmtp = activityConfigurationTietEmailPasswordSmtp;
    this.activityConfigurationTietEmailSubject = activityConfigurationTietEmailSubject;
    this.activityConfigurationTietNameEvent = activityConfigurationTietNameEvent;
    this.activityConfigurationTietPasswordClient = activityConfigurationTietPasswordClient;
    this.activityConfigurationTietPasswordTechnicianNew = activityConfigurationTietPasswordTechnicianNew;
    this.activityConfigurationTietPasswordTechnicianPrevious = activityConfigurationTietPasswordTechnicianPrevious;
    this.activityConfigurationTietPolicyMessage = activityConfigurationTietPolicyMessage;
    this.activityConfigurationTietSocialMediaMessage = activityConfigurationTietSocialMediaMessage;
    this.activityConfigurationTietStartCountdown = activityConfigurationTietStartCountdown;
    this.activityConfigurationTietTakeCountdown = activityConfigurationTietTakeCountdown;
  }

  /**
   * ActivityConfigurationBindingImpl implements this by storing the value, setting a dirty bit and
   * requesting a rebind. The views therefore update on the next executeBindings, not inside this
   * call.
   */
  public abstract void setBackgroundOption(int backgroundOption);

  /**
   * Returns the last value stored by setBackgroundOption, or 0 before any call; it never reads the
   * views.
   */
  public int getBackgroundOption() {
    return mBackgroundOption;
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated layout is added to root as
   * with LayoutInflater.
   */
  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding class mapped to
    // R.layout.activity_configuration. Any other class would throw ClassCastException here.
    return (ActivityConfigurationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_configuration, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() in the view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityConfigurationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_configuration, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_configuration, using the default component.
   */
  public static ActivityConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityConfigurationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding's static bind, which receives the layout id so it can build the
    // matching binding for this view.
    return (ActivityConfigurationBinding)bind(component, view, R.layout.activity_configuration);
  }
}
