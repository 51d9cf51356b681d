// Stand-in for com.android.weather.DataBinderMapperImpl, the mapper the data-binding compiler generates
// for the weather module (com.android.launcher3.DataBinderMapperImpl names it in collectDependencies).
// It registers the weather layouts whose binding classes are in the tree: weather_widget_custom_view,
// which WeatherWidgetView inflates, bound by app.binding.WeatherBinding; the weather screen's hourly and
// daily lists and their rows (HourlyForecastBinding, DailyForecastBinding, HourlyForecastItemBinding, ItemBinding).
package com.android.weather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

import app.binding.DailyForecastBinding;
import app.binding.HourlyForecastBinding;
import app.binding.HourlyForecastItemBinding;
import app.binding.ItemBinding;
import app.binding.WeatherBinding;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_WEATHERWIDGETCUSTOMVIEW = 1;
    private static final int LAYOUT_HOMEHOURLYFORECASTVIEW = 2;
    private static final int LAYOUT_HOMEDAILYFORECASTVIEW = 3;
    private static final int LAYOUT_HOMEDAILYFORECASTITEMLIB = 4;
    private static final int LAYOUT_HOMEHOURLYFORECASTITEMLIB = 5;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);
    private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>(5);
    private static final SparseArray<String> BR_NAMES = new SparseArray<>(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weather_widget_custom_view, LAYOUT_WEATHERWIDGETCUSTOMVIEW);
        LAYOUT_IDS_BY_TAG.put("layout/weather_widget_custom_view_0", R.layout.weather_widget_custom_view);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_hourly_forecast_view, LAYOUT_HOMEHOURLYFORECASTVIEW);
        LAYOUT_IDS_BY_TAG.put("layout/home_hourly_forecast_view_0", R.layout.home_hourly_forecast_view);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_daily_forecast_view, LAYOUT_HOMEDAILYFORECASTVIEW);
        LAYOUT_IDS_BY_TAG.put("layout/home_daily_forecast_view_0", R.layout.home_daily_forecast_view);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_daily_forecast_item_lib, LAYOUT_HOMEDAILYFORECASTITEMLIB);
        LAYOUT_IDS_BY_TAG.put("layout/home_daily_forecast_item_lib_0", R.layout.home_daily_forecast_item_lib);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_hourly_forecast_item_lib, LAYOUT_HOMEHOURLYFORECASTITEMLIB);
        LAYOUT_IDS_BY_TAG.put("layout/home_hourly_forecast_item_lib_0", R.layout.home_hourly_forecast_item_lib);
        BR_NAMES.put(0, "_all");
        BR_NAMES.put(4, "item");
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_WEATHERWIDGETCUSTOMVIEW: {
                    if ("layout/weather_widget_custom_view_0".equals(tag)) {
                        return new WeatherBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for weather_widget_custom_view is invalid. Received: " + tag);
                }
                // Unlike the generated mapper, which checks each layout's tag and throws on a
                // mismatch, these four cases return a binding whatever the tag.
                case LAYOUT_HOMEHOURLYFORECASTVIEW:
                    return new HourlyForecastBinding(component, view);
                case LAYOUT_HOMEDAILYFORECASTVIEW:
                    return new DailyForecastBinding(component, view);
                case LAYOUT_HOMEDAILYFORECASTITEMLIB:
                    return new ItemBinding(component, view);
                case LAYOUT_HOMEHOURLYFORECASTITEMLIB:
                    return new HourlyForecastItemBinding(component, view);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_IDS_BY_TAG.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BR_NAMES.get(localId);
    }
}
