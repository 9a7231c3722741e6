package net.dorlarix.gvideo.list;

import android.view.View;

/**
 * One class serves two click handlers. Id 0 goes to the onViewCreated handler, and every other
 * value goes to setupPreference.
 */
public final class VideosListClickListener implements View.OnClickListener {
    public final int id;
    public final VideosListFragment fragment;

    public VideosListClickListener(VideosListFragment videosListFragment, int i) {
        this.id = i;
        this.fragment = videosListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                VideosListFragment.onViewCreated$lambda$5$lambda$3(this.fragment, view);
                return;
            default:
                VideosListFragment.setupPreference$lambda$7(this.fragment, view);
                return;
        }
    }
}
