/*
 * Generic answer of a request: a result on success, an int code on error.
 */
package lib.base.data.net.callback;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(int code);
}
