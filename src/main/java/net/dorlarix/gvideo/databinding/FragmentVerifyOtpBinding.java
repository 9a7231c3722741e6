/*
 * Binds the views of the fragment_verify_otp layout to public final fields, checked once at bind
 * time. Both inflate methods inflate the layout and hand its root to bind, which looks up fifteen
 * child ids in order and builds the binding only if every lookup returns a view. The first id that
 * is absent stops the lookups and is reported in a NullPointerException. Six separate text-input
 * fields, et1 to et6, are bound one by one, each through its own id.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import net.dorlarix.gvideo.R;

/**
 * The constructor is private, so bind is the only path to an instance here. getRoot returns the
 * ConstraintLayout root that bind was given.
 */
public final class FragmentVerifyOtpBinding implements ViewBinding {
    /**
     * Private root, exposed as a ConstraintLayout through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each field below is the child found under the root by its id. bind guarantees it is non-null
     * before construction, and it never changes afterwards.
     */
    @NonNull
    public final AppCompatImageView appLogo;

    /**
     * Declared as the plain ImageView type, so any ImageView subclass under this id passes the
     * cast in bind.
     */
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final AppCompatButton btnVerify;

    /**
     * et1 to et6 are distinct views, each resolved from its own id. A layout that drops any one of
     * the six makes bind fail.
     */
    @NonNull
    public final TextInputEditText et1;

    @NonNull
    public final TextInputEditText et2;

    @NonNull
    public final TextInputEditText et3;

    @NonNull
    public final TextInputEditText et4;

    @NonNull
    public final TextInputEditText et5;

    @NonNull
    public final TextInputEditText et6;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView read;

    @NonNull
    public final AppCompatTextView tvMobile;

    @NonNull
    public final MaterialTextView tvResendOTP;

    /**
     * Stores the views that bind has already checked. It does no validation of its own.
     */
    private FragmentVerifyOtpBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView appLogo,
            @NonNull ImageView btnBack, @NonNull AppCompatButton btnVerify, @NonNull TextInputEditText et1,
            @NonNull TextInputEditText et2, @NonNull TextInputEditText et3, @NonNull TextInputEditText et4,
            @NonNull TextInputEditText et5, @NonNull TextInputEditText et6, @NonNull Guideline guideline1,
            @NonNull Guideline guideline2, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView read,
            @NonNull AppCompatTextView tvMobile, @NonNull MaterialTextView tvResendOTP) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.btnBack = btnBack;
        this.btnVerify = btnVerify;
        this.et1 = et1;
        this.et2 = et2;
        this.et3 = et3;
        this.et4 = et4;
        this.et5 = et5;
        this.et6 = et6;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.progressBar = progressBar;
        this.read = read;
        this.tvMobile = tvMobile;
        this.tvResendOTP = tvResendOTP;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the root's layout_ attributes are not
     * turned into LayoutParams.
     */
    @NonNull
    public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, shapes the root's LayoutParams during inflation, but attaching is
     * deferred to addView. This way the root passed to bind is the layout's own top view.
     */
    @NonNull
    public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_verify_otp, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each id beneath rootView in the order listed and returns a binding only when all
     * fifteen are present. rootView must itself be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static FragmentVerifyOtpBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that, after a break, it still holds the id whose
        // lookup returned null.
        int id;
        // A break skips the return and lands on the throw. Since lookups run in order, only the
        // earliest missing id is named. For example, with et3 and tvMobile both absent, the
        // message names et3.
        missingId: {
            id = R.id.appLogo;
            // A view present under this id but of an incompatible class throws ClassCastException
            // at the cast, before the null check.
            AppCompatImageView appLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnVerify;
            AppCompatButton btnVerify = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnVerify == null) {
                break missingId;
            }

            id = R.id.et1;
            TextInputEditText et1 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (et1 == null) {
                break missingId;
            }

            id = R.id.et2;
            TextInputEditText et2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (et2 == null) {
                break missingId;
            }

            id = R.id.et3;
            TextInputEditText et3 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (et3 == null) {
                break missingId;
            }

            id = R.id.et4;
            TextInputEditText et4 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (et4 == null) {
                break missingId;
            }

            id = R.id.et5;
            TextInputEditText et5 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (et5 == null) {
                break missingId;
            }

            id = R.id.et6;
            TextInputEditText et6 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (et6 == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.read;
            AppCompatTextView read = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (read == null) {
                break missingId;
            }

            id = R.id.tvMobile;
            AppCompatTextView tvMobile = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }

            id = R.id.tvResendOTP;
            MaterialTextView tvResendOTP = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResendOTP == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view. The arguments follow the
            // constructor's parameter order.
            return new FragmentVerifyOtpBinding((ConstraintLayout) rootView, appLogo, btnBack, btnVerify, et1, et2, et3,
                    et4, et5, et6, guideline1, guideline2, progressBar, read, tvMobile, tvResendOTP);
        }
        // Resources.getResourceName yields the package:type/entry name of the id. It throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with a NullPointerException whose message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
