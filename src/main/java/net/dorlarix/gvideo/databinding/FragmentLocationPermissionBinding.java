/*
 * Wraps the fragment_location_permission layout: a ConstraintLayout root with an allow button, a
 * linear layout and two AppCompat text views. inflate turns the resource into views and calls
 * bind, which looks up the four children and throws if any is missing, so a returned instance
 * always holds all of them.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class FragmentLocationPermissionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button allowButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView locationDiscription;

  @NonNull
  public final AppCompatTextView permission;

  private FragmentLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button allowButton, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatTextView locationDiscription, @NonNull AppCompatTextView permission) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.linearLayout = linearLayout;
    this.locationDiscription = locationDiscription;
    this.permission = permission;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached during inflation so that the inflater returns it rather than the
    // parent. If attachToParent is true, the parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPermissionBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block with id naming the missing view. The
    // success path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.allowButton;
      Button allowButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.locationDiscription;
      AppCompatTextView locationDiscription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (locationDiscription == null) {
        break missingId;
      }

      id = R.id.permission;
      AppCompatTextView permission = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      return new FragmentLocationPermissionBinding((ConstraintLayout) rootView, allowButton,
          linearLayout, locationDiscription, permission);
    }
    // For example, a missing allowButton yields the message "Missing required view with ID:
    // net.dorlarix.gvideo:id/allowButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
