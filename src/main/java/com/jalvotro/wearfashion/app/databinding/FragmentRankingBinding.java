/*
 * Binds the R.layout.fragment_ranking tree: a LinearLayout root holding a RecyclerView and two
 * TextViews. Inflation always goes through bind, which checks the three ids in order and throws
 * NullPointerException, naming the first absent one, instead of returning a partial binding.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class FragmentRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the list view is bound. No adapter or layout manager is set here, so the caller must
   * supply both before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRankingTitle;

  private FragmentRankingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMessage,
      @NonNull TextView tvRankingTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvMessage = tvMessage;
    this.tvRankingTitle = tvRankingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; a manual addView follows when attachToParent is true,
    // so bind is always handed the layout root.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ranking_title;
      TextView tvRankingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingTitle == null) {
        break missingId;
      }

      // Three lookups must all succeed. The cast then requires the root of fragment_ranking to be
      // a LinearLayout.
      return new FragmentRankingBinding((LinearLayout) rootView, recyclerView, tvMessage,
          tvRankingTitle);
    }
    // Example: if tv_message is absent, recyclerView is found, the second lookup returns null, and
    // the message ends with the resource name for tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
