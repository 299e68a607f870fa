/*
 * Stand-in for material-dialogs 0.9.x (com.afollestad:material-dialogs): the button a
 * MaterialDialog callback was fired for.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
