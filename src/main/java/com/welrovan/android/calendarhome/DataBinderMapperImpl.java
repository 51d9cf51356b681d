/*
 * Serves the data-binding lookups for twenty-four layouts with the same three-table scheme as the
 * base mapper. getDataBinder maps a resource layout id to a local index via
 * INTERNAL_LAYOUT_ID_LOOKUP, requires the root view's tag to equal "layout/<name>_0", and
 * constructs the matching binding. getLayoutId reads InnerLayoutIdLookup, and convertBrIdToString
 * reads InnerBrLookup. The tables are static and are filled in static initialisers before any
 * method can run. collectDependencies lists the com.welrovan.android.base mapper alongside two
 * others.
 */
package com.welrovan.android.calendarhome;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.EventDetailsBindingImpl;
import app.databinding2.CalendarFragmentBindingImpl;
import app.databinding2.SettingsFragmentBindingImpl;
import app.databinding2.NotificationPromptBindingImpl;
import app.databinding2.OnboardingBindingImpl;
import app.databinding2.EventListBindingImpl;
import app.databinding2.EventItemBindingImpl;
import app.databinding2.MonthYearPickerBinding;
import app.databinding2.ClickHereButtonBinding;
import app.databinding2.RadioOptionsDialogBinding;
import app.databinding2.TimePickerDialogBinding;
import app.databinding2.FragmentFallbackPageBinding;
import app.databinding2.FragmentOnboardingBannerBinding;
import app.databinding2.FragmentSelectionDialogBindingImpl;
import app.databinding2.TextItemBindingImpl;
import app.databinding2.ImageBindingImpl;
import app.databinding2.DummyBindingImpl;
import app.databinding2.DayDotsBindingImpl;
import app.databinding2.DialogButtonsBindingImpl;
import app.databinding2.RadioButtonBindingImpl;
import app.databinding2.ClickableCardBinding;
import app.databinding2.TextItemBinding2;
import app.databinding2.CalendarScreenBinding;
import app.databinding2.IconLayoutBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes 1 to 24 have meaning only inside this class. They must be distinct and above
   * zero, because SparseIntArray.get answers 0 for a missing key and getDataBinder rejects
   * anything not above 0. They do not line up with the base mapper's indexes, where 1 means
   * activity_news_story.
   */
  private static final int LAYOUT_ACTIVITYADDEVENT = 1;

  private static final int LAYOUT_ACTIVITYDAYVIEW = 2;

  private static final int LAYOUT_ACTIVITYHAMBURGERMENU = 3;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONPERMISIONPOSTPLUACTIVITY = 4;

  private static final int LAYOUT_ACTIVITYWELCOMEONBOARDING = 5;

  private static final int LAYOUT_DAYVIEWITEMDAY = 6;

  private static final int LAYOUT_DAYVIEWITEMEVENT = 7;

  private static final int LAYOUT_DIALOGMONTHYEARPICKER = 8;

  private static final int LAYOUT_DIALOGNOTIFICATIONPERMISSION = 9;

  private static final int LAYOUT_DIALOGREMINDME = 10;

  private static final int LAYOUT_DIALOGTIMEPICKER = 11;

  private static final int LAYOUT_FRAGMENTFALLBACKPAGE = 12;

  private static final int LAYOUT_FRAGMENTONBOARDINGBANNER = 13;

  private static final int LAYOUT_FRAGMENTSELECTIONDIALOG = 14;

  private static final int LAYOUT_HOLIDAYITEM = 15;

  private static final int LAYOUT_LAYOURMONTHLYDEMARCATION = 16;

  private static final int LAYOUT_LAYOUTCALENDARHEADER = 17;

  private static final int LAYOUT_LAYOUTDAYVIEW = 18;

  private static final int LAYOUT_LAYOUTEVENTCONFIMATIONBOTTOMSHEET = 19;

  private static final int LAYOUT_LAYOUTRADIOBUTTON = 20;

  private static final int LAYOUT_ROWCALENDAREVENT = 21;

  private static final int LAYOUT_ROWHEADER = 22;

  private static final int LAYOUT_VIEWCALENDERHOME = 23;

  private static final int LAYOUT_VIEWSIDEBARBUTTON = 24;

  // Maps resource layout ids to the local indexes handled in getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Every layout put here needs a matching case in the switch below and a tag entry in
    // InnerLayoutIdLookup. A put without a case makes getDataBinder leave the switch and return
    // null for that layout. The 24 passed to the constructor is only an initial size.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_event, LAYOUT_ACTIVITYADDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_day_view, LAYOUT_ACTIVITYDAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hamburger_menu, LAYOUT_ACTIVITYHAMBURGERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_permision_post_pluactivity, LAYOUT_ACTIVITYNOTIFICATIONPERMISIONPOSTPLUACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_on_boarding, LAYOUT_ACTIVITYWELCOMEONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_view_item_day, LAYOUT_DAYVIEWITEMDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_view_item_event, LAYOUT_DAYVIEWITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_month_year_picker, LAYOUT_DIALOGMONTHYEARPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_permission, LAYOUT_DIALOGNOTIFICATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remind_me, LAYOUT_DIALOGREMINDME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_picker, LAYOUT_DIALOGTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fallback_page, LAYOUT_FRAGMENTFALLBACKPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_banner, LAYOUT_FRAGMENTONBOARDINGBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selection_dialog, LAYOUT_FRAGMENTSELECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holiday_item, LAYOUT_HOLIDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layour_monthly_demarcation, LAYOUT_LAYOURMONTHLYDEMARCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_calendar_header, LAYOUT_LAYOUTCALENDARHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_day_view, LAYOUT_LAYOUTDAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_confimation_bottom_sheet, LAYOUT_LAYOUTEVENTCONFIMATIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_radio_button, LAYOUT_LAYOUTRADIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_calendar_event, LAYOUT_ROWCALENDAREVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_header, LAYOUT_ROWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calenderhome, LAYOUT_VIEWCALENDERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sidebar_button, LAYOUT_VIEWSIDEBARBUTTON);
  }

  /**
   * Builds the binding for one root view. For example, R.layout.activity_day_view is found at
   * index 2, the tag must read "layout/activity_day_view_0", and a CalendarFragmentBindingImpl is
   * returned. A layout id missing from the lookup yields 0, and the method returns null without
   * touching the view. The view is therefore only dereferenced for known layouts.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The > 0 test is what sets unknown layouts apart, because the lookup's default of 0 falls
    // below it.
    if(localizedLayoutId > 0) {
      // A null tag throws a RuntimeException before the switch, so every case below compares a
      // non-null tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDEVENT: {
          // The literal is the receiver of equals, so a tag of another type, such as an Integer,
          // compares false. It then ends in the IllegalArgumentException below, whose message
          // carries the tag received.
          if ("layout/activity_add_event_0".equals(tag)) {
            return new EventDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAYVIEW: {
          if ("layout/activity_day_view_0".equals(tag)) {
            return new CalendarFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_day_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHAMBURGERMENU: {
          if ("layout/activity_hamburger_menu_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hamburger_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONPERMISIONPOSTPLUACTIVITY: {
          // The tag must match character for character, including the exact spelling of the layout
          // name inside it. Any difference, even in letter case, takes the exception path.
          if ("layout/activity_notification_permision_post_pluactivity_0".equals(tag)) {
            return new NotificationPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_permision_post_pluactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOMEONBOARDING: {
          if ("layout/activity_welcome_on_boarding_0".equals(tag)) {
            return new OnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_DAYVIEWITEMDAY: {
          if ("layout/day_view_item_day_0".equals(tag)) {
            return new EventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_view_item_day is invalid. Received: " + tag);
        }
        case  LAYOUT_DAYVIEWITEMEVENT: {
          if ("layout/day_view_item_event_0".equals(tag)) {
            return new EventItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_view_item_event is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMONTHYEARPICKER: {
          if ("layout/dialog_month_year_picker_0".equals(tag)) {
            return new MonthYearPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_month_year_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONPERMISSION: {
          if ("layout/dialog_notification_permission_0".equals(tag)) {
            return new ClickHereButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREMINDME: {
          if ("layout/dialog_remind_me_0".equals(tag)) {
            return new RadioOptionsDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remind_me is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIMEPICKER: {
          if ("layout/dialog_time_picker_0".equals(tag)) {
            return new TimePickerDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFALLBACKPAGE: {
          if ("layout/fragment_fallback_page_0".equals(tag)) {
            return new FragmentFallbackPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fallback_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGBANNER: {
          if ("layout/fragment_onboarding_banner_0".equals(tag)) {
            return new FragmentOnboardingBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTIONDIALOG: {
          if ("layout/fragment_selection_dialog_0".equals(tag)) {
            return new FragmentSelectionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selection_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLIDAYITEM: {
          if ("layout/holiday_item_0".equals(tag)) {
            // holiday_item is bound by TextItemBindingImpl, while row_header further down uses
            // TextItemBinding2. The class is chosen per case, so swapping two case bodies would
            // build the wrong binding type without any error here.
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holiday_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOURMONTHLYDEMARCATION: {
          if ("layout/layour_monthly_demarcation_0".equals(tag)) {
            return new ImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layour_monthly_demarcation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCALENDARHEADER: {
          if ("layout/layout_calendar_header_0".equals(tag)) {
            return new DummyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDAYVIEW: {
          if ("layout/layout_day_view_0".equals(tag)) {
            return new DayDotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_day_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEVENTCONFIMATIONBOTTOMSHEET: {
          if ("layout/layout_event_confimation_bottom_sheet_0".equals(tag)) {
            return new DialogButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_event_confimation_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRADIOBUTTON: {
          if ("layout/layout_radio_button_0".equals(tag)) {
            return new RadioButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_radio_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCALENDAREVENT: {
          if ("layout/row_calendar_event_0".equals(tag)) {
            return new ClickableCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_calendar_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWHEADER: {
          if ("layout/row_header_0".equals(tag)) {
            return new TextItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for row_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCALENDERHOME: {
          if ("layout/view_calenderhome_0".equals(tag)) {
            return new CalendarScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calenderhome is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSIDEBARBUTTON: {
          if ("layout/view_sidebar_button_0".equals(tag)) {
            // This is the last case, and 24 is the highest local index. A new layout would take 25
            // and needs its own constant, put, case and tag entry.
            return new IconLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sidebar_button is invalid. Received: " + tag);
        }
      }
    }
    // Only reached for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP, since each of the 24 cases
    // returns or throws.
    return null;
  }

  /**
   * Multi-view variant. A null or empty array returns null at once. For a known layout the first
   * view's tag must be non-null or a RuntimeException is thrown. After that check, null is
   * returned for every layout, because no case here builds a binding from several views.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its resource id, for example "layout/row_header_0" to
   * R.layout.row_header. Null and unknown tags both give 0, the value callers can treat as no
   * match.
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
   * Returns the variable name for a local id, or null when the SparseArray has no entry. Here 4
   * gives "data", 12 gives "vm" and 13 gives null. Id 8 gives "lightPlaceHolder" here but "vm" in
   * the base mapper, so an id only has meaning against the table of the mapper that answers it.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Creates the list and its three mapper instances anew on each call, in the order added. The
   * capacity of 3 equals the entry count.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.common.DataBinderMapperImpl());
    // This entry makes the base mapper a dependency of this one, not the other way round; the base
    // mapper's own list names only the first two entries.
    result.add(new com.welrovan.android.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variables, with 13 contiguous entries from 0 ("_all") to 12
   * ("vm"). It holds the base table's names plus data, dayUiState, event and viewModel. Those
   * extra names shift the ids of the shared names compared with the base table.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adModel");
      sKeys.put(2, "addPlaceHolder");
      sKeys.put(3, "callback");
      sKeys.put(4, "data");
      sKeys.put(5, "dayUiState");
      sKeys.put(6, "enableAd");
      sKeys.put(7, "event");
      sKeys.put(8, "lightPlaceHolder");
      sKeys.put(9, "model");
      sKeys.put(10, "showPreloadAds");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "vm");
    }
  }

  /**
   * Tag-to-resource-id table read by getLayoutId. Each key must be the exact literal tested in
   * getDataBinder, "_0" suffix included, so that both directions agree for all 24 layouts.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_add_event_0", R.layout.activity_add_event);
      sKeys.put("layout/activity_day_view_0", R.layout.activity_day_view);
      sKeys.put("layout/activity_hamburger_menu_0", R.layout.activity_hamburger_menu);
      sKeys.put("layout/activity_notification_permision_post_pluactivity_0", R.layout.activity_notification_permision_post_pluactivity);
      sKeys.put("layout/activity_welcome_on_boarding_0", R.layout.activity_welcome_on_boarding);
      sKeys.put("layout/day_view_item_day_0", R.layout.day_view_item_day);
      sKeys.put("layout/day_view_item_event_0", R.layout.day_view_item_event);
      sKeys.put("layout/dialog_month_year_picker_0", R.layout.dialog_month_year_picker);
      sKeys.put("layout/dialog_notification_permission_0", R.layout.dialog_notification_permission);
      sKeys.put("layout/dialog_remind_me_0", R.layout.dialog_remind_me);
      sKeys.put("layout/dialog_time_picker_0", R.layout.dialog_time_picker);
      sKeys.put("layout/fragment_fallback_page_0", R.layout.fragment_fallback_page);
      sKeys.put("layout/fragment_onboarding_banner_0", R.layout.fragment_onboarding_banner);
      sKeys.put("layout/fragment_selection_dialog_0", R.layout.fragment_selection_dialog);
      sKeys.put("layout/holiday_item_0", R.layout.holiday_item);
      sKeys.put("layout/layour_monthly_demarcation_0", R.layout.layour_monthly_demarcation);
      sKeys.put("layout/layout_calendar_header_0", R.layout.layout_calendar_header);
      sKeys.put("layout/layout_day_view_0", R.layout.layout_day_view);
      sKeys.put("layout/layout_event_confimation_bottom_sheet_0", R.layout.layout_event_confimation_bottom_sheet);
      sKeys.put("layout/layout_radio_button_0", R.layout.layout_radio_button);
      sKeys.put("layout/row_calendar_event_0", R.layout.row_calendar_event);
      sKeys.put("layout/row_header_0", R.layout.row_header);
      sKeys.put("layout/view_calenderhome_0", R.layout.view_calenderhome);
      sKeys.put("layout/view_sidebar_button_0", R.layout.view_sidebar_button);
    }
  }
}
