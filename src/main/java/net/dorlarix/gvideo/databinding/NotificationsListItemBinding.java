/*
 * Gives typed access to one notifications_list_item view: a thumbnail image and two text views for
 * a title and a date under a ConstraintLayout root. inflate creates the view and forwards it to
 * bind. bind resolves all three children and builds the object, or throws on the first missing
 * one. Nothing is cached between calls, so each inflated view needs its own binding.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class NotificationsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivVideoThumbnail;

  @NonNull
  public final AppCompatTextView tvNotificationTitle;

  @NonNull
  public final AppCompatTextView tvVideoDate;

  private NotificationsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivVideoThumbnail,
      @NonNull AppCompatTextView tvNotificationTitle, @NonNull AppCompatTextView tvVideoDate) {
    this.rootView = rootView;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvVideoDate = tvVideoDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no container-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching. When attachToParent is true, the view is
    // added manually afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notifications_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break from this labelled block skips the constructor and reaches the throw. The id
    // variable still holds the lookup that returned null.
    missingId: {
      id = R.id.ivVideoThumbnail;
      AppCompatImageView ivVideoThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      AppCompatTextView tvNotificationTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoDate;
      AppCompatTextView tvVideoDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups succeed.
      return new NotificationsListItemBinding((ConstraintLayout) rootView, ivVideoThumbnail,
          tvNotificationTitle, tvVideoDate);
    }
    // getResourceName maps the id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
