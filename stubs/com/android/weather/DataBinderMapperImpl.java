// Stand-in for com.android.weather.DataBinderMapperImpl, the mapper the data-binding compiler generates
// for the weather module (com.android.launcher3.DataBinderMapperImpl names it in collectDependencies).
// It registers the weather layouts whose binding classes are in the tree: weather_widget_custom_view,
// which WeatherWidgetView inflates, bound by app.binding.WeatherBinding.
package com.android.weather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

import app.binding.WeatherBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_WEATHERWIDGETCUSTOMVIEW = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
    private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>(1);
    private static final SparseArray<String> BR_NAMES = new SparseArray<>(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weather_widget_custom_view, LAYOUT_WEATHERWIDGETCUSTOMVIEW);
        LAYOUT_IDS_BY_TAG.put("layout/weather_widget_custom_view_0", R.layout.weather_widget_custom_view);
        BR_NAMES.put(0, "_all");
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

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.android.common.DataBinderMapperImpl());
        return result;
    }
}
