/*
 * Stands in for ViseBle's data callback (com.vise.baseble.callback.IBleCallback): the answer to a write.
 */
package com.vise.baseble.callback;

public interface IBleCallback {
    void onSuccess(byte[] data);

    void onFailure(String reason);
}
