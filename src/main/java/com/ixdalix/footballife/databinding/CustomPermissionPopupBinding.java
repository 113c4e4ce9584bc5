/*
 * Wraps the permission popup content, an icon, a title and a body text, and exposes them as typed
 * fields for the caller to fill. inflate produces the layout and passes it to bind. bind checks
 * the three views in order and either builds the instance or throws a NullPointerException naming
 * the first missing one.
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

public final class CustomPermissionPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPermissionPopupIcon;

  @NonNull
  public final TextView tvPermissionPopupText;

  @NonNull
  public final TextView tvPermissionPopupTitle;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private CustomPermissionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPermissionPopupIcon, @NonNull TextView tvPermissionPopupText,
      @NonNull TextView tvPermissionPopupTitle) {
    this.rootView = rootView;
    this.ivPermissionPopupIcon = ivPermissionPopupIcon;
    this.tvPermissionPopupText = tvPermissionPopupText;
    this.tvPermissionPopupTitle = tvPermissionPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPermissionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the popup root itself is returned. The parent is used
    // only for layout params and is added to afterwards when attachToParent is true, in which case
    // it must not be null.
    View root = inflater.inflate(R.layout.custom_permission_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPermissionPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so breaking out leaves id on the first view not
    // found. Example: if the icon exists but the body text does not, the message names
    // R.id.tvPermissionPopupText and the title is not searched.
    missingId: {
      id = R.id.ivPermissionPopupIcon;
      ImageView ivPermissionPopupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionPopupIcon == null) {
        break missingId;
      }

      id = R.id.tvPermissionPopupText;
      TextView tvPermissionPopupText = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionPopupText == null) {
        break missingId;
      }

      id = R.id.tvPermissionPopupTitle;
      TextView tvPermissionPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionPopupTitle == null) {
        break missingId;
      }

      // All three views were found. The cast requires the root to be a LinearLayout.
      return new CustomPermissionPopupBinding((LinearLayout) rootView, ivPermissionPopupIcon,
          tvPermissionPopupText, tvPermissionPopupTitle);
    }
    // getResourceName gives the readable name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
