package net.dorlarix.gvideo.list;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import net.dorlarix.gvideo.R;

/**
 * One class serves two click handlers. Selector 0 goes back to the map, as the back button does,
 * and every other value opens the settings, as the settings button does.
 */
public final class VideosListClickListener implements View.OnClickListener {
    public final int selector;
    public final VideosListFragment fragment;

    public VideosListClickListener(VideosListFragment videosListFragment, int selector) {
        this.selector = selector;
        this.fragment = videosListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                this.fragment.getGeoViewModel().setDataFetch(false);
                this.fragment.getGeoViewModel().setCurrentLocationFetch(false);
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
            default:
                if (this.fragment.isAdded())
                    NavHostFragment.findNavController(this.fragment).navigate(R.id.action_videosList_to_settings);
                return;
        }
    }
}
