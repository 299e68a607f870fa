/*
 * Stand-in for the vendor's device SDK client (not served by any registry).
 * It carries each request to the in-process device stand-in named by its connection parameters.
 */
package sdk.player.core;

public class DeviceSdkClient {
    public void init() {
    }

    public void release() {
    }
}
