/*
 * Gives typed access to the views of the team selection layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up six children by id in a fixed order and
 * returns a binding only when all six are present; otherwise it throws. The root and child fields
 * are final, so one binding stays tied to the tree that bind received.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class ActivityTeamSelectionBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton bTeamSelectionRetry;

  @NonNull
  public final AppCompatButton bTeamSelectionStart;

  @NonNull
  public final ProgressBar cpiTeamSelection;

  @NonNull
  public final LinearLayout llTeamSelectionFooter;

  @NonNull
  public final LinearLayout llTeamSelectionHeader;

  @NonNull
  public final RecyclerView rvTeamSelectionTeams;

  private ActivityTeamSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton bTeamSelectionRetry, @NonNull AppCompatButton bTeamSelectionStart,
      @NonNull ProgressBar cpiTeamSelection, @NonNull LinearLayout llTeamSelectionFooter,
      @NonNull LinearLayout llTeamSelectionHeader, @NonNull RecyclerView rvTeamSelectionTeams) {
    this.rootView = rootView;
    this.bTeamSelectionRetry = bTeamSelectionRetry;
    this.bTeamSelectionStart = bTeamSelectionStart;
    this.cpiTeamSelection = cpiTeamSelection;
    this.llTeamSelectionFooter = llTeamSelectionFooter;
    this.llTeamSelectionHeader = llTeamSelectionHeader;
    this.rvTeamSelectionTeams = rvTeamSelectionTeams;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root rather than the parent.
    // The parent, when present, only supplies layout params, and attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.activity_team_selection, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bTeamSelectionRetry;
      AppCompatButton bTeamSelectionRetry = ViewBindings.findChildViewById(rootView, id);
      if (bTeamSelectionRetry == null) {
        break missingId;
      }

      id = R.id.bTeamSelectionStart;
      AppCompatButton bTeamSelectionStart = ViewBindings.findChildViewById(rootView, id);
      if (bTeamSelectionStart == null) {
        break missingId;
      }

      id = R.id.cpiTeamSelection;
      ProgressBar cpiTeamSelection = ViewBindings.findChildViewById(rootView, id);
      if (cpiTeamSelection == null) {
        break missingId;
      }

      id = R.id.llTeamSelectionFooter;
      LinearLayout llTeamSelectionFooter = ViewBindings.findChildViewById(rootView, id);
      if (llTeamSelectionFooter == null) {
        break missingId;
      }

      id = R.id.llTeamSelectionHeader;
      LinearLayout llTeamSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTeamSelectionHeader == null) {
        break missingId;
      }

      id = R.id.rvTeamSelectionTeams;
      RecyclerView rvTeamSelectionTeams = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamSelectionTeams == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; a root of another type fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivityTeamSelectionBinding((RelativeLayout) rootView, bTeamSelectionRetry,
          bTeamSelectionStart, cpiTeamSelection, llTeamSelectionFooter, llTeamSelectionHeader,
          rvTeamSelectionTeams);
    }
    // Example: if both buttons are found but cpiTeamSelection is not, id still holds
    // R.id.cpiTeamSelection and the message ends with its full resource name. The views after it
    // are never checked, so a second gap appears only once the first is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
