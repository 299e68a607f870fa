/*
 * Lets the user edit a play node's name, credentials and stream type, then save it or delete it.
 * start puts the node in the intent under "node". parseIntent reads it back and keeps the
 * application object, and initView relies on both to fill the fields and to show or hide rows by
 * camera kind and connection mode. Saving writes the edited values into that same node object and
 * sends it through TaskRunner.modifyDevice; deleting first asks for confirmation and then calls
 * TaskRunner.deleteDevice. On success, either request posts a DeviceListChangedEvent so
 * subscribers reload the list, and then closes the screen.
 */
package com.dalvimex.application.activity.deviceCfg.netconfig;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import org.greenrobot.eventbus.EventBus;

import support.app.bus.event.DeviceListChangedEvent;
import support.common.dialog.SelectDialog;
import support.common.request.ModifyDeviceRequest;
import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;

import java.util.List;

public class Pvms506ModifyDeviceActivity extends Pvms506WithBackActivity {
    public Pvms506MyApplication app;
    /**
     * Built on the first tap of the stream label and reused after that, so the listener is
     * attached only once.
     */
    private SelectDialog streamDialog;
    private int selectedChannel;
    @BindView(R.id.tv)
    public EditText pvms506etDevName;
    @BindView(R.id.u4)
    public EditText pvms506etUmid;
    @BindView(R.id.xc)
    public LinearLayout pvms506llUmid;
    @BindView(R.id.u5)
    public EditText pvms506etUname;
    @BindView(R.id.u2)
    public EditText pvms506etPwd;
    @BindView(R.id.a2z)
    public TextView pvms506tvStream;
    @BindView(R.id.sr)
    public TextView pvms506channel1;
    @BindView(R.id.sw)
    public TextView pvms506channel4;
    @BindView(R.id.sy)
    public TextView pvms506channel8;
    @BindView(R.id.sz)
    public TextView pvms506channel9;
    @BindView(R.id.st)
    public TextView pvms506channel16;
    @BindView(R.id.su)
    public TextView pvms506channel25;
    @BindView(R.id.sv)
    public TextView pvms506channel36;
    @BindView(R.id.sx)
    public TextView pvms506channel64;
    @BindView(R.id.ss)
    public TextView pvms506channel128;
    @BindView(R.id.w5)
    public LinearLayout pvms506llChannel;
    @BindView(R.id.rk)
    public Button pvms506btSave;
    @BindView(R.id.zn)
    public RelativeLayout pvms506rlUname;
    @BindView(R.id.zi)
    public RelativeLayout pvms506rlPwd;
    @BindView(R.id.zl)
    public RelativeLayout pvms506rlStream;
    @BindView(R.id.wo)
    public LinearLayout pvms506llIpPort;
    @BindView(R.id.tx)
    public EditText pvms506etIp;
    @BindView(R.id.u1)
    public EditText pvms506etPort;

    /**
     * Set in parseIntent; save changes this object in place before it is sent, so it holds the
     * edits even when the request fails.
     */
    private Pvms506PlayNode playNode;

    /**
     * Codes written to dev_stream_no; 0 pairs with the R.string.rb label and 1 with R.string.sa.
     */
    private final int streamTypeFirst = 0;
    private final int streamTypeSecond = 1;

    /**
     * The stream code sent on save. initView seeds it from the node, and a pick in the dialog
     * overwrites it.
     */
    private int streamNo;

