/*
 * Shows a checkable list of organization entries loaded through RepairCreateViewModel and returns
 * the checked ones. When the LiveData delivers the list, entries whose id matches one in mChoosed
 * are marked checked before the adapter is refilled. Item clicks toggle an entry's checked flag,
 * clearing all others first in single-choice mode. The commit button posts the checked entries on
 * the default EventBus and closes the screen. The checked flags on the Org objects hold the
 * selection shared by the adapter, the click handler and the commit handler.
 */
package com.fenritor.pdairport.ui.Repair;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.response.GetUsersOrgResponse;
import com.fenritor.pdairport.utils.MessageEvent;
import com.fenritor.pdairport.viewmodel.RepairCreateViewModel;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/ui/repair/orgChoose")
public class ChooseOrgsActivity extends BaseActivity {

    private CommonAdapter<GetUsersOrgResponse.Org, OrgHolder> adapter;
    List<GetUsersOrgResponse.Org> mOrgs = new ArrayList<>();
    /**
     * Preselected entries injected from the Intent; may be null, and then no entry starts checked.
     */
    List<GetUsersOrgResponse.Org> mChoosed;
    /**
     * When true, the click handler keeps at most one entry checked; false unless the OnlyOne extra
     * says otherwise.
     */
    boolean OnlyOne;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected int setContentId() {
        return R.layout.activity_choose_orgs;
    }


    @Override
    protected void initViews() {
        setTv_title("选择科室");
        adapter = new CommonAdapter<>(this, OrgHolder.class);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        ((RepairCreateViewModel) viewModel).getAllOrgs().observe(this, new Observer<List<GetUsersOrgResponse.Org>>() {
            @Override
            public void onChanged(List<GetUsersOrgResponse.Org> orgs) {
                if (mChoosed != null) {
                    for (GetUsersOrgResponse.Org org : mChoosed) {
                        for (GetUsersOrgResponse.Org org1 : orgs) {
                            // Matching is by id, so preselected objects need not be the same
                            // instances as the loaded ones; every pairing is compared.
                            if (org.getId().equals(org1.getId())) {
                                org1.setChecked(true);
                            }
                        }
                    }
                }
                // mOrgs is replaced so the click and commit handlers work on the same objects the
                // adapter shows.
                mOrgs = orgs;
                adapter.clear();
                adapter.addAll(mOrgs);
                adapter.notifyDataSetChanged();
            }
        });
        btnCommit.setOnClickListener(view -> {
            List<GetUsersOrgResponse.Org> orgs = new ArrayList<>();

            // Collects in list order; if nothing is checked, an empty list is still posted.
            for (GetUsersOrgResponse.Org org : mOrgs) {
                if (org.getChecked()) {
                    orgs.add(org);
                }
            }
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_MSG_CHOOSEORGS, orgs));
            finish();
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<GetUsersOrgResponse.Org>() {
            @Override
            public void onClick(int position, GetUsersOrgResponse.Org org) {
                // Because every entry is cleared first, clicking the already checked entry in this
                // mode sets it false and then back to true, so it stays selected.
                if (OnlyOne) {
                    for (GetUsersOrgResponse.Org org1 : mOrgs) {
                        org1.setChecked(false);
                    }
                }
                if (org.getChecked()) {
                    org.setChecked(false);
                } else {
                    org.setChecked(true);
                }
                adapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    protected Class getViewModelClass() {
        return RepairCreateViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @LayoutId(R.layout.item_orgs)
    public static class OrgHolder extends CommonHolder<GetUsersOrgResponse.Org> {

        @ViewId(R.id.tv_name)
        TextView textView;
        @ViewId(R.id.cb)
        CheckBox checkBox;

        @Override
        public void bindData(GetUsersOrgResponse.Org org) {
            textView.setText(org.getName());
            if (org.getChecked()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }
}
