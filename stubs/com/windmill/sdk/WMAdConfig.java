/*
 * Stand-in for the WindMill ad SDK's init config: XCCore builds it with no options.
 */
package com.windmill.sdk;

public class WMAdConfig {

    public static class Builder {
        public WMAdConfig build() {
            return new WMAdConfig();
        }
    }
}
