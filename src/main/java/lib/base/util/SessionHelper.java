/*
 * One process-wide flag, on by default, read and written directly.
 */
package lib.base.util;

/** Switch for the optional server-session helper; the login screen turns it off. */
public class SessionHelper {
    public static boolean enabled = true;
}
