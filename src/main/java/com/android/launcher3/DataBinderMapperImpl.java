/*
 * Turns a layout resource id and a tagged root view into the matching data-binding class, and
 * answers the reverse lookups a data-binding mapper is asked for. getDataBinder converts the
 * R.layout id into a local number from 1 to 63 through a sparse table, reads the view's tag, and
 * hands off to one of two switch methods: the first covers numbers 1 to 50 and the second covers
 * 51 to 63. Each switch case checks the tag against the expected layout string before it
 * constructs the binding. getLayoutId and convertBrIdToString read two static tables held in
 * nested classes, and collectDependencies returns five further mappers. No method in this class
 * writes to any table after class initialization.
 */
package com.android.launcher3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.databinding.ActivityChooserToastBindingImpl;
import com.android.launcher3.databinding.ActivityCustomAboutBindingImpl;
import com.android.launcher3.databinding.ActivityCustomLicensesBindingImpl;
import com.android.launcher3.databinding.ActivityHelpBindingImpl;
import com.android.launcher3.databinding.ActivityHelpDetailBindingImpl;
import com.android.launcher3.databinding.ActivityNewSearchBindingImpl;
import com.android.launcher3.databinding.ActivitySearchBindingImpl;
import com.android.launcher3.databinding.ActivitySearchVariantBindingImpl;
import com.android.launcher3.databinding.ActivitySettingsSearchBindingImpl;
import com.android.launcher3.databinding.ActivityFennoVexBindingImpl;
import com.android.launcher3.databinding.ActivityStandaloneAppBindingImpl;
import com.android.launcher3.databinding.ActivityWallpaperBindingImpl;
import com.android.launcher3.databinding.AdapterAppWizardItemBindingImpl;
import com.android.launcher3.databinding.AppCategorizationEnableToggleBindingImpl;
import com.android.launcher3.databinding.AppCategorizationTypeItemBindingImpl;
import com.android.launcher3.databinding.AppIconCellBindingImpl;
import com.android.launcher3.databinding.CellAppDrawerSearchIxveBexBindingImpl;
import com.android.launcher3.databinding.CellContainerPopularWordsBindingImpl;
import com.android.launcher3.databinding.CellDeleteOptionBindingImpl;
import com.android.launcher3.databinding.CellDividerBindingImpl;
import com.android.launcher3.databinding.CellNewsHeaderBindingImpl;
import com.android.launcher3.databinding.CellNewsLargeBindingImpl;
import com.android.launcher3.databinding.CellPlainFntIxveBexBindingImpl;
import com.android.launcher3.databinding.CellIxveBexBindingImpl;
import com.android.launcher3.databinding.CellSearchIxveBexBindingImpl;
import com.android.launcher3.databinding.CellSearchResultBindingImpl;
import com.android.launcher3.databinding.CellSearchTrendingTopicBindingImpl;
import com.android.launcher3.databinding.CellTextActionBindingImpl;
import com.android.launcher3.databinding.CustomGridViewBindingImpl;
import com.android.launcher3.databinding.DesktopIconsPreviewBindingImpl;
import com.android.launcher3.databinding.DialogAppSelectionWizardBindingImpl;
import com.android.launcher3.databinding.DialogInappViewBindingImpl;
import com.android.launcher3.databinding.DialogStandaloneAppLayoutBindingImpl;
import com.android.launcher3.databinding.FeedbackOptionViewBindingImpl;
import com.android.launcher3.databinding.FragmentAppCategorizationBindingImpl;
import com.android.launcher3.databinding.FragmentInAppReviewRepromptBindingImpl;
import com.android.launcher3.databinding.ItemHelpSupportListBindingImpl;
import com.android.launcher3.databinding.ItemSearchVariantAppBindingImpl;
import com.android.launcher3.databinding.ItemSearchVariantWordBindingImpl;
import com.android.launcher3.databinding.LauncherDefaultChooserUserConsentBindingImpl;
import com.android.launcher3.databinding.LayoutAppSelectionInitialPromptBindingImpl;
import com.android.launcher3.databinding.LayoutAppSelectionWizardBindingImpl;
import com.android.launcher3.databinding.LayoutAppWizardClosePromptBindingImpl;
import com.android.launcher3.databinding.LayoutAppWizardProgressBindingImpl;
import com.android.launcher3.databinding.LayoutDialogProgressBindingImpl;
import com.android.launcher3.databinding.LayoutPostAppSelectionPromptBindingImpl;
import com.android.launcher3.databinding.LayoutSearchVariantAppsBindingImpl;
import com.android.launcher3.databinding.LayoutSearchVariantHotwordsBindingImpl;
import com.android.launcher3.databinding.LayoutSearchVariantRecentBindingImpl;
import com.android.launcher3.databinding.LayoutSearchVariantSuggestionsBindingImpl;
import com.android.launcher3.databinding.PermRequestDialogBindingImpl;
import com.android.launcher3.databinding.PreferenceSwitchWidgetBindingImpl;
import com.android.launcher3.databinding.RowItemNewsStoryContainerBindingImpl;
import com.android.launcher3.databinding.SettingsCategoryV2BindingImpl;
import com.android.launcher3.databinding.TabbedColorPickerBindingImpl;
import com.android.launcher3.databinding.ViewAvailableFeedbackBindingImpl;
import com.android.launcher3.databinding.ViewFakeNotificationBindingImpl;
import com.android.launcher3.databinding.ViewFavouriteShortcutInfoBindingImpl;
import com.android.launcher3.databinding.ViewFeedbackPlayStoreItemBindingImpl;
import com.android.launcher3.databinding.ViewFeedbackThankYouItemBindingImpl;
import com.android.launcher3.databinding.ViewHelpSectionCardBindingImpl;
import com.android.launcher3.databinding.ViewInappFeedbackItemBindingImpl;
import com.android.launcher3.databinding.ViewRatingItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The same 63 layouts appear in four places: the LAYOUT_ constants, the resource-id table in the
 * static block, a switch case in one of the two internalGetViewDataBinding methods, and the tag
 * table in InnerLayoutIdLookup. Adding or removing a layout means touching all four and keeping
 * them consistent. A layout present in only some of them either resolves to null or throws when
 * its view is bound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not one of ours". The numbers also have to stay consecutive,
   * because the method split divides by 50 and assumes nothing is skipped.
   */
  private static final int LAYOUT_ACTIVITYCHOOSERTOAST = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMABOUT = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMLICENSES = 3;

  private static final int LAYOUT_ACTIVITYHELP = 4;

  private static final int LAYOUT_ACTIVITYHELPDETAIL = 5;

  private static final int LAYOUT_ACTIVITYNEWSEARCH = 6;

  private static final int LAYOUT_ACTIVITYSEARCH = 7;

  private static final int LAYOUT_ACTIVITYSEARCHVARIANT = 8;

  private static final int LAYOUT_ACTIVITYSETTINGSSEARCH = 9;

  /**
   * This constant is the key for R.layout.activity_sidebar_intro. Its switch case builds
   * ActivityFennoVexBindingImpl, so a search for the constant by binding class name will not find
   * it; the case body is the only link between the two.
   */
  private static final int LAYOUT_ACTIVITYSIDEBARINTRO = 10;

  private static final int LAYOUT_ACTIVITYSTANDALONEAPP = 11;

  private static final int LAYOUT_ACTIVITYWALLPAPER = 12;

  private static final int LAYOUT_ADAPTERAPPWIZARDITEM = 13;

  private static final int LAYOUT_APPCATEGORIZATIONENABLETOGGLE = 14;

  private static final int LAYOUT_APPCATEGORIZATIONTYPEITEM = 15;

  private static final int LAYOUT_APPICONCELL = 16;

  /**
   * Layouts 17, 23, 24 and 25 each build a binding class whose name differs from the layout name.
   * Follow the case bodies, not the import list, when tracing which class a popular_word layout
   * produces.
   */
  private static final int LAYOUT_CELLAPPDRAWERSEARCHPOPULARWORD = 17;

  private static final int LAYOUT_CELLCONTAINERPOPULARWORDS = 18;

  private static final int LAYOUT_CELLDELETEOPTION = 19;

  private static final int LAYOUT_CELLDIVIDER = 20;

  private static final int LAYOUT_CELLNEWSHEADER = 21;

  private static final int LAYOUT_CELLNEWSLARGE = 22;

  private static final int LAYOUT_CELLPLAINFNTPOPULARWORD = 23;

  private static final int LAYOUT_CELLPOPULARWORD = 24;

  private static final int LAYOUT_CELLSEARCHPOPULARWORD = 25;

  private static final int LAYOUT_CELLSEARCHRESULT = 26;

  private static final int LAYOUT_CELLSEARCHTRENDINGTOPIC = 27;

  private static final int LAYOUT_CELLTEXTACTION = 28;

  private static final int LAYOUT_CUSTOMGRIDVIEW = 29;

  private static final int LAYOUT_DESKTOPICONSPREVIEW = 30;

  private static final int LAYOUT_DIALOGAPPSELECTIONWIZARD = 31;

  private static final int LAYOUT_DIALOGINAPPVIEW = 32;

  private static final int LAYOUT_DIALOGSTANDALONEAPPLAYOUT = 33;

  private static final int LAYOUT_FEEDBACKOPTIONVIEW = 34;

  private static final int LAYOUT_FRAGMENTAPPCATEGORIZATION = 35;

  private static final int LAYOUT_FRAGMENTINAPPREVIEWREPROMPT = 36;

  private static final int LAYOUT_ITEMHELPSUPPORTLIST = 37;

  private static final int LAYOUT_ITEMSEARCHVARIANTAPP = 38;

  private static final int LAYOUT_ITEMSEARCHVARIANTWORD = 39;

  private static final int LAYOUT_LAUNCHERDEFAULTCHOOSERUSERCONSENT = 40;

  private static final int LAYOUT_LAYOUTAPPSELECTIONINITIALPROMPT = 41;

  private static final int LAYOUT_LAYOUTAPPSELECTIONWIZARD = 42;

  private static final int LAYOUT_LAYOUTAPPWIZARDCLOSEPROMPT = 43;

  private static final int LAYOUT_LAYOUTAPPWIZARDPROGRESS = 44;

  private static final int LAYOUT_LAYOUTDIALOGPROGRESS = 45;

  private static final int LAYOUT_LAYOUTPOSTAPPSELECTIONPROMPT = 46;

  private static final int LAYOUT_LAYOUTSEARCHVARIANTAPPS = 47;

  private static final int LAYOUT_LAYOUTSEARCHVARIANTHOTWORDS = 48;

  private static final int LAYOUT_LAYOUTSEARCHVARIANTRECENT = 49;

  /**
   * 50 is the highest number served by internalGetViewDataBinding0. (50 - 1) / 50 is 0, so a
   * layout numbered 50 must have its case in the first switch.
   */
  private static final int LAYOUT_LAYOUTSEARCHVARIANTSUGGESTIONS = 50;

  /**
   * 51 is the first number served by internalGetViewDataBinding1, because (51 - 1) / 50 is 1. Its
   * case therefore sits in the second switch, not the first.
   */
  private static final int LAYOUT_PERMREQUESTDIALOG = 51;

  private static final int LAYOUT_PREFERENCESWITCHWIDGET = 52;

  private static final int LAYOUT_ROWITEMNEWSSTORYCONTAINER = 53;

  private static final int LAYOUT_SETTINGSCATEGORYV2 = 54;

  private static final int LAYOUT_TABBEDCOLORPICKER = 55;

  private static final int LAYOUT_VIEWAVAILABLEFEEDBACK = 56;

  private static final int LAYOUT_VIEWFAKENOTIFICATION = 57;

  private static final int LAYOUT_VIEWFAVOURITESHORTCUTINFO = 58;

  private static final int LAYOUT_VIEWFEEDBACKPLAYSTOREITEM = 59;

  private static final int LAYOUT_VIEWFEEDBACKTHANKYOUITEM = 60;

  private static final int LAYOUT_VIEWHELPSECTIONCARD = 61;

  private static final int LAYOUT_VIEWINAPPFEEDBACKITEM = 62;

  /**
   * 63 is the highest local number. It matches the initial capacity of the lookup table below and
   * of the tag map in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEWRATINGITEM = 63;

  /**
   * Maps each R.layout resource id to its local number from 1 to 63. The initial capacity of 63
   * equals the number of put calls, so the table is filled without growing. Any resource id not
   * put here, including layouts that use no data binding, reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Each line pairs one resource id with one local number. Dropping a line makes getDataBinder
    // return null for that layout even though its switch case still exists. Giving two layouts the
    // same number sends both to one case, where the tag check then throws for one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chooser_toast, LAYOUT_ACTIVITYCHOOSERTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_about, LAYOUT_ACTIVITYCUSTOMABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_licenses, LAYOUT_ACTIVITYCUSTOMLICENSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_detail, LAYOUT_ACTIVITYHELPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_search, LAYOUT_ACTIVITYNEWSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_variant, LAYOUT_ACTIVITYSEARCHVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_search, LAYOUT_ACTIVITYSETTINGSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sidebar_intro, LAYOUT_ACTIVITYSIDEBARINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_standalone_app, LAYOUT_ACTIVITYSTANDALONEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallpaper, LAYOUT_ACTIVITYWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_app_wizard_item, LAYOUT_ADAPTERAPPWIZARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_categorization_enable_toggle, LAYOUT_APPCATEGORIZATIONENABLETOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_categorization_type_item, LAYOUT_APPCATEGORIZATIONTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_icon_cell, LAYOUT_APPICONCELL);
    // cell_app_drawer_search_popular_word and the other popular_word layouts at 232 to 234 get
    // numbers 17, 23, 24 and 25. Those numbers decide which cases they reach, not their binding
    // class names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_app_drawer_search_popular_word, LAYOUT_CELLAPPDRAWERSEARCHPOPULARWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_container_popular_words, LAYOUT_CELLCONTAINERPOPULARWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_delete_option, LAYOUT_CELLDELETEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_divider, LAYOUT_CELLDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_news_header, LAYOUT_CELLNEWSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_news_large, LAYOUT_CELLNEWSLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_plain_fnt_popular_word, LAYOUT_CELLPLAINFNTPOPULARWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_popular_word, LAYOUT_CELLPOPULARWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_search_popular_word, LAYOUT_CELLSEARCHPOPULARWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_search_result, LAYOUT_CELLSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_search_trending_topic, LAYOUT_CELLSEARCHTRENDINGTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_text_action, LAYOUT_CELLTEXTACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_grid_view, LAYOUT_CUSTOMGRIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desktop_icons_preview, LAYOUT_DESKTOPICONSPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_selection_wizard, LAYOUT_DIALOGAPPSELECTIONWIZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_inapp_view, LAYOUT_DIALOGINAPPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_standalone_app_layout, LAYOUT_DIALOGSTANDALONEAPPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_option_view, LAYOUT_FEEDBACKOPTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_categorization, LAYOUT_FRAGMENTAPPCATEGORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app_review_reprompt, LAYOUT_FRAGMENTINAPPREVIEWREPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_help_support_list, LAYOUT_ITEMHELPSUPPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_variant_app, LAYOUT_ITEMSEARCHVARIANTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_variant_word, LAYOUT_ITEMSEARCHVARIANTWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_default_chooser_user_consent, LAYOUT_LAUNCHERDEFAULTCHOOSERUSERCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_selection_initial_prompt, LAYOUT_LAYOUTAPPSELECTIONINITIALPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_selection_wizard, LAYOUT_LAYOUTAPPSELECTIONWIZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_wizard_close_prompt, LAYOUT_LAYOUTAPPWIZARDCLOSEPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_wizard_progress, LAYOUT_LAYOUTAPPWIZARDPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_progress, LAYOUT_LAYOUTDIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_app_selection_prompt, LAYOUT_LAYOUTPOSTAPPSELECTIONPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_variant_apps, LAYOUT_LAYOUTSEARCHVARIANTAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_variant_hotwords, LAYOUT_LAYOUTSEARCHVARIANTHOTWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_variant_recent, LAYOUT_LAYOUTSEARCHVARIANTRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_variant_suggestions, LAYOUT_LAYOUTSEARCHVARIANTSUGGESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.perm_request_dialog, LAYOUT_PERMREQUESTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_switch_widget, LAYOUT_PREFERENCESWITCHWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_news_story_container, LAYOUT_ROWITEMNEWSSTORYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_category_v2, LAYOUT_SETTINGSCATEGORYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tabbed_color_picker, LAYOUT_TABBEDCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_available_feedback, LAYOUT_VIEWAVAILABLEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fake_notification, LAYOUT_VIEWFAKENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_favourite_shortcut_info, LAYOUT_VIEWFAVOURITESHORTCUTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_feedback_play_store_item, LAYOUT_VIEWFEEDBACKPLAYSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_feedback_thank_you_item, LAYOUT_VIEWFEEDBACKTHANKYOUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_help_section_card, LAYOUT_VIEWHELPSECTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inapp_feedback_item, LAYOUT_VIEWINAPPFEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rating_item, LAYOUT_VIEWRATINGITEM);
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the view tag with the one string expected
   * for that layout and constructs the binding from the component and the root view when they
   * match. When they don't match, it throws with the received tag in the message. A number without
   * a case falls out of the switch and returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // getDataBinder has already rejected a null tag, so every case here sees a non-null tag. The
    // only check left is whether the tag is the exact expected string.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYCHOOSERTOAST: {
        // The string literal is the receiver of equals, so a tag that is not a String simply
        // compares unequal instead of failing the cast. The match is exact: a tag of
        // "layout/activity_chooser_toast_1" or one without the "layout/" prefix fails and goes to
        // the throw below.
        if ("layout/activity_chooser_toast_0".equals(tag)) {
          return new ActivityChooserToastBindingImpl(component, view);
        }
        // An unknown layout number returns null quietly. A known number whose view carries the
        // wrong tag instead ends the call with IllegalArgumentException, and the message names
        // both the layout and the tag received.
        throw new IllegalArgumentException("The tag for activity_chooser_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMABOUT: {
        if ("layout/activity_custom_about_0".equals(tag)) {
          return new ActivityCustomAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMLICENSES: {
        if ("layout/activity_custom_licenses_0".equals(tag)) {
          return new ActivityCustomLicensesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_licenses is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELP: {
        if ("layout/activity_help_0".equals(tag)) {
          return new ActivityHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPDETAIL: {
        if ("layout/activity_help_detail_0".equals(tag)) {
          return new ActivityHelpDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSEARCH: {
        if ("layout/activity_new_search_0".equals(tag)) {
          return new ActivityNewSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHVARIANT: {
        if ("layout/activity_search_variant_0".equals(tag)) {
          return new ActivitySearchVariantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_variant is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSSEARCH: {
        if ("layout/activity_settings_search_0".equals(tag)) {
          return new ActivitySettingsSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_search is invalid. Received: " + tag);
      }
      // The tag check uses the layout name activity_sidebar_intro, while the object created is an
      // ActivityFennoVexBindingImpl. The error message also uses the layout name, so search for
      // activity_sidebar_intro when matching a logged failure to this case.
      case  LAYOUT_ACTIVITYSIDEBARINTRO: {
        if ("layout/activity_sidebar_intro_0".equals(tag)) {
          return new ActivityFennoVexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sidebar_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTANDALONEAPP: {
        if ("layout/activity_standalone_app_0".equals(tag)) {
          return new ActivityStandaloneAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_standalone_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLPAPER: {
        if ("layout/activity_wallpaper_0".equals(tag)) {
          return new ActivityWallpaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallpaper is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAPPWIZARDITEM: {
        if ("layout/adapter_app_wizard_item_0".equals(tag)) {
          return new AdapterAppWizardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_app_wizard_item is invalid. Received: " + tag);
      }
      case  LAYOUT_APPCATEGORIZATIONENABLETOGGLE: {
        if ("layout/app_categorization_enable_toggle_0".equals(tag)) {
          return new AppCategorizationEnableToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_categorization_enable_toggle is invalid. Received: " + tag);
      }
      case  LAYOUT_APPCATEGORIZATIONTYPEITEM: {
        if ("layout/app_categorization_type_item_0".equals(tag)) {
          return new AppCategorizationTypeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_categorization_type_item is invalid. Received: " + tag);
      }
      case  LAYOUT_APPICONCELL: {
        if ("layout/app_icon_cell_0".equals(tag)) {
          return new AppIconCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_icon_cell is invalid. Received: " + tag);
      }
      // Number 17 checks the cell_app_drawer_search_popular_word tag but constructs
      // CellAppDrawerSearchIxveBexBindingImpl. The layout name in the tag and the message is what
      // identifies this branch.
      case  LAYOUT_CELLAPPDRAWERSEARCHPOPULARWORD: {
        if ("layout/cell_app_drawer_search_popular_word_0".equals(tag)) {
          return new CellAppDrawerSearchIxveBexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_app_drawer_search_popular_word is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCONTAINERPOPULARWORDS: {
        if ("layout/cell_container_popular_words_0".equals(tag)) {
          return new CellContainerPopularWordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_container_popular_words is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLDELETEOPTION: {
        if ("layout/cell_delete_option_0".equals(tag)) {
          return new CellDeleteOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_delete_option is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLDIVIDER: {
        if ("layout/cell_divider_0".equals(tag)) {
          return new CellDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLNEWSHEADER: {
        if ("layout/cell_news_header_0".equals(tag)) {
          return new CellNewsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_news_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLNEWSLARGE: {
        if ("layout/cell_news_large_0".equals(tag)) {
          return new CellNewsLargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_news_large is invalid. Received: " + tag);
      }
      // Numbers 23, 24 and 25 follow the same pattern. Each checks a popular_word layout tag and
      // constructs a binding class with a different name: CellPlainFntIxveBexBindingImpl,
      // CellIxveBexBindingImpl and CellSearchIxveBexBindingImpl respectively.
      case  LAYOUT_CELLPLAINFNTPOPULARWORD: {
        if ("layout/cell_plain_fnt_popular_word_0".equals(tag)) {
          return new CellPlainFntIxveBexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_plain_fnt_popular_word is invalid. Received: " + tag);
      }
      // cell_popular_word maps to CellIxveBexBindingImpl. Keep this pairing if the layout is
      // renamed, because the tag string here and the key in InnerLayoutIdLookup must change
      // together.
      case  LAYOUT_CELLPOPULARWORD: {
        if ("layout/cell_popular_word_0".equals(tag)) {
          return new CellIxveBexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_popular_word is invalid. Received: " + tag);
      }
      // cell_search_popular_word at number 25 reaches this case from the first switch, because (25
      // - 1) / 50 is 0.
      case  LAYOUT_CELLSEARCHPOPULARWORD: {
        if ("layout/cell_search_popular_word_0".equals(tag)) {
          return new CellSearchIxveBexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_search_popular_word is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLSEARCHRESULT: {
        if ("layout/cell_search_result_0".equals(tag)) {
          return new CellSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLSEARCHTRENDINGTOPIC: {
        if ("layout/cell_search_trending_topic_0".equals(tag)) {
          return new CellSearchTrendingTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_search_trending_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLTEXTACTION: {
        if ("layout/cell_text_action_0".equals(tag)) {
          return new CellTextActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_text_action is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMGRIDVIEW: {
        if ("layout/custom_grid_view_0".equals(tag)) {
          return new CustomGridViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_grid_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DESKTOPICONSPREVIEW: {
        if ("layout/desktop_icons_preview_0".equals(tag)) {
          return new DesktopIconsPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for desktop_icons_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPSELECTIONWIZARD: {
        if ("layout/dialog_app_selection_wizard_0".equals(tag)) {
          return new DialogAppSelectionWizardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_selection_wizard is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINAPPVIEW: {
        if ("layout/dialog_inapp_view_0".equals(tag)) {
          return new DialogInappViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_inapp_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTANDALONEAPPLAYOUT: {
        if ("layout/dialog_standalone_app_layout_0".equals(tag)) {
          return new DialogStandaloneAppLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_standalone_app_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBACKOPTIONVIEW: {
        if ("layout/feedback_option_view_0".equals(tag)) {
          return new FeedbackOptionViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_option_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPCATEGORIZATION: {
        if ("layout/fragment_app_categorization_0".equals(tag)) {
          return new FragmentAppCategorizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_categorization is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINAPPREVIEWREPROMPT: {
        if ("layout/fragment_in_app_review_reprompt_0".equals(tag)) {
          return new FragmentInAppReviewRepromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_in_app_review_reprompt is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHELPSUPPORTLIST: {
        if ("layout/item_help_support_list_0".equals(tag)) {
          return new ItemHelpSupportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_help_support_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHVARIANTAPP: {
        if ("layout/item_search_variant_app_0".equals(tag)) {
          return new ItemSearchVariantAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_variant_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHVARIANTWORD: {
        if ("layout/item_search_variant_word_0".equals(tag)) {
          return new ItemSearchVariantWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_variant_word is invalid. Received: " + tag);
      }
      // The launcher_default_chooser_user_consent layout is number 40. Like every other case, it
      // requires the "_0" suffix on its tag.
      case  LAYOUT_LAUNCHERDEFAULTCHOOSERUSERCONSENT: {
        if ("layout/launcher_default_chooser_user_consent_0".equals(tag)) {
          return new LauncherDefaultChooserUserConsentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for launcher_default_chooser_user_consent is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPSELECTIONINITIALPROMPT: {
        if ("layout/layout_app_selection_initial_prompt_0".equals(tag)) {
          return new LayoutAppSelectionInitialPromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_selection_initial_prompt is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPSELECTIONWIZARD: {
        if ("layout/layout_app_selection_wizard_0".equals(tag)) {
          return new LayoutAppSelectionWizardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_selection_wizard is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPWIZARDCLOSEPROMPT: {
        if ("layout/layout_app_wizard_close_prompt_0".equals(tag)) {
          return new LayoutAppWizardClosePromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_wizard_close_prompt is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPWIZARDPROGRESS: {
        if ("layout/layout_app_wizard_progress_0".equals(tag)) {
          return new LayoutAppWizardProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_wizard_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGPROGRESS: {
        if ("layout/layout_dialog_progress_0".equals(tag)) {
          return new LayoutDialogProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTAPPSELECTIONPROMPT: {
        if ("layout/layout_post_app_selection_prompt_0".equals(tag)) {
          return new LayoutPostAppSelectionPromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_app_selection_prompt is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHVARIANTAPPS: {
        if ("layout/layout_search_variant_apps_0".equals(tag)) {
          return new LayoutSearchVariantAppsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_variant_apps is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHVARIANTHOTWORDS: {
        if ("layout/layout_search_variant_hotwords_0".equals(tag)) {
          return new LayoutSearchVariantHotwordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_variant_hotwords is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHVARIANTRECENT: {
        if ("layout/layout_search_variant_recent_0".equals(tag)) {
          return new LayoutSearchVariantRecentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_variant_recent is invalid. Received: " + tag);
      }
      // This is the last case in the first switch, number 50. A new layout numbered 51 or higher
      // must go in internalGetViewDataBinding1, or getDataBinder will route it to a switch that
      // has no case for it.
      case  LAYOUT_LAYOUTSEARCHVARIANTSUGGESTIONS: {
        if ("layout/layout_search_variant_suggestions_0".equals(tag)) {
          return new LayoutSearchVariantSuggestionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_variant_suggestions is invalid. Received: " + tag);
      }
    }
    // Every number from 1 to 50 has a case above, and getDataBinder only passes numbers in that
    // range here, so through that caller this return is not reached. It covers any other number
    // passed to this private method.
    return null;
  }

  /**
   * Handles local numbers 51 to 63 with the same rule as the first switch: an exact tag match
   * constructs the binding, and a mismatched tag throws with the received tag in the message.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // perm_request_dialog is number 51, the first layout in this group, because (51 - 1) / 50 is
      // 1.
      case  LAYOUT_PERMREQUESTDIALOG: {
        if ("layout/perm_request_dialog_0".equals(tag)) {
          return new PermRequestDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for perm_request_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PREFERENCESWITCHWIDGET: {
        if ("layout/preference_switch_widget_0".equals(tag)) {
          return new PreferenceSwitchWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preference_switch_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWITEMNEWSSTORYCONTAINER: {
        if ("layout/row_item_news_story_container_0".equals(tag)) {
          return new RowItemNewsStoryContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_item_news_story_container is invalid. Received: " + tag);
      }
      // settings_category_v2 is number 54. Its tag keeps the "_v2" from the layout name, followed
      // by the usual "_0" suffix.
      case  LAYOUT_SETTINGSCATEGORYV2: {
        if ("layout/settings_category_v2_0".equals(tag)) {
          return new SettingsCategoryV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_category_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_TABBEDCOLORPICKER: {
        if ("layout/tabbed_color_picker_0".equals(tag)) {
          return new TabbedColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tabbed_color_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAVAILABLEFEEDBACK: {
        if ("layout/view_available_feedback_0".equals(tag)) {
          return new ViewAvailableFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_available_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFAKENOTIFICATION: {
        if ("layout/view_fake_notification_0".equals(tag)) {
          return new ViewFakeNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fake_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFAVOURITESHORTCUTINFO: {
        if ("layout/view_favourite_shortcut_info_0".equals(tag)) {
          return new ViewFavouriteShortcutInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_favourite_shortcut_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDBACKPLAYSTOREITEM: {
        if ("layout/view_feedback_play_store_item_0".equals(tag)) {
          return new ViewFeedbackPlayStoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feedback_play_store_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDBACKTHANKYOUITEM: {
        if ("layout/view_feedback_thank_you_item_0".equals(tag)) {
          return new ViewFeedbackThankYouItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feedback_thank_you_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHELPSECTIONCARD: {
        if ("layout/view_help_section_card_0".equals(tag)) {
          return new ViewHelpSectionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_help_section_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINAPPFEEDBACKITEM: {
        if ("layout/view_inapp_feedback_item_0".equals(tag)) {
          return new ViewInappFeedbackItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inapp_feedback_item is invalid. Received: " + tag);
      }
      // view_rating_item is number 63, the last layout. (63 - 1) / 50 is 1, so it belongs in this
      // switch. A layout numbered 101 or higher would need a third method and a third branch in
      // getDataBinder.
      case  LAYOUT_VIEWRATINGITEM: {
        if ("layout/view_rating_item_0".equals(tag)) {
          return new ViewRatingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rating_item is invalid. Received: " + tag);
      }
    }
    // getDataBinder only sends numbers 51 to 63 here, and each has a case. Any other number falls
    // out of the switch and returns null.
    return null;
  }

  /**
   * Entry point for binding a single root view. Unknown layout ids return null before the view is
   * touched. Known ids require a non-null tag and then hand off to the switch method for their
   * group of fifty, and that method either returns a new binding or throws on a mismatched tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is missing. For example, a resource id of a layout
    // that is not in the static block yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only local numbers 1 to 63 pass this test. For any other id the method skips the tag read
    // and returns null at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of these 63, so views of other
      // layouts need no tag at all.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws a RuntimeException here, before any switch runs. A tag that is
        // present but wrong throws IllegalArgumentException inside the switch instead.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: local 1 gives (1 - 1) / 50 = 0, local 50 gives 49 / 50 = 0, local 51 gives
      // 50 / 50 = 1, and local 63 gives 62 / 50 = 1. Only indices 0 and 1 occur for 1 to 63.
      if (methodIndex == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // No branch exists for index 2 or higher. If the tables ever grew past 100 layouts without a
      // new branch here, such a layout would fall through to the null return.
      if (methodIndex == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unknown layout id, whose lookup read back as 0, and for any method index
    // other than 0 or 1.
    return null;
  }

  /**
   * Variant for a layout that produces several root views. It returns null for a null or empty
   * array. For a known layout it reads the tag of the first view only and throws if that tag is
   * null. No branch constructs a binding, so every call that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined. If that element is null, the getTag call throws a
      // NullPointerException before the tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in the switches: turns a tag string such as "layout/cell_divider_0"
   * into R.layout.cell_divider. A null tag and any string not in the map both give 0. The match is
   * exact, so "layout/cell_divider" without the "_0" suffix also gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The result is held as an Integer and tested for null before unboxing. Returning tmpVal
    // directly would throw a NullPointerException for an unknown tag instead of returning 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable index into its name through InnerBrLookup. Indices 0 to 14 are
   * present, for example 14 gives "vm" and 11 gives "model". SparseArray.get returns null for any
   * other index, such as 15 or -1, so callers can receive null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding new instances of five further mappers: the androidx
   * base adapters mapper and four mappers from other packages of the program. The initial capacity
   * of 5 matches the five add calls, so the list is filled without growing.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.common.DataBinderMapperImpl());
    result.add(new com.android.weather.DataBinderMapperImpl());
    result.add(new com.welrovan.android.base.DataBinderMapperImpl());
    result.add(new com.welrovan.android.calendarhome.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of binding-variable names read by convertBrIdToString. Each index is the
   * position of a name in a list that starts with "_all" and then runs in ascending string order,
   * from adModel through vm.
   */
  public static final class InnerBrLookup {
    /**
     * The initial capacity of 15 equals the number of entries put below, indices 0 through 14.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Index 0 is "_all", followed by the variable names in ascending string order. Inserting a
      // new name shifts every later index, so the index numbers and this order have to stay in
      // step.
      sKeys.put(0, "_all");
      sKeys.put(1, "adModel");
      sKeys.put(2, "addPlaceHolder");
      sKeys.put(3, "callback");
      sKeys.put(4, "data");
      sKeys.put(5, "dayUiState");
      sKeys.put(6, "enableAd");
      sKeys.put(7, "event");
      sKeys.put(8, "headerTitle");
      sKeys.put(9, "isAppSelected");
      sKeys.put(10, "lightPlaceHolder");
      sKeys.put(11, "model");
      sKeys.put(12, "showPreloadAds");
      sKeys.put(13, "viewModel");
      sKeys.put(14, "vm");
    }

    /**
     * The private constructor means the class is only a holder for the static table; nothing
     * creates instances of it.
     */
    private InnerBrLookup() {}
  }

  /**
   * Holds the tag-to-layout map read by getLayoutId. Its 63 keys are the same strings the switch
   * cases compare against, and its values are the resource ids used as keys in
   * INTERNAL_LAYOUT_ID_LOOKUP. A layout renamed in one place but not the others will resolve in
   * one direction and fail in the other.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, an initial capacity of 63 rounds up to a 64-slot table
     * with a threshold of 48. Filling all 63 entries during class initialization therefore resizes
     * the table once, to 128 slots.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Each key is "layout/" plus the layout name plus "_0", exactly the string the matching
      // switch case tests the view tag against.
      sKeys.put("layout/activity_chooser_toast_0", R.layout.activity_chooser_toast);
      sKeys.put("layout/activity_custom_about_0", R.layout.activity_custom_about);
      sKeys.put("layout/activity_custom_licenses_0", R.layout.activity_custom_licenses);
      sKeys.put("layout/activity_help_0", R.layout.activity_help);
      sKeys.put("layout/activity_help_detail_0", R.layout.activity_help_detail);
      sKeys.put("layout/activity_new_search_0", R.layout.activity_new_search);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_variant_0", R.layout.activity_search_variant);
      sKeys.put("layout/activity_settings_search_0", R.layout.activity_settings_search);
      // The activity_sidebar_intro tag maps back to its resource id here. That is number 10 in
      // INTERNAL_LAYOUT_ID_LOOKUP, whose case builds ActivityFennoVexBindingImpl.
      sKeys.put("layout/activity_sidebar_intro_0", R.layout.activity_sidebar_intro);
      sKeys.put("layout/activity_standalone_app_0", R.layout.activity_standalone_app);
      sKeys.put("layout/activity_wallpaper_0", R.layout.activity_wallpaper);
      sKeys.put("layout/adapter_app_wizard_item_0", R.layout.adapter_app_wizard_item);
      sKeys.put("layout/app_categorization_enable_toggle_0", R.layout.app_categorization_enable_toggle);
      sKeys.put("layout/app_categorization_type_item_0", R.layout.app_categorization_type_item);
      sKeys.put("layout/app_icon_cell_0", R.layout.app_icon_cell);
      sKeys.put("layout/cell_app_drawer_search_popular_word_0", R.layout.cell_app_drawer_search_popular_word);
      sKeys.put("layout/cell_container_popular_words_0", R.layout.cell_container_popular_words);
      sKeys.put("layout/cell_delete_option_0", R.layout.cell_delete_option);
      sKeys.put("layout/cell_divider_0", R.layout.cell_divider);
      sKeys.put("layout/cell_news_header_0", R.layout.cell_news_header);
      sKeys.put("layout/cell_news_large_0", R.layout.cell_news_large);
      sKeys.put("layout/cell_plain_fnt_popular_word_0", R.layout.cell_plain_fnt_popular_word);
      sKeys.put("layout/cell_popular_word_0", R.layout.cell_popular_word);
      sKeys.put("layout/cell_search_popular_word_0", R.layout.cell_search_popular_word);
      sKeys.put("layout/cell_search_result_0", R.layout.cell_search_result);
      sKeys.put("layout/cell_search_trending_topic_0", R.layout.cell_search_trending_topic);
      sKeys.put("layout/cell_text_action_0", R.layout.cell_text_action);
      sKeys.put("layout/custom_grid_view_0", R.layout.custom_grid_view);
      sKeys.put("layout/desktop_icons_preview_0", R.layout.desktop_icons_preview);
      sKeys.put("layout/dialog_app_selection_wizard_0", R.layout.dialog_app_selection_wizard);
      sKeys.put("layout/dialog_inapp_view_0", R.layout.dialog_inapp_view);
      sKeys.put("layout/dialog_standalone_app_layout_0", R.layout.dialog_standalone_app_layout);
      sKeys.put("layout/feedback_option_view_0", R.layout.feedback_option_view);
      sKeys.put("layout/fragment_app_categorization_0", R.layout.fragment_app_categorization);
      sKeys.put("layout/fragment_in_app_review_reprompt_0", R.layout.fragment_in_app_review_reprompt);
      sKeys.put("layout/item_help_support_list_0", R.layout.item_help_support_list);
      sKeys.put("layout/item_search_variant_app_0", R.layout.item_search_variant_app);
      sKeys.put("layout/item_search_variant_word_0", R.layout.item_search_variant_word);
      sKeys.put("layout/launcher_default_chooser_user_consent_0", R.layout.launcher_default_chooser_user_consent);
      sKeys.put("layout/layout_app_selection_initial_prompt_0", R.layout.layout_app_selection_initial_prompt);
      sKeys.put("layout/layout_app_selection_wizard_0", R.layout.layout_app_selection_wizard);
      sKeys.put("layout/layout_app_wizard_close_prompt_0", R.layout.layout_app_wizard_close_prompt);
      sKeys.put("layout/layout_app_wizard_progress_0", R.layout.layout_app_wizard_progress);
      sKeys.put("layout/layout_dialog_progress_0", R.layout.layout_dialog_progress);
      sKeys.put("layout/layout_post_app_selection_prompt_0", R.layout.layout_post_app_selection_prompt);
      sKeys.put("layout/layout_search_variant_apps_0", R.layout.layout_search_variant_apps);
      sKeys.put("layout/layout_search_variant_hotwords_0", R.layout.layout_search_variant_hotwords);
      sKeys.put("layout/layout_search_variant_recent_0", R.layout.layout_search_variant_recent);
      sKeys.put("layout/layout_search_variant_suggestions_0", R.layout.layout_search_variant_suggestions);
      // This entry and those below it cover the layouts numbered 51 to 63, which are handled by
      // internalGetViewDataBinding1.
      sKeys.put("layout/perm_request_dialog_0", R.layout.perm_request_dialog);
      sKeys.put("layout/preference_switch_widget_0", R.layout.preference_switch_widget);
      sKeys.put("layout/row_item_news_story_container_0", R.layout.row_item_news_story_container);
      sKeys.put("layout/settings_category_v2_0", R.layout.settings_category_v2);
      sKeys.put("layout/tabbed_color_picker_0", R.layout.tabbed_color_picker);
      sKeys.put("layout/view_available_feedback_0", R.layout.view_available_feedback);
      sKeys.put("layout/view_fake_notification_0", R.layout.view_fake_notification);
      sKeys.put("layout/view_favourite_shortcut_info_0", R.layout.view_favourite_shortcut_info);
      sKeys.put("layout/view_feedback_play_store_item_0", R.layout.view_feedback_play_store_item);
      sKeys.put("layout/view_feedback_thank_you_item_0", R.layout.view_feedback_thank_you_item);
      sKeys.put("layout/view_help_section_card_0", R.layout.view_help_section_card);
      sKeys.put("layout/view_inapp_feedback_item_0", R.layout.view_inapp_feedback_item);
      // view_rating_item is the last of the 63 entries, matching the last LAYOUT_ constant and the
      // last case in the second switch.
      sKeys.put("layout/view_rating_item_0", R.layout.view_rating_item);
    }

    /**
     * The private constructor means the class is only a holder for the static map; nothing creates
     * instances of it.
     */
    private InnerLayoutIdLookup() {}
  }
}
