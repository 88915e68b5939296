/*
 * Wraps the view tree of R.layout.fragment_my in a holder that exposes its 24 tagged child views
 * as typed, non-null fields. Callers either inflate the layout with one of the two inflate
 * overloads or pass an already inflated root to bind, and every path ends in bind. bind checks
 * each required id in a fixed order and only calls the private constructor once all of them
 * resolve. The resulting fields are final and hold references into the one view tree returned by
 * getRoot.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to LinearLayout, so a root of any other
   * class fails there instead of reaching this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of nine plain View references. Like every public field here, it is final and cannot be
   * null, because bind gives up before construction if any lookup returns null.
   */
  @NonNull
  public final View divider25;

  @NonNull
  public final View divider26;

  @NonNull
  public final View divider27;

  @NonNull
  public final View divider28;

  @NonNull
  public final View divider34;

  @NonNull
  public final View divider35;

  @NonNull
  public final View divider36;

  @NonNull
  public final View divider44;

  @NonNull
  public final View divider45;

  /**
   * Declared as ImageView, so a view found under this id that is not an ImageView fails with
   * ClassCastException when bind assigns the lookup result, not later on first use.
   */
  @NonNull
  public final ImageView imageView2;

  /**
   * First of six LinearLayout rows. They are held as containers, so callers act on the whole row
   * rather than on a view inside it.
   */
  @NonNull
  public final LinearLayout itemFavorites;

  @NonNull
  public final LinearLayout itemFeedback;

  @NonNull
  public final LinearLayout itemMyInfo;

  @NonNull
  public final LinearLayout itemMyLikes;

  @NonNull
  public final LinearLayout itemSetting;

  @NonNull
  public final LinearLayout itemShare;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  /**
   * These count and title TextViews are only references; the binding never writes text into them,
   * so the displayed values are whatever the layout or the caller sets.
   */
  @NonNull
  public final TextView tvBrowseCount;

  @NonNull
  public final TextView tvFavoriteCount;

  @NonNull
  public final TextView tvLikedCount;

  @NonNull
  public final TextView tvMyTitle;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private so that the only way to get an instance is through bind, which guarantees that all 25
   * arguments are non-null and belong to one tree.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull View divider25,
      @NonNull View divider26, @NonNull View divider27, @NonNull View divider28,
      @NonNull View divider34, @NonNull View divider35, @NonNull View divider36,
      @NonNull View divider44, @NonNull View divider45, @NonNull ImageView imageView2,
      @NonNull LinearLayout itemFavorites, @NonNull LinearLayout itemFeedback,
      @NonNull LinearLayout itemMyInfo, @NonNull LinearLayout itemMyLikes,
      @NonNull LinearLayout itemSetting, @NonNull LinearLayout itemShare,
      @NonNull TextView textView4, @NonNull TextView textView6, @NonNull TextView textView8,
      @NonNull TextView tvBrowseCount, @NonNull TextView tvFavoriteCount,
      @NonNull TextView tvLikedCount, @NonNull TextView tvMyTitle, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.divider25 = divider25;
    this.divider26 = divider26;
    this.divider27 = divider27;
    this.divider28 = divider28;
    this.divider34 = divider34;
    this.divider35 = divider35;
    this.divider36 = divider36;
    this.divider44 = divider44;
    this.divider45 = divider45;
    this.imageView2 = imageView2;
    this.itemFavorites = itemFavorites;
    this.itemFeedback = itemFeedback;
    this.itemMyInfo = itemMyInfo;
    this.itemMyLikes = itemMyLikes;
    this.itemSetting = itemSetting;
    this.itemShare = itemShare;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.tvBrowseCount = tvBrowseCount;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvLikedCount = tvLikedCount;
    this.tvMyTitle = tvMyTitle;
    this.tvNickname = tvNickname;
  }

  /**
   * Returns the same root on every call, the view a fragment would hand back as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build LayoutParams from and the root's
   * layout_ attributes are dropped until the view is added somewhere.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view itself if asked, so the
    // parent is still used to size LayoutParams. bind then always receives the layout root rather
    // than the parent. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated, for example one a fragment receives after inflating
   * through another path. All lookups are made under rootView.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break out of this labelled block means a lookup failed. id still holds the id of that
    // failed lookup, which the code after the block turns into an error message.
    missingId: {
      // Lookups run top to bottom and stop at the first missing id, so only that one is reported
      // even if several are absent. Views found before it are simply discarded.
      id = R.id.divider25;
      View divider25 = ViewBindings.findChildViewById(rootView, id);
      if (divider25 == null) {
        break missingId;
      }

      id = R.id.divider26;
      View divider26 = ViewBindings.findChildViewById(rootView, id);
      if (divider26 == null) {
        break missingId;
      }

      id = R.id.divider27;
      View divider27 = ViewBindings.findChildViewById(rootView, id);
      if (divider27 == null) {
        break missingId;
      }

      id = R.id.divider28;
      View divider28 = ViewBindings.findChildViewById(rootView, id);
      if (divider28 == null) {
        break missingId;
      }

      id = R.id.divider34;
      View divider34 = ViewBindings.findChildViewById(rootView, id);
      if (divider34 == null) {
        break missingId;
      }

      id = R.id.divider35;
      View divider35 = ViewBindings.findChildViewById(rootView, id);
      if (divider35 == null) {
        break missingId;
      }

      id = R.id.divider36;
      View divider36 = ViewBindings.findChildViewById(rootView, id);
      if (divider36 == null) {
        break missingId;
      }

      id = R.id.divider44;
      View divider44 = ViewBindings.findChildViewById(rootView, id);
      if (divider44 == null) {
        break missingId;
      }

      id = R.id.divider45;
      View divider45 = ViewBindings.findChildViewById(rootView, id);
      if (divider45 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.item_favorites;
      LinearLayout itemFavorites = ViewBindings.findChildViewById(rootView, id);
      if (itemFavorites == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      LinearLayout itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_my_info;
      LinearLayout itemMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemMyInfo == null) {
        break missingId;
      }

      id = R.id.item_my_likes;
      LinearLayout itemMyLikes = ViewBindings.findChildViewById(rootView, id);
      if (itemMyLikes == null) {
        break missingId;
      }

      id = R.id.item_setting;
      LinearLayout itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.item_share;
      LinearLayout itemShare = ViewBindings.findChildViewById(rootView, id);
      if (itemShare == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_browse_count;
      TextView tvBrowseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseCount == null) {
        break missingId;
      }

      id = R.id.tv_favorite_count;
      TextView tvFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tv_liked_count;
      TextView tvLikedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikedCount == null) {
        break missingId;
      }

      id = R.id.tv_my_title;
      TextView tvMyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed. The cast requires the layout root itself to be a
      // LinearLayout.
      return new FragmentMyBinding((LinearLayout) rootView, divider25, divider26, divider27,
          divider28, divider34, divider35, divider36, divider44, divider45, imageView2, itemFavorites,
          itemFeedback, itemMyInfo, itemMyLikes, itemSetting, itemShare, textView4, textView6,
          textView8, tvBrowseCount, tvFavoriteCount, tvLikedCount, tvMyTitle, tvNickname);
    }
    // Example: if tv_liked_count is absent, the 22nd lookup returns null and id stays
    // R.id.tv_liked_count. getResourceName then gives the package-qualified name ending in
    // :id/tv_liked_count, and the message reads "Missing required view with ID: " followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, which keeps bind's @NonNull return true and points
    // straight at the layout that lacks the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
