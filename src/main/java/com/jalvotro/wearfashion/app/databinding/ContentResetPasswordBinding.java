/*
 * Holds typed references to the ten child views of the content_reset_password layout, under a
 * LinearLayout root, so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind resolves every required id under the root and
 * then either constructs the binding or throws, naming the first id it could not find. The fields
 * are final, so a binding always reflects the tree it was bound to.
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

public final class ContentResetPasswordBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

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

  @NonNull
  public final ImageButton ivClearMobile;

  @NonNull
  public final ImageButton ivClearPassword;

  @NonNull
  public final Button vGetSms;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ContentResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText etMobile, @NonNull EditText etPassword, @NonNull EditText etSmsCode,
      @NonNull LinearLayout itemMobile, @NonNull LinearLayout itemPassword,
      @NonNull LinearLayout itemSmsCode, @NonNull ImageButton ivClearMobile,
      @NonNull ImageButton ivClearPassword, @NonNull Button vGetSms) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ContentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets matching layout parameters;
   * attaching is done separately by addView when attachToParent is true. Passing true with a null
   * parent makes parent.addView throw a NullPointerException.
   */
  @NonNull
  public static ContentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten ids in a fixed order and stops at the first one absent. id always holds the id
   * being checked, so after the labeled block is left it names the missing view. The root must
   * itself be a LinearLayout, or the cast in the constructor call fails.
   */
  @NonNull
  public static ContentResetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      return new ContentResetPasswordBinding((LinearLayout) rootView, button, etMobile, etPassword,
          etSmsCode, itemMobile, itemPassword, itemSmsCode, ivClearMobile, ivClearPassword,
          vGetSms);
    }
    // Turns the numeric id into its full resource name, of the form package:id/et_mobile. If
    // et_mobile and v_get_sms were both absent, only et_mobile is reported, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
