/*
 * Binds R.layout.fragment_register_phone_number, a form under a NestedScrollView root with three
 * EditTexts, two Buttons, two clear ImageButtons and three LinearLayout rows. As with the other
 * bindings, both inflate overloads route through bind. bind resolves the ten children in
 * declaration order and only builds the binding when every one is present. The class reads no
 * input and sets no listeners; it only hands the caller typed references into one inflated tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class FragmentRegisterPhoneNumberBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so the whole form scrolls as one unit. bind's cast rejects any
   * other root class.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Two Button fields exist, this one and vGetSms. They are separate ids, and each is checked on
   * its own in bind.
   */
  @NonNull
  public final Button button;

  /**
   * The three text fields are exposed directly. Their text, input type and validation come from
   * the layout or the caller, not from this class.
   */
  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final LinearLayout itemMobile;

  @NonNull
  public final LinearLayout itemPassword;

  @NonNull
  public final LinearLayout itemSmsCode;

  /**
   * Held as ImageButton. A view under this id of a different class causes ClassCastException
   * inside bind, at the assignment of the lookup result.
   */
  @NonNull
  public final ImageButton ivClearMobile;

  @NonNull
  public final ImageButton ivClearPassword;

  @NonNull
  public final Button vGetSms;

  private FragmentRegisterPhoneNumberBinding(@NonNull NestedScrollView rootView,
      @NonNull Button button, @NonNull EditText etMobile, @NonNull EditText etPassword,
      @NonNull EditText etSmsCode, @NonNull LinearLayout itemMobile,
      @NonNull LinearLayout itemPassword, @NonNull LinearLayout itemSmsCode,
      @NonNull ImageButton ivClearMobile, @NonNull ImageButton ivClearPassword,
      @NonNull Button vGetSms) {
    this.rootView = rootView;
    this.button = button;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.etSmsCode = etSmsCode;
    this.itemMobile = itemMobile;
    this.itemPassword = itemPassword;
    this.itemSmsCode = itemSmsCode;
    this.ivClearMobile = ivClearMobile;
    this.ivClearPassword = ivClearPassword;
    this.vGetSms = vGetSms;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent only supplying LayoutParams, then adds the root itself when
    // attachToParent is true. A null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.fragment_register_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPhoneNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup exits this block early, with id left on the missing view's id. Code after
    // the block depends on that value.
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

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.item_password;
      LinearLayout itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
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

      id = R.id.iv_clear_password;
      ImageButton ivClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPassword == null) {
        break missingId;
      }

      id = R.id.v_get_sms;
      Button vGetSms = ViewBindings.findChildViewById(rootView, id);
      if (vGetSms == null) {
        break missingId;
      }

      // All ten children are non-null by this point. The cast requires the layout's root to be a
      // NestedScrollView.
      return new FragmentRegisterPhoneNumberBinding((NestedScrollView) rootView, button, etMobile,
          etPassword, etSmsCode, itemMobile, itemPassword, itemSmsCode, ivClearMobile,
          ivClearPassword, vGetSms);
    }
    // Example: if et_sms_code is missing, button, et_mobile and et_password are found, the fourth
    // lookup breaks out, and the message names et_sms_code. Later ids such as v_get_sms are never
    // checked, so a second missing view shows up only after the first is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
