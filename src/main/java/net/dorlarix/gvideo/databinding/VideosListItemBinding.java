/*
 * Gives typed access to one videos_list_item view: a divider, a show-on-map image, a thumbnail,
 * and text views for date, description and title under a ConstraintLayout root. inflate creates
 * the view and calls bind. bind can also wrap a view inflated elsewhere. bind looks up the six
 * children in field order and builds the binding only when all are found. The first null lookup
 * leads to a NullPointerException carrying that view's resource name.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class VideosListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View with no cast in bind, so any view class in the layout satisfies it.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * Typed as ImageView while the thumbnail is AppCompatImageView, so each cast in bind accepts
   * only its own class or a subclass.
   */
  @NonNull
  public final ImageView ivShowOnMap;

  @NonNull
  public final AppCompatImageView ivVideoThumbnail;

  @NonNull
  public final AppCompatTextView tvVideoDate;

  @NonNull
  public final AppCompatTextView tvVideoDescription;

  @NonNull
  public final AppCompatTextView tvVideoTitle;

  private VideosListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView ivShowOnMap, @NonNull AppCompatImageView ivVideoThumbnail,
      @NonNull AppCompatTextView tvVideoDate, @NonNull AppCompatTextView tvVideoDescription,
      @NonNull AppCompatTextView tvVideoTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivShowOnMap = ivShowOnMap;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.tvVideoDate = tvVideoDate;
    this.tvVideoDescription = tvVideoDescription;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the root is added by
    // hand, which fails on a null parent.
    View root = inflater.inflate(R.layout.videos_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step sets id before looking up the view, so after a break id names the failing view.
    // With bottomDivider and tvVideoTitle both missing, the message names bottomDivider because it
    // comes first.
    missingId: {
      id = R.id.bottomDivider;
      // There is no cast, so this step can fail only when the view is absent.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.ivShowOnMap;
      ImageView ivShowOnMap = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowOnMap == null) {
        break missingId;
      }

      id = R.id.ivVideoThumbnail;
      AppCompatImageView ivVideoThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.tvVideoDate;
      AppCompatTextView tvVideoDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDate == null) {
        break missingId;
      }

      id = R.id.tvVideoDescription;
      AppCompatTextView tvVideoDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDescription == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      AppCompatTextView tvVideoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all lookups pass. A different root class throws
      // ClassCastException here.
      return new VideosListItemBinding((ConstraintLayout) rootView, bottomDivider, ivShowOnMap,
          ivVideoThumbnail, tvVideoDate, tvVideoDescription, tvVideoTitle);
    }
    // getResourceName turns the last tried id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