    /**
     * The node goes in as a Serializable extra under "node", the key that parseIntent reads.
     */
    public static void start(Context context, Pvms506PlayNode playNode) {
        Intent intent = new Intent(context, Pvms506ModifyDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", playNode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * One handler serves the delete control (rt), the save button (rk) and the stream label (a2z);
     * the binding class routes all three clicks here.
     */
    @OnClick({R.id.rt, R.id.rk, R.id.a2z})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rt:
                showDeleteConfirm(playNode);
                break;
            case R.id.a2z:
                if (streamDialog == null) {
                    streamDialog = new SelectDialog.Builder()
                            .setCancelable(false)
                            .setTitle(getString(R.string.s_))
                            .setItems(new String[]{getString(R.string.rb),
                                    getString(R.string.sa)
                            }).build();
                    streamDialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
                        @Override
                        public void onSelect(int position, String content) {
                            pvms506tvStream.setText(content);
                            // Maps the picked text back to a code by comparing it with the same
                            // two strings; text that matches neither leaves streamNo unchanged.
                            if (getString(R.string.rb).equals(content)) {
                                streamNo = streamTypeFirst;
                            } else if (getString(R.string.sa).equals(content)) {
                                streamNo = streamTypeSecond;
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
                // Preselects the item whose text equals the current label, so the dialog opens on
                // the stream already shown.
                streamDialog.setSelectedItem(pvms506tvStream.getText().toString());
                streamDialog.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.rk:
                // The loading state stays up until the callback; both the failure and success
                // branches hide it.
                showLoading();
                ModifyDeviceRequest request = new ModifyDeviceRequest();
                // Only name, user, password and stream are copied; every other field of the node
                // is sent as it arrived. The credential fields are copied even when their rows are
                // hidden, so the loaded values go back unchanged.
                playNode.setName(pvms506etDevName.getText().toString());
                playNode.setDev_user(pvms506etUname.getText().toString());
                playNode.setDev_passaword(pvms506etPwd.getText().toString());
                playNode.setDev_stream_no(streamNo);

                request.setNode(playNode);
                // On failure the screen stays open with the edits still in the fields, so the user
                // can retry.
                TaskRunner.modifyDevice(request, new TaskCallback<Integer, Integer>() {
                    @Override
                    public void onFailure(Integer errorCode) {
                        hideLoading();
                        showToast(errorCode);

                    }

                    @Override
                    public void onSuccess(Integer code) {
                        hideLoading();
                        showToast(code);
                        // Posted before finish so list screens refresh without waiting for this
                        // one to be destroyed.
                        EventBus.getDefault().post(new DeviceListChangedEvent());
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // Kept for initView, which counts this device's cameras from the application's node list.
        app = (Pvms506MyApplication) getApplication();
        playNode = (Pvms506PlayNode) intent.getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    /**
     * Deletion runs only from the positive button; closing the dialog any other way does nothing.
     */
    private void showDeleteConfirm(Pvms506PlayNode playNode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.a1r);
        builder.setTitle(R.string.wg).setMessage(R.string.wf).setPositiveButton(R.string.el, (dialog, which) -> {
            deleteNode(playNode, dialog, which);
        }).show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        pvms506etDevName.setText(playNode.getName());
        pvms506etPwd.setText(playNode.getDev_passaword());
        // A changeDevicePwd of 2 hides both credential rows; any other value shows them. The
        // camera check below may hide them again.
        if (playNode.changeDevicePwd == 2) {
            pvms506rlPwd.setVisibility(View.GONE);
            pvms506rlUname.setVisibility(View.GONE);
        } else {
            pvms506rlPwd.setVisibility(View.VISIBLE);
            pvms506rlUname.setVisibility(View.VISIBLE);
        }
        pvms506etUname.setText(playNode.getDev_user());

        // Values 0 and 1 match streamTypeFirst and streamTypeSecond. Any other value leaves the
        // label as the layout has it. The save keeps the node's stream unless another is picked.
        streamNo = playNode.getDev_stream_no();
        if (playNode.getDev_stream_no() == 0) {
            pvms506tvStream.setText(R.string.rb);
        } else if (playNode.getDev_stream_no() == 1) {
            pvms506tvStream.setText(R.string.sa);
        }

        // A camera that is not a full camera gets no IP/port, umid, channel or credential rows,
        // whatever the checks above set.
        if (playNode.isCamera() && !playNode.isFullCamera()) {
            pvms506llIpPort.setVisibility(View.GONE);
            pvms506llUmid.setVisibility(View.GONE);
            pvms506llChannel.setVisibility(View.GONE);
            pvms506rlUname.setVisibility(View.GONE);
            pvms506rlPwd.setVisibility(View.GONE);
        } else {
            // Mode 0 fills IP and port, shows that row and hides the umid row; mode 2 only fills
            // the umid and leaves visibility as the layout has it; any other mode touches neither.
            if (playNode.getConnMode() == 0) {
                pvms506etIp.setText(playNode.getIp());
                pvms506etPort.setText(String.valueOf(playNode.getPort()));
                pvms506llIpPort.setVisibility(View.VISIBLE);
                pvms506llUmid.setVisibility(View.GONE);
            } else if (playNode.getConnMode() == 2) {
                pvms506etUmid.setText(playNode.getUmid());
            }

            // Count the cameras that belong to this device
            int count = 0;
            // Scans every node the application holds. A node counts when it is a camera whose
            // parent id equals this node's id, so nodes from other devices are skipped.
            List<Pvms506PlayNode> list = app.getPlayNodes();
            for (int i = 0; i < list.size(); i++) {
                Pvms506PlayNode node = list.get(i);
                if (node.isCamera()) {
                    if (playNode.node.dwNodeId.equals(node.node.dwParentNodeId)) {
                        count++;
                    }
                }
            }
            // For example, 4 child cameras give a count of 4, which activates the channel4 chip.
            highlightChannel(count);
        }
    }

    /**
     * Clears every chip, then activates the one whose value equals the count. A count outside 1,
     * 4, 8, 9, 16, 25, 36, 64 and 128, such as 0 or 3, leaves all chips off.
     */
    private void highlightChannel(int channels) {
        pvms506channel1.setActivated(false);
        pvms506channel4.setActivated(false);
        pvms506channel8.setActivated(false);
        pvms506channel9.setActivated(false);
        pvms506channel16.setActivated(false);
        pvms506channel25.setActivated(false);
        pvms506channel36.setActivated(false);
        pvms506channel64.setActivated(false);
        pvms506channel128.setActivated(false);
        switch (channels) {
            case 1:
                pvms506channel1.setActivated(true);
                selectedChannel = 1;
                break;
            case 4:
                pvms506channel4.setActivated(true);
                selectedChannel = 4;
                break;
            case 8:
                pvms506channel8.setActivated(true);
                selectedChannel = 8;
                break;
            case 9:
                pvms506channel9.setActivated(true);
                break;
            case 16:
                pvms506channel16.setActivated(true);
                break;
            case 25:
                pvms506channel25.setActivated(true);
                selectedChannel = 25;
                break;
            case 36:
                pvms506channel36.setActivated(true);
                selectedChannel = 36;
                break;
            case 64:
                pvms506channel64.setActivated(true);
                selectedChannel = 64;
                break;
            case 128:
                pvms506channel128.setActivated(true);
                selectedChannel = 128;
                break;
            default:
                break;
        }
    }

    private void deleteNode(Pvms506PlayNode playNode, DialogInterface dialog, int which) {
        // The dialog is dismissed first so it does not stay on top of the loading state.
        dialog.dismiss();
        showLoading();
        TaskRunner.deleteDevice(playNode, new TaskCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer errorCode) {
                hideLoading();
                showToast(errorCode);
            }

            @Override
            public void onSuccess(Integer result) {
                hideLoading();
                showToast(result);
                EventBus.getDefault().post(new DeviceListChangedEvent());
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that the binding class looks up, or binding fails.
        return R.layout.ck;
    }
}
