/*
 * Gives typed access to the row_item_myteam_best_player layout: a LinearLayout root and the
 * BestPlayerView it must contain. The inflate overloads build the view tree and hand it to bind.
 * bind finds the child by id and either wraps both views or throws a NullPointerException naming
 * the id it could not find.
 */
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
import com.ixdalix.footballife.ui.BestPlayerView;

public final class RowItemMyteamBestPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BestPlayerView bpvMyTeamBestPlayer;

  private RowItemMyteamBestPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull BestPlayerView bpvMyTeamBestPlayer) {
    this.rootView = rootView;
    this.bpvMyTeamBestPlayer = bpvMyTeamBestPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemMyteamBestPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have nothing to be resolved
    // against, and the row stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemMyteamBestPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_myteam_best_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemMyteamBestPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.bpvMyTeamBestPlayer;
      BestPlayerView bpvMyTeamBestPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bpvMyTeamBestPlayer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Binding a view of any other type
      // throws ClassCastException here, after the child lookup has already succeeded.
      return new RowItemMyteamBestPlayerBinding((LinearLayout) rootView, bpvMyTeamBestPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
