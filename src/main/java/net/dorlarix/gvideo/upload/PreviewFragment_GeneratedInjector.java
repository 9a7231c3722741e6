/*
 * Lets a component inject a PreviewFragment's fields through a single method.
 */
package net.dorlarix.gvideo.upload;

public interface PreviewFragment_GeneratedInjector {
  void injectPreviewFragment(PreviewFragment previewFragment);
}
