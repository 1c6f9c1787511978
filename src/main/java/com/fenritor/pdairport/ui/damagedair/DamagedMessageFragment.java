/*
 * Fills a fixed form of labelled values about a damaged aircraft from the host
 * DamagedAirDetailActivity's detail, and re-reads it each time the fragment resumes. Ten
 * ViewDamagedMessage rows each take one value string, and three TextViews take the three solution
 * texts. Text fields pass through removeNull so missing values show blank, while numeric fields
 * are formatted with units. Nothing is written while detail or its notification info is null.
 */
package com.fenritor.pdairport.ui.damagedair;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseFragment;
import com.fenritor.pdairport.net.response.DamagedAirDetailResponse;

public class DamagedMessageFragment extends BaseFragment {
    @BindView(R.id.vdm_wxwp)
    ViewDamagedMessage vdmWxwp;
    @BindView(R.id.vdm_bytj)
    ViewDamagedMessage vdmBytj;
    @BindView(R.id.vdm_gzwp)
    ViewDamagedMessage vdmGzwp;
    @BindView(R.id.vdm_lksl)
    ViewDamagedMessage vdmLksl;
    @BindView(R.id.vdm_syyl)
    ViewDamagedMessage vdmSyyl;
    @BindView(R.id.vdm_ttgb)
    ViewDamagedMessage vdmTtgb;
    @BindView(R.id.vdm_hwzl)
    ViewDamagedMessage vdmHwzl;
    @BindView(R.id.vdm_zdfs)
    ViewDamagedMessage vdmZdfs;
    @BindView(R.id.vdm_yjsb)
    ViewDamagedMessage vdmYjsb;
    @BindView(R.id.vdm_qt)
    ViewDamagedMessage vdmQt;
    @BindView(R.id.tv_solution_1)
    TextView tvSolution1;
    @BindView(R.id.tv_solution_2)
    TextView tvSolution2;
    @BindView(R.id.tv_solution_3)
    TextView tvSolution3;

    DamagedAirDetailActivity _activity;

    /**
     * The system rebuilds the fragment (after a rotation, or when the process comes back) through
     * this constructor; onAttach then gives it its host.
     */
    public DamagedMessageFragment() {
        this(null);
    }

    public DamagedMessageFragment(DamagedAirDetailActivity activity) {
        _activity = activity;
    }

    @Override
    protected int setContentId() {
        return R.layout.fragment_damaged_message;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a DamagedAirDetailActivity.
        _activity = (DamagedAirDetailActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes the activity makes to detail while this fragment is
        // paused show up when it returns.
        initData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    /**
     * Turns null or zero-length text into "" and returns any other text unchanged.
     */
    private String removeNull(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return "";
        }
        return txt;
    }

    void initData() {
        DamagedAirDetailResponse detail = _activity.detail;
        // If either value is null, every view keeps the text it already had rather than being
        // cleared.
        if (detail != null && detail.getInformation_notification_info() != null) {
            DamagedAirDetailResponse.Information_notification_info information_notification_info = detail.getInformation_notification_info();

            vdmBytj.setValue(removeNull(information_notification_info.getMoveSeat()));
            vdmGzwp.setValue(removeNull(information_notification_info.getValuables()));
            // Shows two decimals and the ton unit: a weight of 12.5 becomes 12.50 吨. String.format
            // uses the default locale, so the decimal mark can differ from device to device.
            vdmHwzl.setValue(String.format("%.2f 吨", information_notification_info.getCargoWeight()));
            // %d needs an integral value, so 120 passengers shows as 120.
            vdmLksl.setValue(String.format("%d", information_notification_info.getPassengerNum()));
            vdmQt.setValue(removeNull(information_notification_info.getRemark()));
            // Remaining amount in litres: 3000 becomes 3000L.
            vdmSyyl.setValue(String.format("%dL", information_notification_info.getRemaining()));
            vdmWxwp.setValue(removeNull(information_notification_info.getDanger()));
            vdmYjsb.setValue(removeNull(information_notification_info.getEmergencyPoi()));
            // Rounded to two decimals in metres per second: 7.456 shows as 7.46米/秒.
            vdmZdfs.setValue(String.format("%.2f米/秒", information_notification_info.getMaxSpeed()));
            vdmTtgb.setValue(removeNull(information_notification_info.getCloseArea()));
            // %s applied to a non-null string returns it unchanged, so these format calls only
            // pass the removeNull result through.
            tvSolution1.setText(String.format("%s", removeNull(information_notification_info.getCase1())));
            tvSolution2.setText(String.format("%s", removeNull(information_notification_info.getCase2())));
            tvSolution3.setText(String.format("%s", removeNull(information_notification_info.getCase3())));
        }

    }
}
