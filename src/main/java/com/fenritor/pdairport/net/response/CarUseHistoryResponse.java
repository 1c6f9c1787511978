/*
 * Models a car-use history result: a list of use records, each holding its work orders, and each
 * order holding its processing entries. Beyond plain accessors, the nested classes reformat stored
 * date strings through DateUtil, treat a record with no end time as still in use, and pick out
 * "processing" orders. doGiveBack ties this data to the UI. An in-progress order of category
 * "clgd" sends the user to the task page via ARouter. Otherwise a confirm dialog leads to a
 * GiveBackCarRequest that is handed to a CarViewModel or a HomeViewModel.
 */
package com.fenritor.pdairport.net.response;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.net.request.GiveBackCarRequest;
import com.fenritor.pdairport.utils.DateUtil;
import com.fenritor.pdairport.viewmodel.CarViewModel;
import com.fenritor.pdairport.viewmodel.HomeViewModel;
import com.fenritor.pdairport.wedgit.CustomConfirmDialog;

import java.util.List;

/**
 * Wraps the list of car-use records in rows, which stays null until setRows is called.
 */
public class CarUseHistoryResponse {
    private List<CarUseBasicInfo> rows;

    public List<CarUseBasicInfo> getRows() {
        return rows;
    }

    public void setRows(List<CarUseBasicInfo> rows) {
        this.rows = rows;
    }

    /**
     * One car-use record: the car and device, the organization, start and end times, and the work
     * orders raised during the use. Besides accessors, it derives display strings, the in-use
     * state and the give-back action from those fields.
     */
    public static class CarUseBasicInfo{
        public String getCarDispName() {
            // Null is mapped to "", so callers never get null from this getter.
            return carDispName==null?"":carDispName;
        }

        public void setCarDispName(String carDispName) {
            this.carDispName = carDispName;
        }

        private String id;

        private String carDispName;//派车单号

        private String carId;//车辆ID

        private String deviceCode;//设备编号

        private String endTime;//.还车时间

        private String orgId;//组织Id

        /**
         * Scans carWorkOrderList in order and returns the id of the first order whose status
         * equals "processing" with case ignored, or "" when none matches. Example: statuses [done,
         * Processing, processing] give the second order's id. Requires the list to be set and
         * every status to be non-null.
         */
        public String getProcessingWorkOrderId(){
            String res = "";
            for (CarUseOrderInfo order:carWorkOrderList){
                if(order.getOrderStatus().equalsIgnoreCase("processing")){
                    res = order.getId();
                    break;
                }
            }
            return res;
        }

