/*
 * Gives typed access to one rewards_list_item view: a date card, text views for the date, amount,
 * amount label and status, and a horizontal divider under a ConstraintLayout root. Both inflate
 * overloads inflate the layout and hand the root to bind. bind resolves the six children in a
 * fixed order and builds the object only when all are present. Otherwise it throws
 * NullPointerException with the first missing view's resource name.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import net.dorlarix.gvideo.R;

public final class RewardsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewDate;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabelAmount;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as a plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View vDividerHorizontal;

  private RewardsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewDate, @NonNull TextView tvAmount, @NonNull TextView tvDate,
      @NonNull TextView tvLabelAmount, @NonNull TextView tvStatus,
      @NonNull View vDividerHorizontal) {
    this.rootView = rootView;
    this.cardViewDate = cardViewDate;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvLabelAmount = tvLabelAmount;
    this.tvStatus = tvStatus;
    this.vDividerHorizontal = vDividerHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. When attachToParent is true the root is added by
    // hand, so a null parent then fails at addView.
    View root = inflater.inflate(R.layout.rewards_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The lookups go cardViewDate, tvAmount, tvDate, tvLabelAmount, tvStatus, vDividerHorizontal.
    // If, say, tvDate and tvStatus are both missing, id is left at tvDate and the message names
    // it.
    missingId: {
      id = R.id.cardViewDate;
      MaterialCardView cardViewDate = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewDate == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLabelAmount;
      TextView tvLabelAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAmount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vDividerHorizontal;
      // There is no cast here, unlike the other lookups, so only absence can fail this step, not a
      // wrong view class.
      View vDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vDividerHorizontal == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all lookups succeed. Any other root type throws
      // ClassCastException.
      return new RewardsListItemBinding((ConstraintLayout) rootView, cardViewDate, tvAmount, tvDate,
          tvLabelAmount, tvStatus, vDividerHorizontal);
    }
    // Turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
