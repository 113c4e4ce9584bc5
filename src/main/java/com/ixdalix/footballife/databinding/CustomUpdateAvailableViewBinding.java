/*
 * Binds the custom_update_available_view layout: a CardView root holding two AppCompatButtons and
 * two TextViews. Both inflate overloads produce the view tree and pass it to bind. bind checks the
 * four children in a fixed order, buttons before texts. It builds an instance only when all are
 * found, so no public field is ever null, and otherwise throws for the first id that is missing.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomUpdateAvailableViewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as CardView, so callers need no cast to use card
   * methods.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton bUpdateAvailableAction;

  @NonNull
  public final AppCompatButton bUpdateAvailableCancel;

  @NonNull
  public final TextView tvUpdateAvailableDescription;

  @NonNull
  public final TextView tvUpdateAvailableTitle;

  private CustomUpdateAvailableViewBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton bUpdateAvailableAction,
      @NonNull AppCompatButton bUpdateAvailableCancel,
      @NonNull TextView tvUpdateAvailableDescription, @NonNull TextView tvUpdateAvailableTitle) {
    this.rootView = rootView;
    this.bUpdateAvailableAction = bUpdateAvailableAction;
    this.bUpdateAvailableCancel = bUpdateAvailableCancel;
    this.tvUpdateAvailableDescription = tvUpdateAvailableDescription;
    this.tvUpdateAvailableTitle = tvUpdateAvailableTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUpdateAvailableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUpdateAvailableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params while attaching stays a separate step below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.custom_update_available_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUpdateAvailableViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Buttons are searched first, so when a button and a text view are both missing, the
      // button's id is the one reported.
      id = R.id.bUpdateAvailableAction;
      AppCompatButton bUpdateAvailableAction = ViewBindings.findChildViewById(rootView, id);
      if (bUpdateAvailableAction == null) {
        break missingId;
      }

      id = R.id.bUpdateAvailableCancel;
      // Declared as AppCompatButton, so a view with this id of another class fails the implicit
      // cast with ClassCastException rather than the missing-view error.
      AppCompatButton bUpdateAvailableCancel = ViewBindings.findChildViewById(rootView, id);
      if (bUpdateAvailableCancel == null) {
        break missingId;
      }

      id = R.id.tvUpdateAvailableDescription;
      TextView tvUpdateAvailableDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAvailableDescription == null) {
        break missingId;
      }

      id = R.id.tvUpdateAvailableTitle;
      TextView tvUpdateAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAvailableTitle == null) {
        break missingId;
      }

      // Casting the root here makes a non-CardView root fail with ClassCastException after all
      // four children were found.
      return new CustomUpdateAvailableViewBinding((CardView) rootView, bUpdateAvailableAction,
          bUpdateAvailableCancel, tvUpdateAvailableDescription, tvUpdateAvailableTitle);
    }
    // Example: if both buttons are found but tvUpdateAvailableDescription is missing, id holds the
    // description id, the message names it, and the title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
