/*
 * Binds the custom_event_media_view layout under a RelativeLayout root. It exposes an
 * EventImageView from the ui package, a thumbnail ImageView and a title TextView. Either inflate
 * overload inflates the layout and calls bind. bind finds the three children in order and throws
 * naming the first absent id.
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
import com.ixdalix.footballife.ui.EventImageView;

public final class CustomEventMediaViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's own EventImageView, so the layout must declare that class, or a subclass of
   * it, under this id.
   */
  @NonNull
  public final EventImageView cstEventMediaEventImage;

  @NonNull
  public final ImageView cstEventMediaThumbnail;

  @NonNull
  public final TextView cstEventMediaTitle;

  private CustomEventMediaViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EventImageView cstEventMediaEventImage, @NonNull ImageView cstEventMediaThumbnail,
      @NonNull TextView cstEventMediaTitle) {
    this.rootView = rootView;
    this.cstEventMediaEventImage = cstEventMediaEventImage;
    this.cstEventMediaThumbnail = cstEventMediaThumbnail;
    this.cstEventMediaTitle = cstEventMediaTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEventMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEventMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_event_media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEventMediaViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cstEventMediaEventImage;
      // The generic lookup casts on assignment. A view with this id of a different class throws
      // ClassCastException instead of reaching the null check.
      EventImageView cstEventMediaEventImage = ViewBindings.findChildViewById(rootView, id);
      if (cstEventMediaEventImage == null) {
        break missingId;
      }

      id = R.id.cstEventMediaThumbnail;
      ImageView cstEventMediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cstEventMediaThumbnail == null) {
        break missingId;
      }

      id = R.id.cstEventMediaTitle;
      TextView cstEventMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (cstEventMediaTitle == null) {
        break missingId;
      }

      // All three lookups succeeded. The root must still be a RelativeLayout, or this cast throws.
      return new CustomEventMediaViewBinding((RelativeLayout) rootView, cstEventMediaEventImage,
          cstEventMediaThumbnail, cstEventMediaTitle);
    }
    // Reached only after a break. For example, with the thumbnail missing, the event image lookup
    // succeeds, id is set to the thumbnail's id, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
