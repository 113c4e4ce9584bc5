/*
 * Binds the row_item_myteam_card_title layout to a LinearLayout root and its MyTeamCardTitleView
 * child. Callers either inflate through the two inflate methods or pass an existing view to bind.
 * Every route runs the same id lookup, so a layout that lacks myctvRowMyTeamCardTitle fails at
 * once rather than later at first use.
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
import com.ixdalix.footballife.ui.MyTeamCardTitleView;

public final class RowItemMyteamCardTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTeamCardTitleView myctvRowMyTeamCardTitle;

  /**
   * Private, so instances come only from bind, which checks the child is present first.
   */
  private RowItemMyteamCardTitleBinding(@NonNull LinearLayout rootView,
      @NonNull MyTeamCardTitleView myctvRowMyTeamCardTitle) {
    this.rootView = rootView;
    this.myctvRowMyTeamCardTitle = myctvRowMyTeamCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemMyteamCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemMyteamCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_myteam_card_title, parent, false);
    // The row is added only after inflation with attach set to false. This keeps the returned root
    // as the row itself rather than the parent that inflate would return when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemMyteamCardTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.myctvRowMyTeamCardTitle;
      MyTeamCardTitleView myctvRowMyTeamCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (myctvRowMyTeamCardTitle == null) {
        break missingId;
      }

      return new RowItemMyteamCardTitleBinding((LinearLayout) rootView, myctvRowMyTeamCardTitle);
    }
    // Reached only by the break above, when findChildViewById returned null for
    // myctvRowMyTeamCardTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
