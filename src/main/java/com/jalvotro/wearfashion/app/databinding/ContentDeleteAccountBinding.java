/*
 * Binds the content_delete_account layout, which needs only one child, a submit Button, under a
 * LinearLayout root. The inflate overloads create the view and hand it to bind, which returns the
 * holder or throws naming the missing id.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class ContentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  /**
   * This constructor is private; instances come only from bind, after its null check.
   */
  private ContentDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubmit) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the result is the layout root itself, which bind
    // requires.
    View root = inflater.inflate(R.layout.content_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDeleteAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      return new ContentDeleteAccountBinding((LinearLayout) rootView, buttonSubmit);
    }
    // There is a single lookup, so a failure here always reports button_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
