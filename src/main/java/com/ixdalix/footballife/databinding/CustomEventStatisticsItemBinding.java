/*
 * Binds the custom_event_statistics_item layout, a LinearLayout root holding eight child views.
 * They are two value TextViews, a name TextView, a LinearLayout graph container, and four untyped
 * Views for the home and away graph bars and their spaces. Both inflate overloads inflate the
 * layout and pass its root to bind. bind resolves all eight ids in a fixed order, then builds the
 * binding or throws for the first missing id.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomEventStatisticsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any widget class with this id satisfies the lookup. The same holds
   * for the other three graph and space fields.
   */
  @NonNull
  public final View cstEventStatisticsAwayGraph;

  @NonNull
  public final View cstEventStatisticsAwayGraphSpace;

  @NonNull
  public final TextView cstEventStatisticsAwayValue;

  /**
   * Unlike the graph views, this one is typed. The view found under its id must be a LinearLayout,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout cstEventStatisticsGraphContainer;

  @NonNull
  public final View cstEventStatisticsHomeGraph;

  @NonNull
  public final View cstEventStatisticsHomeGraphSpace;

  @NonNull
  public final TextView cstEventStatisticsHomeValue;

  @NonNull
  public final TextView cstEventStatisticsName;

  /**
   * Private, so instances come only from bind. All eight views are non-null and fixed for the
   * binding's lifetime, since every field is final.
   */
  private CustomEventStatisticsItemBinding(@NonNull LinearLayout rootView,
      @NonNull View cstEventStatisticsAwayGraph,
      @NonNull View cstEventStatisticsAwayGraphSpace,
      @NonNull TextView cstEventStatisticsAwayValue,
      @NonNull LinearLayout cstEventStatisticsGraphContainer,
      @NonNull View cstEventStatisticsHomeGraph,
      @NonNull View cstEventStatisticsHomeGraphSpace,
      @NonNull TextView cstEventStatisticsHomeValue, @NonNull TextView cstEventStatisticsName) {
    this.rootView = rootView;
    this.cstEventStatisticsAwayGraph = cstEventStatisticsAwayGraph;
    this.cstEventStatisticsAwayGraphSpace = cstEventStatisticsAwayGraphSpace;
    this.cstEventStatisticsAwayValue = cstEventStatisticsAwayValue;
    this.cstEventStatisticsGraphContainer = cstEventStatisticsGraphContainer;
    this.cstEventStatisticsHomeGraph = cstEventStatisticsHomeGraph;
    this.cstEventStatisticsHomeGraphSpace = cstEventStatisticsHomeGraphSpace;
    this.cstEventStatisticsHomeValue = cstEventStatisticsHomeValue;
    this.cstEventStatisticsName = cstEventStatisticsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEventStatisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEventStatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is split from inflation so that bind always receives the inflated root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_event_statistics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEventStatisticsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run alphabetically by id name, so the away views are checked before the container
      // and the home views. A layout missing both the away value and the home value reports the
      // away value.
      id = R.id.cstEventStatisticsAwayGraph;
      View cstEventStatisticsAwayGraph = ViewBindings.findChildViewById(rootView, id);
      if (cstEventStatisticsAwayGraph == null) {
        break missingId;
      }

      id = R.id.cstEventStatisticsAwayGraphSpace;
      View cstEventStatisticsAwayGraphSpace = ViewBindings.findChildViewById(rootView, id);
      if (cstEventStatisticsAwayGraphSpace == null) {
        break missingId;
      }

      id = R.id.cstEventStatisticsAwayValue;
      TextView cstEventStatisticsAwayValue = ViewBindings.findChildViewById(rootView, id);
      if (cstEventStatisticsAwayValue == null) {
        break missingId;
      }

      id = R.id.cstEventStatisticsGraphContainer;
      // The cast happens on assignment. A non-LinearLayout view with this id throws
      // ClassCastException here, before the null check.
      LinearLayout cstEventStatisticsGraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (cstEventStatisticsGraphContainer == null) {
        break missingId;
      }

      id = R.id.cstEventStatisticsHomeGraph;
      View cstEventStatisticsHomeGraph = ViewBindings.findChildViewById(rootView, id);
      if (cstEventStatisticsHomeGraph == null) {
        break missingId;
      }

      id = R.id.cstEventStatisticsHomeGraphSpace;
      View cstEventStatisticsHomeGraphSpace = ViewBindings.findChildViewById(rootView, id);
      if (cstEventStatisticsHomeGraphSpace == null) {
        break missingId;
      }

      id = R.id.cstEventStatisticsHomeValue;
      TextView cstEventStatisticsHomeValue = ViewBindings.findChildViewById(rootView, id);
      if (cstEventStatisticsHomeValue == null) {
        break missingId;
      }

      // Last lookup. Reaching it means the other seven views were all found.
      id = R.id.cstEventStatisticsName;
      TextView cstEventStatisticsName = ViewBindings.findChildViewById(rootView, id);
      if (cstEventStatisticsName == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the final check. A different root type throws
      // ClassCastException after all eight children were found.
      return new CustomEventStatisticsItemBinding((LinearLayout) rootView,
          cstEventStatisticsAwayGraph, cstEventStatisticsAwayGraphSpace,
          cstEventStatisticsAwayValue, cstEventStatisticsGraphContainer,
          cstEventStatisticsHomeGraph, cstEventStatisticsHomeGraphSpace,
          cstEventStatisticsHomeValue, cstEventStatisticsName);
    }
    // Only a break reaches here, so id names the first absent view. For example, if only the home
    // graph space is missing, the first five lookups pass and its id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
