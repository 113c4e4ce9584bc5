/*
 * Gives typed access to the row_item_standings layout: a RelativeLayout root and the StandingsView
 * with id svRowStandings. Both inflate overloads route through bind. bind finds the child or
 * throws a NullPointerException that names the missing id. A returned binding holds only these two
 * view references.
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
import com.ixdalix.footballife.ui.StandingsView;

public final class RowItemStandingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id lookup in bind; it is never null once a binding exists.
   */
  @NonNull
  public final StandingsView svRowStandings;

  private RowItemStandingsBinding(@NonNull RelativeLayout rootView,
      @NonNull StandingsView svRowStandings) {
    this.rootView = rootView;
    this.svRowStandings = svRowStandings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so getRoot() must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemStandingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.svRowStandings;
      StandingsView svRowStandings = ViewBindings.findChildViewById(rootView, id);
      if (svRowStandings == null) {
        break missingId;
      }

      return new RowItemStandingsBinding((RelativeLayout) rootView, svRowStandings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Message example: Missing required view with ID: package:id/svRowStandings, built from the id
    // kept outside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
