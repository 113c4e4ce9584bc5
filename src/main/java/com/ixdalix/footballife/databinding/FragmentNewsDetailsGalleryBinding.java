/*
 * Holds typed references to every required view of the fragment_news_details_gallery layout, whose
 * root is a NestedScrollView. The views are two ad views, six reaction views, a reaction
 * container, a header image, a RecyclerView of pictures, and a title and subtitle. The inflate
 * overloads inflate the layout without attaching it and then hand the root to bind, which looks up
 * the thirteen child ids one after another. Any missing id aborts the whole bind, so a caller
 * never gets a partly filled binding. A root of another view class fails the cast with
 * ClassCastException instead.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.AnimatedReactionView;
import com.google.android.gms.ads.AdView;

public final class FragmentNewsDetailsGalleryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Both AdView fields are found as ordinary children by id; this binding only locates them and
   * does nothing to load ads.
   */
  @NonNull
  public final AdView adviewNewsDetailsGalleryBottom;

  @NonNull
  public final AdView adviewNewsDetailsGalleryMiddlePageAd;

  /**
   * The six AnimatedReactionView fields are separate lookups. A layout lacking any one of them
   * makes bind throw, even if the others exist.
   */
  @NonNull
  public final AnimatedReactionView arvNewsDetailsGalleryAngry;

  @NonNull
  public final AnimatedReactionView arvNewsDetailsGalleryCool;

  @NonNull
  public final AnimatedReactionView arvNewsDetailsGalleryLaugh;

  @NonNull
  public final AnimatedReactionView arvNewsDetailsGalleryLike;

  @NonNull
  public final AnimatedReactionView arvNewsDetailsGallerySad;

  @NonNull
  public final AnimatedReactionView arvNewsDetailsGalleryWow;

  @NonNull
  public final ImageView ivNewsDetailsGallery;

  /**
   * This field is found by its own id like any other child. Any relation between it and the
   * reaction views comes from the layout and is not checked here.
   */
  @NonNull
  public final LinearLayout llNewsDetailsGalleryReactionContainer;

  @NonNull
  public final RecyclerView rvNewsDetailsGalleryPictures;

  @NonNull
  public final TextView tvNewsDetailsGallerySubtitle;

  @NonNull
  public final TextView tvNewsDetailsGalleryTitle;

  /**
   * Only bind calls this private constructor, after every argument has been found. It stores the
   * references as given and performs no checks of its own.
   */
  private FragmentNewsDetailsGalleryBinding(@NonNull NestedScrollView rootView,
      @NonNull AdView adviewNewsDetailsGalleryBottom,
      @NonNull AdView adviewNewsDetailsGalleryMiddlePageAd,
      @NonNull AnimatedReactionView arvNewsDetailsGalleryAngry,
      @NonNull AnimatedReactionView arvNewsDetailsGalleryCool,
      @NonNull AnimatedReactionView arvNewsDetailsGalleryLaugh,
      @NonNull AnimatedReactionView arvNewsDetailsGalleryLike,
      @NonNull AnimatedReactionView arvNewsDetailsGallerySad,
      @NonNull AnimatedReactionView arvNewsDetailsGalleryWow, @NonNull ImageView ivNewsDetailsGallery,
      @NonNull LinearLayout llNewsDetailsGalleryReactionContainer,
      @NonNull RecyclerView rvNewsDetailsGalleryPictures,
      @NonNull TextView tvNewsDetailsGallerySubtitle, @NonNull TextView tvNewsDetailsGalleryTitle) {
    this.rootView = rootView;
    this.adviewNewsDetailsGalleryBottom = adviewNewsDetailsGalleryBottom;
    this.adviewNewsDetailsGalleryMiddlePageAd = adviewNewsDetailsGalleryMiddlePageAd;
    this.arvNewsDetailsGalleryAngry = arvNewsDetailsGalleryAngry;
    this.arvNewsDetailsGalleryCool = arvNewsDetailsGalleryCool;
    this.arvNewsDetailsGalleryLaugh = arvNewsDetailsGalleryLaugh;
    this.arvNewsDetailsGalleryLike = arvNewsDetailsGalleryLike;
    this.arvNewsDetailsGallerySad = arvNewsDetailsGallerySad;
    this.arvNewsDetailsGalleryWow = arvNewsDetailsGalleryWow;
    this.ivNewsDetailsGallery = ivNewsDetailsGallery;
    this.llNewsDetailsGalleryReactionContainer = llNewsDetailsGalleryReactionContainer;
    this.rvNewsDetailsGalleryPictures = rvNewsDetailsGalleryPictures;
    this.tvNewsDetailsGallerySubtitle = tvNewsDetailsGallerySubtitle;
    this.tvNewsDetailsGalleryTitle = tvNewsDetailsGalleryTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailsGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the inflater has no parent to build the root's layout params
    // from and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailsGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root rather than the parent, which is
    // what bind needs. The parent, if given, still provides layout params for it.
    View root = inflater.inflate(R.layout.fragment_news_details_gallery, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailsGalleryBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup failed.
    int id;
    // Each lookup sets id first and breaks out on null, so the checks run in declaration order and
    // the first missing view in that order is reported. For example, with both the angry and the
    // cool reactions absent, the message names arvNewsDetailsGalleryAngry.
    missingId: {
      id = R.id.adviewNewsDetailsGalleryBottom;
      AdView adviewNewsDetailsGalleryBottom = ViewBindings.findChildViewById(rootView, id);
      if (adviewNewsDetailsGalleryBottom == null) {
        break missingId;
      }

      id = R.id.adviewNewsDetailsGalleryMiddlePageAd;
      AdView adviewNewsDetailsGalleryMiddlePageAd = ViewBindings.findChildViewById(rootView, id);
      if (adviewNewsDetailsGalleryMiddlePageAd == null) {
        break missingId;
      }

      id = R.id.arvNewsDetailsGalleryAngry;
      AnimatedReactionView arvNewsDetailsGalleryAngry = ViewBindings.findChildViewById(rootView, id);
      if (arvNewsDetailsGalleryAngry == null) {
        break missingId;
      }

      id = R.id.arvNewsDetailsGalleryCool;
      AnimatedReactionView arvNewsDetailsGalleryCool = ViewBindings.findChildViewById(rootView, id);
      if (arvNewsDetailsGalleryCool == null) {
        break missingId;
      }

      id = R.id.arvNewsDetailsGalleryLaugh;
      AnimatedReactionView arvNewsDetailsGalleryLaugh = ViewBindings.findChildViewById(rootView, id);
      if (arvNewsDetailsGalleryLaugh == null) {
        break missingId;
      }

      id = R.id.arvNewsDetailsGalleryLike;
      AnimatedReactionView arvNewsDetailsGalleryLike = ViewBindings.findChildViewById(rootView, id);
      if (arvNewsDetailsGalleryLike == null) {
        break missingId;
      }

      id = R.id.arvNewsDetailsGallerySad;
      AnimatedReactionView arvNewsDetailsGallerySad = ViewBindings.findChildViewById(rootView, id);
      if (arvNewsDetailsGallerySad == null) {
        break missingId;
      }

      id = R.id.arvNewsDetailsGalleryWow;
      AnimatedReactionView arvNewsDetailsGalleryWow = ViewBindings.findChildViewById(rootView, id);
      if (arvNewsDetailsGalleryWow == null) {
        break missingId;
      }

      id = R.id.ivNewsDetailsGallery;
      ImageView ivNewsDetailsGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsDetailsGallery == null) {
        break missingId;
      }

      id = R.id.llNewsDetailsGalleryReactionContainer;
      LinearLayout llNewsDetailsGalleryReactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNewsDetailsGalleryReactionContainer == null) {
        break missingId;
      }

      id = R.id.rvNewsDetailsGalleryPictures;
      RecyclerView rvNewsDetailsGalleryPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvNewsDetailsGalleryPictures == null) {
        break missingId;
      }

      id = R.id.tvNewsDetailsGallerySubtitle;
      TextView tvNewsDetailsGallerySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDetailsGallerySubtitle == null) {
        break missingId;
      }

      id = R.id.tvNewsDetailsGalleryTitle;
      TextView tvNewsDetailsGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDetailsGalleryTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView. Any other root class throws
      // ClassCastException here, even after all lookups succeeded.
      return new FragmentNewsDetailsGalleryBinding((NestedScrollView) rootView,
          adviewNewsDetailsGalleryBottom, adviewNewsDetailsGalleryMiddlePageAd,
          arvNewsDetailsGalleryAngry, arvNewsDetailsGalleryCool, arvNewsDetailsGalleryLaugh,
          arvNewsDetailsGalleryLike, arvNewsDetailsGallerySad, arvNewsDetailsGalleryWow,
          ivNewsDetailsGallery, llNewsDetailsGalleryReactionContainer, rvNewsDetailsGalleryPictures,
          tvNewsDetailsGallerySubtitle, tvNewsDetailsGalleryTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing a NullPointerException rather than by returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
