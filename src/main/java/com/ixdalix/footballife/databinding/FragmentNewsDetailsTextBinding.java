/*
 * Binds fragment_news_details_text, a NestedScrollView root holding two LinearLayout ad
 * containers, a NewsHeaderView, a content TextView and a UserReactionView, so other code can reach
 * them as final fields. The inflate overloads inflate the layout detached, attach it to the parent
 * only on request, and pass the root to bind. bind resolves the five ids in a fixed order,
 * starting with the bottom ad container. It throws a NullPointerException with the resource name
 * of the first absent view, so no binding with a null field is built.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.NewsHeaderView;
import com.ixdalix.footballife.ui.UserReactionView;

public final class FragmentNewsDetailsTextBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Both ad container fields are bound as LinearLayouts. Nothing in this class adds children to
   * them; filling them is left to the caller.
   */
  @NonNull
  public final LinearLayout llNewsDetailsTextBottomAdContainer;

  @NonNull
  public final LinearLayout llNewsDetailsTextMiddleAdContainer;

  @NonNull
  public final NewsHeaderView nhvNewsDetailsText;

  @NonNull
  public final TextView tvNewsDetailsTextContent;

  @NonNull
  public final UserReactionView urvNewsDetailsText;

  /**
   * Called only from bind once all five views are found; it stores them without further checks.
   */
  private FragmentNewsDetailsTextBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llNewsDetailsTextBottomAdContainer,
      @NonNull LinearLayout llNewsDetailsTextMiddleAdContainer,
      @NonNull NewsHeaderView nhvNewsDetailsText, @NonNull TextView tvNewsDetailsTextContent,
      @NonNull UserReactionView urvNewsDetailsText) {
    this.rootView = rootView;
    this.llNewsDetailsTextBottomAdContainer = llNewsDetailsTextBottomAdContainer;
    this.llNewsDetailsTextMiddleAdContainer = llNewsDetailsTextMiddleAdContainer;
    this.nhvNewsDetailsText = nhvNewsDetailsText;
    this.tvNewsDetailsTextContent = tvNewsDetailsTextContent;
    this.urvNewsDetailsText = urvNewsDetailsText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailsTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not built from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root for bind instead of the parent,
    // while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_news_details_text, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailsTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. If both the header and the reaction view are
    // missing, the message names nhvNewsDetailsText because it is checked first.
    missingId: {
      id = R.id.llNewsDetailsTextBottomAdContainer;
      LinearLayout llNewsDetailsTextBottomAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNewsDetailsTextBottomAdContainer == null) {
        break missingId;
      }

      id = R.id.llNewsDetailsTextMiddleAdContainer;
      LinearLayout llNewsDetailsTextMiddleAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNewsDetailsTextMiddleAdContainer == null) {
        break missingId;
      }

      id = R.id.nhvNewsDetailsText;
      NewsHeaderView nhvNewsDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (nhvNewsDetailsText == null) {
        break missingId;
      }

      id = R.id.tvNewsDetailsTextContent;
      TextView tvNewsDetailsTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDetailsTextContent == null) {
        break missingId;
      }

      id = R.id.urvNewsDetailsText;
      UserReactionView urvNewsDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (urvNewsDetailsText == null) {
        break missingId;
      }

      // The NestedScrollView cast throws ClassCastException if the layout root is some other
      // class.
      return new FragmentNewsDetailsTextBinding((NestedScrollView) rootView,
          llNewsDetailsTextBottomAdContainer, llNewsDetailsTextMiddleAdContainer,
          nhvNewsDetailsText, tvNewsDetailsTextContent, urvNewsDetailsText);
    }
    // Resources.getResourceName gives the package:type/entry form of the failed id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
