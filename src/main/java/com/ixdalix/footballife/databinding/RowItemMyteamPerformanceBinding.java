/*
 * Wraps the row_item_myteam_performance layout, whose RelativeLayout root must contain a
 * MyTeamPerformanceView with id mtpvRowMyTeamPerformance. inflate produces the tree and bind
 * validates it by looking up that child. Lookup failure ends in a NullPointerException naming the
 * id. Success yields a binding whose getRoot and typed field point into the same tree.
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
import com.ixdalix.footballife.ui.MyTeamPerformanceView;

public final class RowItemMyteamPerformanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTeamPerformanceView mtpvRowMyTeamPerformance;

  private RowItemMyteamPerformanceBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTeamPerformanceView mtpvRowMyTeamPerformance) {
    this.rootView = rootView;
    this.mtpvRowMyTeamPerformance = mtpvRowMyTeamPerformance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemMyteamPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: it inflates without a parent and never attaches, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemMyteamPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_myteam_performance, parent, false);
    // attachToParent true with a null parent throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemMyteamPerformanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.mtpvRowMyTeamPerformance;
      MyTeamPerformanceView mtpvRowMyTeamPerformance = ViewBindings.findChildViewById(rootView, id);
      if (mtpvRowMyTeamPerformance == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A layout whose root has a different class throws
      // ClassCastException here.
      return new RowItemMyteamPerformanceBinding((RelativeLayout) rootView,
          mtpvRowMyTeamPerformance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
