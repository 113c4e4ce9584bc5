/*
 * Binds the custom_event_image_view layout: a ConstraintLayout root with one Button and three
 * ImageViews. Both inflate overloads inflate the layout and hand the root to bind. bind fetches
 * the four children by id, in a fixed order, and throws for the first one absent.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomEventImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cstEventImageActionButton;

  @NonNull
  public final ImageView cstEventImageAwayTeamLogo;

  @NonNull
  public final ImageView cstEventImageBackground;

  @NonNull
  public final ImageView cstEventImageHomeTeamLogo;

  /**
   * Only bind calls this, after checking all four views for null.
   */
  private CustomEventImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cstEventImageActionButton, @NonNull ImageView cstEventImageAwayTeamLogo,
      @NonNull ImageView cstEventImageBackground, @NonNull ImageView cstEventImageHomeTeamLogo) {
    this.rootView = rootView;
    this.cstEventImageActionButton = cstEventImageActionButton;
    this.cstEventImageAwayTeamLogo = cstEventImageAwayTeamLogo;
    this.cstEventImageBackground = cstEventImageBackground;
    this.cstEventImageHomeTeamLogo = cstEventImageHomeTeamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEventImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEventImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is the layout's root, which bind
    // expects. Attachment follows, and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_event_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEventImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cstEventImageActionButton;
      // The assignment casts the found view to Button. A view with this id of another class throws
      // ClassCastException rather than breaking out of the block.
      Button cstEventImageActionButton = ViewBindings.findChildViewById(rootView, id);
      if (cstEventImageActionButton == null) {
        break missingId;
      }

      id = R.id.cstEventImageAwayTeamLogo;
      ImageView cstEventImageAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cstEventImageAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.cstEventImageBackground;
      ImageView cstEventImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (cstEventImageBackground == null) {
        break missingId;
      }

      id = R.id.cstEventImageHomeTeamLogo;
      ImageView cstEventImageHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cstEventImageHomeTeamLogo == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. Any other root type throws ClassCastException
      // even though all four children were found.
      return new CustomEventImageViewBinding((ConstraintLayout) rootView,
          cstEventImageActionButton, cstEventImageAwayTeamLogo, cstEventImageBackground,
          cstEventImageHomeTeamLogo);
    }
    // Reached only through a break, so id holds the first failed lookup. If both logos are
    // missing, the away logo is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
