/*
 * Lets a component inject an UploadScreenFragment's fields through one method.
 */
package net.dorlarix.gvideo.upload;

public interface UploadScreenFragment_GeneratedInjector {
  void injectUploadScreenFragment(UploadScreenFragment uploadScreenFragment);
}
