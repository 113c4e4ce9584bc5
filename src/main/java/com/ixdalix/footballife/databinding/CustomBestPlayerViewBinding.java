/*
 * Binds the best player card layout, whose root is a CardView, to an image view and three text
 * views. Both inflate overloads hand the new tree to bind, which resolves the four children by id
 * in order and throws on the first that is absent. getRoot returns the CardView type directly, so
 * callers need no cast.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomBestPlayerViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView cstBestPlayerImage;

  @NonNull
  public final TextView cstBestPlayerName;

  @NonNull
  public final TextView cstBestPlayerStatType;

  @NonNull
  public final TextView cstBestPlayerValue;

  /**
   * Private; bind passes the CardView root and the four views in the same order as its lookups.
   */
  private CustomBestPlayerViewBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView cstBestPlayerImage, @NonNull TextView cstBestPlayerName,
      @NonNull TextView cstBestPlayerStatType, @NonNull TextView cstBestPlayerValue) {
    this.rootView = rootView;
    this.cstBestPlayerImage = cstBestPlayerImage;
    this.cstBestPlayerName = cstBestPlayerName;
    this.cstBestPlayerStatType = cstBestPlayerStatType;
    this.cstBestPlayerValue = cstBestPlayerValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBestPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBestPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the card root itself, and the parent, if passed, is used only
    // for layout params. addView below attaches the root when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_best_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBestPlayerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cstBestPlayerImage;
      AppCompatImageView cstBestPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (cstBestPlayerImage == null) {
        break missingId;
      }

      id = R.id.cstBestPlayerName;
      TextView cstBestPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (cstBestPlayerName == null) {
        break missingId;
      }

      id = R.id.cstBestPlayerStatType;
      TextView cstBestPlayerStatType = ViewBindings.findChildViewById(rootView, id);
      if (cstBestPlayerStatType == null) {
        break missingId;
      }

      // Example: if the first three views are found and cstBestPlayerValue is not, id is
      // R.id.cstBestPlayerValue and the message carries its resource name.
      id = R.id.cstBestPlayerValue;
      TextView cstBestPlayerValue = ViewBindings.findChildViewById(rootView, id);
      if (cstBestPlayerValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other type throws
      // ClassCastException here.
      return new CustomBestPlayerViewBinding((CardView) rootView, cstBestPlayerImage,
          cstBestPlayerName, cstBestPlayerStatType, cstBestPlayerValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
