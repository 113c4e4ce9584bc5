/*
 * Holds the five views of the fragment_other_team_details layout: a RelativeLayout root, an error
 * view, a progress bar, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads build the
 * layout and pass its root to bind. bind finds each child by ID and then either constructs the
 * object or throws, so an instance never has a null field.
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

public final class FragmentOtherTeamDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ErrorView evOtherTeamError;

  @NonNull
  public final ProgressBar pbOtherTeamLoading;

  @NonNull
  public final RecyclerView rvOtherTeam;

  @NonNull
  public final SwipeRefreshLayout srlOtherTeam;

  /**
   * Private, so bind is the only way to create an instance; the constructor stores the views
   * without checking them and relies on bind to have found each one.
   */
  private FragmentOtherTeamDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorView evOtherTeamError, @NonNull ProgressBar pbOtherTeamLoading,
      @NonNull RecyclerView rvOtherTeam, @NonNull SwipeRefreshLayout srlOtherTeam) {
    this.rootView = rootView;
    this.evOtherTeamError = evOtherTeamError;
    this.pbOtherTeamLoading = pbOtherTeamLoading;
    this.rvOtherTeam = rvOtherTeam;
    this.srlOtherTeam = srlOtherTeam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherTeamDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherTeamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_team_details, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherTeamDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block while id still holds the ID that was not found.
    // Only the first missing view, in declaration order, is reported, even when several are
    // absent.
    missingId: {
      id = R.id.evOtherTeamError;
      ErrorView evOtherTeamError = ViewBindings.findChildViewById(rootView, id);
      if (evOtherTeamError == null) {
        break missingId;
      }

      id = R.id.pbOtherTeamLoading;
      ProgressBar pbOtherTeamLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbOtherTeamLoading == null) {
        break missingId;
      }

      id = R.id.rvOtherTeam;
      RecyclerView rvOtherTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherTeam == null) {
        break missingId;
      }

      id = R.id.srlOtherTeam;
      SwipeRefreshLayout srlOtherTeam = ViewBindings.findChildViewById(rootView, id);
      if (srlOtherTeam == null) {
        break missingId;
      }

      return new FragmentOtherTeamDetailsBinding((RelativeLayout) rootView, evOtherTeamError,
          pbOtherTeamLoading, rvOtherTeam, srlOtherTeam);
    }
    // If rvOtherTeam is missing, getResourceName gives a name of the form package:id/rvOtherTeam,
    // and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
