/*
 * Read-only tab that fills eleven text views with the emergency-move details of the aircraft held
 * by its DamagedAirDetailActivity host. It keeps no data of its own. Each onRefresh reads the
 * host's detail field and writes labelled values only when both the detail and its emergency-move
 * info are present; otherwise the views keep what they last showed. The host comes from onAttach,
 * so the fragment must be attached to a DamagedAirDetailActivity.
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

public class DamagedEventFragment extends BaseFragment {

    @BindView(R.id.tv_plane_no)
    TextView tvPlaneNo;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_air_company)
    TextView tvAirCompany;
    @BindView(R.id.tv_plane_type)
    TextView tvPlaneType;
    @BindView(R.id.tv_proxy_company)
    TextView tvProxyCompany;
    @BindView(R.id.tv_plane_kind)
    TextView tvPlaneKind;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_sud_event)
    TextView tvSudEvent;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_latitude)
    TextView tvLatitude;
    @BindView(R.id.tv_longitude)
    TextView tvLongitude;
    DamagedAirDetailActivity _activity;

    /**
     * The system rebuilds the fragment (after a rotation, or when the process comes back) through
     * this constructor; onAttach then gives it its host.
     */
    public DamagedEventFragment() {
        this(null);
    }

    public DamagedEventFragment(DamagedAirDetailActivity activity) {
        this._activity = activity;
    }

    @Override
    protected int setContentId() {
        return R.layout.fragment_damaged_event;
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
        // Replaces any host passed to the constructor. The cast throws ClassCastException if the
        // fragment is attached to any other activity.
        _activity = (DamagedAirDetailActivity) context;
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Nothing here loads the detail. onRefresh must be called after the host has set detail,
        // or it returns without touching the views.
        DamagedAirDetailResponse detailResponse =_activity.detail ;
        if (detailResponse!=null&&detailResponse.getEmergency_move_info()!=null){
            DamagedAirDetailResponse.Emergency_move_info info = detailResponse.getEmergency_move_info();
            tvPlaneNo.setText(String.format("航班号：%s",removeNull(info.getFlightNo())));
            tvCompany.setText(String.format("通报单位：%s",removeNull(info.getOrgName())));
            tvAirCompany.setText(String.format("航空公司：%s",removeNull(info.getAirlines())));
            tvPlaneType.setText(String.format("机型：%s",removeNull(info.getAirType())));
            tvProxyCompany.setText(String.format("代理公司：%s",removeNull(info.getAgencyName())));
            tvPlaneKind.setText(String.format("机号：%s",removeNull(info.getAirNo())));
            tvKind.setText(String.format("客货机：%s",removeNull(info.getAirClass())));
            // The event remark is shown without a label, unlike the other fields.
            tvSudEvent.setText(String.format("%s",removeNull(info.getRemark())));
            tvLocation.setText(String.format("位置: %s",removeNull(info.getLocationRemaek())));
            tvLatitude.setText(String.format("纬度: %s",info.getDimension()));
            tvLongitude.setText(String.format("经度: %s",info.getLongitude()));
        }
    }

    /**
     * Maps both null and empty input to an empty string, so a missing flight number leaves only
     * the label on screen.
     */
    private String removeNull(String txt){
        if (TextUtils.isEmpty(txt)){
            return "";
        }
        return txt;
    }
}
