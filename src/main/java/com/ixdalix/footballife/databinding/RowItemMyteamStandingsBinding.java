/*
 * Binds the row_item_myteam_standings layout: a RelativeLayout root holding a MyTeamStandingsView.
 * Creation always passes through bind, either directly with an existing view or via inflate. bind
 * resolves the child by id and refuses to build a binding without it by throwing with the id's
 * resource name.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.MyTeamStandingsView;

public final class RowItemMyteamStandingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTeamStandingsView mtsvRowMyTeamStandings;

  private RowItemMyteamStandingsBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTeamStandingsView mtsvRowMyTeamStandings) {
    this.rootView = rootView;
    this.mtsvRowMyTeamStandings = mtsvRowMyTeamStandings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemMyteamStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemMyteamStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_myteam_standings, parent, false);
    // inflate was called with attach false, so this addView is the only place the row joins the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemMyteamStandingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.mtsvRowMyTeamStandings;
      MyTeamStandingsView mtsvRowMyTeamStandings = ViewBindings.findChildViewById(rootView, id);
      if (mtsvRowMyTeamStandings == null) {
        break missingId;
      }

      // Reached only when the lookup returned a view, which is why the constructor can take the
      // child as non-null.
      return new RowItemMyteamStandingsBinding((RelativeLayout) rootView, mtsvRowMyTeamStandings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
