/*
 * Holds the views of a RelativeLayout-rooted match-incidents layout: a loading ProgressBar, a
 * RecyclerView, a SwipeRefreshLayout and a message TextView. Both inflate overloads reach bind.
 * bind resolves the four children by id, one after another, and returns a binding only when none
 * is missing; otherwise it throws a NullPointerException naming the first id it failed to find.
 * After that the references are fixed for the life of the binding.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class FragmentEventIncidentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbEventIncidentsLoading;

  @NonNull
  public final RecyclerView rvEventIncidents;

  @NonNull
  public final SwipeRefreshLayout srlEventIncidents;

  @NonNull
  public final TextView tvEventIncidentsMessage;

  private FragmentEventIncidentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbEventIncidentsLoading, @NonNull RecyclerView rvEventIncidents,
      @NonNull SwipeRefreshLayout srlEventIncidents, @NonNull TextView tvEventIncidentsMessage) {
    this.rootView = rootView;
    this.pbEventIncidentsLoading = pbEventIncidentsLoading;
    this.rvEventIncidents = rvEventIncidents;
    this.srlEventIncidents = srlEventIncidents;
    this.tvEventIncidentsMessage = tvEventIncidentsMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventIncidentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach, so the returned root is unattached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventIncidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate hands back the root, not the parent, for bind. When
    // attachToParent is true the root is added by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.fragment_event_incidents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventIncidentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its id can be reported.
    int id;
    // The first null lookup ends the block. For example, with the ProgressBar and RecyclerView
    // found but the SwipeRefreshLayout absent, id is left as the SwipeRefreshLayout id and the
    // message names it, even if the TextView is missing too.
    missingId: {
      id = R.id.pbEventIncidentsLoading;
      ProgressBar pbEventIncidentsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbEventIncidentsLoading == null) {
        break missingId;
      }

      id = R.id.rvEventIncidents;
      RecyclerView rvEventIncidents = ViewBindings.findChildViewById(rootView, id);
      if (rvEventIncidents == null) {
        break missingId;
      }

      id = R.id.srlEventIncidents;
      SwipeRefreshLayout srlEventIncidents = ViewBindings.findChildViewById(rootView, id);
      if (srlEventIncidents == null) {
        break missingId;
      }

      id = R.id.tvEventIncidentsMessage;
      TextView tvEventIncidentsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEventIncidentsMessage == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root view is not a RelativeLayout.
      return new FragmentEventIncidentsBinding((RelativeLayout) rootView, pbEventIncidentsLoading,
          rvEventIncidents, srlEventIncidents, tvEventIncidentsMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
