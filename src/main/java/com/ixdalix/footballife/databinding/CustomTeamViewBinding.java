/*
 * Binds the custom_team_view layout: a LinearLayout root holding an AppCompatImageView and a
 * TextView. inflate creates the layout and calls bind. bind returns an instance only when both
 * children are found, and otherwise throws naming the missing id.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomTeamViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cstTeamViewIcon;

  @NonNull
  public final TextView cstTeamViewName;

  private CustomTeamViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cstTeamViewIcon, @NonNull TextView cstTeamViewName) {
    this.rootView = rootView;
    this.cstTeamViewIcon = cstTeamViewIcon;
    this.cstTeamViewName = cstTeamViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTeamViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTeamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching happens next and requires a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.custom_team_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTeamViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cstTeamViewIcon;
      AppCompatImageView cstTeamViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (cstTeamViewIcon == null) {
        break missingId;
      }

      id = R.id.cstTeamViewName;
      TextView cstTeamViewName = ViewBindings.findChildViewById(rootView, id);
      if (cstTeamViewName == null) {
        break missingId;
      }

      // Casting the root here means a root of another type fails with ClassCastException even
      // though both children were found.
      return new CustomTeamViewBinding((LinearLayout) rootView, cstTeamViewIcon, cstTeamViewName);
    }
    // If the icon is missing, its id is reported and the name lookup never runs. If only the name
    // is missing, the name's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
