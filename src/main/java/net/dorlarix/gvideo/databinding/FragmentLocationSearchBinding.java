/*
 * Exposes the views of the fragment_location_search layout: a text input, a clear image, a cancel
 * text view, a recycler view and an inner constraint layout. inflate builds the tree and hands its
 * root to bind, which resolves the five children by id and fails fast with a NullPointerException
 * naming the first absent one. The binding only holds view references and sets no listeners or
 * adapters.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import net.dorlarix.gvideo.R;

public final class FragmentLocationSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final ImageView btnClearSearch;

  /**
   * A nested ConstraintLayout found by the id layout. It is distinct from rootView, which is the
   * view passed to bind.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView rvPlaces;

  @NonNull
  public final TextInputEditText tvLocationName;

  private FragmentLocationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnCancel, @NonNull ImageView btnClearSearch,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView rvPlaces,
      @NonNull TextInputEditText tvLocationName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClearSearch = btnClearSearch;
    this.layout = layout;
    this.rvPlaces = rvPlaces;
    this.tvLocationName = tvLocationName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the inflated root itself, which bind then
    // searches under.
    View root = inflater.inflate(R.layout.fragment_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it identifies the view that was not
    // found. For example, with rvPlaces absent, btnCancel, btnClearSearch and layout resolve, id
    // is R.id.rvPlaces, and tvLocationName is never searched.
    missingId: {
      id = R.id.btnCancel;
      MaterialTextView btnCancel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      ImageView btnClearSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rvPlaces;
      RecyclerView rvPlaces = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPlaces == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      TextInputEditText tvLocationName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass, so a wrong root type
      // with every child present surfaces as a ClassCastException here.
      return new FragmentLocationSearchBinding((ConstraintLayout) rootView, btnCancel, btnClearSearch,
          layout, rvPlaces, tvLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
