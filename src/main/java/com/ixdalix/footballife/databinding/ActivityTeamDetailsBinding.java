/*
 * Binds activity_team_details, a RelativeLayout root holding an app bar, a toolbar, a team logo
 * image, team name text, a fragment container, an error view, a loading spinner and a banner
 * container. Callers get a binding from inflate, which inflates detached and optionally adds the
 * root to a parent, or from bind on an existing root. bind resolves eight children in a fixed
 * order and throws a NullPointerException naming the first absent one. So every public field of a
 * returned binding is non-null, and being final it keeps that view for the binding's lifetime.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.ErrorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityTeamDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablTeamDetails;

  @NonNull
  public final ErrorView evTeamDetailsError;

  @NonNull
  public final FragmentContainerView fcvTeamDetails;

  @NonNull
  public final ImageView ivTeamDetailsToolbarTeamLogo;

  @NonNull
  public final LinearLayout llTeamDetailsBannerContainer;

  @NonNull
  public final MaterialToolbar mtTeamDetails;

  @NonNull
  public final ProgressBar pbTeamDetailsLoading;

  @NonNull
  public final TextView tvTeamDetailsToolbarTeamName;

  private ActivityTeamDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout ablTeamDetails, @NonNull ErrorView evTeamDetailsError,
      @NonNull FragmentContainerView fcvTeamDetails, @NonNull ImageView ivTeamDetailsToolbarTeamLogo,
      @NonNull LinearLayout llTeamDetailsBannerContainer,
      @NonNull MaterialToolbar mtTeamDetails, @NonNull ProgressBar pbTeamDetailsLoading,
      @NonNull TextView tvTeamDetailsToolbarTeamName) {
    this.rootView = rootView;
    this.ablTeamDetails = ablTeamDetails;
    this.evTeamDetailsError = evTeamDetailsError;
    this.fcvTeamDetails = fcvTeamDetails;
    this.ivTeamDetailsToolbarTeamLogo = ivTeamDetailsToolbarTeamLogo;
    this.llTeamDetailsBannerContainer = llTeamDetailsBannerContainer;
    this.mtTeamDetails = mtTeamDetails;
    this.pbTeamDetailsLoading = pbTeamDetailsLoading;
    this.tvTeamDetailsToolbarTeamName = tvTeamDetailsToolbarTeamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, because an attaching inflate would return the parent
    // instead of the inflated root. Attaching is done by addView below, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_team_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and each sets id first, so a break leaves id pointing at the
    // failing view.
    missingId: {
      id = R.id.ablTeamDetails;
      AppBarLayout ablTeamDetails = ViewBindings.findChildViewById(rootView, id);
      if (ablTeamDetails == null) {
        break missingId;
      }

      id = R.id.evTeamDetailsError;
      ErrorView evTeamDetailsError = ViewBindings.findChildViewById(rootView, id);
      if (evTeamDetailsError == null) {
        break missingId;
      }

      id = R.id.fcvTeamDetails;
      FragmentContainerView fcvTeamDetails = ViewBindings.findChildViewById(rootView, id);
      if (fcvTeamDetails == null) {
        break missingId;
      }

      id = R.id.ivTeamDetailsToolbarTeamLogo;
      ImageView ivTeamDetailsToolbarTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamDetailsToolbarTeamLogo == null) {
        break missingId;
      }

      id = R.id.llTeamDetailsBannerContainer;
      LinearLayout llTeamDetailsBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTeamDetailsBannerContainer == null) {
        break missingId;
      }

      id = R.id.mtTeamDetails;
      MaterialToolbar mtTeamDetails = ViewBindings.findChildViewById(rootView, id);
      if (mtTeamDetails == null) {
        break missingId;
      }

      id = R.id.pbTeamDetailsLoading;
      ProgressBar pbTeamDetailsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbTeamDetailsLoading == null) {
        break missingId;
      }

      id = R.id.tvTeamDetailsToolbarTeamName;
      TextView tvTeamDetailsToolbarTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamDetailsToolbarTeamName == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ActivityTeamDetailsBinding((RelativeLayout) rootView, ablTeamDetails,
          evTeamDetailsError, fcvTeamDetails, ivTeamDetailsToolbarTeamLogo,
          llTeamDetailsBannerContainer, mtTeamDetails, pbTeamDetailsLoading,
          tvTeamDetailsToolbarTeamName);
    }
    // Example: if the layout lacks pbTeamDetailsLoading, the six earlier lookups pass and id holds
    // R.id.pbTeamDetailsLoading, whose resource name goes into the message.
    // tvTeamDetailsToolbarTeamName is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
