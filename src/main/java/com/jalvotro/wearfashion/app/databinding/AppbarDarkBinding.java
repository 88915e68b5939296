/*
 * Binds the appbar_dark layout with the same six child IDs and view types as AppbarBinding, so
 * code written against one holder's fields works against the other. The two differ only in the
 * layout resource they inflate; bind itself never checks the layout name and accepts any
 * LinearLayout root that has these six IDs within it.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class AppbarDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBack;

  @NonNull
  public final ImageView actionBackIcon;

  @NonNull
  public final ImageView actionMenuMore;

  @NonNull
  public final TextView actionTextMenu1;

  @NonNull
  public final TextView actionTextMenu2;

  @NonNull
  public final TextView actionTitle;

  private AppbarDarkBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout actionBack,
      @NonNull ImageView actionBackIcon, @NonNull ImageView actionMenuMore,
      @NonNull TextView actionTextMenu1, @NonNull TextView actionTextMenu2,
      @NonNull TextView actionTitle) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBackIcon = actionBackIcon;
    this.actionMenuMore = actionMenuMore;
    this.actionTextMenu1 = actionTextMenu1;
    this.actionTextMenu2 = actionTextMenu2;
    this.actionTitle = actionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; nothing is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and attaching with addView keeps a single attach path; parent
    // is used here only when attachToParent is true, so null is allowed otherwise.
    View root = inflater.inflate(R.layout.appbar_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarDarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, on a break, it names the view that was not found
    // rather than the last one that was.
    missingId: {
      id = R.id.action_back;
      FrameLayout actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_back_icon;
      ImageView actionBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionBackIcon == null) {
        break missingId;
      }

      id = R.id.action_menu_more;
      ImageView actionMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMenuMore == null) {
        break missingId;
      }

      id = R.id.action_text_menu_1;
      TextView actionTextMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (actionTextMenu1 == null) {
        break missingId;
      }

      id = R.id.action_text_menu_2;
      TextView actionTextMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (actionTextMenu2 == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // All six lookups succeeded; the root is cast, not looked up, and must be a LinearLayout.
      return new AppbarDarkBinding((LinearLayout) rootView, actionBack, actionBackIcon,
          actionMenuMore, actionTextMenu1, actionTextMenu2, actionTitle);
    }
    // getResourceName turns the numeric ID into "package:id/name" form, so the message ends in
    // "id/action_back" when the very first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
