/*
 * Paged, filterable list of damaged aircraft that opens a detail screen on tap. A PageHelper built
 * in initAdapter owns paging: its data source calls DamagedAirViewModel.getList with the two
 * filter fields and the page numbers. The airList observer stops the refresh and load-more
 * spinners, then feeds each result page back to handleResult. The search button and every onResume
 * restart the list through pageHelper.refresh, so the list reloads after returning from the detail
 * screen.
 */
package com.fenritor.pdairport.ui.damagedair;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.response.DamagedAirResponse;
import com.fenritor.pdairport.utils.PageHelper;
import com.fenritor.pdairport.utils.PageHelperBuilder;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.viewmodel.DamagedAirViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

@Route(path = "/ui/damagedair/list")
public class DamagedAirListActivity extends BaseActivity {

    @BindView(R.id.rv_air_planes)
    RecyclerView rvAirPlanes;
    @BindView(R.id.ll_list_no_deta)
    LinearLayout llListNoDeta;
    @BindView(R.id.srf_list)
    SmartRefreshLayout srfList;
    @BindView(R.id.et_plane_no)
    EditText etPlaneNo;
    @BindView(R.id.et_plane_type)
    EditText etPlaneType;

    private CommonAdapter<DamagedAirResponse.DamagedAir, DamagedAirHolder> adapter;

    private DamagedAirViewModel _VM;
    public PageHelper pageHelper;

    @Override
    protected int setContentId() {
        return R.layout.activity_damaged_air_list;
    }

    @Override
    protected void initViews() {
        setTv_title("残损航空器搬移");
        _VM = (DamagedAirViewModel) viewModel;
        // Written as false each time the views are set up; this class never reads it back.
        SPUtil.putBoolean("APP_RUNFROM",false);
        // Registered before initAdapter creates pageHelper, which is safe because the lambda reads
        // that field only when a result arrives. Both spinners are stopped because this one
        // callback answers both refreshes and load-mores.
        _VM.airList.observe(this,data->{
            srfList.finishRefresh();
            srfList.finishLoadMore();
            pageHelper.handleResult(data.getPage(),data.getRows());
        });
        initAdapter();

    }

    @Override
    protected Class getViewModelClass() {
        return DamagedAirViewModel.class;
    }

    private void initAdapter(){

        adapter = new CommonAdapter<>(this, DamagedAirHolder.class);

        pageHelper = new PageHelperBuilder<DamagedAirResponse.DamagedAir>()
                .setDataSource(new PageHelper.DataSource() {
                    @Override
                    public void load(int page, int pageSize) {
                        _VM.getList(etPlaneNo.getText().toString(),etPlaneType.getText().toString(),page,pageSize);
                    }
                }).setRecyclerView(rvAirPlanes).setRefreshLayout(srfList)
                .setEmptyView(llListNoDeta).setAdapter(adapter).create();
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<DamagedAirResponse.DamagedAir>() {
            @Override
            public void onClick(int position, DamagedAirResponse.DamagedAir data) {
                // Only the item id goes to the detail screen, under the key airId.
                ARouter.getInstance().build("/ui/damagedair/detail").withString("airId",data.getId()).navigation();
            }
        });

    }


    @OnClick(R.id.btn_search)
    public void onClick(View view) {
        // The binding routes only btn_search here, so the default branch is not reached through
        // it.
        switch (view.getId()) {
            case R.id.btn_search:
                pageHelper.refresh();
                break;
            default:
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initViews has created pageHelper and again on every return to the screen. The
        // initial load therefore happens here rather than in initViews.
        pageHelper.refresh();
    }

    @LayoutId(R.layout.item_air_plane)
    public static class DamagedAirHolder extends CommonHolder<DamagedAirResponse.DamagedAir>{

        @ViewId(R.id.tv_plane_no)
        TextView tvPlaneNo;
        @ViewId(R.id.tv_plane_class)
        TextView tvPlaneClass;
        @ViewId(R.id.tv_plane_company)
        TextView tvPlaneCompany;
        @ViewId(R.id.tv_plane_type)
        TextView tvPlaneType;
        @ViewId(R.id.tv_plane_event)
        TextView tvPlaneEvent;

        @Override
        public void bindData(DamagedAirResponse.DamagedAir damagedAir) {
            // Only the plane number gets a label; the other four fields are shown as raw values.
            tvPlaneNo.setText(String.format("机号："  +"%s",damagedAir.getAirNo()));
            tvPlaneClass.setText(damagedAir.getAirClass());
            tvPlaneCompany.setText(damagedAir.getAgencyName());
            tvPlaneType.setText(damagedAir.getAirType());
            tvPlaneEvent.setText(damagedAir.getDamagedKeyword());
        }
    }


}
