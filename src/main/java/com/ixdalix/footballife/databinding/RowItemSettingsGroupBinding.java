/*
 * Binds the row_item_settings_group layout: a RelativeLayout root holding a SettingsGroupView with
 * id sgpSettingsGroup. All creation routes end in bind, which looks that child up by id. A missing
 * child becomes a NullPointerException naming the id. A found child is stored together with the
 * cast root.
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
import com.ixdalix.footballife.ui.SettingsGroupView;

public final class RowItemSettingsGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null on every returned binding, because bind throws before construction when the lookup
   * fails.
   */
  @NonNull
  public final SettingsGroupView sgpSettingsGroup;

  private RowItemSettingsGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsGroupView sgpSettingsGroup) {
    this.rootView = rootView;
    this.sgpSettingsGroup = sgpSettingsGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSettingsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSettingsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_settings_group, parent, false);
    // When attachToParent is true, parent must not be null, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSettingsGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.sgpSettingsGroup;
      SettingsGroupView sgpSettingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (sgpSettingsGroup == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a RelativeLayout, which is also the type
      // getRoot() returns.
      return new RowItemSettingsGroupBinding((RelativeLayout) rootView, sgpSettingsGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
