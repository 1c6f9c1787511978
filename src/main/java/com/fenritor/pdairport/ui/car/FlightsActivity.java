/*
 * Shows the flights for a searched flight number and date, lets the user step the date back or
 * forward one day, and returns the tapped flight to the caller. The public fields flights,
 * searchingNo and searchingDate are set from the Intent by the ARouter injector. Each day change
 * calls CarViewModel.GetFlightInfo, and the flightInfo observer then replaces the adapter's rows.
 * Tapping a row serializes that flight to JSON and finishes with result code 100. FlightHolder
 * maps one FlightInfoResponse onto one row.
 */
package com.fenritor.pdairport.ui.car;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.response.FlightInfoResponse;
import com.fenritor.pdairport.utils.DateUtil;
import com.fenritor.pdairport.viewmodel.CarViewModel;
import com.google.gson.Gson;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/ui/car/flights")
public class FlightsActivity extends BaseActivity {
    /**
     * Holds the starting list from the Intent. Each flightInfo response replaces it, and a null or
     * empty response replaces it with an empty list.
     */
    public List<FlightInfoResponse> flights;

    public String searchingNo;

    /**
     * Kept in the ONLY_DAY pattern. Both day buttons parse it with that pattern, shift it and
     * write it back, and a tap on a flight returns it as selectedDate.
     */
    public String searchingDate;

    @BindView(R.id.flights_list)
    RecyclerView rvFlights;

    @BindView(R.id.current_day)
    TextView tvCurrentDay;

    @BindView(R.id.preview_day)
    TextView tvPreviewDay;

    @BindView(R.id.next_day)
    TextView tvNextDay;

    private CommonAdapter<FlightInfoResponse, FlightHolder> adapter;

    @Override
    protected int setContentId() {
        return R.layout.activity_flights;
    }

    @Override
    protected void initViews() {
        setTv_title("选择航班");

        tvCurrentDay.setText(searchingDate);
        tvPreviewDay.setOnClickListener(click -> {
            // Parses the shown date, adds -1 day and reformats it. For example, a date on the 10th
            // becomes the 9th, and the label and the query both use the new value.
            Date newDate = DateUtil.dateByAddDay(DateUtil.stringToDate(searchingDate, DateUtil.DatePattern.ONLY_DAY), -1);
            searchingDate = DateUtil.dateToString(newDate, DateUtil.DatePattern.ONLY_DAY);
            tvCurrentDay.setText(searchingDate);
            ((CarViewModel) viewModel).GetFlightInfo(searchingNo, searchingDate);
        });

        tvNextDay.setOnClickListener(click -> {
            Date newDate = DateUtil.dateByAddDay(DateUtil.stringToDate(searchingDate, DateUtil.DatePattern.ONLY_DAY), 1);
            searchingDate = DateUtil.dateToString(newDate, DateUtil.DatePattern.ONLY_DAY);
            tvCurrentDay.setText(searchingDate);
            ((CarViewModel) viewModel).GetFlightInfo(searchingNo, searchingDate);
        });

        ((CarViewModel) viewModel).flightInfo.observe(this, response -> {
            // A null or empty response clears the list rather than keeping the previous day's
            // flights, so a new date never shows the old date's rows.
            if(response != null && response.size() > 0) {
                flights = response;
            } else {
                flights = new ArrayList<>();
            }
            // Clearing before addAll replaces the rows instead of appending to them.
            // notifyDataSetChanged then redraws every row.
            adapter.clear();
            adapter.addAll(flights);
            adapter.notifyDataSetChanged();
        });

        // FlightHolder builds each row, taking its layout and views from its @LayoutId and @ViewId
        // annotations.
        adapter = new CommonAdapter<>(this, FlightHolder.class);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<FlightInfoResponse>() {

            @Override
            public void onClick(int position, FlightInfoResponse data) {

                Intent intent = new Intent();
                // The whole flight goes back as JSON under selectedFlight, together with the date
                // that was showing under selectedDate. The caller can use result code 100 to tell
                // that a flight was picked.
                String jsonObj = new Gson().toJson(data);
                intent.putExtra("selectedFlight", jsonObj);
                intent.putExtra("selectedDate", searchingDate);
                setResult(100, intent);
                FlightsActivity.this.finish();
            }
        });
        rvFlights.setLayoutManager(new LinearLayoutManager(this));
        rvFlights.setAdapter(adapter);

        // flights is null when no list was injected, and then the list starts empty until a day
        // button runs a query.
        if(flights != null) {
            adapter.addAll(flights);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Class getViewModelClass() {
        return CarViewModel.class;
    }

    @LayoutId(R.layout.item_choose_flight)
    public static class FlightHolder extends CommonHolder<FlightInfoResponse> {
        /*航班号*/
        @ViewId(R.id.flightNo)
        TextView tvFlightNo;

        /*跑道*/
        @ViewId(R.id.runWay)
        TextView tvRunWay;

        /*机型*/
        @ViewId(R.id.flightWay)
        TextView tvFlightWay;

        /*航班时间*/
        @ViewId(R.id.flightDate)
        TextView tvFlightDate;

        /*起飞地*/
        @ViewId(R.id.flightCity)
        TextView tvFlightCity;

        /*到达时间*/
        @ViewId(R.id.arriveDate)
        TextView tvArriveDate;

        /*到达地*/
        @ViewId(R.id.arriveCity)
        TextView tvArriveCity;

        /*状态*/
        @ViewId(R.id.flightStatus)
        TextView tvFlightStatus;

        /*共享航班*/
        @ViewId(R.id.shareFlights)
        TextView tvShareFlights;

        /*共享航班父布局*/
        @ViewId(R.id.shareFlightsParent)
        RelativeLayout rlShareFlightsParent;

        /*状态图标*/
        @ViewId(R.id.flight_status)
        ImageView ivFlightStatus;

        @Override
        public void bindData(FlightInfoResponse data) {
            // Copies each value into its view exactly as the response gives it, with no formatting
            // of times or place names.
            tvFlightNo.setText(data.getFlightNo());
            tvRunWay.setText(data.getRunway());
            tvFlightWay.setText(data.getAircraftTypeIcaoCode());
            tvFlightDate.setText(data.getScheduledDepartureTime());
            tvFlightCity.setText(data.getOrgName());
            tvArriveDate.setText(data.getScheduledArrivalTime());
            tvArriveCity.setText(data.getDstName());

            String shareFlighs = data.getShareFlight();

            // Shows the shared-flights row only for a non-empty string and sets it to GONE
            // otherwise. Because both cases are set, a recycled row never keeps the previous
            // flight's shared row.
            if(shareFlighs.length() > 0) {
                rlShareFlightsParent.setVisibility(View.VISIBLE);
                tvShareFlights.setText("共享航班: " + shareFlighs);
            }
            else {
                rlShareFlightsParent.setVisibility(View.GONE);
            }

            String statusStr = data.getFlightStatusCode();
            tvFlightStatus.setText(statusStr);
            // Only the status text "到达" gets the blue colour and the arrived icon; every other
            // status gets grey and the plan icon. Both branches set colour and icon, so recycled
            // rows are always reset.
            if(statusStr.equalsIgnoreCase("到达")) {
                tvFlightStatus.setTextColor(Color.parseColor("#0076f0"));
                ivFlightStatus.setImageResource(R.drawable.flight_arrived);
            }
            else {
                tvFlightStatus.setTextColor(Color.parseColor("#c0c0c0"));
                ivFlightStatus.setImageResource(R.drawable.flight_plan);
            }
        }
    }
}
