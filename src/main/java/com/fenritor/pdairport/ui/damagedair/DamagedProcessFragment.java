/*
 * Shows a damaged aircraft's emergency work-card entries as a table in a RecyclerView: a fixed
 * header row, then one row per entry read from the host DamagedAirDetailActivity's detail.
 * initViews creates the adapter, and each onResume clears and refills it, so initViews must run
 * first. The holder reuses the notification row layout and puts card number, completion time,
 * content and equipment feedback into its four columns in that order.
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

public class DamagedProcessFragment extends BaseFragment {
    @BindView(R.id.rv_inform)
    RecyclerView rvInform;

    CommonAdapter<DamagedAirDetailResponse.Executive_work_card_no, DamagedProcessHolder> adapter;
    List<DamagedAirDetailResponse.Executive_work_card_no> list = new ArrayList<>();
    DamagedAirDetailActivity _activity;
    /**
     * Header row, created once in the constructor and put back at the top of every refill. Its
     * labels sit in the same four fields that data rows use.
     */
    DamagedAirDetailResponse.Executive_work_card_no title;
    /**
     * The system rebuilds the fragment (after a rotation, or when the process comes back) through
     * this constructor; onAttach then gives it its host.
     */
    public DamagedProcessFragment() {
        this(null);
    }

    /**
     * Fills in the header labels. The activity passed here is overwritten in onAttach.
     */
    public DamagedProcessFragment(DamagedAirDetailActivity activity) {
        _activity=activity;
        title=new DamagedAirDetailResponse.Executive_work_card_no();
        title.setCardNo("序号");
        title.setCompletionTime("完成时间");
        title.setContent("应急处置内容");
        title.setEquipmentFeedback("设备、航材到位情况");
    }

    @Override
    protected int setContentId() {
        return R.layout.fragment_damaged_process;
    }

    @Override
    protected void initViews(View view) {
        adapter = new CommonAdapter<>(getContext(), DamagedProcessHolder.class);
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
        // The cast throws ClassCastException if the host is not a DamagedAirDetailActivity.
        _activity = (DamagedAirDetailActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before adding keeps exactly one header: with two work cards the list holds
        // three rows after every resume. With no detail or a null list, only the header remains.
        adapter.clear();
        adapter.add(title);
        if(_activity.detail!=null&&_activity.detail.getExecutive_work_card_no()!=null){
            adapter.addAll(_activity.detail.getExecutive_work_card_no());
        }
        adapter.notifyDataSetChanged();
    }

    @LayoutId(R.layout.item_process_inform)
    public static class DamagedProcessHolder extends CommonHolder<DamagedAirDetailResponse.Executive_work_card_no> {
        @ViewId(R.id.tv_no)
        TextView tvNo;
        @ViewId(R.id.tv_inform)
        TextView tvInform;
        @ViewId(R.id.tv_contact)
        TextView tvContact;
        @ViewId(R.id.tv_create_time)
        TextView tvCreateTime;


        @Override
        public void bindData(DamagedAirDetailResponse.Executive_work_card_no data) {
            tvNo.setText(String.format("%s", removeNull(data.getCardNo())));
            // Completion time goes into tv_inform and content into tv_contact. The header row is
            // mapped the same way, so each column's label matches its data.
            tvInform.setText(String.format("%s", removeNull(data.getCompletionTime())));
            tvContact.setText(String.format("%s", removeNull(data.getContent())));
            tvCreateTime.setText(String.format("%s", removeNull(data.getEquipmentFeedback())));

        }

        /**
         * Returns "" for null or zero-length text, so no row ever shows the word null.
         */
        private String removeNull(String txt) {
            if (TextUtils.isEmpty(txt)) {
                return "";
            }
            return txt;
        }
    }
}
