/*
 * Wraps the row_item_native_ad_placeholder layout, whose root view is itself the FrameLayout
 * exposed as flNativeAdPlaceholder. getRoot() and that field therefore return the same object.
 * bind does no child lookup: it only rejects null and casts the root. Both inflate overloads go
 * through bind.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdalix.footballife.R;

public final class RowItemNativeAdPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNativeAdPlaceholder;

  private RowItemNativeAdPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flNativeAdPlaceholder) {
    this.rootView = rootView;
    this.flNativeAdPlaceholder = flNativeAdPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNativeAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemNativeAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the placeholder comes back unattached. It is added below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_native_ad_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemNativeAdPlaceholderBinding bind(@NonNull View rootView) {
    // Replaces the id lookup of the other row bindings; the exception message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used as the placeholder itself, so a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout flNativeAdPlaceholder = (FrameLayout) rootView;

    return new RowItemNativeAdPlaceholderBinding((FrameLayout) rootView, flNativeAdPlaceholder);
  }
}
