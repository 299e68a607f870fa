/*
 * Not tied to a page, so every album page switches mode together on one event.
 */
package core.app.feature.event;

/** Edit mode of the album pages: 1 shows the check boxes, 0 hides them (and clears the selection). */
public class AlbumModeEvent {
    private final int mode;

    public AlbumModeEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
