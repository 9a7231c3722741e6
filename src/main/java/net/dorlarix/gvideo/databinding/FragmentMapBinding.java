/*
 * Holds typed references to the fifteen child views of the fragment_map layout: a Google Mobile
 * Ads AdView, eight image views, a ProgressBar, a MaterialButton, two text views, a header
 * ConstraintLayout and a Guideline. inflate creates the tree and passes its root to bind, which
 * looks up each child by id in field order and builds the instance only when all fifteen resolve.
 * Any missing child aborts with a NullPointerException naming it, so callers never receive a
 * partly filled binding.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.gms.ads.AdView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import net.dorlarix.gvideo.R;

public final class FragmentMapBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A com.google.android.gms.ads.AdView. The binding only holds it, so loading any ad is left to
   * the code that uses this field.
   */
  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final ImageView btnCurrentLocation;

  @NonNull
  public final ImageView btnList;

  @NonNull
  public final ImageView btnLocationSearch;

  @NonNull
  public final ImageView btnMapType;

  @NonNull
  public final ImageView btnNotifications;

  @NonNull
  public final ImageView btnPreferences;

  /**
   * A ConstraintLayout Guideline is a layout helper rather than drawn content, but it is still a
   * required child: bind fails if it is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivPostFile;

  /**
   * The only ProgressBar in this binding. Its visibility is not set here, so its initial state
   * comes from the layout.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout mapHeader;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final TextView tvLocationSearch;

  @NonNull
  public final TextView tvLogin;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull AdView bannerAdView,
      @NonNull ImageView btnCurrentLocation, @NonNull ImageView btnList,
      @NonNull ImageView btnLocationSearch, @NonNull ImageView btnMapType,
      @NonNull ImageView btnNotifications, @NonNull ImageView btnPreferences,
      @NonNull Guideline guideline, @NonNull ImageView ivExit, @NonNull ImageView ivPostFile,
      @NonNull ProgressBar loader, @NonNull ConstraintLayout mapHeader,
      @NonNull MaterialButton searchButton, @NonNull TextView tvLocationSearch,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.btnCurrentLocation = btnCurrentLocation;
    this.btnList = btnList;
    this.btnLocationSearch = btnLocationSearch;
    this.btnMapType = btnMapType;
    this.btnNotifications = btnNotifications;
    this.btnPreferences = btnPreferences;
    this.guideline = guideline;
    this.ivExit = ivExit;
    this.ivPostFile = ivPostFile;
    this.loader = loader;
    this.mapHeader = mapHeader;
    this.searchButton = searchButton;
    this.tvLocationSearch = tvLocationSearch;
    this.tvLogin = tvLogin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the map layout's root rather than the
    // parent. The parent, if any, only supplies layout params, and addView below attaches the root
    // when requested.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: a null parent with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result then breaks out of this block. For example, if
    // loader is missing, the ten earlier views resolve, id holds R.id.loader, and mapHeader,
    // searchButton, tvLocationSearch and tvLogin are never searched.
    missingId: {
      id = R.id.bannerAdView;
      AdView bannerAdView = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.btnCurrentLocation;
      ImageView btnCurrentLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentLocation == null) {
        break missingId;
      }

      id = R.id.btnList;
      ImageView btnList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnLocationSearch;
      ImageView btnLocationSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnLocationSearch == null) {
        break missingId;
      }

      id = R.id.btnMapType;
      ImageView btnMapType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMapType == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      ImageView btnNotifications = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnPreferences;
      ImageView btnPreferences = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPreferences == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivExit;
      ImageView ivExit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ivPostFile;
      ImageView ivPostFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPostFile == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mapHeader;
      ConstraintLayout mapHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapHeader == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.tvLocationSearch;
      TextView tvLocationSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationSearch == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast of the root to ConstraintLayout is
      // the last check and throws a ClassCastException if the root has another type.
      return new FragmentMapBinding((ConstraintLayout) rootView, bannerAdView, btnCurrentLocation,
          btnList, btnLocationSearch, btnMapType, btnNotifications, btnPreferences, guideline,
          ivExit, ivPostFile, loader, mapHeader, searchButton, tvLocationSearch, tvLogin);
    }
    // Turns the recorded id into a name such as net.dorlarix.gvideo:id/loader so the failure
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
