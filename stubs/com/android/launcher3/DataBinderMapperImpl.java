// Stand-in for com.android.launcher3.DataBinderMapperImpl, the mapper the data-binding compiler generates
// for the app module (the first commit's copy names binding classes the tree lacks, so it is left out).
// It registers the app layouts whose binding classes are in the build: the search screen rows, the
// classic search screen, the app-selection wizard, the favourite-shortcut hint, the help pages, the standalone-app and rating dialogs,
// the calendar's event form and its time, month-year, confirmation and notification-permission dialogs,
// the day view with its day, event, holiday and month-banner rows, the calendar home page with its day cell, week header and list rows, and its hamburger menu.
package com.android.launcher3;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.databinding.ActivityFennoVexBindingImpl;
import com.android.launcher3.databinding.ActivityHelpBindingImpl;
import com.android.launcher3.databinding.ActivityHelpDetailBindingImpl;
import com.android.launcher3.databinding.AdapterAppWizardItemBindingImpl;
import com.android.launcher3.databinding.DialogAppSelectionWizardBindingImpl;
import com.android.launcher3.databinding.DialogStandaloneAppLayoutBindingImpl;
import com.android.launcher3.databinding.FeedbackOptionViewBindingImpl;
import com.android.launcher3.databinding.FragmentInAppReviewRepromptBindingImpl;
import com.android.launcher3.databinding.ItemHelpSupportListBindingImpl;
import com.android.launcher3.databinding.ItemSearchVariantAppBindingImpl;
import com.android.launcher3.databinding.ItemSearchVariantWordBindingImpl;
import com.android.launcher3.databinding.LayoutAppSelectionInitialPromptBindingImpl;
import com.android.launcher3.databinding.LayoutAppSelectionWizardBindingImpl;
import com.android.launcher3.databinding.LayoutAppWizardClosePromptBindingImpl;
import com.android.launcher3.databinding.LayoutAppWizardProgressBindingImpl;
import com.android.launcher3.databinding.LayoutDialogProgressBindingImpl;
import com.android.launcher3.databinding.LayoutPostAppSelectionPromptBindingImpl;
import com.android.launcher3.databinding.ViewFavouriteShortcutInfoBindingImpl;
import com.android.launcher3.databinding.DialogInappViewBindingImpl;
import com.android.launcher3.databinding.ViewRatingItemBindingImpl;
import com.android.launcher3.databinding.ViewInappFeedbackItemBindingImpl;
import com.android.launcher3.databinding.ViewFeedbackThankYouItemBindingImpl;
import com.android.launcher3.databinding.ViewFeedbackPlayStoreItemBindingImpl;
import com.android.launcher3.databinding.ActivitySearchVariantBindingImpl;
import com.android.launcher3.databinding.LayoutSearchVariantAppsBindingImpl;
import com.android.launcher3.databinding.LayoutSearchVariantHotwordsBindingImpl;
import com.android.launcher3.databinding.LayoutSearchVariantRecentBindingImpl;
import com.android.launcher3.databinding.LayoutSearchVariantSuggestionsBindingImpl;
import com.android.launcher3.databinding.ActivitySearchBinding;
import com.android.launcher3.databinding.ActivityNewSearchBinding;
import com.android.launcher3.databinding.CellNewsHeaderBindingImpl;
import com.android.launcher3.databinding.CellAppDrawerSearchIxveBexBinding;
import com.android.launcher3.databinding.CellPlainFntIxveBexBinding;
import com.android.launcher3.databinding.CellSearchIxveBexBinding;
import com.android.launcher3.databinding.CellSearchResultBindingImpl;
import com.android.launcher3.databinding.CellSearchTrendingTopicBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_search) return new ActivitySearchBinding(component, view);
        if (layoutId == R.layout.activity_wallpaper) return new com.android.launcher3.databinding.ActivityWallpaperBinding(component, view);
        if (layoutId == R.layout.activity_new_search) return new ActivityNewSearchBinding(component, view);
        if (layoutId == R.layout.cell_search_result) return new CellSearchResultBindingImpl(component, view);
        if (layoutId == R.layout.cell_news_header) return new CellNewsHeaderBindingImpl(component, view);
        if (layoutId == R.layout.cell_search_popular_word) return new CellSearchIxveBexBinding(component, view);
        if (layoutId == R.layout.cell_search_trending_topic) return new CellSearchTrendingTopicBinding(component, view);
        if (layoutId == R.layout.activity_sidebar_intro) return new ActivityFennoVexBindingImpl(component, view);
        if (layoutId == R.layout.adapter_app_wizard_item) return new AdapterAppWizardItemBindingImpl(component, view);
        if (layoutId == R.layout.dialog_app_selection_wizard) return new DialogAppSelectionWizardBindingImpl(component, view);
        if (layoutId == R.layout.layout_app_selection_initial_prompt) return new LayoutAppSelectionInitialPromptBindingImpl(component, view);
        if (layoutId == R.layout.layout_app_selection_wizard) return new LayoutAppSelectionWizardBindingImpl(component, view);
        if (layoutId == R.layout.layout_app_wizard_close_prompt) return new LayoutAppWizardClosePromptBindingImpl(component, view);
        if (layoutId == R.layout.layout_app_wizard_progress) return new LayoutAppWizardProgressBindingImpl(component, view);
        if (layoutId == R.layout.layout_post_app_selection_prompt) return new LayoutPostAppSelectionPromptBindingImpl(component, view);
        if (layoutId == R.layout.layout_dialog_progress) return new LayoutDialogProgressBindingImpl(component, view);
        if (layoutId == R.layout.view_favourite_shortcut_info) return new ViewFavouriteShortcutInfoBindingImpl(component, view);
        if (layoutId == R.layout.activity_help) return new ActivityHelpBindingImpl(component, view);
        if (layoutId == R.layout.activity_help_detail) return new ActivityHelpDetailBindingImpl(component, view);
        if (layoutId == R.layout.item_help_support_list) return new ItemHelpSupportListBindingImpl(component, view);
        if (layoutId == R.layout.dialog_standalone_app_layout) return new DialogStandaloneAppLayoutBindingImpl(component, view);
        if (layoutId == R.layout.feedback_option_view) return new FeedbackOptionViewBindingImpl(component, view);
        if (layoutId == R.layout.fragment_in_app_review_reprompt) return new FragmentInAppReviewRepromptBindingImpl(component, view);
        if (layoutId == R.layout.item_search_variant_app) return new ItemSearchVariantAppBindingImpl(component, view);
        if (layoutId == R.layout.item_search_variant_word) return new ItemSearchVariantWordBindingImpl(component, view);
        if (layoutId == R.layout.dialog_inapp_view) return new DialogInappViewBindingImpl(component, view);
        if (layoutId == R.layout.view_rating_item) return new ViewRatingItemBindingImpl(component, view);
        if (layoutId == R.layout.view_inapp_feedback_item) return new ViewInappFeedbackItemBindingImpl(component, view);
        if (layoutId == R.layout.view_feedback_thank_you_item) return new ViewFeedbackThankYouItemBindingImpl(component, view);
        if (layoutId == R.layout.view_feedback_play_store_item) return new ViewFeedbackPlayStoreItemBindingImpl(component, view);
        if (layoutId == R.layout.activity_search_variant) return new ActivitySearchVariantBindingImpl(component, view);
        if (layoutId == R.layout.layout_search_variant_apps) return new LayoutSearchVariantAppsBindingImpl(component, view);
        if (layoutId == R.layout.layout_search_variant_hotwords) return new LayoutSearchVariantHotwordsBindingImpl(component, view);
        if (layoutId == R.layout.layout_search_variant_recent) return new LayoutSearchVariantRecentBindingImpl(component, view);
        if (layoutId == R.layout.layout_search_variant_suggestions) return new LayoutSearchVariantSuggestionsBindingImpl(component, view);
        if (layoutId == R.layout.activity_add_event) return new app.databinding2.EventDetailsBindingImpl(component, view);
        if (layoutId == R.layout.dialog_time_picker) return new app.databinding2.TimePickerDialogBinding(component, view);
        if (layoutId == R.layout.dialog_month_year_picker) return new app.databinding2.MonthYearPickerBinding(component, view);
        if (layoutId == R.layout.layout_event_confimation_bottom_sheet) return new app.databinding2.DialogButtonsBindingImpl(component, view);
        if (layoutId == R.layout.dialog_notification_permission) return new app.databinding2.ClickHereButtonBinding(component, view);
        if (layoutId == R.layout.activity_day_view) return new app.databinding2.CalendarFragmentBindingImpl(component, view);
        if (layoutId == R.layout.day_view_item_day) return new app.databinding2.EventListBindingImpl(component, view);
        if (layoutId == R.layout.day_view_item_event) return new app.databinding2.EventItemBindingImpl(component, view);
        if (layoutId == R.layout.holiday_item) return new app.databinding2.TextItemBindingImpl(component, view);
        if (layoutId == R.layout.layour_monthly_demarcation) return new app.databinding2.ImageBindingImpl(component, view);
        if (layoutId == R.layout.view_calenderhome) return new app.databinding2.CalendarScreenBinding(component, view);
        if (layoutId == R.layout.layout_day_view) return new app.databinding2.DayDotsBindingImpl(component, view);
        if (layoutId == R.layout.layout_calendar_header) return new app.databinding2.DummyBindingImpl(component, view);
        if (layoutId == R.layout.row_header) return new app.databinding2.TextItemBinding2(component, view);
        if (layoutId == R.layout.row_calendar_event) return new app.databinding2.ClickableCardBinding(component, view);
        if (layoutId == R.layout.activity_hamburger_menu) return new app.databinding2.SettingsFragmentBindingImpl(component, view);
        if (layoutId == R.layout.cell_plain_fnt_popular_word) return new CellPlainFntIxveBexBinding(component, view);
        if (layoutId == R.layout.cell_app_drawer_search_popular_word) return new CellAppDrawerSearchIxveBexBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
