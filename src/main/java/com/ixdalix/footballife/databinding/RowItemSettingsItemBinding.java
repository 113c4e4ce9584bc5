/*
 * Wraps the row_item_settings_item layout, giving a RelativeLayout root and its SettingsItemView
 * as fields. inflate creates the views from the resource, and bind checks that sivSettingsItem
 * exists under the root. When it is missing, bind throws a NullPointerException carrying the
 * resource name; otherwise it returns the wrapper.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.SettingsItemView;

public final class RowItemSettingsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsItemView sivSettingsItem;

  /**
   * Private so every instance has passed the child lookup in bind.
   */
  private RowItemSettingsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsItemView sivSettingsItem) {
    this.rootView = rootView;
    this.sivSettingsItem = sivSettingsItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_settings_item, parent, false);
    // The row is attached only here, because inflate ran with attach false. Skipping this when
    // attachToParent is false leaves the row free to be added later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSettingsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.sivSettingsItem;
      SettingsItemView sivSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (sivSettingsItem == null) {
        break missingId;
      }

      return new RowItemSettingsItemBinding((RelativeLayout) rootView, sivSettingsItem);
    }
    // Runs only after the break in the block above, with id still holding the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
