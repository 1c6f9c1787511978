/*
 * A RecyclerView that lists flights, one item_flight row each. It is filled by bindFlight, by
 * addFlight, or by EventBus messages of type EVENT_MSG_ADDFLIGHT, each of which appends one
 * flight. mFlight mirrors the adapter's contents, getFlights returns it, and resetFlight empties
 * both. Each row has a delete button that removes its flight from both lists, unless the view is
 * read-only, in which case the button and its divider are hidden. Only the two-argument
 * constructor sets up the adapter and event registration, so the list methods need a view built
 * that way.
 */
package com.fenritor.pdairport.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.entities.Flight;
import com.fenritor.pdairport.utils.MessageEvent;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlightListView extends RecyclerView {
    public FlightListView(@NonNull Context context) {
        super(context);
    }

    public FlightListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Registers before initAadper runs, unlike CarListView. onAttachedToWindow registers again
        // only once the adapter exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAadper();
    }

    public FlightListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A view detached from its window (its screen closed) no longer takes flights; one attached
     * again registers again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Every detach unregisters, so add-flight events posted while detached are not received.
        EventBus.getDefault().unregister(this);
    }

    private CommonAdapter<Flight, FlightHolder> adapter;

    private void initAadper() {

        // The adapter builds FlightHolder rows from its @LayoutId. bindData fills the text fields
        // and the listener below handles deletion.
        setAdapter(adapter = new CommonAdapter<Flight, FlightHolder>(getContext(), FlightHolder.class));

        setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnBindListener(new CommonAdapter.OnBindListener<Flight, FlightHolder>() {
            @Override
            public void onBind(int position, Flight item, FlightHolder holder) {
                // Read-only hides the delete button and its line; a reused row shows them again.
                holder.tvDeleted.setVisibility(isReadOnly ? GONE : VISIBLE);
                holder.view.setVisibility(isReadOnly ? GONE : VISIBLE);
                // A new click listener is set on each bind, so it captures the row's current item.
                // mFlight.remove drops the first flight equal to it, so with duplicates only one
                // copy leaves.
                holder.tvDeleted.setOnClickListener((v) -> {
                    adapter.remove(item);
                    mFlight.remove(item);
                    // notifyDataSetChanged rebinds every row, so each delete button gets a
                    // listener for its item at the new position.
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * After bindFlight this is the caller's own list, so deletes, resetFlight and addFlight change
     * that list too.
     */
    private List<Flight> mFlight = new ArrayList<>();  //选择的航班列表

    //重置航班列表
    public void resetFlight() {
        // Clearing in place also empties any list passed earlier to bindFlight.
        mFlight.clear();
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    //绑定航班列表
    public void bindFlight(List<Flight> flights) {
        // Replaces the contents: the adapter is cleared and refilled from the given list, which
        // becomes mFlight.
        this.mFlight = flights;
        adapter.clear();
        adapter.addAll(mFlight);
        adapter.notifyDataSetChanged();
    }

    public void addFlight(Flight flight) {
        // Adds to both lists with no duplicate check, so a flight chosen twice appears twice.
        this.mFlight.add(flight);
        adapter.add(flight);
        adapter.notifyDataSetChanged();
    }

    //获取航班列表
    public List<Flight> getFlights() {
        return this.mFlight;
    }


    @LayoutId(R.layout.item_flight)
    public static class FlightHolder extends CommonHolder<Flight> {

        @ViewId(R.id.view)
        View view;

        @ViewId(R.id.tv_flight_no)
        TextView tvFlightNo;

        @ViewId(R.id.tv_flight_date)
        TextView tvFlightDate;

        @ViewId(R.id.tv_air_no)
        TextView tvAirNo;

        @ViewId(R.id.tv_depart_city)
        TextView tvDepartCity;

        @ViewId(R.id.tv_arrive_city)
        TextView tvArriveCity;

        @ViewId(R.id.tv_planDepartTime)
        TextView tvPlanDepartTime;

        @ViewId(R.id.tv_real_depart_Time)
        TextView tvRealDepartTime;

        @ViewId(R.id.tv_plan_arrive_time)
        TextView tvPlanArriveTime;

        @ViewId(R.id.tv_real_arrive_time)
        TextView tvRealArriveTime;

        @ViewId(R.id.tv_track_seat_no)
        TextView tvTrackSeatNo;

        @ViewId(R.id.tv_flight_status)
        TextView tvFlightStatus;
        @ViewId(R.id.tv_deleted)
        TextView tvDeleted;

        @Override
        public void bindData(Flight flight) {

            // Each field that is missing shows as an empty string.
            tvFlightNo.setText(flight.getFlightNo() == null ? "" : flight.getFlightNo());

            tvFlightDate.setText(flight.getFlightDate() == null ? "" : flight.getFlightDate());

            tvAirNo.setText(flight.getAirNo() == null ? "" : flight.getAirNo());


            tvDepartCity.setText(flight.getDepartCity() == null ? "" : flight.getDepartCity());

            tvArriveCity.setText(flight.getArriveCity() == null ? "" : flight.getArriveCity());

            tvPlanDepartTime.setText(flight.getPlanDepartTime() == null ? "" : flight.getPlanDepartTime());

            tvRealDepartTime.setText(flight.getRealDepartTime() == null ? "" : flight.getRealDepartTime());

            tvPlanArriveTime.setText(flight.getPlanArriveTime() == null ? "" : flight.getPlanArriveTime());

            tvRealArriveTime.setText(flight.getRealArriveTime() == null ? "" : flight.getRealArriveTime());

            // Track and seat are joined with no separator, so track "3" and seat "12" show "312".
            // If either is null, the cell is blank.
            tvTrackSeatNo.setText(flight.getTrackNo() == null || flight.getSeatNo() == null ? "" : flight.getTrackNo() + flight.getSeatNo());

            tvFlightStatus.setText(flight.getFlightStatus() == null ? "" : flight.getFlightStatus());

        }

    }

    /**
     * Per list: read when each of its rows is bound.
     */
    public boolean isReadOnly = false;

    /**
     * Does not refresh rows already shown; only rows bound after the call use the new setting.
     */
    public void setReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only add-flight events with a non-null payload are handled. The payload must be a single
        // Flight, and it is appended instead of replacing the list.
        if (messageEvent.msgType == MessageEvent.EVENT_MSG_ADDFLIGHT && messageEvent.object != null) {
            // 在这里处理接收返回的航班信息
            Flight mChoosedFlight = (Flight) messageEvent.object;

            addFlight(mChoosedFlight);
        }
    }

}
