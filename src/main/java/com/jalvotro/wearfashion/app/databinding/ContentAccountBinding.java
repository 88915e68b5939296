/*
 * Binds the content_account layout to typed fields: a Button, two LinearLayout rows and a
 * TextView, all under a LinearLayout root. Both inflate overloads build the view and pass it to
 * bind. bind looks up the four children in a fixed order and builds the holder only when every
 * lookup succeeds. Otherwise it throws, naming the first id it could not find.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

/**
 * itemChangePassword and itemChangePhoneNumber are typed LinearLayout, so callers get the
 * containers themselves rather than a widget inside them.
 */
public final class ContentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDeleteAccount;

  @NonNull
  public final LinearLayout itemChangePassword;

  @NonNull
  public final LinearLayout itemChangePhoneNumber;

  @NonNull
  public final TextView tvPhoneNumber;

  private ContentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDeleteAccount, @NonNull LinearLayout itemChangePassword,
      @NonNull LinearLayout itemChangePhoneNumber, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.itemChangePassword = itemChangePassword;
    this.itemChangePhoneNumber = itemChangePhoneNumber;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; attaching is done by the next lines, so bind always
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.content_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_delete_account;
      Button buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.item_change_password;
      // The generic findChildViewById takes its type from the assignment, so a view of another
      // type under this id fails with ClassCastException instead of returning null.
      LinearLayout itemChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePassword == null) {
        break missingId;
      }

      id = R.id.item_change_phone_number;
      LinearLayout itemChangePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // This line is reached only when no lookup broke out, so none of the four arguments is null.
      return new ContentAccountBinding((LinearLayout) rootView, buttonDeleteAccount,
          itemChangePassword, itemChangePhoneNumber, tvPhoneNumber);
    }
    // Converts the id left by the failed lookup into its resource name. For example, it names
    // button_delete_account when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
