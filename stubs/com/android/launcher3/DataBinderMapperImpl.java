// Stand-in for com.android.launcher3.DataBinderMapperImpl, the mapper the data-binding compiler generates
// for the app module (the first commit's copy names binding classes the tree lacks, so it is left out).
// It registers the app layouts whose binding classes are in the build: the search screen rows.
package com.android.launcher3;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.databinding.CellNewsHeaderBindingImpl;
import com.android.launcher3.databinding.CellSearchIxveBexBinding;
import com.android.launcher3.databinding.CellSearchResultBindingImpl;
import com.android.launcher3.databinding.CellSearchTrendingTopicBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.cell_search_result) return new CellSearchResultBindingImpl(component, view);
        if (layoutId == R.layout.cell_news_header) return new CellNewsHeaderBindingImpl(component, view);
        if (layoutId == R.layout.cell_search_popular_word) return new CellSearchIxveBexBinding(component, view);
        if (layoutId == R.layout.cell_search_trending_topic) return new CellSearchTrendingTopicBinding(component, view);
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
