/*
 * Turns an inflated root view into its generated binding object, keyed by the layout resource id
 * and the tag that the view carries. A layout id is first reduced to a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag, which names the layout folder variant, then picks
 * between landscape, portrait or default binding classes. getLayoutId runs the other way, from tag
 * to layout resource id, and convertBrIdToString turns BR ids back into property names. Layout ids
 * not registered here yield null instead of an exception.
 */
package es.rennetec.campic;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import es.rennetec.campic.databinding.ActivityConfigurationBindingImpl;
import es.rennetec.campic.databinding.ActivitySecurityBindingImpl;
import es.rennetec.campic.databinding.ActivityShareBindingImpl;
import es.rennetec.campic.databinding.ActivityStartBindingImpl;
import es.rennetec.campic.databinding.ActivityStartBindingLandImpl;
import es.rennetec.campic.databinding.ActivityTakeBindingLandImpl;
import es.rennetec.campic.databinding.ActivityTakeBindingPortImpl;
import es.rennetec.campic.databinding.ActivityTemplateBindingLandImpl;
import es.rennetec.campic.databinding.ActivityTemplateBindingPortImpl;
import es.rennetec.campic.databinding.DialogAddQuestionBindingImpl;
import es.rennetec.campic.databinding.DialogPhotoBindingImpl;
import es.rennetec.campic.databinding.DialogPolicyBindingImpl;
import es.rennetec.campic.databinding.DialogQuestionBindingImpl;
import es.rennetec.campic.databinding.ItemRvFilterBindingImpl;
import es.rennetec.campic.databinding.ItemRvQuestionBindingImpl;
import es.rennetec.campic.databinding.ItemRvTemplateBindingImpl;
import es.rennetec.campic.databinding.ItemRvTemplateConfigurationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * reserved to mean that a layout id belongs to no layout here; each constant must stay unique
   * and positive.
   */
  private static final int LAYOUT_ACTIVITYCONFIGURATION = 1;

  private static final int LAYOUT_ACTIVITYSECURITY = 2;

  private static final int LAYOUT_ACTIVITYSHARE = 3;

  private static final int LAYOUT_ACTIVITYSTART = 4;

  private static final int LAYOUT_ACTIVITYTAKE = 5;

  private static final int LAYOUT_ACTIVITYTEMPLATE = 6;

  private static final int LAYOUT_DIALOGADDQUESTION = 7;

  private static final int LAYOUT_DIALOGPHOTO = 8;

  private static final int LAYOUT_DIALOGPOLICY = 9;

  private static final int LAYOUT_DIALOGQUESTION = 10;

  private static final int LAYOUT_ITEMRVFILTER = 11;

  private static final int LAYOUT_ITEMRVQUESTION = 12;

  private static final int LAYOUT_ITEMRVTEMPLATE = 13;

  private static final int LAYOUT_ITEMRVTEMPLATECONFIGURATION = 14;

  /**
   * Sized for the fourteen layouts; keys are R.layout ids and values are the local codes above,
   * filled once when the class is initialized.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.activity_configuration, LAYOUT_ACTIVITYCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.activity_security, LAYOUT_ACTIVITYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.activity_take, LAYOUT_ACTIVITYTAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.activity_template, LAYOUT_ACTIVITYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.dialog_add_question, LAYOUT_DIALOGADDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.dialog_photo, LAYOUT_DIALOGPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.dialog_policy, LAYOUT_DIALOGPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.dialog_question, LAYOUT_DIALOGQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.item_rv_filter, LAYOUT_ITEMRVFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.item_rv_question, LAYOUT_ITEMRVQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.item_rv_template, LAYOUT_ITEMRVTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.rennetec.campic.R.layout.item_rv_template_configuration, LAYOUT_ITEMRVTEMPLATECONFIGURATION);
  }

  /**
   * Builds the binding for a single root view. The layout id chooses the case and the tag string
   * chooses the class within it, so both must agree. A known layout with a missing tag raises
   * RuntimeException, and one with an unmatched tag raises IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_take maps to 5, while any id absent from the table maps to 0
    // and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required because one layout id can have several variant classes, and only the
      // tag tells them apart.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONFIGURATION: {
          // Tags take the form folder/name_0; equals is called on the literal, so a tag that is
          // not an equal String, including one of another type, falls through to the exception.
          if ("layout/activity_configuration_0".equals(tag)) {
            return new ActivityConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITY: {
          if ("layout/activity_security_0".equals(tag)) {
            return new ActivitySecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        // activity_start has a landscape variant and a default one, so the land tag is tried
        // before the plain layout tag.
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout-land/activity_start_0".equals(tag)) {
            return new ActivityStartBindingLandImpl(component, view);
          }
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        // activity_take and activity_template have only land and port variants; a plain layout/
        // tag for them is rejected with IllegalArgumentException.
        case  LAYOUT_ACTIVITYTAKE: {
          if ("layout-land/activity_take_0".equals(tag)) {
            return new ActivityTakeBindingLandImpl(component, view);
          }
          if ("layout-port/activity_take_0".equals(tag)) {
            return new ActivityTakeBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPLATE: {
          if ("layout-land/activity_template_0".equals(tag)) {
            return new ActivityTemplateBindingLandImpl(component, view);
          }
          if ("layout-port/activity_template_0".equals(tag)) {
            return new ActivityTemplateBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDQUESTION: {
          if ("layout/dialog_add_question_0".equals(tag)) {
            return new DialogAddQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_question is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHOTO: {
          if ("layout/dialog_photo_0".equals(tag)) {
            return new DialogPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOLICY: {
          if ("layout/dialog_policy_0".equals(tag)) {
            return new DialogPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUESTION: {
          if ("layout/dialog_question_0".equals(tag)) {
            return new DialogQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVFILTER: {
          if ("layout/item_rv_filter_0".equals(tag)) {
            return new ItemRvFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVQUESTION: {
          if ("layout/item_rv_question_0".equals(tag)) {
            return new ItemRvQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVTEMPLATE: {
          if ("layout/item_rv_template_0".equals(tag)) {
            return new ItemRvTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVTEMPLATECONFIGURATION: {
          if ("layout/item_rv_template_configuration_0".equals(tag)) {
            return new ItemRvTemplateConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_template_configuration is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for layouts with several root views; a null or empty array returns null before any
   * lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout the first view must still carry a tag, else RuntimeException. No case
    // builds a binding from an array, so every call that does not throw returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag matching above: maps a tag string to its layout resource id, with 0
   * standing for null or unknown tags.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both "layout-land/activity_take_0" and "layout-port/activity_take_0" return
    // R.layout.activity_take. An unknown tag gets null from the map, which is turned into 0 rather
    // than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, e.g. 1 gives "backgroundOption"; SparseArray.get yields
   * null for ids not registered, such as 2.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper from the data binding library's base adapters package is listed as the only
    // dependency.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the id-to-name table is built only when convertBrIdToString first touches
   * sKeys, per Java's lazy initialization of nested classes.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Entries must match the constants in BR, where _all is 0 and backgroundOption is 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "backgroundOption");
    }
  }

  /**
   * Holds 17 tags: fourteen layouts, plus one extra tag each for activity_start, activity_take and
   * activity_template, which have two variants apiece.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_configuration_0", es.rennetec.campic.R.layout.activity_configuration);
      sKeys.put("layout/activity_security_0", es.rennetec.campic.R.layout.activity_security);
      sKeys.put("layout/activity_share_0", es.rennetec.campic.R.layout.activity_share);
      sKeys.put("layout-land/activity_start_0", es.rennetec.campic.R.layout.activity_start);
      sKeys.put("layout/activity_start_0", es.rennetec.campic.R.layout.activity_start);
      sKeys.put("layout-land/activity_take_0", es.rennetec.campic.R.layout.activity_take);
      sKeys.put("layout-port/activity_take_0", es.rennetec.campic.R.layout.activity_take);
      sKeys.put("layout-land/activity_template_0", es.rennetec.campic.R.layout.activity_template);
      sKeys.put("layout-port/activity_template_0", es.rennetec.campic.R.layout.activity_template);
      sKeys.put("layout/dialog_add_question_0", es.rennetec.campic.R.layout.dialog_add_question);
      sKeys.put("layout/dialog_photo_0", es.rennetec.campic.R.layout.dialog_photo);
      sKeys.put("layout/dialog_policy_0", es.rennetec.campic.R.layout.dialog_policy);
      sKeys.put("layout/dialog_question_0", es.rennetec.campic.R.layout.dialog_question);
      sKeys.put("layout/item_rv_filter_0", es.rennetec.campic.R.layout.item_rv_filter);
      sKeys.put("layout/item_rv_question_0", es.rennetec.campic.R.layout.item_rv_question);
      sKeys.put("layout/item_rv_template_0", es.rennetec.campic.R.layout.item_rv_template);
      sKeys.put("layout/item_rv_template_configuration_0", es.rennetec.campic.R.layout.item_rv_template_configuration);
    }
  }
}
