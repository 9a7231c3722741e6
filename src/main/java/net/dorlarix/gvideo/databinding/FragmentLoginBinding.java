/*
 * Binds the fragment_login layout to typed fields: a TextInputEditText named MOBILE, a
 * CountryCodePicker from the hbb20 library, a submit button, a checkbox, a progress bar, text
 * views, images and a linear layout. inflate builds the tree from the resource and passes its root
 * to bind, and bind can equally wrap a tree created elsewhere. bind resolves the ten children in
 * declaration order and only then calls the private constructor, so every field of a returned
 * instance is non-null, and any absent view ends the call with a NullPointerException.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.CountryCodePicker;

import net.dorlarix.gvideo.R;

public final class FragmentLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named in capitals to match the view id R.id.MOBILE, which bind uses to find it.
   */
  @NonNull
  public final TextInputEditText MOBILE;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialTextView btnPolicy;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialCheckBox checkbox;

  /**
   * Typed as com.hbb20.CountryCodePicker, so the layout must hold that class or a subclass under
   * this id, or the cast in bind throws a ClassCastException.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView read;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText MOBILE, @NonNull ImageView appLogo,
      @NonNull ImageView btnBack, @NonNull MaterialTextView btnPolicy,
      @NonNull Button btnSubmit, @NonNull MaterialCheckBox checkbox,
      @NonNull CountryCodePicker countryCodePicker, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressBar, @NonNull MaterialTextView read) {
    this.rootView = rootView;
    this.MOBILE = MOBILE;
    this.appLogo = appLogo;
    this.btnBack = btnBack;
    this.btnPolicy = btnPolicy;
    this.btnSubmit = btnSubmit;
    this.checkbox = checkbox;
    this.countryCodePicker = countryCodePicker;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.read = read;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so the inflater returns the
    // layout's root, which bind requires. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the code breaks here with id still set to that view's id. For example, if
    // countryCodePicker is absent, the first six views resolve, id equals R.id.countryCodePicker,
    // and linearLayout, progressBar and read are never searched.
    missingId: {
      id = R.id.MOBILE;
      TextInputEditText MOBILE = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (MOBILE == null) {
        break missingId;
      }

      id = R.id.appLogo;
      ImageView appLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPolicy;
      MaterialTextView btnPolicy = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = (CountryCodePicker) ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.read;
      MaterialTextView read = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, MOBILE, appLogo, btnBack, btnPolicy,
          btnSubmit, checkbox, countryCodePicker, linearLayout, progressBar, read);
    }
    // Converts the numeric id to its resource name so that the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
