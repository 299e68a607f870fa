/*
 * Plain holder for one Pvms506PlayNode, the request's only payload; getNode returns whatever was
 * last set, null before that.
 */
package support.common.request;

import com.pvmslib.pvmsplay.Pvms506PlayNode;

/** Saves a node's name, device user, password and stream on the server (TaskRunner.modifyDevice). */
public class ModifyDeviceRequest {
    private Pvms506PlayNode node;

    public Pvms506PlayNode getNode() {
        return node;
    }

    public void setNode(Pvms506PlayNode node) {
        this.node = node;
    }
}
