/*
 * Binds the web screen layout: a RelativeLayout root holding an ErrorView, a toolbar, a
 * ProgressBar and a WebView. Construction goes through bind, which resolves the four children by
 * id and fails fast with the resource name of the missing one.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.ErrorView;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ErrorView evWebError;

  @NonNull
  public final MaterialToolbar mtWeb;

  @NonNull
  public final ProgressBar pbWebLoading;

  @NonNull
  public final WebView wvWeb;

  /**
   * Stores the root plus the four views that bind has already checked; no other code path creates
   * this type.
   */
  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull ErrorView evWebError,
      @NonNull MaterialToolbar mtWeb, @NonNull ProgressBar pbWebLoading, @NonNull WebView wvWeb) {
    this.rootView = rootView;
    this.evWebError = evWebError;
    this.mtWeb = mtWeb;
    this.pbWebLoading = pbWebLoading;
    this.wvWeb = wvWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind. The parent, when given, only shapes
    // layout params, and a true attachToParent then needs it non-null for addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.evWebError;
      ErrorView evWebError = ViewBindings.findChildViewById(rootView, id);
      if (evWebError == null) {
        break missingId;
      }

      id = R.id.mtWeb;
      MaterialToolbar mtWeb = ViewBindings.findChildViewById(rootView, id);
      if (mtWeb == null) {
        break missingId;
      }

      id = R.id.pbWebLoading;
      ProgressBar pbWebLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbWebLoading == null) {
        break missingId;
      }

      id = R.id.wvWeb;
      // Example: if only the WebView is absent, the first three lookups pass and this one returns
      // null. id is then R.id.wvWeb, and the message names that id's resource.
      WebView wvWeb = ViewBindings.findChildViewById(rootView, id);
      if (wvWeb == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityWebBinding((RelativeLayout) rootView, evWebError, mtWeb, pbWebLoading,
          wvWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
