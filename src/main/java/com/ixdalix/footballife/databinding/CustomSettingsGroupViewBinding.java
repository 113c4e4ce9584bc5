/*
 * Binds the custom_settings_group_view layout: a LinearLayout root holding a CardView, a
 * RecyclerView and a TextView. inflate creates the layout and passes it to bind, which checks the
 * three children in order. bind returns an instance only when all three exist; otherwise it
 * throws, naming the first missing id.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomSettingsGroupViewBinding implements ViewBinding {
  /**
   * Stored as a LinearLayout so getRoot can return that type without a cast by the caller.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cstSettingsGroupContainer;

  @NonNull
  public final RecyclerView cstSettingsGroupItems;

  @NonNull
  public final TextView cstSettingsGroupName;

  private CustomSettingsGroupViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cstSettingsGroupContainer, @NonNull RecyclerView cstSettingsGroupItems,
      @NonNull TextView cstSettingsGroupName) {
    this.rootView = rootView;
    this.cstSettingsGroupContainer = cstSettingsGroupContainer;
    this.cstSettingsGroupItems = cstSettingsGroupItems;
    this.cstSettingsGroupName = cstSettingsGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSettingsGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSettingsGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens separately, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_settings_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSettingsGroupViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cstSettingsGroupContainer;
      CardView cstSettingsGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (cstSettingsGroupContainer == null) {
        // Stops at the first gap. If the CardView is missing, the RecyclerView and TextView are
        // never looked up.
        break missingId;
      }

      id = R.id.cstSettingsGroupItems;
      RecyclerView cstSettingsGroupItems = ViewBindings.findChildViewById(rootView, id);
      if (cstSettingsGroupItems == null) {
        break missingId;
      }

      id = R.id.cstSettingsGroupName;
      TextView cstSettingsGroupName = ViewBindings.findChildViewById(rootView, id);
      if (cstSettingsGroupName == null) {
        break missingId;
      }

      // The root is cast here, so a root of another type fails with ClassCastException rather than
      // the missing-view message.
      return new CustomSettingsGroupViewBinding((LinearLayout) rootView, cstSettingsGroupContainer,
          cstSettingsGroupItems, cstSettingsGroupName);
    }
    // id is the last value assigned before the break. For example, if the container is found but
    // cstSettingsGroupItems is not, the message names cstSettingsGroupItems and
    // cstSettingsGroupName is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
