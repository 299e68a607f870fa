/*
 * Plain bean for one row of the preset list; the no-arg form leaves the number 0 and the URL null.
 */
package lib.sdk.common.model;

/** A PTZ preset: its number (99 is the special preset), snapshot URL, and edit/selection state in the preset list. */
public class PointItem {
    private int pointNumber;
    private String imageUrl;
    private boolean editing;
    private boolean selected;

    /**
     * Editing and selected start false in both constructors; they hold view state only and nothing
     * here ties them to the number or URL.
     */
    public PointItem() {
    }

    public PointItem(int pointNumber, String imageUrl) {
        this.pointNumber = pointNumber;
        this.imageUrl = imageUrl;
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(int pointNumber) {
        this.pointNumber = pointNumber;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
