/*
 * Binds the live-scores category row layout to typed, final view fields. inflate loads the layout
 * without attaching it, adds it to the parent only when asked, then passes the root to bind. bind
 * looks up six child views by id, one after another, and builds the binding only when all six are
 * found. Callers then read the views from the fields instead of searching the view tree again, and
 * getRoot hands back the row's LinearLayout.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

/**
 * Holds the views of the row_item_live_scores_category layout, a live scores category (group) row;
 * the root is a LinearLayout.
 */
public final class RowItemLiveScoresCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is non-null once a binding exists, because bind returns only after all six
   * lookups have succeeded.
   */
  @NonNull
  public final ImageView ivLiveScoresCategoryIcon;

  @NonNull
  public final ImageView ivLiveScoresCategoryToggleIcon;

  @NonNull
  public final ProgressBar pbLiveScoresCategoryLoading;

  @NonNull
  public final TextView tvLiveScoresCategoryCountLive;

  @NonNull
  public final TextView tvLiveScoresCategoryCountTotal;

  @NonNull
  public final TextView tvLiveScoresCategoryName;

  private RowItemLiveScoresCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLiveScoresCategoryIcon,
      @NonNull ImageView ivLiveScoresCategoryToggleIcon,
      @NonNull ProgressBar pbLiveScoresCategoryLoading,
      @NonNull TextView tvLiveScoresCategoryCountLive,
      @NonNull TextView tvLiveScoresCategoryCountTotal,
      @NonNull TextView tvLiveScoresCategoryName) {
    this.rootView = rootView;
    this.ivLiveScoresCategoryIcon = ivLiveScoresCategoryIcon;
    this.ivLiveScoresCategoryToggleIcon = ivLiveScoresCategoryToggleIcon;
    this.pbLiveScoresCategoryLoading = pbLiveScoresCategoryLoading;
    this.tvLiveScoresCategoryCountLive = tvLiveScoresCategoryCountLive;
    this.tvLiveScoresCategoryCountTotal = tvLiveScoresCategoryCountTotal;
    this.tvLiveScoresCategoryName = tvLiveScoresCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemLiveScoresCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for, so the layout
    // width and height attributes on the root in XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemLiveScoresCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_live_scores_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after the root was attached, the root stays inside parent; the exception
    // still reaches the caller and no binding is returned.
    return bind(root);
  }

  @NonNull
  public static RowItemLiveScoresCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in the same order as the fields and checking stops at the first miss; if
      // both the icon and the name are missing, the error names ivLiveScoresCategoryIcon, the
      // first one checked.
      id = R.id.ivLiveScoresCategoryIcon;
      ImageView ivLiveScoresCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveScoresCategoryIcon == null) {
        break missingId;
      }

      id = R.id.ivLiveScoresCategoryToggleIcon;
      ImageView ivLiveScoresCategoryToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveScoresCategoryToggleIcon == null) {
        break missingId;
      }

      id = R.id.pbLiveScoresCategoryLoading;
      ProgressBar pbLiveScoresCategoryLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLiveScoresCategoryLoading == null) {
        break missingId;
      }

      id = R.id.tvLiveScoresCategoryCountLive;
      TextView tvLiveScoresCategoryCountLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScoresCategoryCountLive == null) {
        break missingId;
      }

      id = R.id.tvLiveScoresCategoryCountTotal;
      TextView tvLiveScoresCategoryCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScoresCategoryCountTotal == null) {
        break missingId;
      }

      id = R.id.tvLiveScoresCategoryName;
      TextView tvLiveScoresCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScoresCategoryName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemLiveScoresCategoryBinding((LinearLayout) rootView, ivLiveScoresCategoryIcon,
          ivLiveScoresCategoryToggleIcon, pbLiveScoresCategoryLoading,
          tvLiveScoresCategoryCountLive, tvLiveScoresCategoryCountTotal, tvLiveScoresCategoryName);
    }
    // getResourceName returns the package:type/entry form, e.g.
    // com.ixdalix.footballife:id/tvLiveScoresCategoryName. If the id is not a known resource, it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to recover from a
    // layout lacking a view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
