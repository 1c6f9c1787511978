/*
 * Loads one damaged-aircraft record by the "airId" extra and shows it in a tabbed pager. initViews
 * hooks a fragment-resume listener, observes the view model's airDetail and then asks for the
 * record. The first record to arrive is stored in detail and builds the four-page pager; its
 * fragments are given this activity and read detail from it.
 */
package com.fenritor.pdairport.ui.damagedair;

import com.alibaba.android.arouter.facade.annotation.Route;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.adapter.MyPageAdapter;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.base.BaseFragment;
import com.fenritor.pdairport.net.response.DamagedAirDetailResponse;
import com.fenritor.pdairport.viewmodel.DamagedAirViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * One damaged aircraft's record in four tabs (event, message, process, inform). The fragments read
 * {@link #detail}, so the pager is set up once the record has arrived.
 */
@Route(path = "/ui/damagedair/detail")
public class DamagedAirDetailActivity extends BaseActivity {

    @BindView(R.id.tbl_damaged_air)
    TabLayout tblDamagedAir;
    @BindView(R.id.vp_damaged_air)
    ViewPager vpDamagedAir;

    /**
     * Null until airDetail first emits; each later emission replaces it.
     */
    public DamagedAirDetailResponse detail;

    /**
     * Page titles by pager position; their order must match the fragments added in initPager.
     */
    private static final String[] TITLES = {"事件信息", "航空器信息", "处置过程", "信息通报"};

    @Override
    protected int setContentId() {
        return R.layout.activity_damaged_air_detail;
    }

    @Override
    protected void initViews() {
        setTv_title("残损航空器搬移");
        DamagedAirViewModel _VM = (DamagedAirViewModel) viewModel;
        // The event tab fills only in onRefresh; the other tabs read detail in their own onResume.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // Each resume of a BaseFragment held directly by the activity's manager calls
                // onRefresh, including on return from another screen; the false argument leaves
                // nested fragments out. The listener is registered before the pager exists, so
                // each tab's first resume already triggers it.
                if (f instanceof BaseFragment) {
                    ((BaseFragment) f).onRefresh();
                }
            }
        }, false);
        _VM.airDetail.observe(this, data -> {
            detail = data;
            // The pager is built once; later records only replace detail, and the tabs see them
            // only when they next read it.
            if (vpDamagedAir.getAdapter() == null) {
                initPager();
            }
        });
        // A missing extra passes null to getDetail.
        _VM.getDetail(getIntent().getStringExtra("airId"));
    }

    private void initPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new DamagedEventFragment(this));
        fragments.add(new DamagedMessageFragment(this));
        fragments.add(new DamagedProcessFragment(this));
        fragments.add(new DamagedInformFragment(this));
        vpDamagedAir.setAdapter(new MyPageAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tblDamagedAir.setupWithViewPager(vpDamagedAir);
    }

    @Override
    protected Class getViewModelClass() {
        // initViews casts viewModel to this same class; change both together.
        return DamagedAirViewModel.class;
    }
}
