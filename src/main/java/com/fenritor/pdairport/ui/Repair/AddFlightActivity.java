/*
 * Lets the user add one flight to a record by typing a flight number and picking a date, then
 * looking the flight up through CarViewModel. The view model's LiveData result either fills the
 * form directly (one match) or opens a list screen with request code 100, and the pick comes back
 * in onActivityResult. The chosen FlightInfoResponse in flightInfo gates the confirm button, which
 * copies the shown texts into a Flight, posts it on EventBus and finishes. Typing in the number
 * field or picking a new date drops flightInfo, and igoreFlightNoChanged lets programmatic writes
 * to the number field through without wiping the form.
 */
package com.fenritor.pdairport.ui.Repair;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.common.SoftKeyBoardListener;
import com.fenritor.pdairport.entities.Flight;
import com.fenritor.pdairport.net.response.FlightInfoResponse;
import com.fenritor.pdairport.utils.DateUtil;
import com.fenritor.pdairport.utils.MessageEvent;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.viewmodel.CarViewModel;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/ui/repair/addFlight")
public class AddFlightActivity extends BaseActivity {

    @BindView(R.id.tv_tips_1)
    TextView tvTips1;
    @BindView(R.id.et_flight_no)
    EditText etFlightNo;
    @BindView(R.id.tv_tips_2)
    TextView tvTips2;
    /**
     * Every et* field except etFlightNo is typed as TextView; its text is set only by
     * updateFlightInfo and blanked by the flight-number watcher.
     */
    @BindView(R.id.et_air_no)
    TextView etAirNo;
    @BindView(R.id.tv_tips_3)
    TextView tvTips3;
    @BindView(R.id.tv_flight_date)
    TextView tvFlightDate;
    @BindView(R.id.rl_choose_flight_date)
    RelativeLayout rlChooseFlightDate;
    @BindView(R.id.tv_tips_4)
    TextView tvTips4;
    @BindView(R.id.et_depart_city)
    TextView etDepartCity;
    @BindView(R.id.tv_tips_5)
    TextView tvTips5;
    @BindView(R.id.et_planDepartTime)
    TextView etPlanDepartTime;
    @BindView(R.id.rl_plan_depart_time)
    RelativeLayout rlPlanDepartTime;
    @BindView(R.id.tv_tips_6)
    TextView tvTips6;
    @BindView(R.id.et_real_depart_Time)
    TextView etRealDepartTime;
    @BindView(R.id.rl_real_depart_time)
    RelativeLayout rlRealDepartTime;
    @BindView(R.id.tv_tips_7)
    TextView tvTips7;
    @BindView(R.id.et_arrive_city)
    TextView etArriveCity;
    @BindView(R.id.tv_tips_8)
    TextView tvTips8;
    @BindView(R.id.et_plan_arrive_time)
    TextView etPlanArriveTime;
    @BindView(R.id.rl_plan_arrive_time)
    RelativeLayout rlPlanArriveTime;
    @BindView(R.id.tv_tips_9)
    TextView tvTips9;
    @BindView(R.id.et_real_arrive_time)
    TextView etRealArriveTime;
    @BindView(R.id.rl_real_arrive_time)
    RelativeLayout rlRealArriveTime;
    @BindView(R.id.tv_tips_10)
    TextView tvTips10;
    @BindView(R.id.et_flight_status)
    TextView etFlightStatus;
    @BindView(R.id.rl_flight_status)
    RelativeLayout rlFlightStatus;
    @BindView(R.id.tv_tips_11)
    TextView tvTips11;
    @BindView(R.id.et_track_no)
    TextView etTrackNo;
    @BindView(R.id.tv_tips_12)
    TextView tvTips12;
    @BindView(R.id.et_seat_no)
    TextView etSeatNo;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Null means no flight has been looked up for the current number and date, and generateFlight
     * refuses to post in that state.
     */
    FlightInfoResponse flightInfo=null;

    @Override
    protected int setContentId() {
        return R.layout.activity_add_flight;
    }

    /**
     * Set to true just before updateFlightInfo writes etFlightNo, so the next afterTextChanged
     * keeps the fields being filled; afterTextChanged sets it back to false on every call.
     */
    private boolean igoreFlightNoChanged=false;
    @Override
    protected void initViews() {
        setTv_title("添加航班信息");

        // Listeners are wired before the observer, so a lookup can only start after both are in
        // place.
        initClick();

        ((CarViewModel)viewModel).flightInfo.observe(this,(List<FlightInfoResponse> flightInfoResponses) ->{
            if (flightInfoResponses != null && flightInfoResponses.size() > 0) {
                if(flightInfoResponses.size()>1){
                    // With several matches the list screen gets the current number and date, and
                    // its choice returns through onActivityResult with request code 100.
                    ARouter.getInstance().build("/ui/car/flights")
                            .withObject("flights",flightInfoResponses)
                            .withString("searchingNo",etFlightNo.getText().toString())
                            .withString("searchingDate",tvFlightDate.getText().toString())
                            .navigation(this,100);
                }else{
                    // Exactly one match is taken as the flight without asking the user.
                    flightInfo = flightInfoResponses.get(0);
                    updateFlightInfo();
                }

            }
        });
    }

