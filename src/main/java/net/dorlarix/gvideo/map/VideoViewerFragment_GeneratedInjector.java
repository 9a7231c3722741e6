/*
 * Hilt component contract that inject() casts to in order to fill VideoViewerFragment's fields.
 */
package net.dorlarix.gvideo.map;

public interface VideoViewerFragment_GeneratedInjector {
  void injectVideoViewerFragment(VideoViewerFragment videoViewerFragment);
}
