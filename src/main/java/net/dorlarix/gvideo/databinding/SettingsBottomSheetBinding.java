/*
 * Gives typed access to the settings_bottom_sheet layout: a done button, an inner ConstraintLayout
 * and a RecyclerView under a ConstraintLayout root. inflate creates the view and calls bind. bind
 * also works on a view inflated elsewhere. bind finds all three children or throws, naming the
 * first missing one, so fields are never null.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class SettingsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  /**
   * Found by id under the root, so it is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView rvSettingsItem;

  private SettingsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView rvSettingsItem) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.layout = layout;
    this.rvSettingsItem = rvSettingsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The order btnDone, layout, rvSettingsItem decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.btnDone;
      AppCompatButton btnDone = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rvSettingsItem;
      RecyclerView rvSettingsItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSettingsItem == null) {
        break missingId;
      }

      // Casting the root happens last, so a wrong root type gives ClassCastException instead of
      // the missing-view message.
      return new SettingsBottomSheetBinding((ConstraintLayout) rootView, btnDone, layout,
          rvSettingsItem);
    }
    // getResourceName converts the last tried id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
