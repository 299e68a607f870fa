/*
 * Two-part result: TaskRunner fills S with the data and F with the server status code.
 */
package sdk.common.web.callback;

/** Result of a background task, delivered on the main thread. */
public interface TaskCallback<S, F> {
    void onSuccess(S result);

    void onFailure(F error);
}
