/*
 * Binds the custom_settings_item_view layout, whose RelativeLayout root is also exposed as
 * cstSettingsItemContainer, together with an ImageView and two TextViews beneath it. inflate
 * creates the layout and calls bind. bind casts the root, then looks up the three children in
 * order. It either returns a fully populated instance or throws for the first missing id.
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

public final class CustomSettingsItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView. It comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout cstSettingsItemContainer;

  @NonNull
  public final ImageView cstSettingsItemEndIcon;

  @NonNull
  public final TextView cstSettingsItemName;

  @NonNull
  public final TextView cstSettingsItemValue;

  private CustomSettingsItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cstSettingsItemContainer,
      @NonNull ImageView cstSettingsItemEndIcon, @NonNull TextView cstSettingsItemName,
      @NonNull TextView cstSettingsItemValue) {
    this.rootView = rootView;
    this.cstSettingsItemContainer = cstSettingsItemContainer;
    this.cstSettingsItemEndIcon = cstSettingsItemEndIcon;
    this.cstSettingsItemName = cstSettingsItemName;
    this.cstSettingsItemValue = cstSettingsItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSettingsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSettingsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.custom_settings_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSettingsItemViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before id is ever assigned. A root that is not a RelativeLayout therefore
      // fails right here with ClassCastException, and never reaches the named missing-view error.
      RelativeLayout cstSettingsItemContainer = (RelativeLayout) rootView;

      // Only these three children are searched for by id, since the container is already known.
      id = R.id.cstSettingsItemEndIcon;
      ImageView cstSettingsItemEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (cstSettingsItemEndIcon == null) {
        break missingId;
      }

      id = R.id.cstSettingsItemName;
      TextView cstSettingsItemName = ViewBindings.findChildViewById(rootView, id);
      if (cstSettingsItemName == null) {
        break missingId;
      }

      id = R.id.cstSettingsItemValue;
      TextView cstSettingsItemValue = ViewBindings.findChildViewById(rootView, id);
      if (cstSettingsItemValue == null) {
        break missingId;
      }

      // rootView and cstSettingsItemContainer receive the same object, so getRoot() and the
      // container field are interchangeable.
      return new CustomSettingsItemViewBinding((RelativeLayout) rootView,
          cstSettingsItemContainer, cstSettingsItemEndIcon, cstSettingsItemName,
          cstSettingsItemValue);
    }
    // The reported id is the first one whose lookup failed. For example, if the end icon is found
    // but cstSettingsItemName is not, the name is reported and cstSettingsItemValue is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
