/*
 * Holds the text panel, the title and URL texts and three image buttons of the cell_text_action
 * layout. The constructor assigns each one once, from views the subclass maps. inflate goes
 * through DataBindingUtil, which picks the concrete binding from the layout id and the root tag.
 * textPanel is a child LinearLayout, not the root.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.android.launcher3.R;

/** The views of R.layout.cell_text_action. */
public abstract class CellTextActionBinding extends app.ads.NoVariableBinding {
  @NonNull
  public final LinearLayout textPanel;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvUrl;
  @NonNull
  public final ImageView btnShare;
  @NonNull
  public final ImageView btnCopy;
  @NonNull
  public final ImageView btnEdit;

  protected CellTextActionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout textPanel, TextView tvTitle, TextView tvUrl, ImageView btnShare, ImageView btnCopy, ImageView btnEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textPanel = textPanel;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
    this.btnShare = btnShare;
    this.btnCopy = btnCopy;
    this.btnEdit = btnEdit;
  }

  @NonNull
  public static CellTextActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; with false, root only supplies
    // layout params.
    return DataBindingUtil.inflate(inflater, R.layout.cell_text_action, root, attachToRoot);
  }
}
