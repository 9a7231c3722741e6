/*
 * FragmentC implements this, and Hilt_DeviceLocationFragment calls it once to inject
 * DeviceLocationFragment's members.
 */
package net.dorlarix.gvideo;

public interface DeviceLocationFragment_GeneratedInjector {
  void injectDeviceLocationFragment(DeviceLocationFragment deviceLocationFragment);
}
