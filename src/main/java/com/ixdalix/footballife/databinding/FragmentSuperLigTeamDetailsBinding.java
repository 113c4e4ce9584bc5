/*
 * Wraps the fragment_super_lig_team_details layout: a RelativeLayout root holding an error view, a
 * progress bar, a RecyclerView and a SwipeRefreshLayout. The inflate overloads inflate the layout,
 * optionally attach it to a parent, and pass the root to bind. bind looks up the four children in
 * a fixed order and either returns the filled binding or throws for the first absent one.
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

public final class FragmentSuperLigTeamDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is stored only after bind has cast it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ErrorView evSuperLigTeamError;

  @NonNull
  public final ProgressBar pbSuperLigTeamLoading;

  @NonNull
  public final RecyclerView rvSuperLigTeam;

  @NonNull
  public final SwipeRefreshLayout srlSuperLigTeam;

  /**
   * Only bind calls this constructor, after all four views were found, so none of the stored
   * fields is null.
   */
  private FragmentSuperLigTeamDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorView evSuperLigTeamError, @NonNull ProgressBar pbSuperLigTeamLoading,
      @NonNull RecyclerView rvSuperLigTeam, @NonNull SwipeRefreshLayout srlSuperLigTeam) {
    this.rootView = rootView;
    this.evSuperLigTeamError = evSuperLigTeamError;
    this.pbSuperLigTeamLoading = pbSuperLigTeamLoading;
    this.rvSuperLigTeam = rvSuperLigTeam;
    this.srlSuperLigTeam = srlSuperLigTeam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperLigTeamDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperLigTeamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is done explicitly
    // below so it happens once at most.
    View root = inflater.inflate(R.layout.fragment_super_lig_team_details, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperLigTeamDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id before searching. The first null breaks out here, so later
    // views are never looked up.
    missingId: {
      id = R.id.evSuperLigTeamError;
      ErrorView evSuperLigTeamError = ViewBindings.findChildViewById(rootView, id);
      if (evSuperLigTeamError == null) {
        break missingId;
      }

      id = R.id.pbSuperLigTeamLoading;
      ProgressBar pbSuperLigTeamLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSuperLigTeamLoading == null) {
        break missingId;
      }

      id = R.id.rvSuperLigTeam;
      RecyclerView rvSuperLigTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvSuperLigTeam == null) {
        break missingId;
      }

      id = R.id.srlSuperLigTeam;
      SwipeRefreshLayout srlSuperLigTeam = ViewBindings.findChildViewById(rootView, id);
      if (srlSuperLigTeam == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws a ClassCastException.
      return new FragmentSuperLigTeamDetailsBinding((RelativeLayout) rootView, evSuperLigTeamError,
          pbSuperLigTeamLoading, rvSuperLigTeam, srlSuperLigTeam);
    }
    // For a missing srlSuperLigTeam, the message ends with a name of the form
    // package:id/srlSuperLigTeam.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
