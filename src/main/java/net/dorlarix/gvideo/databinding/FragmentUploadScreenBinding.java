/*
 * Binds the views of the fragment_upload_screen layout to typed, final fields, so callers can
 * reach them without looking each one up. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes a root it has already inflated straight
 * to bind. bind resolves twenty-one child ids one at a time and builds an instance only when every
 * one is found. Otherwise it throws, naming the first id it could not find. The root and all
 * fields are fixed at construction, so one instance reflects exactly one inflated view tree.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import net.dorlarix.gvideo.R;

/**
 * The constructor is private, so every instance here comes out of bind. getRoot meets the
 * ViewBinding contract by returning the ConstraintLayout that bind received.
 */
public final class FragmentUploadScreenBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is private and exposed through getRoot with the narrower
     * ConstraintLayout type, so callers can use ConstraintLayout methods on it without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is the child view that bind found under the root by the matching id. None
     * can be null, because bind throws before construction if any lookup fails. Being final, each
     * keeps pointing at the same view object for the life of this binding.
     */
    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatButton btnPreview;

    @NonNull
    public final MaterialCheckBox currentLocationBox;

    @NonNull
    public final MaterialCheckBox customLocationBox;

    @NonNull
    public final AppCompatSpinner etCategory;

    @NonNull
    public final MaterialTextView etDate;

    @NonNull
    public final EditText etDescription;

    @NonNull
    public final EditText etTitle;

    /**
     * bind requires both guideline ids to exist in the layout, just as it does for the visible
     * widgets, or it fails.
     */
    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final ShapeableImageView ivThumbnail;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final MaterialTextView tvCategory;

    @NonNull
    public final MaterialTextView tvCurrentLocation;

    @NonNull
    public final MaterialTextView tvCustomLocation;

    @NonNull
    public final MaterialTextView tvDate;

    @NonNull
    public final MaterialTextView tvDescription;

    @NonNull
    public final MaterialTextView tvNote;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Only stores references. All checks happen in bind before this runs, so every argument is
     * assumed non-null and taken from the same tree.
     */
    private FragmentUploadScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack,
            @NonNull AppCompatButton btnPreview, @NonNull MaterialCheckBox currentLocationBox,
            @NonNull MaterialCheckBox customLocationBox, @NonNull AppCompatSpinner etCategory,
            @NonNull MaterialTextView etDate, @NonNull EditText etDescription, @NonNull EditText etTitle,
            @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull ShapeableImageView ivThumbnail,
            @NonNull ProgressBar loader, @NonNull ScrollView scrollView, @NonNull ConstraintLayout toolbar,
            @NonNull MaterialTextView tvCategory, @NonNull MaterialTextView tvCurrentLocation,
            @NonNull MaterialTextView tvCustomLocation, @NonNull MaterialTextView tvDate,
            @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvNote,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnPreview = btnPreview;
        this.currentLocationBox = currentLocationBox;
        this.customLocationBox = customLocationBox;
        this.etCategory = etCategory;
        this.etDate = etDate;
        this.etDescription = etDescription;
        this.etTitle = etTitle;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.ivThumbnail = ivThumbnail;
        this.loader = loader;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvCategory = tvCategory;
        this.tvCurrentLocation = tvCurrentLocation;
        this.tvCustomLocation = tvCustomLocation;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvNote = tvNote;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the stored root instead of resolving it again, so repeated calls yield the same
     * object.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root's layout_ attributes then have no parent to turn them into
     * LayoutParams, and nothing is attached anywhere.
     */
    @NonNull
    public static FragmentUploadScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when a parent is given. The parent is still used to
     * build matching LayoutParams for the root. Attaching, when asked for, is done afterwards by
     * addView, so the view passed to bind is the inflated layout itself rather than the parent
     * that LayoutInflater would return with attachToRoot true.
     */
    @NonNull
    public static FragmentUploadScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_upload_screen, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required id beneath rootView in a fixed order and builds the binding only if
     * all are present. rootView itself must be a ConstraintLayout, or the cast in the final return
     * throws ClassCastException.
     */
    @NonNull
    public static FragmentUploadScreenBinding bind(@NonNull View rootView) {
        // Holds the id most recently looked up. It is declared outside the labeled block so the
        // code after the block can still read it when a lookup fails.
        int id;
        // Any break out of this block skips the return and falls through to the throw below, so
        // the first null lookup ends the search. For example, if etDate and tvNote were both
        // absent, id would still be R.id.etDate when the block exits, and only etDate would be
        // reported.
        missingId: {
            id = R.id.btn_back;
            // A view found under this id but of another class fails the cast with
            // ClassCastException and never reaches the null check.
            AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_preview;
            AppCompatButton btnPreview = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPreview == null) {
                break missingId;
            }

            id = R.id.currentLocationBox;
            MaterialCheckBox currentLocationBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (currentLocationBox == null) {
                break missingId;
            }

            id = R.id.customLocationBox;
            MaterialCheckBox customLocationBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (customLocationBox == null) {
                break missingId;
            }

            id = R.id.etCategory;
            AppCompatSpinner etCategory = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
            if (etCategory == null) {
                break missingId;
            }

            id = R.id.etDate;
            MaterialTextView etDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (etDate == null) {
                break missingId;
            }

            id = R.id.etDescription;
            EditText etDescription = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etDescription == null) {
                break missingId;
            }

            id = R.id.etTitle;
            EditText etTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            ShapeableImageView ivThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            MaterialTextView tvCategory = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tvCurrentLocation;
            MaterialTextView tvCurrentLocation = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentLocation == null) {
                break missingId;
            }

            id = R.id.tvCustomLocation;
            MaterialTextView tvCustomLocation = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCustomLocation == null) {
                break missingId;
            }

            id = R.id.tvDate;
            MaterialTextView tvDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            MaterialTextView tvDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvNote;
            MaterialTextView tvNote = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The views are passed in the same
            // order as the constructor's parameters.
            return new FragmentUploadScreenBinding((ConstraintLayout) rootView, btnBack, btnPreview,
                    currentLocationBox, customLocationBox, etCategory, etDate, etDescription, etTitle, guideline3,
                    guideline4, ivThumbnail, loader, scrollView, toolbar, tvCategory, tvCurrentLocation,
                    tvCustomLocation, tvDate, tvDescription, tvNote, tvTitle);
        }
        // Turns the numeric id into its full resource name, in the package:type/entry form that
        // Resources.getResourceName returns, so the message names the absent view. An id unknown
        // to the resources makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Because this throws, a layout lacking any required id fails at bind time instead of
        // leaving a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
