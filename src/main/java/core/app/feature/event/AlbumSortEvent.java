/*
 * The matching page flips its order each time, so posting it twice restores the order.
 */
package core.app.feature.event;

/** Reverse the date order of the album page with this index (0 photos, 1 videos). */
public class AlbumSortEvent {
    private final int page;

    public AlbumSortEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
