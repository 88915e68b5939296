/*
 * Binds the content_settings layout to final typed fields: a ScrollView root holding a Button,
 * five LinearLayout rows and an ImageView. The inflate overloads build the tree and defer to bind.
 * bind resolves the seven ids in order and either constructs the binding or throws, naming the
 * first id it failed to find.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class ContentSettingsBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, typed as ScrollView so callers can use its scrolling API without a
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonLogout;

  @NonNull
  public final LinearLayout itemAbout;

  @NonNull
  public final LinearLayout itemAccount;

  @NonNull
  public final LinearLayout itemFeedback;

  @NonNull
  public final LinearLayout itemKf;

  @NonNull
  public final LinearLayout itemMsgNotify;

  @NonNull
  public final ImageView ivVersionNew;

  private ContentSettingsBinding(@NonNull ScrollView rootView, @NonNull Button buttonLogout,
      @NonNull LinearLayout itemAbout, @NonNull LinearLayout itemAccount,
      @NonNull LinearLayout itemFeedback, @NonNull LinearLayout itemKf,
      @NonNull LinearLayout itemMsgNotify, @NonNull ImageView ivVersionNew) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.itemAbout = itemAbout;
    this.itemAccount = itemAccount;
    this.itemFeedback = itemFeedback;
    this.itemKf = itemKf;
    this.itemMsgNotify = itemMsgNotify;
    this.ivVersionNew = ivVersionNew;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent, leaving the caller to add getRoot() to a container.
   */
  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView appends the root as the parent's last child. A null
   * parent in that case throws a NullPointerException.
   */
  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup reassigns id before searching, so breaking out of missingId carries the id of the
   * first absent view. Checking follows declaration order, from button_logout to iv_version_new.
   */
  @NonNull
  public static ContentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_logout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.item_about;
      LinearLayout itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_account;
      LinearLayout itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      LinearLayout itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_kf;
      LinearLayout itemKf = ViewBindings.findChildViewById(rootView, id);
      if (itemKf == null) {
        break missingId;
      }

      id = R.id.item_msg_notify;
      LinearLayout itemMsgNotify = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgNotify == null) {
        break missingId;
      }

      id = R.id.iv_version_new;
      ImageView ivVersionNew = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionNew == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView; any other root type raises
      // ClassCastException here, after all seven lookups have succeeded.
      return new ContentSettingsBinding((ScrollView) rootView, buttonLogout, itemAbout, itemAccount,
          itemFeedback, itemKf, itemMsgNotify, ivVersionNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
