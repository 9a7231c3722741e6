package net.dorlarix.gvideo.upload;

import kotlin.jvm.functions.Function0;

/* Supplies the PreviewFragment value selected by lambdaId. */
public final class PreviewFragmentSupplier implements Function0 {
    public final int lambdaId;
    public final PreviewFragment fragment;

    public PreviewFragmentSupplier(PreviewFragment previewFragment, int i) {
        this.lambdaId = i;
        this.fragment = previewFragment;
    }

    @Override
    public final Object invoke() {
        // Id 0 yields the fused location client. Any other id yields the geocoder, and an unknown
        // id raises no error.
        switch (this.lambdaId) {
            case 0:
                return PreviewFragment.fusedLocationClient_delegate$lambda$16(this.fragment);
            default:
                return PreviewFragment.geocoder_delegate$lambda$17(this.fragment);
        }
    }
}
