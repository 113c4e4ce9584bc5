/*
 * Wraps the layout for a single lineup player, a shirt image with a number and a name, and exposes
 * those three views as typed fields. Both inflate overloads pass the inflated root to bind. bind
 * finds each child by ID and either builds the instance or throws a NullPointerException naming
 * the first missing view.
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

public final class CustomLineupPlayerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cstLineupPlayerName;

  @NonNull
  public final AppCompatImageView cstLineupPlayerShirt;

  @NonNull
  public final TextView cstLineupPlayerShirtNumber;

  /**
   * Private; instances come only from bind after all three children have been found.
   */
  private CustomLineupPlayerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cstLineupPlayerName, @NonNull AppCompatImageView cstLineupPlayerShirt,
      @NonNull TextView cstLineupPlayerShirtNumber) {
    this.rootView = rootView;
    this.cstLineupPlayerName = cstLineupPlayerName;
    this.cstLineupPlayerShirt = cstLineupPlayerShirt;
    this.cstLineupPlayerShirtNumber = cstLineupPlayerShirtNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLineupPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLineupPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the player view itself. The parent is used only
    // for layout params and is added to afterwards if requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_lineup_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLineupPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it pointing at the absent view.
    // Example: if the name is found but the shirt image is missing, the message names
    // R.id.cstLineupPlayerShirt and the shirt number is not searched.
    missingId: {
      id = R.id.cstLineupPlayerName;
      TextView cstLineupPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (cstLineupPlayerName == null) {
        break missingId;
      }

      id = R.id.cstLineupPlayerShirt;
      AppCompatImageView cstLineupPlayerShirt = ViewBindings.findChildViewById(rootView, id);
      if (cstLineupPlayerShirt == null) {
        break missingId;
      }

      id = R.id.cstLineupPlayerShirtNumber;
      TextView cstLineupPlayerShirtNumber = ViewBindings.findChildViewById(rootView, id);
      if (cstLineupPlayerShirtNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CustomLineupPlayerViewBinding((LinearLayout) rootView, cstLineupPlayerName,
          cstLineupPlayerShirt, cstLineupPlayerShirtNumber);
    }
    // Converts the remembered ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
