package net.dorlarix.gvideo.upload;

import kotlin.jvm.functions.Function0;

/* Supplies the PreviewFragment value that the selector picks. */
public final class PreviewFragmentSupplier implements Function0 {
    public final int selector;
    public final PreviewFragment fragment;

    public PreviewFragmentSupplier(PreviewFragment previewFragment, int selector) {
        this.selector = selector;
        this.fragment = previewFragment;
    }

    @Override
    public final Object invoke() {
        // Selector 0 yields the fused location client. Any other selector yields the geocoder, and
        // an unknown selector raises no error.
        switch (this.selector) {
            case 0:
                return PreviewFragment.createFusedLocationClient(this.fragment);
            default:
                return PreviewFragment.createGeocoder(this.fragment);
        }
    }
}
