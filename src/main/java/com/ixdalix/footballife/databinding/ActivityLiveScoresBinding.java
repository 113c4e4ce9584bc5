/*
 * Maps the live scores layout to typed view fields. The layout has a RelativeLayout root holding
 * an AppBarLayout, two image buttons, one text button, an ExpandableListView, a LinearLayout, a
 * toolbar, a progress bar, a RelativeLayout and a TextView. inflate builds the tree from
 * R.layout.activity_live_scores, and bind resolves all ten children by id in a fixed order. bind
 * either constructs the instance or throws on the first view that is absent. The fields are final
 * and public, so callers read them directly after binding, while the root stays behind getRoot().
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityLiveScoresBinding implements ViewBinding {
  /**
   * Private top view, reached only through getRoot() and typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablLiveScores;

  /**
   * The next and previous date buttons share the type AppCompatImageButton, so swapping their
   * order in the constructor call would compile but bind the wrong views.
   */
  @NonNull
  public final AppCompatImageButton bLiveScoresDateNext;

  @NonNull
  public final AppCompatImageButton bLiveScoresDatePrevious;

  @NonNull
  public final AppCompatButton bLiveScoresDateSelect;

  @NonNull
  public final ExpandableListView elvLiveScoresEvents;

  @NonNull
  public final LinearLayout llLiveScoresBannerContainer;

  @NonNull
  public final MaterialToolbar mtLiveScores;

  @NonNull
  public final ProgressBar pbLiveScoresLoading;

  /**
   * Same class as the root, but a separate child found by its own id.
   */
  @NonNull
  public final RelativeLayout rlLiveScoresFooter;

  @NonNull
  public final TextView tvLiveScoresMessage;

  /**
   * Parameter order must match the call in bind; several parameters share a type, so a mismatch
   * would compile without error.
   */
  private ActivityLiveScoresBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout ablLiveScores, @NonNull AppCompatImageButton bLiveScoresDateNext,
      @NonNull AppCompatImageButton bLiveScoresDatePrevious,
      @NonNull AppCompatButton bLiveScoresDateSelect,
      @NonNull ExpandableListView elvLiveScoresEvents,
      @NonNull LinearLayout llLiveScoresBannerContainer,
      @NonNull MaterialToolbar mtLiveScores, @NonNull ProgressBar pbLiveScoresLoading,
      @NonNull RelativeLayout rlLiveScoresFooter, @NonNull TextView tvLiveScoresMessage) {
    this.rootView = rootView;
    this.ablLiveScores = ablLiveScores;
    this.bLiveScoresDateNext = bLiveScoresDateNext;
    this.bLiveScoresDatePrevious = bLiveScoresDatePrevious;
    this.bLiveScoresDateSelect = bLiveScoresDateSelect;
    this.elvLiveScoresEvents = elvLiveScoresEvents;
    this.llLiveScoresBannerContainer = llLiveScoresBannerContainer;
    this.mtLiveScores = mtLiveScores;
    this.pbLiveScoresLoading = pbLiveScoresLoading;
    this.rlLiveScoresFooter = rlLiveScoresFooter;
    this.tvLiveScoresMessage = tvLiveScoresMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false to the inflater; attaching is done separately through
   * addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityLiveScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so with attachToParent true, a missing child throws
    // after root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose subtree holds all ten ids; otherwise either the cast
   * or the missing-view branch throws.
   */
  @NonNull
  public static ActivityLiveScoresBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id before its check, so leaving the labelled block keeps the id of
      // the view that failed.
      id = R.id.ablLiveScores;
      AppBarLayout ablLiveScores = ViewBindings.findChildViewById(rootView, id);
      if (ablLiveScores == null) {
        break missingId;
      }

      id = R.id.bLiveScoresDateNext;
      AppCompatImageButton bLiveScoresDateNext = ViewBindings.findChildViewById(rootView, id);
      if (bLiveScoresDateNext == null) {
        break missingId;
      }

      // For example, if only bLiveScoresDatePrevious is absent, the two checks above pass, this
      // one breaks out, and the error names id/bLiveScoresDatePrevious.
      id = R.id.bLiveScoresDatePrevious;
      AppCompatImageButton bLiveScoresDatePrevious = ViewBindings.findChildViewById(rootView, id);
      if (bLiveScoresDatePrevious == null) {
        break missingId;
      }

      id = R.id.bLiveScoresDateSelect;
      AppCompatButton bLiveScoresDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (bLiveScoresDateSelect == null) {
        break missingId;
      }

      id = R.id.elvLiveScoresEvents;
      ExpandableListView elvLiveScoresEvents = ViewBindings.findChildViewById(rootView, id);
      if (elvLiveScoresEvents == null) {
        break missingId;
      }

      id = R.id.llLiveScoresBannerContainer;
      LinearLayout llLiveScoresBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLiveScoresBannerContainer == null) {
        break missingId;
      }

      id = R.id.mtLiveScores;
      MaterialToolbar mtLiveScores = ViewBindings.findChildViewById(rootView, id);
      if (mtLiveScores == null) {
        break missingId;
      }

      id = R.id.pbLiveScoresLoading;
      ProgressBar pbLiveScoresLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLiveScoresLoading == null) {
        break missingId;
      }

      id = R.id.rlLiveScoresFooter;
      RelativeLayout rlLiveScoresFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveScoresFooter == null) {
        break missingId;
      }

      id = R.id.tvLiveScoresMessage;
      TextView tvLiveScoresMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScoresMessage == null) {
        break missingId;
      }

      // Reached only after all ten checks have passed.
      return new ActivityLiveScoresBinding((RelativeLayout) rootView, ablLiveScores,
          bLiveScoresDateNext, bLiveScoresDatePrevious, bLiveScoresDateSelect, elvLiveScoresEvents,
          llLiveScoresBannerContainer, mtLiveScores, pbLiveScoresLoading, rlLiveScoresFooter,
          tvLiveScoresMessage);
    }
    // Converts the stored int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially bound instance is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
