package com.android.launcher3.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/** The views of R.layout.activity_new_search, the search screen a custom tab opens; no variables. */
public class ActivityNewSearchBinding extends ViewDataBinding {
  public final View clParentSearchActivity;
  public final View headerLayout;
  public final AppCompatEditText etSearch;
  public final ImageView searchCancel;
  public final CardView appBgCard;
  public final RecyclerView rvSearchApp;
  public final CardView cardSearchResults;
  public final RecyclerView rvSearchResults;
  public final CardView cardScreenOpenRecentSearch;
  public final RecyclerView rvRecentSearches;
  public final CardView cardPopularWords;
  public final RecyclerView rvPopularWords;
  public final CardView cardTrendingTopics;
  public final ShimmerFrameLayout shimmerLayout;

  public ActivityNewSearchBinding(@Nullable DataBindingComponent component, View root) {
    super(component, root, 0);
    clParentSearchActivity = root;
    headerLayout = root.findViewById(R.id.headerLayout);
    etSearch = root.findViewById(R.id.etSearch);
    searchCancel = root.findViewById(R.id.searchCancel);
    appBgCard = root.findViewById(R.id.appBgCard);
    rvSearchApp = root.findViewById(R.id.rvSearchApp);
    cardSearchResults = root.findViewById(R.id.cardSearchResults);
    rvSearchResults = root.findViewById(R.id.rvSearchResults);
    cardScreenOpenRecentSearch = root.findViewById(R.id.cardScreenOpenRecentSearch);
    rvRecentSearches = root.findViewById(R.id.rvRecentSearches);
    cardPopularWords = root.findViewById(R.id.cardPopularWords);
    rvPopularWords = root.findViewById(R.id.rvPopularWords);
    cardTrendingTopics = root.findViewById(R.id.cardTrendingTopics);
    shimmerLayout = root.findViewById(R.id.shimmerLayout);
  }

  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
  @Override protected void executeBindings() { }
  @Override public void invalidateAll() { }
  @Override public boolean hasPendingBindings() { return false; }
}
