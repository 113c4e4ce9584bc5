/*
 * Holds typed references to the about screen's views: a RelativeLayout root, two buttons, three
 * cards, a toolbar and two text views. inflate builds the view tree from R.layout.activity_about
 * and passes it to bind. bind looks up each required child by id and either returns a fully
 * populated instance or throws. All references are final and set once in the private constructor,
 * so an instance always reflects the one tree it was bound to.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The inflated top view itself, kept private and reachable only through getRoot(), which narrows
   * the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton bAboutPrivacyPolicy;

  @NonNull
  public final AppCompatButton bAboutTermsOfUse;

  @NonNull
  public final CardView cvAboutLogoContainer;

  @NonNull
  public final CardView cvAboutPrivacyPolicyContainer;

  @NonNull
  public final CardView cvAboutTermsOfUseContainer;

  @NonNull
  public final MaterialToolbar mtAbout;

  @NonNull
  public final TextView tvAboutAppName;

  @NonNull
  public final TextView tvAboutAppVersion;

  /**
   * Private, so instances come only from bind, directly or through inflate, and bind has already
   * checked that none of these arguments is null.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton bAboutPrivacyPolicy, @NonNull AppCompatButton bAboutTermsOfUse,
      @NonNull CardView cvAboutLogoContainer, @NonNull CardView cvAboutPrivacyPolicyContainer,
      @NonNull CardView cvAboutTermsOfUseContainer, @NonNull MaterialToolbar mtAbout,
      @NonNull TextView tvAboutAppName, @NonNull TextView tvAboutAppVersion) {
    this.rootView = rootView;
    this.bAboutPrivacyPolicy = bAboutPrivacyPolicy;
    this.bAboutTermsOfUse = bAboutTermsOfUse;
    this.cvAboutLogoContainer = cvAboutLogoContainer;
    this.cvAboutPrivacyPolicyContainer = cvAboutPrivacyPolicyContainer;
    this.cvAboutTermsOfUseContainer = cvAboutTermsOfUseContainer;
    this.mtAbout = mtAbout;
    this.tvAboutAppName = tvAboutAppName;
    this.tvAboutAppVersion = tvAboutAppVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attach, so the caller gets a detached tree.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater below is always called with attachToRoot false, so it returns the layout's own
   * root, and attaching is done by hand; parent must be non-null when attachToParent is true
   * because addView is called on it.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still lets the inflater build layout params for root from it, even though
    // root is not attached here.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the eight child ids; rootView must itself be a
   * RelativeLayout, or the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this fixed order, and only the first missing one is reported even if
      // later ones are absent too.
      id = R.id.bAboutPrivacyPolicy;
      AppCompatButton bAboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (bAboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.bAboutTermsOfUse;
      AppCompatButton bAboutTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (bAboutTermsOfUse == null) {
        break missingId;
      }

      id = R.id.cvAboutLogoContainer;
      CardView cvAboutLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvAboutLogoContainer == null) {
        break missingId;
      }

      id = R.id.cvAboutPrivacyPolicyContainer;
      CardView cvAboutPrivacyPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvAboutPrivacyPolicyContainer == null) {
        break missingId;
      }

      id = R.id.cvAboutTermsOfUseContainer;
      CardView cvAboutTermsOfUseContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvAboutTermsOfUseContainer == null) {
        break missingId;
      }

      id = R.id.mtAbout;
      MaterialToolbar mtAbout = ViewBindings.findChildViewById(rootView, id);
      if (mtAbout == null) {
        break missingId;
      }

      id = R.id.tvAboutAppName;
      TextView tvAboutAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutAppName == null) {
        break missingId;
      }

      id = R.id.tvAboutAppVersion;
      TextView tvAboutAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutAppVersion == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded.
      return new ActivityAboutBinding((RelativeLayout) rootView, bAboutPrivacyPolicy,
          bAboutTermsOfUse, cvAboutLogoContainer, cvAboutPrivacyPolicyContainer,
          cvAboutTermsOfUseContainer, mtAbout, tvAboutAppName, tvAboutAppVersion);
    }
    // id still holds the value from the failed check; for example, if only tvAboutAppName is
    // absent, the six checks before it pass, id stays R.id.tvAboutAppName, and getResourceName
    // yields a name ending in id/tvAboutAppName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
