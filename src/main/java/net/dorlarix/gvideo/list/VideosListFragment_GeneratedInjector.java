/*
 * Hilt_VideosListFragment casts its component to this type to inject the fragment.
 */
package net.dorlarix.gvideo.list;

public interface VideosListFragment_GeneratedInjector {
  void injectVideosListFragment(VideosListFragment videosListFragment);
}
