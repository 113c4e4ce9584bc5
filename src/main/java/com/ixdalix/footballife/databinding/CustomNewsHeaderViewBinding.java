/*
 * Wraps a news header with an EventImageView, a plain image, a title and a subtitle, and exposes
 * them as typed fields. inflate creates the layout and passes it to bind. bind looks up the four
 * views in a fixed order and throws a NullPointerException naming the first one that is missing.
 * Instances are created only through bind, because the constructor is private.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.EventImageView;

public final class CustomNewsHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EventImageView, so the layout must declare that class for this ID.
   */
  @NonNull
  public final EventImageView cstNewsHeaderEventImage;

  @NonNull
  public final ImageView cstNewsHeaderImage;

  @NonNull
  public final TextView cstNewsHeaderSubtitle;

  @NonNull
  public final TextView cstNewsHeaderTitle;

  /**
   * Private; bind passes in views that have already been checked for null.
   */
  private CustomNewsHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull EventImageView cstNewsHeaderEventImage, @NonNull ImageView cstNewsHeaderImage,
      @NonNull TextView cstNewsHeaderSubtitle, @NonNull TextView cstNewsHeaderTitle) {
    this.rootView = rootView;
    this.cstNewsHeaderEventImage = cstNewsHeaderEventImage;
    this.cstNewsHeaderImage = cstNewsHeaderImage;
    this.cstNewsHeaderSubtitle = cstNewsHeaderSubtitle;
    this.cstNewsHeaderTitle = cstNewsHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNewsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNewsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the header root is what bind receives. attachToParent true
    // then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_news_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNewsHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Order matters: the first failed lookup breaks out, and id still holds its ID. Example: if
    // the event image is missing, the message names R.id.cstNewsHeaderEventImage even if the title
    // is also absent.
    missingId: {
      id = R.id.cstNewsHeaderEventImage;
      // The lookup result is cast to EventImageView, so a view of a different class with this ID
      // throws ClassCastException here rather than being reported as missing.
      EventImageView cstNewsHeaderEventImage = ViewBindings.findChildViewById(rootView, id);
      if (cstNewsHeaderEventImage == null) {
        break missingId;
      }

      id = R.id.cstNewsHeaderImage;
      ImageView cstNewsHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (cstNewsHeaderImage == null) {
        break missingId;
      }

      id = R.id.cstNewsHeaderSubtitle;
      TextView cstNewsHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cstNewsHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.cstNewsHeaderTitle;
      TextView cstNewsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cstNewsHeaderTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new CustomNewsHeaderViewBinding((LinearLayout) rootView, cstNewsHeaderEventImage,
          cstNewsHeaderImage, cstNewsHeaderSubtitle, cstNewsHeaderTitle);
    }
    // Converts the ID left in id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
