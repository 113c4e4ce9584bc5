/*
 * Binds the custom_standings_view layout, whose ConstraintLayout root doubles as
 * cstStandingsContainer, holding six TextViews and one ImageView beneath it. inflate creates the
 * layout and passes it to bind. bind looks up the seven children one by one and casts the root
 * between the first and second lookups. An instance is built only when every child is found; the
 * first missing id ends the search with a NullPointerException that carries its resource name.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomStandingsViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in cstStandingsContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cstStandingsAverage;

  /**
   * Filled by casting the root rather than by an id lookup, so it is never a separate child view.
   */
  @NonNull
  public final ConstraintLayout cstStandingsContainer;

  @NonNull
  public final TextView cstStandingsPlayed;

  @NonNull
  public final TextView cstStandingsPoints;

  @NonNull
  public final TextView cstStandingsPosition;

  @NonNull
  public final ImageView cstStandingsTeamLogo;

  @NonNull
  public final TextView cstStandingsTeamName;

  @NonNull
  public final TextView cstStandingsWinDrawLoss;

  private CustomStandingsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cstStandingsAverage, @NonNull ConstraintLayout cstStandingsContainer,
      @NonNull TextView cstStandingsPlayed, @NonNull TextView cstStandingsPoints,
      @NonNull TextView cstStandingsPosition, @NonNull ImageView cstStandingsTeamLogo,
      @NonNull TextView cstStandingsTeamName, @NonNull TextView cstStandingsWinDrawLoss) {
    this.rootView = rootView;
    this.cstStandingsAverage = cstStandingsAverage;
    this.cstStandingsContainer = cstStandingsContainer;
    this.cstStandingsPlayed = cstStandingsPlayed;
    this.cstStandingsPoints = cstStandingsPoints;
    this.cstStandingsPosition = cstStandingsPosition;
    this.cstStandingsTeamLogo = cstStandingsTeamLogo;
    this.cstStandingsTeamName = cstStandingsTeamName;
    this.cstStandingsWinDrawLoss = cstStandingsWinDrawLoss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStandingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStandingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only sets layout params. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.custom_standings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStandingsViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in a fixed order, and only the first failure is reported. When several
      // views are missing, fixing one can reveal the next on a later run.
      id = R.id.cstStandingsAverage;
      TextView cstStandingsAverage = ViewBindings.findChildViewById(rootView, id);
      if (cstStandingsAverage == null) {
        break missingId;
      }

      // The cast sits between lookups, after id was set to cstStandingsAverage. A root of the
      // wrong type still throws ClassCastException here, not the labelled missing-view error, so
      // that id is never reported for it.
      ConstraintLayout cstStandingsContainer = (ConstraintLayout) rootView;

      id = R.id.cstStandingsPlayed;
      TextView cstStandingsPlayed = ViewBindings.findChildViewById(rootView, id);
      if (cstStandingsPlayed == null) {
        break missingId;
      }

      id = R.id.cstStandingsPoints;
      TextView cstStandingsPoints = ViewBindings.findChildViewById(rootView, id);
      if (cstStandingsPoints == null) {
        break missingId;
      }

      id = R.id.cstStandingsPosition;
      TextView cstStandingsPosition = ViewBindings.findChildViewById(rootView, id);
      if (cstStandingsPosition == null) {
        break missingId;
      }

      id = R.id.cstStandingsTeamLogo;
      // Declared as ImageView, so a view with this id of an unrelated class fails the implicit
      // cast with ClassCastException instead of returning null.
      ImageView cstStandingsTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cstStandingsTeamLogo == null) {
        break missingId;
      }

      id = R.id.cstStandingsTeamName;
      TextView cstStandingsTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cstStandingsTeamName == null) {
        break missingId;
      }

      id = R.id.cstStandingsWinDrawLoss;
      TextView cstStandingsWinDrawLoss = ViewBindings.findChildViewById(rootView, id);
      if (cstStandingsWinDrawLoss == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so both the root and the
      // container field point to one ConstraintLayout.
      return new CustomStandingsViewBinding((ConstraintLayout) rootView, cstStandingsAverage,
          cstStandingsContainer, cstStandingsPlayed, cstStandingsPoints, cstStandingsPosition,
          cstStandingsTeamLogo, cstStandingsTeamName, cstStandingsWinDrawLoss);
    }
    // Example: if position, points and played are found but cstStandingsTeamLogo is missing, id
    // holds the team-logo id. The team name and win/draw/loss views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
