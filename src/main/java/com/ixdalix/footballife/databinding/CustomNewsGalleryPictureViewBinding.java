/*
 * Wraps one gallery page inside a CardView, showing a picture, its description and a page-info
 * text, and exposes these as typed fields. Both inflate overloads pass the inflated card to bind.
 * bind checks each child by ID and throws a NullPointerException naming the first absent one. Only
 * bind calls the private constructor.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomNewsGalleryPictureViewBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot; the picture and texts are its descendants.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cstNewsGalleryPicture;

  @NonNull
  public final TextView cstNewsGalleryPictureDescription;

  @NonNull
  public final TextView cstNewsGalleryPicturePageInfo;

  /**
   * Private; it receives only views that bind has already found.
   */
  private CustomNewsGalleryPictureViewBinding(@NonNull CardView rootView,
      @NonNull ImageView cstNewsGalleryPicture,
      @NonNull TextView cstNewsGalleryPictureDescription,
      @NonNull TextView cstNewsGalleryPicturePageInfo) {
    this.rootView = rootView;
    this.cstNewsGalleryPicture = cstNewsGalleryPicture;
    this.cstNewsGalleryPictureDescription = cstNewsGalleryPictureDescription;
    this.cstNewsGalleryPicturePageInfo = cstNewsGalleryPicturePageInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNewsGalleryPictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNewsGalleryPictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the card itself is returned and the parent only
    // supplies layout params. Passing attachToParent true requires a non-null parent, which then
    // gets addView.
    View root = inflater.inflate(R.layout.custom_news_gallery_picture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNewsGalleryPictureViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a failed search breaks out with id naming that view.
    // Example: if the picture and description exist but page info does not, the message names
    // R.id.cstNewsGalleryPicturePageInfo.
    missingId: {
      id = R.id.cstNewsGalleryPicture;
      // findChildViewById casts to the declared type, so a view with this ID but of another class
      // throws ClassCastException instead of breaking out.
      ImageView cstNewsGalleryPicture = ViewBindings.findChildViewById(rootView, id);
      if (cstNewsGalleryPicture == null) {
        break missingId;
      }

      id = R.id.cstNewsGalleryPictureDescription;
      TextView cstNewsGalleryPictureDescription = ViewBindings.findChildViewById(rootView, id);
      if (cstNewsGalleryPictureDescription == null) {
        break missingId;
      }

      id = R.id.cstNewsGalleryPicturePageInfo;
      TextView cstNewsGalleryPicturePageInfo = ViewBindings.findChildViewById(rootView, id);
      if (cstNewsGalleryPicturePageInfo == null) {
        break missingId;
      }

      // All three were found. The cast requires the layout root to be a CardView.
      return new CustomNewsGalleryPictureViewBinding((CardView) rootView, cstNewsGalleryPicture,
          cstNewsGalleryPictureDescription, cstNewsGalleryPicturePageInfo);
    }
    // Turns the ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
