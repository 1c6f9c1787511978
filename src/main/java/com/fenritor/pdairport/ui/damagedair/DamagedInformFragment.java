/*
 * Shows a damaged aircraft's information notifications as a table in a RecyclerView: one fixed
 * header row, then one row per notification record. The host DamagedAirDetailActivity owns the
 * data in its detail field, and the fragment only reads it. initViews builds the adapter, and each
 * onResume clears it and refills it from the host, so initViews must have run before the first
 * onResume. DamagedInformHolder writes each record's four text fields into the four columns of the
 * row layout.
 */
package com.fenritor.pdairport.ui.damagedair;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseFragment;
import com.fenritor.pdairport.net.response.DamagedAirDetailResponse;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;

public class DamagedInformFragment extends BaseFragment {
    @BindView(R.id.rv_inform)
    RecyclerView rvInform;

    CommonAdapter<DamagedAirDetailResponse.Information_notification_management, DamagedInformHolder> adapter;
    List<DamagedAirDetailResponse.Information_notification_management> list = new ArrayList<>();
    DamagedAirDetailActivity _activity;
    /**
     * Header row, built once in the constructor and re-added at the top of every refill. It uses
     * the same four fields as the data rows, so its labels line up with the columns.
     */
    DamagedAirDetailResponse.Information_notification_management title;

    /**
     * The system rebuilds the fragment (after a rotation, or when the process comes back) through
     * this constructor; onAttach then gives it its host.
     */
    public DamagedInformFragment() {
        this(null);
    }

    /**
     * Both constructors fill in the header labels. The activity passed here is replaced in
     * onAttach, which is where the system-created instance gets its host.
     */
    public DamagedInformFragment(DamagedAirDetailActivity activity) {
        _activity = activity;
        title = new DamagedAirDetailResponse.Information_notification_management();
        title.setSortNo("序号");
        title.setContent("残损航空器搬移信息通报");
        title.setTelephone("联系方式");
        title.setNotificationTime("通报时间");

    }

    @Override
    protected int setContentId() {
        return R.layout.fragment_damaged_inform;
    }

    @Override
    protected void initViews(View view) {
        adapter = new CommonAdapter<>(getContext(), DamagedInformHolder.class);
        rvInform.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInform.setAdapter(adapter);
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity, so this fragment
        // only works inside DamagedAirDetailActivity.
        _activity = (DamagedAirDetailActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first stops repeated resumes from stacking rows: with three notifications the
        // list is always the header plus three. If detail or its list is null, only the header
        // shows.
        adapter.clear();
        adapter.add(title);
        if (_activity.detail != null && _activity.detail.getInformation_notification_management() != null) {
            adapter.addAll(_activity.detail.getInformation_notification_management());
        }
        adapter.notifyDataSetChanged();
    }

    @LayoutId(R.layout.item_process_inform)
    public static class DamagedInformHolder extends CommonHolder<DamagedAirDetailResponse.Information_notification_management> {
        @ViewId(R.id.tv_no)
        TextView tvNo;
        @ViewId(R.id.tv_inform)
        TextView tvInform;
        @ViewId(R.id.tv_contact)
        TextView tvContact;
        @ViewId(R.id.tv_create_time)
        TextView tvCreateTime;


        @Override
        public void bindData(DamagedAirDetailResponse.Information_notification_management data) {
            // Null or empty fields show as blank text. For example, a record with no telephone
            // gets "" in the contact column.
            tvNo.setText(String.format("%s", removeNull(data.getSortNo())));
            tvInform.setText(String.format("%s", removeNull(data.getContent())));
            tvContact.setText(String.format("%s", removeNull(data.getTelephone())));
            tvCreateTime.setText(String.format("%s", removeNull(data.getNotificationTime())));

        }

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string. Both come back as "",
         * and any other text is returned unchanged.
         */
        private String removeNull(String txt) {
            if (TextUtils.isEmpty(txt)) {
                return "";
            }
            return txt;
        }
    }
}
