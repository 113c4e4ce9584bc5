/*
 * Binds the custom_event_statistics_group layout: a LinearLayout root holding a CardView, a
 * RecyclerView and a name TextView. The inflate overloads inflate it, optionally add it to a
 * parent, and call bind. bind checks the three ids in order and either returns the full binding or
 * throws for the first missing one.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomEventStatisticsGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cstEventStatisticsGroupContainer;

  /**
   * Only the list view itself is held. Filling it with an adapter and layout manager is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView cstEventStatisticsGroupItems;

  @NonNull
  public final TextView cstEventStatisticsGroupName;

  private CustomEventStatisticsGroupBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cstEventStatisticsGroupContainer,
      @NonNull RecyclerView cstEventStatisticsGroupItems,
      @NonNull TextView cstEventStatisticsGroupName) {
    this.rootView = rootView;
    this.cstEventStatisticsGroupContainer = cstEventStatisticsGroupContainer;
    this.cstEventStatisticsGroupItems = cstEventStatisticsGroupItems;
    this.cstEventStatisticsGroupName = cstEventStatisticsGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEventStatisticsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEventStatisticsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind needs. If attachToParent is
    // true, the parent passed in must be non-null for addView.
    View root = inflater.inflate(R.layout.custom_event_statistics_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEventStatisticsGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The container is looked up first. If it and the name are both missing, the error names the
      // container.
      id = R.id.cstEventStatisticsGroupContainer;
      CardView cstEventStatisticsGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (cstEventStatisticsGroupContainer == null) {
        break missingId;
      }

      id = R.id.cstEventStatisticsGroupItems;
      RecyclerView cstEventStatisticsGroupItems = ViewBindings.findChildViewById(rootView, id);
      if (cstEventStatisticsGroupItems == null) {
        break missingId;
      }

      id = R.id.cstEventStatisticsGroupName;
      TextView cstEventStatisticsGroupName = ViewBindings.findChildViewById(rootView, id);
      if (cstEventStatisticsGroupName == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookups, so a wrong root type throws
      // ClassCastException only once all three children were found.
      return new CustomEventStatisticsGroupBinding((LinearLayout) rootView,
          cstEventStatisticsGroupContainer, cstEventStatisticsGroupItems,
          cstEventStatisticsGroupName);
    }
    // id still holds the lookup that failed when the block was left, so the resource name matches
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
