/*
 * Binds the content_change_password layout: two EditText inputs, each with a LinearLayout row and
 * an ImageView, plus a submit Button, all under a LinearLayout root. Callers inflate through
 * either overload, or call bind on a view inflated elsewhere. The seven lookups run in field
 * order, and the first failure ends binding with an exception naming that id, so no partly filled
 * holder is ever created.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class ContentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  /**
   * etPassword and etPasswordNew are separate EditText fields bound from et_password and
   * et_password_new. Swapping those ids in bind would swap which view each field refers to.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordNew;

  @NonNull
  public final LinearLayout itemPassword;

  @NonNull
  public final LinearLayout itemPasswordNew;

  @NonNull
  public final ImageView ivPasswordClear;

  @NonNull
  public final ImageView ivPasswordNewClear;

  /**
   * The argument order must match the call at the end of bind. The two EditText, two LinearLayout
   * and two ImageView parameters sit side by side, so the compiler cannot catch a swapped pair.
   */
  private ContentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubmit, @NonNull EditText etPassword, @NonNull EditText etPasswordNew,
      @NonNull LinearLayout itemPassword, @NonNull LinearLayout itemPasswordNew,
      @NonNull ImageView ivPasswordClear, @NonNull ImageView ivPasswordNewClear) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.etPassword = etPassword;
    this.etPasswordNew = etPasswordNew;
    this.itemPassword = itemPassword;
    this.itemPasswordNew = itemPasswordNew;
    this.ivPasswordClear = ivPasswordClear;
    this.ivPasswordNewClear = ivPasswordNewClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the inflated root has no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_change_password, parent, false);
    // Attaching happens only after inflation, so the returned root, not the parent, goes to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_new;
      EditText etPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordNew == null) {
        break missingId;
      }

      id = R.id.item_password;
      LinearLayout itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
        break missingId;
      }

      id = R.id.item_password_new;
      LinearLayout itemPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (itemPasswordNew == null) {
        break missingId;
      }

      id = R.id.iv_password_clear;
      ImageView ivPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordClear == null) {
        break missingId;
      }

      // This is the last lookup; if only this view is missing, the six views already found are
      // discarded when the exception is thrown.
      id = R.id.iv_password_new_clear;
      ImageView ivPasswordNewClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordNewClear == null) {
        break missingId;
      }

      return new ContentChangePasswordBinding((LinearLayout) rootView, buttonSubmit, etPassword,
          etPasswordNew, itemPassword, itemPasswordNew, ivPasswordClear, ivPasswordNewClear);
    }
    // getResourceName turns the id kept by the failed step into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
