/*
 * Screen that forwards a repair order. It reads the order and record ids from its intent, lets the
 * user pick a department through the chooser, and posts the forward request. The chosen list
 * travels both ways: it is handed to the chooser so the current pick shows there, and it is
 * replaced when the chooser posts its event. A successful reply closes this screen and the open
 * handling screen. Any other reply only shows the server's message.
 */
package com.fenritor.pdairport.ui.Repair;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.net.request.ForWardRepairRequest;
import com.fenritor.pdairport.net.response.GetUsersOrgResponse;
import com.fenritor.pdairport.net.response.UploadResponse;
import com.fenritor.pdairport.repository.RepairWorkRepository;
import com.fenritor.pdairport.utils.DataHelper;
import com.fenritor.pdairport.utils.MessageEvent;
import com.fenritor.pdairport.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Forwards a repair order that a department has not started (processStatus "no_process") to one
 * other department, with a remark. The department is picked in ChooseOrgsActivity in single-select
 * mode and comes back as MessageEvent(0, list).
 */
@Route(path = "/ui/repair/forWardRepair")
public class ForWardRepairActivity extends BaseActivity {

    @BindView(R.id.rl_for_ward_org)
    RelativeLayout rlForWardOrg;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_org_names)
    TextView tvOrgNames;

    /**
     * The order and the id of its department's process record, from the extras RepairFixActivity
     * sends.
     */
    String workorderId;
    String id;

    /**
     * Starts empty, not null, so the size check in the commit handler works before any pick. The
     * event handler replaces the list rather than filling it.
     */
    private List<GetUsersOrgResponse.Org> mChoosedOrgs = new ArrayList<>();

    @Override
    protected int setContentId() {
        return R.layout.activity_forward_repair;
    }

    @Override
    protected void initViews() {
        setTv_title("工单转派");
        // getStringExtra gives null for a missing extra, and that null goes into the request
        // unchecked.
        workorderId = getIntent().getStringExtra("workorderId");
        id = getIntent().getStringExtra("id");

        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Hands over the current pick so the chooser can show it. OnlyOne limits the chooser to a
        // single department.
        rlForWardOrg.setOnClickListener(v -> ARouter.getInstance().build("/ui/repair/orgChoose")
                .withObject("mChoosed", mChoosedOrgs)
                .withBoolean("OnlyOne", true)
                .navigation());

        btnCommit.setOnClickListener(v -> {
            // With nothing chosen there is no target department, so the request is not sent.
            if (mChoosedOrgs.size() == 0) {
                ToastUtil.show("请选择转派科室");
                return;
            }
            ForWardRepairRequest request = new ForWardRepairRequest();
            request.setWorkorderId(workorderId);
            request.setId(id);
            // Only the first entry is sent, which matches the single-select chooser.
            request.setForwardOrgId(mChoosedOrgs.get(0).getId());
            // Sent as typed and may be empty.
            request.setRemark(etRemark.getText().toString());
            showLoading();
            new RepairWorkRepository().forWardRepair(request, new HttpCallBack<UploadResponse>() {
                @Override
                public void onSuccess(UploadResponse data) {
                    // Hidden before the state is checked, so the indicator clears on both
                    // outcomes.
                    hideLoading();
                    ToastUtil.show(data.getMessage());
                    // The order has left this department, so its handling screen closes too.
                    if (data.isState()) {
                        // A static reference that may be null once that screen is gone, so it is
                        // checked before finishing.
                        if (RepairFixActivity.activity != null) {
                            RepairFixActivity.activity.finish();
                        }
                        finish();
                    }
                }

                @Override
                public void onFaild(Throwable throwable) {
                    hideLoading();
                    // A transport failure has no reply message to show, so a fixed text is shown
                    // instead.
                    ToastUtil.show("转派失败");
                }
            });
        });
    }

    @Override
    protected Class getViewModelClass() {
        // This screen declares no ViewModel class.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Both the type and a non-null payload are needed, so other events or an empty one leave
        // the current pick unchanged.
        if (messageEvent.msgType == MessageEvent.EVENT_MSG_CHOOSEORGS && messageEvent.object != null) {
            // Unchecked cast of the chooser's payload. This list is the one handed back to the
            // chooser on the next tap.
            mChoosedOrgs = (List<GetUsersOrgResponse.Org>) messageEvent.object;
            // Shows the chosen department names joined with "," through DataHelper.
            tvOrgNames.setText(DataHelper.OrgsToOrgNames(mChoosedOrgs, ","));
        }
    }
}
