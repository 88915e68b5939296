/*
 * Binds the content_change_phone_number layout: two Button fields, two EditText inputs, two
 * LinearLayout rows and an ImageButton, all under a LinearLayout root. Callers inflate through
 * either overload, or call bind on an existing view. bind resolves the seven ids in turn and
 * throws on the first missing one, so any holder it returns has all seven references.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class ContentChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is bound from R.id.button. vGetSms is also a Button, so the two are told apart only
   * by their ids.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final LinearLayout itemMobile;

  @NonNull
  public final LinearLayout itemSmsCode;

  @NonNull
  public final ImageButton ivClearMobile;

  @NonNull
  public final Button vGetSms;

  /**
   * The parameters follow the field order. button and vGetSms share a type, as do the two EditText
   * and the two LinearLayout, so a swapped argument would still compile.
   */
  private ContentChangePhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText etMobile, @NonNull EditText etSmsCode, @NonNull LinearLayout itemMobile,
      @NonNull LinearLayout itemSmsCode, @NonNull ImageButton ivClearMobile,
      @NonNull Button vGetSms) {
    this.rootView = rootView;
    this.button = button;
    this.etMobile = etMobile;
    this.etSmsCode = etSmsCode;
    this.itemMobile = itemMobile;
    this.itemSmsCode = itemSmsCode;
    this.ivClearMobile = ivClearMobile;
    this.vGetSms = vGetSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is left to the lines below, so
    // bind sees the inflated root.
    View root = inflater.inflate(R.layout.content_change_phone_number, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChangePhoneNumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.item_mobile;
      LinearLayout itemMobile = ViewBindings.findChildViewById(rootView, id);
      if (itemMobile == null) {
        break missingId;
      }

      id = R.id.item_sms_code;
      LinearLayout itemSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (itemSmsCode == null) {
        break missingId;
      }

      id = R.id.iv_clear_mobile;
      ImageButton ivClearMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivClearMobile == null) {
        break missingId;
      }

      // This view is checked last. If it is the only one absent, id is R.id.v_get_sms when the
      // block exits.
      id = R.id.v_get_sms;
      Button vGetSms = ViewBindings.findChildViewById(rootView, id);
      if (vGetSms == null) {
        break missingId;
      }

      // The cast lets getRoot return LinearLayout. A root of another type throws
      // ClassCastException here.
      return new ContentChangePhoneNumberBinding((LinearLayout) rootView, button, etMobile,
          etSmsCode, itemMobile, itemSmsCode, ivClearMobile, vGetSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
