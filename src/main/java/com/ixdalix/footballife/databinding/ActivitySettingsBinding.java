/*
 * Binds activity_settings, a RelativeLayout root with an app bar, a toolbar, a loading progress
 * bar and a RecyclerView. inflate creates the tree, adds it to a parent if asked, and delegates to
 * bind. bind looks up the four children by id and throws on the first missing one, so a returned
 * binding always holds all four.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablSettings;

  @NonNull
  public final MaterialToolbar mtSettings;

  @NonNull
  public final ProgressBar pbSettingsLoading;

  @NonNull
  public final RecyclerView rvSettings;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout ablSettings, @NonNull MaterialToolbar mtSettings,
      @NonNull ProgressBar pbSettingsLoading, @NonNull RecyclerView rvSettings) {
    this.rootView = rootView;
    this.ablSettings = ablSettings;
    this.mtSettings = mtSettings;
    this.pbSettingsLoading = pbSettingsLoading;
    this.rvSettings = rvSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand so that bind gets the inflated root. With
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order ablSettings, mtSettings, pbSettingsLoading, rvSettings. Each
    // failure leaves the block at once, so only the first absent id is reported.
    missingId: {
      id = R.id.ablSettings;
      AppBarLayout ablSettings = ViewBindings.findChildViewById(rootView, id);
      if (ablSettings == null) {
        break missingId;
      }

      id = R.id.mtSettings;
      MaterialToolbar mtSettings = ViewBindings.findChildViewById(rootView, id);
      if (mtSettings == null) {
        break missingId;
      }

      id = R.id.pbSettingsLoading;
      ProgressBar pbSettingsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSettingsLoading == null) {
        break missingId;
      }

      id = R.id.rvSettings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      // Because the root is cast here, a root that is not a RelativeLayout surfaces as
      // ClassCastException only after all children were found.
      return new ActivitySettingsBinding((RelativeLayout) rootView, ablSettings, mtSettings,
          pbSettingsLoading, rvSettings);
    }
    // The int in id is turned into its resource name, so the message shows the view's name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
