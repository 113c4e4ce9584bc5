/*
 * Binds the custom_tournament_standings_view layout, whose LinearLayout root is also exposed as
 * cstTournamentStandingsContainer, plus a divider View, two TextViews and a RecyclerView beneath
 * it. inflate creates the layout and hands it to bind. bind casts the root first, then looks up
 * the four children in order. It returns a complete instance or throws a NullPointerException for
 * the first id not found.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomTournamentStandingsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken by casting the root instead of by id.
   */
  @NonNull
  public final LinearLayout cstTournamentStandingsContainer;

  /**
   * Typed as plain View, so any view class carrying this id is accepted. The TextView and
   * RecyclerView fields instead fail with ClassCastException on a mismatched class.
   */
  @NonNull
  public final View cstTournamentStandingsDivider;

  @NonNull
  public final TextView cstTournamentStandingsError;

  @NonNull
  public final RecyclerView cstTournamentStandingsItems;

  @NonNull
  public final TextView cstTournamentStandingsTitle;

  private CustomTournamentStandingsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cstTournamentStandingsContainer,
      @NonNull View cstTournamentStandingsDivider, @NonNull TextView cstTournamentStandingsError,
      @NonNull RecyclerView cstTournamentStandingsItems,
      @NonNull TextView cstTournamentStandingsTitle) {
    this.rootView = rootView;
    this.cstTournamentStandingsContainer = cstTournamentStandingsContainer;
    this.cstTournamentStandingsDivider = cstTournamentStandingsDivider;
    this.cstTournamentStandingsError = cstTournamentStandingsError;
    this.cstTournamentStandingsItems = cstTournamentStandingsItems;
    this.cstTournamentStandingsTitle = cstTournamentStandingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTournamentStandingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTournamentStandingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only shapes layout params. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.custom_tournament_standings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTournamentStandingsViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any id is assigned. A root of the wrong type throws
      // ClassCastException here instead of a named missing-view error.
      LinearLayout cstTournamentStandingsContainer = (LinearLayout) rootView;

      id = R.id.cstTournamentStandingsDivider;
      View cstTournamentStandingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (cstTournamentStandingsDivider == null) {
        break missingId;
      }

      id = R.id.cstTournamentStandingsError;
      TextView cstTournamentStandingsError = ViewBindings.findChildViewById(rootView, id);
      if (cstTournamentStandingsError == null) {
        break missingId;
      }

      id = R.id.cstTournamentStandingsItems;
      RecyclerView cstTournamentStandingsItems = ViewBindings.findChildViewById(rootView, id);
      if (cstTournamentStandingsItems == null) {
        break missingId;
      }

      id = R.id.cstTournamentStandingsTitle;
      TextView cstTournamentStandingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cstTournamentStandingsTitle == null) {
        break missingId;
      }

      // Both the rootView and container arguments come from the same root, so getRoot() and
      // cstTournamentStandingsContainer return one LinearLayout.
      return new CustomTournamentStandingsViewBinding((LinearLayout) rootView,
          cstTournamentStandingsContainer, cstTournamentStandingsDivider,
          cstTournamentStandingsError, cstTournamentStandingsItems, cstTournamentStandingsTitle);
    }
    // Example: if the divider and error view are found but cstTournamentStandingsItems is absent,
    // id holds the items id and the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