        /**
         * Decides how to return the car. If any order is both "processing" and of category "clgd"
         * (case ignored), it routes to the task page instead of returning the car directly, and
         * passes this record's id as taskId, not the order's id. Otherwise it asks for
         * confirmation and sends the give-back only after the user agrees. Like
         * getProcessingWorkOrderId, it needs carWorkOrderList set and non-null status values. The
         * category is read only for processing orders.
         */
        public void doGiveBack(Context context,BaseViewModel viewModel){
            boolean hasIngCarTask = false;
            for (CarUseOrderInfo order:carWorkOrderList){
                if(order.getOrderStatus().equalsIgnoreCase("processing")){
                    if(order.getOrderCatagory().equalsIgnoreCase("clgd")) {
                        hasIngCarTask = true;
                        break;
                    }
                }
            }
            if(hasIngCarTask){
                // a car task is still in progress: open the task page in give-back mode
                ARouter.getInstance().build("/ui/car/task/process").withString("taskId", getId())
                        .withString("carId", carId).withString("orgId",orgId).withInt("pageFlag", 2).navigation();
            }else{
                // The request is built only on confirm, and cancelling does nothing, so no state
                // changes until the user agrees.
                CustomConfirmDialog.showLoading(context, new CustomConfirmDialog.CustomConfirmInterface() {
                    @Override
                    public void confirmSureButtonClick() {
                        // Assumes the passed context is a BaseActivity; any other Context type
                        // makes this cast throw ClassCastException at the moment the user
                        // confirms.
                        BaseActivity baseActivity = (BaseActivity) context;
                        baseActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The request carries only the car id and this record's id; the
                                // view model chosen below receives it.
                                GiveBackCarRequest giveBackCarRequest = new GiveBackCarRequest();
                                giveBackCarRequest.setCarId(getCarId());
                                giveBackCarRequest.setId(getId());
                                // Dispatches by the runtime type of viewModel. A view model that
                                // is neither a CarViewModel nor a HomeViewModel gets nothing, so
                                // confirming then has no effect.
                                if (viewModel instanceof CarViewModel) {
                                    ((CarViewModel) viewModel).GiveBackCar(giveBackCarRequest);
                                } else if (viewModel instanceof HomeViewModel) {
                                    ((HomeViewModel) viewModel).GiveBackCar(giveBackCarRequest);
                                }
                            }
                        });
                    }

                    @Override
                    public void confirmCancalButtonClick() {
                    }
                },"是否归还此车辆？");
            }

        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getMonthTimeStartTime() {
            // Converts startTime from the ALL_TIME pattern to ONLY_MONTH_SEC; a null or empty
            // startTime returns "" and skips DateUtil entirely.
            if(startTime!=null&&startTime.length()>0) {
                return DateUtil.dateToString(DateUtil.stringToDate(startTime, DateUtil.DatePattern.ALL_TIME), DateUtil.DatePattern.ONLY_MONTH_SEC);
            }else{
                return "";
            }
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        private String userId;//用车人ID

        private String startTime;//.领车时间

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        //车牌号码
        private String carNo;
        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getSortTime() {
            return sortTime;
        }

        public void setSortTime(String sortTime) {
            this.sortTime = sortTime;
        }

        public List<CarUseOrderInfo> getCarWorkOrderList() {
            return carWorkOrderList;
        }

        public void setCarWorkOrderList(List<CarUseOrderInfo> carWorkOrderList) {
            this.carWorkOrderList = carWorkOrderList;
        }

        private String sortTime;

        /**
         * Work orders raised during this use; getProcessingWorkOrderId and doGiveBack both iterate
         * it and need it to be set.
         */
        private List<CarUseOrderInfo> carWorkOrderList;

        public String getEndTime() {
            return endTime;
        }

        public String getMonthTimeEndTime() {
            // Same conversion as getMonthTimeStartTime, applied to endTime; an open use with no
            // end time yields "".
            if(endTime!=null&&endTime.length()>0) {
                return DateUtil.dateToString(DateUtil.stringToDate(endTime, DateUtil.DatePattern.ALL_TIME), DateUtil.DatePattern.ONLY_MONTH_SEC);
            }else{
                return "";
            }
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }



        /**
         * A record counts as in use while no end time is recorded. A null or "" endTime gives
         * true; any other value, even a single space, gives false.
         */
        public boolean isUsing(){
            if(endTime==null || endTime.length()==0){
                return true;
            }else{
                return false;
            }
        }

    }

    /**
     * One work order attached to a car-use record. Its orderStatus and orderCatagory drive the
     * give-back decision in CarUseBasicInfo, and processResultList holds its processing entries.
     */
    public static class CarUseOrderInfo{
        private String id;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        private String endTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderCatagory() {
            return orderCatagory;
        }

        public void setOrderCatagory(String orderCatagory) {
            this.orderCatagory = orderCatagory;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderTypeName() {
            // Null is mapped to "", so this getter never returns null.
            return orderTypeName==null?"":orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        public String getDiscribe() {
            return discribe;
        }

        public void setDiscribe(String discribe) {
            this.discribe = discribe;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTimeOnlyCreateTime() {
            // Converts createTime from ALL_TIME to ONLY_HOUR_MINUTE; a null or empty value returns
            // "" without calling DateUtil.
            if(createTime!=null && createTime.length()>0) {
                return DateUtil.dateToString(DateUtil.stringToDate(createTime, DateUtil.DatePattern.ALL_TIME), DateUtil.DatePattern.ONLY_HOUR_MINUTE);
            }else{
                return "";
            }
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<CarUseOrderProcessInfo> getProcessResultList() {
            return processResultList;
        }

        public void setProcessResultList(List<CarUseOrderProcessInfo> processResultList) {
            this.processResultList = processResultList;
        }

        private String orderCatagory;
        private String orderType;
        private String orderTypeName;
        private String discribe;  //信息文本（订单说明）
        private String orderStatus; //（待处理，processing,
        private String createTime;//（”yyyy-MM-dd HH:mm:ss”）
        private List<CarUseOrderProcessInfo> processResultList;
    }

    /**
     * One processing entry of a work order, made of user id, time and result strings, with
     * workorderId pointing at the owning order.
     */
    public static class CarUseOrderProcessInfo{
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWorkorderId() {
            return workorderId;
        }

        public void setWorkorderId(String workorderId) {
            this.workorderId = workorderId;
        }

        public String getProcessUserId() {
            return processUserId;
        }

        public void setProcessUserId(String processUserId) {
            this.processUserId = processUserId;
        }

        public String getProcessTime() {
            return processTime;
        }

        public String getTimeOnlyProcessTime() {
            // Same ALL_TIME to ONLY_HOUR_MINUTE conversion as getTimeOnlyCreateTime, applied to
            // processTime, with "" for null or empty.
            if(processTime!=null && processTime.length()>0) {
                return DateUtil.dateToString(DateUtil.stringToDate(processTime, DateUtil.DatePattern.ALL_TIME), DateUtil.DatePattern.ONLY_HOUR_MINUTE);
            }else{
                return "";
            }
        }

        public void setProcessTime(String processTime) {
            this.processTime = processTime;
        }

        public String getProcessResult() {
            return processResult;
        }

        public void setProcessResult(String processResult) {
            this.processResult = processResult;
        }

        private String id;
        private String workorderId;
        private String processUserId;
        private String processTime;//（”yyyy-MM-dd HH:mm:ss”）
        private String processResult;
    }


}
