/*
 * Holds the views of a RelativeLayout-rooted head-to-head events layout: a loading ProgressBar, a
 * RecyclerView for the list, a SwipeRefreshLayout and a message TextView. Both inflate overloads
 * end in bind. bind finds the four children by id in that order and builds the object only if all
 * are found; otherwise it throws and names the first missing id. The fields are final, so callers
 * always get the same view references.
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

public final class FragmentEventH2hBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbEventH2HEventsLoading;

  @NonNull
  public final RecyclerView rvEventH2HEvents;

  @NonNull
  public final SwipeRefreshLayout srlEventH2HEvents;

  @NonNull
  public final TextView tvEventH2HEventsMessage;

  private FragmentEventH2hBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbEventH2HEventsLoading, @NonNull RecyclerView rvEventH2HEvents,
      @NonNull SwipeRefreshLayout srlEventH2HEvents, @NonNull TextView tvEventH2HEventsMessage) {
    this.rootView = rootView;
    this.pbEventH2HEventsLoading = pbEventH2HEventsLoading;
    this.rvEventH2HEvents = rvEventH2HEvents;
    this.srlEventH2HEvents = srlEventH2HEvents;
    this.tvEventH2HEventsMessage = tvEventH2HEventsMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventH2hBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventH2hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the inflated root for bind. The parent is
    // still passed so the root's layout params resolve against it, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_h2h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventH2hBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its id can be reported.
    int id;
    // Lookups run in field order. If, say, the RecyclerView is missing, id holds its id when the
    // break reaches the throw, and the SwipeRefreshLayout and TextView lookups are skipped.
    missingId: {
      id = R.id.pbEventH2HEventsLoading;
      ProgressBar pbEventH2HEventsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbEventH2HEventsLoading == null) {
        break missingId;
      }

      id = R.id.rvEventH2HEvents;
      RecyclerView rvEventH2HEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEventH2HEvents == null) {
        break missingId;
      }

      id = R.id.srlEventH2HEvents;
      SwipeRefreshLayout srlEventH2HEvents = ViewBindings.findChildViewById(rootView, id);
      if (srlEventH2HEvents == null) {
        break missingId;
      }

      id = R.id.tvEventH2HEventsMessage;
      TextView tvEventH2HEventsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEventH2HEventsMessage == null) {
        break missingId;
      }

      return new FragmentEventH2hBinding((RelativeLayout) rootView, pbEventH2HEventsLoading,
          rvEventH2HEvents, srlEventH2HEvents, tvEventH2HEventsMessage);
    }
    // The numeric id is mapped to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
