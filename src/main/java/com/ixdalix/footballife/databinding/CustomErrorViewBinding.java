/*
 * Binds the error layout, a LinearLayout root with an icon ImageView and a message TextView,
 * through bind, which both inflate overloads call after building the tree.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cstErrorIcon;

  @NonNull
  public final TextView cstErrorMessage;

  /**
   * Only bind calls this, with the root and the two views it has found.
   */
  private CustomErrorViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView cstErrorIcon,
      @NonNull TextView cstErrorMessage) {
    this.rootView = rootView;
    this.cstErrorIcon = cstErrorIcon;
    this.cstErrorMessage = cstErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind. Attaching to a parent, when
    // asked, happens below and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.custom_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cstErrorIcon;
      ImageView cstErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (cstErrorIcon == null) {
        break missingId;
      }

      // Example: if the icon is found but the message TextView is missing, id is
      // R.id.cstErrorMessage and the thrown message names that resource.
      id = R.id.cstErrorMessage;
      TextView cstErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (cstErrorMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new CustomErrorViewBinding((LinearLayout) rootView, cstErrorIcon, cstErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
