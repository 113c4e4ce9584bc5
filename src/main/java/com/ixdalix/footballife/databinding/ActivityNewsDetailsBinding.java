/*
 * Gives typed access to the views of activity_news_details: an error view, a fragment container
 * and a loading spinner inside a DrawerLayout root. inflate builds the tree and hands it to bind.
 * bind checks the three children in a fixed order and throws on the first absent one, naming its
 * id. activityDrawer is the root cast rather than a looked-up child, so it and getRoot refer to
 * the same view.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.ErrorView;

public final class ActivityNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout activityDrawer;

  @NonNull
  public final ErrorView evNewsDetailsError;

  @NonNull
  public final FragmentContainerView fcvNewsDetails;

  @NonNull
  public final ProgressBar pbNewsDetailsLoading;

  private ActivityNewsDetailsBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout activityDrawer, @NonNull ErrorView evNewsDetailsError,
      @NonNull FragmentContainerView fcvNewsDetails,
      @NonNull ProgressBar pbNewsDetailsLoading) {
    this.rootView = rootView;
    this.activityDrawer = activityDrawer;
    this.evNewsDetailsError = evNewsDetailsError;
    this.fcvNewsDetails = fcvNewsDetails;
    this.pbNewsDetailsLoading = pbNewsDetailsLoading;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Adding happens after inflation when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a DrawerLayout fails with ClassCastException
      // before the missing-view check can run.
      DrawerLayout activityDrawer = (DrawerLayout) rootView;

      id = R.id.evNewsDetailsError;
      ErrorView evNewsDetailsError = ViewBindings.findChildViewById(rootView, id);
      if (evNewsDetailsError == null) {
        break missingId;
      }

      id = R.id.fcvNewsDetails;
      FragmentContainerView fcvNewsDetails = ViewBindings.findChildViewById(rootView, id);
      if (fcvNewsDetails == null) {
        break missingId;
      }

      id = R.id.pbNewsDetailsLoading;
      ProgressBar pbNewsDetailsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbNewsDetailsLoading == null) {
        break missingId;
      }

      return new ActivityNewsDetailsBinding((DrawerLayout) rootView, activityDrawer,
          evNewsDetailsError, fcvNewsDetails, pbNewsDetailsLoading);
    }
    // id holds whichever lookup failed, for example R.id.fcvNewsDetails when the fragment
    // container is absent. Its resource name goes into the exception message instead of the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
