/*
 * Plain bean pairing a name with a selection flag.
 */
package lib.sdk.common.model;

/** A named entry of a pick list that can be selected. */
public class SelectableItem {
    private String name;
    private boolean selected;

    /**
     * Leaves the name null and selected false until the setters run.
     */
    public SelectableItem() {
    }

    public SelectableItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
