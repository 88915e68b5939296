/*
 * Binds the content_captcha layout: a submit Button, an EditText, a LinearLayout row, an ImageView
 * and an ImageButton, all under a LinearLayout root. inflate creates the views and delegates to
 * bind. bind checks the five ids one after another and either returns a holder with all five
 * references or throws for the first one that is absent.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class ContentCaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final LinearLayout itemCaptchaInput;

  @NonNull
  public final ImageView ivCaptcha;

  /**
   * This field is typed ImageButton, so the lookup of iv_clear_captcha throws ClassCastException
   * if the layout declares a plain ImageView there.
   */
  @NonNull
  public final ImageButton ivClearCaptcha;

  private ContentCaptchaBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSubmit,
      @NonNull EditText etCaptcha, @NonNull LinearLayout itemCaptchaInput,
      @NonNull ImageView ivCaptcha, @NonNull ImageButton ivClearCaptcha) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.etCaptcha = etCaptcha;
    this.itemCaptchaInput = itemCaptchaInput;
    this.ivCaptcha = ivCaptcha;
    this.ivClearCaptcha = ivClearCaptcha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_captcha, parent, false);
    // Adds the root as the last child of parent. With attachToParent true, a null parent throws
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCaptchaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // R.id.button_submit is also used by other layouts in this package, but the search covers
      // only views under rootView, so only this layout's button is found.
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.item_captcha_input;
      LinearLayout itemCaptchaInput = ViewBindings.findChildViewById(rootView, id);
      if (itemCaptchaInput == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_clear_captcha;
      ImageButton ivClearCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCaptcha == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type getRoot promises. A root of a different type
      // throws ClassCastException.
      return new ContentCaptchaBinding((LinearLayout) rootView, buttonSubmit, etCaptcha,
          itemCaptchaInput, ivCaptcha, ivClearCaptcha);
    }
    // Example: if et_captcha is absent, the block exits with id set to R.id.et_captcha, and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
