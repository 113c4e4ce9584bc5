/*
 * Exposes the login layout's views as typed fields. The layout has a RelativeLayout root holding
 * two buttons, two cards, two LinearLayouts, a MaterialCheckBox, a toolbar, a progress bar, a
 * TextInputLayout and two text views. inflate creates the tree from R.layout.activity_login, and
 * bind looks up the twelve children by id, one after another. bind returns the instance only when
 * every child is found; otherwise it throws with the first missing id. The private constructor is
 * reachable only from bind, so every instance holds non-null references to views of one tree.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton bLoginUserRegisterComplete;

  @NonNull
  public final AppCompatButton bLoginWithGoogle;

  @NonNull
  public final CardView cvLoginLogoContainer;

  @NonNull
  public final CardView cvLoginWithGoogleContainer;

  @NonNull
  public final LinearLayout llLoginSigningInUserContainer;

  @NonNull
  public final LinearLayout llLoginUserRegisterContainer;

  @NonNull
  public final MaterialCheckBox mcbLoginUserRegisterAgreement;

  @NonNull
  public final MaterialToolbar mtLogin;

  @NonNull
  public final ProgressBar pbLoginUserRegisterLoading;

  /**
   * Holds the TextInputLayout wrapper rather than the edit field inside it; the inner field is
   * reached through the layout, for example with getEditText().
   */
  @NonNull
  public final TextInputLayout tilLoginUserRegisterUsername;

  @NonNull
  public final TextView tvLoginAcceptMessage;

  @NonNull
  public final TextView tvLoginSigningInWithGoogle;

  /**
   * Takes twelve view arguments in the order bind passes them; the pairs of buttons, cards,
   * LinearLayouts and TextViews each share a type, so swapping within a pair compiles but binds
   * the wrong view.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton bLoginUserRegisterComplete,
      @NonNull AppCompatButton bLoginWithGoogle, @NonNull CardView cvLoginLogoContainer,
      @NonNull CardView cvLoginWithGoogleContainer,
      @NonNull LinearLayout llLoginSigningInUserContainer,
      @NonNull LinearLayout llLoginUserRegisterContainer,
      @NonNull MaterialCheckBox mcbLoginUserRegisterAgreement, @NonNull MaterialToolbar mtLogin,
      @NonNull ProgressBar pbLoginUserRegisterLoading,
      @NonNull TextInputLayout tilLoginUserRegisterUsername,
      @NonNull TextView tvLoginAcceptMessage, @NonNull TextView tvLoginSigningInWithGoogle) {
    this.rootView = rootView;
    this.bLoginUserRegisterComplete = bLoginUserRegisterComplete;
    this.bLoginWithGoogle = bLoginWithGoogle;
    this.cvLoginLogoContainer = cvLoginLogoContainer;
    this.cvLoginWithGoogleContainer = cvLoginWithGoogleContainer;
    this.llLoginSigningInUserContainer = llLoginSigningInUserContainer;
    this.llLoginUserRegisterContainer = llLoginUserRegisterContainer;
    this.mcbLoginUserRegisterAgreement = mcbLoginUserRegisterAgreement;
    this.mtLogin = mtLogin;
    this.pbLoginUserRegisterLoading = pbLoginUserRegisterLoading;
    this.tilLoginUserRegisterUsername = tilLoginUserRegisterUsername;
    this.tvLoginAcceptMessage = tvLoginAcceptMessage;
    this.tvLoginSigningInWithGoogle = tvLoginSigningInWithGoogle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the caller gets a detached tree.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself; parent, if given, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup leaves root already inside parent.
    return bind(root);
  }

  /**
   * Fails with ClassCastException if rootView is not a RelativeLayout, or with
   * NullPointerException for the first of the twelve ids not found in its subtree.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of checks decides which id is reported: if both bLoginWithGoogle and mtLogin are
      // missing, the error names bLoginWithGoogle, since it is checked second and mtLogin eighth.
      id = R.id.bLoginUserRegisterComplete;
      AppCompatButton bLoginUserRegisterComplete = ViewBindings.findChildViewById(rootView, id);
      if (bLoginUserRegisterComplete == null) {
        break missingId;
      }

      id = R.id.bLoginWithGoogle;
      AppCompatButton bLoginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (bLoginWithGoogle == null) {
        break missingId;
      }

      id = R.id.cvLoginLogoContainer;
      CardView cvLoginLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvLoginLogoContainer == null) {
        break missingId;
      }

      id = R.id.cvLoginWithGoogleContainer;
      CardView cvLoginWithGoogleContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvLoginWithGoogleContainer == null) {
        break missingId;
      }

      id = R.id.llLoginSigningInUserContainer;
      LinearLayout llLoginSigningInUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLoginSigningInUserContainer == null) {
        break missingId;
      }

      id = R.id.llLoginUserRegisterContainer;
      LinearLayout llLoginUserRegisterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLoginUserRegisterContainer == null) {
        break missingId;
      }

      id = R.id.mcbLoginUserRegisterAgreement;
      MaterialCheckBox mcbLoginUserRegisterAgreement = ViewBindings.findChildViewById(rootView, id);
      if (mcbLoginUserRegisterAgreement == null) {
        break missingId;
      }

      id = R.id.mtLogin;
      MaterialToolbar mtLogin = ViewBindings.findChildViewById(rootView, id);
      if (mtLogin == null) {
        break missingId;
      }

      id = R.id.pbLoginUserRegisterLoading;
      ProgressBar pbLoginUserRegisterLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoginUserRegisterLoading == null) {
        break missingId;
      }

      // The lookup's result is cast to the declared type when assigned, so a view of another class
      // under this id throws ClassCastException here instead of reaching the null check.
      id = R.id.tilLoginUserRegisterUsername;
      TextInputLayout tilLoginUserRegisterUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginUserRegisterUsername == null) {
        break missingId;
      }

      id = R.id.tvLoginAcceptMessage;
      TextView tvLoginAcceptMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAcceptMessage == null) {
        break missingId;
      }

      id = R.id.tvLoginSigningInWithGoogle;
      TextView tvLoginSigningInWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSigningInWithGoogle == null) {
        break missingId;
      }

      // All twelve views are known to be non-null here, matching the @NonNull fields.
      return new ActivityLoginBinding((RelativeLayout) rootView, bLoginUserRegisterComplete,
          bLoginWithGoogle, cvLoginLogoContainer, cvLoginWithGoogleContainer,
          llLoginSigningInUserContainer, llLoginUserRegisterContainer, mcbLoginUserRegisterAgreement,
          mtLogin, pbLoginUserRegisterLoading, tilLoginUserRegisterUsername,
          tvLoginAcceptMessage, tvLoginSigningInWithGoogle);
    }
    // For example, a layout lacking only tvLoginSigningInWithGoogle passes eleven checks and
    // leaves id at R.id.tvLoginSigningInWithGoogle, so this yields a name ending in
    // id/tvLoginSigningInWithGoogle.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to whoever called bind or inflate, and no binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
