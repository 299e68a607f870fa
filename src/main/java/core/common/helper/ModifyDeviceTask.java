/*
 * Carries the node and the new name that TaskRunner.execute reads on its worker thread; both must
 * be set before executing, since the node is dereferenced there.
 */
package core.common.helper;

import com.pvmslib.pvmsplay.Pvms506PlayNode;

/** Renames a node on the server when run by TaskRunner.execute. */
public class ModifyDeviceTask {
    private Pvms506PlayNode playNode;
    private String deviceName;

    public Pvms506PlayNode getPlayNode() {
        return playNode;
    }

    public void setPlayNode(Pvms506PlayNode playNode) {
        this.playNode = playNode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
