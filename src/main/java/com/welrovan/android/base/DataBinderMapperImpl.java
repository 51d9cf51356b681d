/*
 * Resolves data-binding requests for seventeen layouts. getDataBinder turns a resource layout id
 * into a small local index through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag
 * equals the expected "layout/<name>_0" string, and builds the matching binding class. getLayoutId
 * works the other way, from such a tag string back to the resource id, using InnerLayoutIdLookup.
 * convertBrIdToString names a variable id using InnerBrLookup. All three tables are static and are
 * filled once in static initialisers, so they are ready before any method runs, and each lookup
 * answers null or 0 for entries it does not hold.
 */
package com.welrovan.android.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

import app.ads.ActivityNewsStoryBinding;
import app.ads.ActivityOnboardingBinding;
import app.ads.FrameLayoutBindingImpl;
import app.ads.ProgressBarBindingImpl;
import app.ads.ConstraintLayoutBindingImpl;
import app.ads.FeatureTextBindingImpl;
import app.ads.BannerBindingImpl;
import app.ads.FeatureBindingImpl;
import app.ads.OnBoardingBindingImpl;
import app.ads.StoryAdBinding;
import app.ads.LottieDescriptionBinding;
import app.ads.BannerImageBinding;
import app.ads.AdItemBindingImpl;
import app.ads.ViewInfeedAdNewBinding;
import app.ads.ViewMyFeedBinding;
import app.ads.ViewNewsStoryBinding;
import app.ads.FrameConstraintBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 17 and must stay distinct and above zero. SparseIntArray.get
   * yields 0 for an absent key, and getDataBinder treats any value not above 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYNEWSSTORY = 1;

  private static final int LAYOUT_ACTIVITYONBOARDING = 2;

  private static final int LAYOUT_CELLBANNERAD = 3;

  private static final int LAYOUT_CUSTOMPROGRESSINDICATORVIEW = 4;

  private static final int LAYOUT_EMPTYLAYOUT = 5;

  private static final int LAYOUT_FALLBACKFEATUREROW = 6;

  private static final int LAYOUT_FRAGMENTASKSETDEFAULT = 7;

  private static final int LAYOUT_FRAGMENTFALLBACK = 8;

  private static final int LAYOUT_FRAGMENTGETSTARTED = 9;

  private static final int LAYOUT_FRAGMENTSTORYLIST = 10;

  private static final int LAYOUT_LAYOUTCMPALERTDIALOG = 11;

  private static final int LAYOUT_LAYOUTFRAGMENTONBOARDINGCARUSAL = 12;

  private static final int LAYOUT_VIEWBASEFEEDAD = 13;

  private static final int LAYOUT_VIEWINFEEDADNEW = 14;

  private static final int LAYOUT_VIEWMYFEED = 15;

  private static final int LAYOUT_VIEWNEWSSTORY = 16;

  private static final int LAYOUT_VIEWSIMPLEBANNERAD = 17;

  // Maps resource layout ids to the local indexes handled in getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each put pairs a resource id with its local index. A layout added here also needs a case in
    // getDataBinder; without one, the switch falls through and the call returns null. The 17 given
    // to the constructor only sizes the array at first and does not cap it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_story, LAYOUT_ACTIVITYNEWSSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_banner_ad, LAYOUT_CELLBANNERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_progress_indicator_view, LAYOUT_CUSTOMPROGRESSINDICATORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_layout, LAYOUT_EMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fallback_feature_row, LAYOUT_FALLBACKFEATUREROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ask_set_default, LAYOUT_FRAGMENTASKSETDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fallback, LAYOUT_FRAGMENTFALLBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_started, LAYOUT_FRAGMENTGETSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_list, LAYOUT_FRAGMENTSTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cmp_alert_dialog, LAYOUT_LAYOUTCMPALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_onboarding_carousal, LAYOUT_LAYOUTFRAGMENTONBOARDINGCARUSAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_base_feed_ad, LAYOUT_VIEWBASEFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_infeed_ad_new, LAYOUT_VIEWINFEEDADNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_feed, LAYOUT_VIEWMYFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_news_story, LAYOUT_VIEWNEWSSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_simple_banner_ad, LAYOUT_VIEWSIMPLEBANNERAD);
  }

  /**
   * Returns the binding for a single inflated root view. For example, R.layout.cell_banner_ad maps
   * to index 3, the view's tag must be exactly "layout/cell_banner_ad_0", and a
   * FrameLayoutBindingImpl is built on that view. A layout id absent from the lookup yields 0,
   * skips every check and returns null, so an unknown layout never throws here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null tag there throws a RuntimeException before
      // any case runs, so every case below compares a non-null tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNEWSSTORY: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison. It then reaches the IllegalArgumentException, whose message includes the
          // tag received.
          if ("layout/activity_news_story_0".equals(tag)) {
            return new ActivityNewsStoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLBANNERAD: {
          if ("layout/cell_banner_ad_0".equals(tag)) {
            // The binding class for each layout is fixed by its case body, not by any naming link:
            // cell_banner_ad is bound by FrameLayoutBindingImpl. Moving a case body would build a
            // different binding type for that layout.
            return new FrameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_banner_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMPROGRESSINDICATORVIEW: {
          if ("layout/custom_progress_indicator_view_0".equals(tag)) {
            return new ProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_progress_indicator_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLAYOUT: {
          if ("layout/empty_layout_0".equals(tag)) {
            return new ConstraintLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FALLBACKFEATUREROW: {
          if ("layout/fallback_feature_row_0".equals(tag)) {
            return new FeatureTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fallback_feature_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASKSETDEFAULT: {
          if ("layout/fragment_ask_set_default_0".equals(tag)) {
            return new BannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ask_set_default is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFALLBACK: {
          if ("layout/fragment_fallback_0".equals(tag)) {
            return new FeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fallback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGETSTARTED: {
          if ("layout/fragment_get_started_0".equals(tag)) {
            return new OnBoardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_get_started is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYLIST: {
          if ("layout/fragment_story_list_0".equals(tag)) {
            return new StoryAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCMPALERTDIALOG: {
          if ("layout/layout_cmp_alert_dialog_0".equals(tag)) {
            return new LottieDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cmp_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTONBOARDINGCARUSAL: {
          if ("layout/layout_fragment_onboarding_carousal_0".equals(tag)) {
            return new BannerImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_onboarding_carousal is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBASEFEEDAD: {
          if ("layout/view_base_feed_ad_0".equals(tag)) {
            return new AdItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_base_feed_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINFEEDADNEW: {
          if ("layout/view_infeed_ad_new_0".equals(tag)) {
            return new ViewInfeedAdNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_infeed_ad_new is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYFEED: {
          if ("layout/view_my_feed_0".equals(tag)) {
            return new ViewMyFeedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNEWSSTORY: {
          if ("layout/view_news_story_0".equals(tag)) {
            return new ViewNewsStoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_news_story is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSIMPLEBANNERAD: {
          if ("layout/view_simple_banner_ad_0".equals(tag)) {
            return new FrameConstraintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_simple_banner_ad is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known case
    // either returns or throws.
    return null;
  }

  /**
   * Variant for a layout spread over several root views. A null or empty array gives null at once.
   * For a known layout only the first view's tag is checked for null, and after that check the
   * method returns null for every layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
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
   * Reverse of the tag checks in getDataBinder: it turns a tag such as "layout/view_my_feed_0"
   * into R.layout.view_my_feed. Null tags and unknown strings both map to 0, which callers can
   * read as no match.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the variable name for an id. SparseArray.get returns null when there is no entry, so
   * 8 gives "vm" and 9 gives null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list with new mapper instances on each call. The capacity of 2 matches the two
   * entries added, and the list keeps the order in which they are added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variables, filled once when the class is first used. Ids run
   * contiguously from 0 ("_all") to 8, so the 9 passed to SparseArray is the exact entry count.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adModel");
      sKeys.put(2, "addPlaceHolder");
      sKeys.put(3, "callback");
      sKeys.put(4, "enableAd");
      sKeys.put(5, "lightPlaceHolder");
      sKeys.put(6, "model");
      sKeys.put(7, "showPreloadAds");
      sKeys.put(8, "vm");
    }
  }

  /**
   * Tag-to-resource-id table read by getLayoutId. Its keys must stay identical to the literals
   * compared in getDataBinder, including the "_0" suffix; otherwise a tag accepted there would map
   * to 0 here.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_news_story_0", R.layout.activity_news_story);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/cell_banner_ad_0", R.layout.cell_banner_ad);
      sKeys.put("layout/custom_progress_indicator_view_0", R.layout.custom_progress_indicator_view);
      sKeys.put("layout/empty_layout_0", R.layout.empty_layout);
      sKeys.put("layout/fallback_feature_row_0", R.layout.fallback_feature_row);
      sKeys.put("layout/fragment_ask_set_default_0", R.layout.fragment_ask_set_default);
      sKeys.put("layout/fragment_fallback_0", R.layout.fragment_fallback);
      sKeys.put("layout/fragment_get_started_0", R.layout.fragment_get_started);
      sKeys.put("layout/fragment_story_list_0", R.layout.fragment_story_list);
      sKeys.put("layout/layout_cmp_alert_dialog_0", R.layout.layout_cmp_alert_dialog);
      sKeys.put("layout/layout_fragment_onboarding_carousal_0", R.layout.layout_fragment_onboarding_carousal);
      sKeys.put("layout/view_base_feed_ad_0", R.layout.view_base_feed_ad);
      sKeys.put("layout/view_infeed_ad_new_0", R.layout.view_infeed_ad_new);
      sKeys.put("layout/view_my_feed_0", R.layout.view_my_feed);
      sKeys.put("layout/view_news_story_0", R.layout.view_news_story);
      sKeys.put("layout/view_simple_banner_ad_0", R.layout.view_simple_banner_ad);
    }
  }
}
