/*
 * Outcome of a permission request, keyed by its request code.
 */
package core.base.permission.callback;

import java.util.List;

public interface PermissionListener {
    void onDenied(int requestCode, List<String> permissions);

    void onGranted(int requestCode, List<String> permissions);
}
