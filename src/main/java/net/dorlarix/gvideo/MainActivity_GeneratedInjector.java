/*
 * Declares the component method that injects members into a MainActivity.
 */
package net.dorlarix.gvideo;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
