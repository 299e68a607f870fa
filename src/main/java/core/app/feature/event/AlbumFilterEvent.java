/*
 * A page whose pageIndex() matches lists its device folders in a dialog and then shows the one
 * picked.
 */
package core.app.feature.event;

/** Choose which device folder the album page with this index (0 photos, 1 videos) shows. */
public class AlbumFilterEvent {
    private final int page;

    public AlbumFilterEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