    /**
     * Copies flightInfo into the form and needs flightInfo to be non-null; the number is
     * overwritten with the looked-up one, which is why the ignore flag is raised first.
     */
    private void updateFlightInfo(){
        igoreFlightNoChanged = true;
        etFlightNo.setText(flightInfo.getFlightNo());
        etAirNo.setText(flightInfo.getAircraftTypeIcaoCode());
        etRealArriveTime.setText(flightInfo.getRealArrivalTime());
        etPlanArriveTime.setText(flightInfo.getScheduledArrivalTime());
        etRealDepartTime.setText(flightInfo.getRealDepartureTime());
        etPlanDepartTime.setText(flightInfo.getScheduledDepartureTime());
        etArriveCity.setText(flightInfo.getDstName());
        etDepartCity.setText(flightInfo.getOrgName());
        etFlightStatus.setText(flightInfo.getFlightStatusCode());
        etTrackNo.setText(flightInfo.getRunway());
        etSeatNo.setText(flightInfo.getStandPosition());
    }

    private void initClick() {

        // On selection the date is written with the ONLY_DAY pattern, flightInfo is dropped, and a
        // new lookup starts if a number is already typed, so number and date always describe the
        // held flight.
        rlChooseFlightDate.setOnClickListener(v -> {
            TimePickerView pvTime = new TimePickerBuilder(AddFlightActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    setTextViewText(tvFlightDate, DateUtil.dateToString(date, DateUtil.DatePattern.ONLY_DAY));
                    // A flight looked up for another date is no longer the one to post.
                    flightInfo = null;
                    if(etFlightNo.getText().toString().length()>0)
                        RequestFlightInfo();
                }
            }).build();
            pvTime.show();
            hideInputKeyboard(v);
        });


        etFlightNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard and consumes the action; the lookup
                // itself starts from the keyboard-hide callback below.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInputKeyboard(etFlightNo);
                   return true;
                }
                return false;
            }
        });

        SoftKeyBoardListener.setListener(etFlightNo, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Each time the keyboard closes with a non-empty number a lookup is attempted;
                // RequestFlightInfo still returns early while no date is chosen.
                if(etFlightNo.getText().toString().length()>0)
                    RequestFlightInfo();
            }
        });

        etFlightNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A user edit of the number invalidates the old lookup, so flightInfo and every
                // derived field are cleared; the chosen date is kept.
                if(!igoreFlightNoChanged ){
                    flightInfo = null;
                    etAirNo.setText("");
                    etRealArriveTime.setText("");
                    etPlanArriveTime.setText("");
                    etRealDepartTime.setText("");
                    etPlanDepartTime.setText("");
                    etArriveCity.setText("");
                    etDepartCity.setText("");
                    etFlightStatus.setText("");
                    etTrackNo.setText("");
                    etSeatNo.setText("");
                }

                // Reset on every call so only the single programmatic change after the flag was
                // raised is skipped.
                igoreFlightNoChanged =false;
            }
        });

        btnSure.setOnClickListener(v -> {

            generateFlight();
        });

    }

    /**
     * Needs both a date and a number: with a number typed but no date it does nothing, and the
     * date picker calls it again once a date is chosen.
     */
    private void RequestFlightInfo() {
        hideInputKeyboard(etFlightNo);
        if(tvFlightDate.getText().toString().length()<=0||etFlightNo.getText().toString().length()<=0)
            return;
        ((CarViewModel)viewModel).GetFlightInfo(etFlightNo.getText().toString(),tvFlightDate.getText().toString());
    }

    /**
     * The checks run in order, empty number first and then no looked-up flight, so an empty field
     * gets the more specific toast.
     */
    private void generateFlight() {
        if(etFlightNo.getText().toString().equals("")){
            ToastUtil.show("请填写航班号");
            return;
        }
        if(flightInfo==null){
            ToastUtil.show("未查到此航班");
            return;
        }
        // Values come from the displayed texts rather than from flightInfo, so the Flight holds
        // exactly what the user sees.
        Flight flight =new Flight();
        flight.setFlightNo(etFlightNo.getText().toString());
        flight.setAirNo(etAirNo.getText().toString());
        flight.setFlightDate(tvFlightDate.getText().toString());
        flight.setPlanDepartTime(etPlanDepartTime.getText().toString());
        flight.setDepartCity(etDepartCity.getText().toString());
        flight.setRealDepartTime(etRealDepartTime.getText().toString());
        flight.setArriveCity(etArriveCity.getText().toString());
        flight.setPlanArriveTime(etPlanArriveTime.getText().toString());
        flight.setRealArriveTime(etRealArriveTime.getText().toString());
        flight.setFlightStatus(etFlightStatus.getText().toString());
        flight.setTrackNo(etTrackNo.getText().toString());
        flight.setSeatNo(etSeatNo.getText().toString());
        // The Flight reaches whatever subscriber handles EVENT_MSG_ADDFLIGHT; finish then returns
        // to the previous screen.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_MSG_ADDFLIGHT,flight));
        finish();


    }

    @Override
    protected Class getViewModelClass() {
        // initViews casts viewModel to this class, so the two must stay in step.
        return CarViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result code of 100 from request 100 is accepted; a cancelled list screen leaves
        // the form and flightInfo unchanged.
        if(requestCode == 100 && resultCode == 100){
            // The chosen flight arrives as JSON and is parsed with Gson; its date replaces the
            // shown one because the list screen may return a different day.
            String selectFlightsString = data.getStringExtra("selectedFlight");
            String selectedDate = data.getStringExtra("selectedDate");
            Gson gson = new Gson();
            flightInfo= gson.fromJson(selectFlightsString,FlightInfoResponse.class);
            tvFlightDate.setText(selectedDate);
            updateFlightInfo();
        }
    }
}
