/*
 * Holds typed references to sixteen views of the activity_search layout, each stored once by the
 * constructor. It has the same sections as ActivityNewSearchBinding plus a searchView card and
 * rvTrendingTopics, so here the trending-topics card has a list. The constructor takes the views
 * in the exact order ActivitySearchBindingImpl reads them from its mapped array, so adding,
 * removing or moving a parameter needs the same change there.
 */
package com.android.launcher3.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/** The views of R.layout.activity_search, the classic search screen; no variables. */
public abstract class ActivitySearchBinding extends app.ads.NoVariableBinding {
  /**
   * Plain View, filled from slot 0, so it is the layout's root and the binding's root.
   */
  @NonNull
  public final View clParentSearchActivity;
  @NonNull
  public final View headerLayout;
  /**
   * The card after headerLayout; in slot order it sits between headerLayout and etSearch.
   */
  @NonNull
  public final CardView searchView;
  @NonNull
  public final AppCompatEditText etSearch;
  @NonNull
  public final ImageView searchCancel;
  @NonNull
  public final CardView appBgCard;
  @NonNull
  public final RecyclerView rvSearchApp;
  @NonNull
  public final CardView cardSearchResults;
  @NonNull
  public final RecyclerView rvSearchResults;
  @NonNull
  public final CardView cardScreenOpenRecentSearch;
  @NonNull
  public final RecyclerView rvRecentSearches;
  @NonNull
  public final CardView cardPopularWords;
  @NonNull
  public final RecyclerView rvPopularWords;
  @NonNull
  public final CardView cardTrendingTopics;
  @NonNull
  public final RecyclerView rvTrendingTopics;
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * _localFieldCount is 0 when called from the Impl, because no observable fields are tracked.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, View clParentSearchActivity, View headerLayout, CardView searchView, AppCompatEditText etSearch, ImageView searchCancel, CardView appBgCard, RecyclerView rvSearchApp, CardView cardSearchResults, RecyclerView rvSearchResults, CardView cardScreenOpenRecentSearch, RecyclerView rvRecentSearches, CardView cardPopularWords, RecyclerView rvPopularWords, CardView cardTrendingTopics, RecyclerView rvTrendingTopics, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParentSearchActivity = clParentSearchActivity;
    this.headerLayout = headerLayout;
    this.searchView = searchView;
    this.etSearch = etSearch;
    this.searchCancel = searchCancel;
    this.appBgCard = appBgCard;
    this.rvSearchApp = rvSearchApp;
    this.cardSearchResults = cardSearchResults;
    this.rvSearchResults = rvSearchResults;
    this.cardScreenOpenRecentSearch = cardScreenOpenRecentSearch;
    this.rvRecentSearches = rvRecentSearches;
    this.cardPopularWords = cardPopularWords;
    this.rvPopularWords = rvPopularWords;
    this.cardTrendingTopics = cardTrendingTopics;
    this.rvTrendingTopics = rvTrendingTopics;
    this.shimmerLayout = shimmerLayout;
  }
}
