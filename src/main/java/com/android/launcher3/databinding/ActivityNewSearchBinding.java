/*
 * Holds typed references to fourteen views of the activity_new_search layout, each stored once by
 * the constructor from what the subclass passes. Several sections come as a CardView followed by a
 * RecyclerView: app results, search results, recent searches and popular words; trending topics
 * has only its card here. The constructor's parameter order is the slot order
 * ActivityNewSearchBindingImpl reads from its mapped array, so adding or moving a view means
 * changing both.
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

/** The views of R.layout.activity_new_search, the search screen a custom tab opens; no variables. */
public abstract class ActivityNewSearchBinding extends app.ads.NoVariableBinding {
  /**
   * Typed as plain View; the Impl fills it from slot 0, the layout root, so it is the binding's
   * root view.
   */
  @NonNull
  public final View clParentSearchActivity;
  @NonNull
  public final View headerLayout;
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
  /**
   * A view from the Facebook Shimmer library, which draws the shimmer effect over its children.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  protected ActivityNewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, View clParentSearchActivity, View headerLayout, AppCompatEditText etSearch, ImageView searchCancel, CardView appBgCard, RecyclerView rvSearchApp, CardView cardSearchResults, RecyclerView rvSearchResults, CardView cardScreenOpenRecentSearch, RecyclerView rvRecentSearches, CardView cardPopularWords, RecyclerView rvPopularWords, CardView cardTrendingTopics, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParentSearchActivity = clParentSearchActivity;
    this.headerLayout = headerLayout;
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
    this.shimmerLayout = shimmerLayout;
  }
}
