/*
 * Gives typed access to the settings_rv_item layout: a RelativeLayout root with an image view and
 * a text view. inflate creates the view and forwards it to bind. bind either returns a binding
 * holding both children or throws NullPointerException naming the first one absent.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class SettingsRvItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectCategory;

  @NonNull
  public final TextView videoCategory;

  private SettingsRvItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectCategory, @NonNull TextView videoCategory) {
    this.rootView = rootView;
    this.selectCategory = selectCategory;
    this.videoCategory = videoCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true the root is added manually, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRvItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // selectCategory is looked up first, so it is the one named if both children are missing.
    missingId: {
      id = R.id.selectCategory;
      ImageView selectCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectCategory == null) {
        break missingId;
      }

      id = R.id.videoCategory;
      TextView videoCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoCategory == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SettingsRvItemBinding((RelativeLayout) rootView, selectCategory, videoCategory);
    }
    // Maps the id that failed to its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
