/*
 * Gives typed access to the terms_yt layout: a CardView root holding two MaterialTextViews, two
 * TextViews, a submit MaterialButton and an accept MaterialCheckBox. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves all six children in declaration
 * order, each with a cast to its declared class. It returns a binding only when every lookup
 * succeeds; otherwise it throws with the resource name of the first missing view.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import net.dorlarix.gvideo.R;

public final class TermsYtBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as MaterialTextView, so the layout must use that class or a subclass for this id, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView btnGeoMediaPolicy;

  @NonNull
  public final TextView btnLink1;

  @NonNull
  public final TextView btnLink2;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialCheckBox cbAccept;

  @NonNull
  public final MaterialTextView read;

  private TermsYtBinding(@NonNull CardView rootView,
      @NonNull MaterialTextView btnGeoMediaPolicy, @NonNull TextView btnLink1,
      @NonNull TextView btnLink2, @NonNull MaterialButton btnSubmit,
      @NonNull MaterialCheckBox cbAccept, @NonNull MaterialTextView read) {
    this.rootView = rootView;
    this.btnGeoMediaPolicy = btnGeoMediaPolicy;
    this.btnLink1 = btnLink1;
    this.btnLink2 = btnLink2;
    this.btnSubmit = btnSubmit;
    this.cbAccept = cbAccept;
    this.read = read;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsYtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsYtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only helps build layout params. The manual addView below means attachToParent set
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.terms_yt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsYtBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run btnGeoMediaPolicy, btnLink1, btnLink2, btnSubmit, cbAccept, read. If, for
    // example, btnSubmit and read are both absent, id still holds btnSubmit at the break, so the
    // message names it.
    missingId: {
      id = R.id.btnGeoMediaPolicy;
      MaterialTextView btnGeoMediaPolicy = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGeoMediaPolicy == null) {
        break missingId;
      }

      id = R.id.btnLink1;
      TextView btnLink1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLink1 == null) {
        break missingId;
      }

      id = R.id.btnLink2;
      TextView btnLink2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLink2 == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbAccept;
      MaterialCheckBox cbAccept = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAccept == null) {
        break missingId;
      }

      id = R.id.read;
      // read is checked last, so a layout missing only this view fails after the five other
      // lookups succeed.
      MaterialTextView read = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      // The root is cast to CardView only after all children are found. Any other root type throws
      // ClassCastException.
      return new TermsYtBinding((CardView) rootView, btnGeoMediaPolicy, btnLink1, btnLink2,
          btnSubmit, cbAccept, read);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
