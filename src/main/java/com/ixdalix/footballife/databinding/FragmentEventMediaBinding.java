/*
 * Inflates the fragment_event_media layout and holds typed references to its RelativeLayout root
 * and four child views: a ProgressBar, a RecyclerView, a SwipeRefreshLayout and a TextView. Both
 * inflate overloads end in bind. bind is the one place that looks the children up and the only
 * caller of the private constructor, so every instance has all four references set. A caller
 * either inflates new views or calls bind on a view tree it already has, then hands getRoot to the
 * fragment.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class FragmentEventMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbEventMediaLoading;

  @NonNull
  public final RecyclerView rvEventMedia;

  @NonNull
  public final SwipeRefreshLayout srlEventMedia;

  @NonNull
  public final TextView tvEventMediaMessage;

  private FragmentEventMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbEventMediaLoading, @NonNull RecyclerView rvEventMedia,
      @NonNull SwipeRefreshLayout srlEventMedia, @NonNull TextView tvEventMediaMessage) {
    this.rootView = rootView;
    this.pbEventMediaLoading = pbEventMediaLoading;
    this.rvEventMedia = rvEventMedia;
    this.srlEventMedia = srlEventMedia;
    this.tvEventMediaMessage = tvEventMediaMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own top view; with true the inflater
    // would return parent instead, and bind needs the top view. Passing parent still lets the
    // inflater build layout params from it. The view is attached by the addView call below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pbEventMediaLoading;
      ProgressBar pbEventMediaLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbEventMediaLoading == null) {
        break missingId;
      }

      id = R.id.rvEventMedia;
      RecyclerView rvEventMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvEventMedia == null) {
        break missingId;
      }

      id = R.id.srlEventMedia;
      SwipeRefreshLayout srlEventMedia = ViewBindings.findChildViewById(rootView, id);
      if (srlEventMedia == null) {
        break missingId;
      }

      id = R.id.tvEventMediaMessage;
      TextView tvEventMediaMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEventMediaMessage == null) {
        break missingId;
      }

      return new FragmentEventMediaBinding((RelativeLayout) rootView, pbEventMediaLoading,
          rvEventMedia, srlEventMedia, tvEventMediaMessage);
    }
    // id still holds the last id tried, so the message names the first view not found. For
    // example, with no rvEventMedia it ends in a name of the form package:id/rvEventMedia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
