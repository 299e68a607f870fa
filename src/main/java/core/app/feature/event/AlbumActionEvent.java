/*
 * Posted on the event bus; a MediaListFragment acts on it only if its pageIndex() equals
 * getPage().
 */
package core.app.feature.event;

/** Act on the checked items (delete them) of the album page with this index (0 photos, 1 videos). */
public class AlbumActionEvent {
    private final int page;

    public AlbumActionEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
