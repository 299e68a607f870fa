/*
 * Bus event carrying the changed Pvms506PlayNode from the poster to the screens that show it.
 */
package core.app.event.device;

import com.pvmslib.pvmsplay.Pvms506PlayNode;

/** A device node changed on the server (e.g. renamed); screens showing it refresh from getPlayNode(). */
public class DeviceUpdateEvent {
    /**
     * Final and set once, so every subscriber reads the same node.
     */
    private final Pvms506PlayNode playNode;

    public DeviceUpdateEvent(Pvms506PlayNode playNode) {
        this.playNode = playNode;
    }

    public Pvms506PlayNode getPlayNode() {
        return playNode;
    }
}
