/*
 * Shares one reassignable current selector and a fixed EMPTY selector built from three null
 * arguments.
 */
package app.sentinel;

import sdk.SdkSelector;

public abstract class Sentinels {
  public static SdkSelector current;
  public static final SdkSelector
      EMPTY = new SdkSelector(null, null, null);
}
