/*
 * Shows short toasts; an int is resolved by text into either a string resource or a readable
 * result code.
 */
package lib.base.ui;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.dalvimex.R;

import sdk.common.web.TaskRunner;

/** Toasts a string resource, a text, or a server/device result code. */
public class ToastUtil {
    public static void show(Context ctx, int resIdOrCode) {
        show(ctx, text(ctx, resIdOrCode));
    }

    public static void show(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }

    static String text(Context ctx, int value) {
        try {
            // Non-resource ints throw NotFoundException and non-string resources fail the type
            // check; both fall through to the code cases.
            if ("string".equals(ctx.getResources().getResourceTypeName(value))) return ctx.getString(value);
        } catch (Resources.NotFoundException ignored) {
        }
        if (value == TaskRunner.OK) return ctx.getString(R.string.frame_done);
        // Any other code, for example 500, shows the R.string.r9 text followed by " (500)".
        return ctx.getString(R.string.r9) + " (" + value + ")";
    }
}
