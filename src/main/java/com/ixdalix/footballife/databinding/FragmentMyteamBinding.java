/*
 * Inflates the fragment_myteam layout and holds its RelativeLayout root together with an
 * ErrorView, a ProgressBar, a RecyclerView and a SwipeRefreshLayout. inflate creates the views and
 * passes the root to bind. bind looks up the four children by id in that order and calls the
 * private constructor only when all are found. Otherwise it throws a NullPointerException with the
 * missing id's resource name.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.ErrorView;

public final class FragmentMyteamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Of the app's own ErrorView type. bind finds it the same way as the platform views, so a
   * matching id on a view of another class fails the assignment with ClassCastException.
   */
  @NonNull
  public final ErrorView evMyTeamError;

  @NonNull
  public final ProgressBar pbMyTeamLoading;

  @NonNull
  public final RecyclerView rvMyTeam;

  @NonNull
  public final SwipeRefreshLayout srlMyTeam;

  private FragmentMyteamBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorView evMyTeamError, @NonNull ProgressBar pbMyTeamLoading,
      @NonNull RecyclerView rvMyTeam, @NonNull SwipeRefreshLayout srlMyTeam) {
    this.rootView = rootView;
    this.evMyTeamError = evMyTeamError;
    this.pbMyTeamLoading = pbMyTeamLoading;
    this.rvMyTeam = rvMyTeam;
    this.srlMyTeam = srlMyTeam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyteamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyteamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return this layout's own root, which bind must receive.
    // The parent, if any, only supplies layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.fragment_myteam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyteamBinding bind(@NonNull View rootView) {
    int id;
    // Each break lands after this block with id set to the failing lookup's id. For example, a
    // missing rvMyTeam gives a message with its resource name, after evMyTeamError and
    // pbMyTeamLoading were found.
    missingId: {
      id = R.id.evMyTeamError;
      ErrorView evMyTeamError = ViewBindings.findChildViewById(rootView, id);
      if (evMyTeamError == null) {
        break missingId;
      }

      id = R.id.pbMyTeamLoading;
      ProgressBar pbMyTeamLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbMyTeamLoading == null) {
        break missingId;
      }

      id = R.id.rvMyTeam;
      RecyclerView rvMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvMyTeam == null) {
        break missingId;
      }

      id = R.id.srlMyTeam;
      SwipeRefreshLayout srlMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (srlMyTeam == null) {
        break missingId;
      }

      return new FragmentMyteamBinding((RelativeLayout) rootView, evMyTeamError, pbMyTeamLoading,
          rvMyTeam, srlMyTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
