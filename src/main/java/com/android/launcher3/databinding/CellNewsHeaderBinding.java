/*
 * Declares the header text view of cell_news_header and a headerTitle value that subclasses set
 * through setHeaderTitle. The getter only reads the stored field, which stays null until a
 * subclass assigns it.
 */
package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** The views and the headerTitle variable of R.layout.cell_news_header. */
public abstract class CellNewsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvHeader;

  @Nullable
  protected String mHeaderTitle;

  protected CellNewsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeader = tvHeader;
  }

  public abstract void setHeaderTitle(@Nullable String headerTitle);

  @Nullable
  public String getHeaderTitle() {
    return mHeaderTitle;
  }
}
