package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.lineup.LineupSubstituteTeamView;

/**
 * Holds the views of the row_item_lineup_substitute_team layout, the team heading of the
 * substitutes; the root is a LinearLayout.
 */
public final class RowItemLineupSubstituteTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineupSubstituteTeamView lstvRowLineupSubstituteTeam;

  private RowItemLineupSubstituteTeamBinding(@NonNull LinearLayout rootView,
      @NonNull LineupSubstituteTeamView lstvRowLineupSubstituteTeam) {
    this.rootView = rootView;
    this.lstvRowLineupSubstituteTeam = lstvRowLineupSubstituteTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater builds no LayoutParams, so the root's layout_width and
   * layout_height are ignored.
   */
  @NonNull
  public static RowItemLineupSubstituteTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemLineupSubstituteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_lineup_substitute_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the row is attached, so a missing view throws with the row already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RowItemLineupSubstituteTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lstvRowLineupSubstituteTeam;
      // The lookup searches below the root, never the root itself, and returns null if the root is
      // not a ViewGroup, which then reads as this id missing.
      LineupSubstituteTeamView lstvRowLineupSubstituteTeam = ViewBindings.findChildViewById(rootView, id);
      if (lstvRowLineupSubstituteTeam == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemLineupSubstituteTeamBinding((LinearLayout) rootView,
          lstvRowLineupSubstituteTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
