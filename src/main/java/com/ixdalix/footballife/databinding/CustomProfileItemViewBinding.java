/*
 * Holds typed references to the views of the custom_profile_item_view layout: a RelativeLayout
 * root with two ImageViews and two TextViews under it. Both inflate overloads create the layout
 * and pass its root to bind. bind looks up each child by id in a fixed order and builds an
 * instance only when every one is found, so each public field is non-null. If a child is absent,
 * it throws a NullPointerException naming the first id that failed.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomProfileItemViewBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it with its concrete RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cstProfileItemEndIcon;

  @NonNull
  public final ImageView cstProfileItemIcon;

  @NonNull
  public final TextView cstProfileItemText;

  @NonNull
  public final TextView cstProfileItemTitle;

  private CustomProfileItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cstProfileItemEndIcon, @NonNull ImageView cstProfileItemIcon,
      @NonNull TextView cstProfileItemText, @NonNull TextView cstProfileItemTitle) {
    this.rootView = rootView;
    this.cstProfileItemEndIcon = cstProfileItemEndIcon;
    this.cstProfileItemIcon = cstProfileItemIcon;
    this.cstProfileItemText = cstProfileItemText;
    this.cstProfileItemTitle = cstProfileItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProfileItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is built detached and gets no layout params from a container,
    // so the caller must place it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProfileItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the parent's layout params but leaves attaching to the step below.
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.custom_profile_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProfileItemViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cstProfileItemEndIcon;
      ImageView cstProfileItemEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (cstProfileItemEndIcon == null) {
        break missingId;
      }

      id = R.id.cstProfileItemIcon;
      ImageView cstProfileItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (cstProfileItemIcon == null) {
        break missingId;
      }

      id = R.id.cstProfileItemText;
      TextView cstProfileItemText = ViewBindings.findChildViewById(rootView, id);
      if (cstProfileItemText == null) {
        break missingId;
      }

      id = R.id.cstProfileItemTitle;
      TextView cstProfileItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cstProfileItemTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a RelativeLayout, even when
      // all four children were found.
      return new CustomProfileItemViewBinding((RelativeLayout) rootView, cstProfileItemEndIcon,
          cstProfileItemIcon, cstProfileItemText, cstProfileItemTitle);
    }
    // This line is reached only through a break, so id still holds the failed lookup. For example,
    // if only cstProfileItemIcon is absent, the message carries that id's full resource name
    // rather than the name of cstProfileItemEndIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
