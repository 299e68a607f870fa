/*
 * Immutable carrier of one list index, fixed at construction.
 */
package lib.media.bus.event;

/** A file of the list handed to the media viewer was deleted; position is its index in that list. */
public class MediaRemovedEvent {
    private final int position;

    public MediaRemovedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
