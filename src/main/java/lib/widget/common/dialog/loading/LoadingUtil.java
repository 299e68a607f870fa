/*
 * Helpers for loading indicators shown by Pvms506WithBackActivity.
 */
package lib.widget.common.dialog.loading;

import android.app.Activity;

import com.dalvimex.application.activity.Pvms506WithBackActivity;

/** Tags a request with a loading indicator and hides it when the request ends. */
public class LoadingUtil {
    public static Object createTag() {
        // Each call returns a distinct object, compared by identity.
        return new Object();
    }

    public static void dismissLoading(Activity activity) {
        // Any other activity, or null, is left as it is.
        if (activity instanceof Pvms506WithBackActivity) ((Pvms506WithBackActivity) activity).hideLoading();
    }
}
