/*
 * Route path strings for ARouter navigation; each must match exactly the path declared on its
 * target screen.
 */
package com.fenritor.pdairport.common;

public interface AliRoutePath {

    /**
     * ARouter takes the group from the first path segment, so every route here falls in the "ui"
     * group.
     */
    String ROUTER_MAP = "/ui/car/map";

    String ROUTER_WEBVIEW = "/ui/car/webview";

    String Login = "/ui/login/loginActivity";

    String Home = "/ui/home/hoemActivity";

    String CarsTasks = "/ui/car/tasks";

    String MyDuty = "/ui/myduty/myduty";

    String BorrowCar = "/ui/car/borrow";

    String CarDetails = "/ui/car/details";

    String NewCarTask = "/ui/car/new/task";

    String ProcessCarTask = "/ui/car/task/process";

    String CarFlights = "/ui/car/flights";


    /**
     * Notice and message screens each have a list route and a detail route.
     */
    String NoticeList = "/ui/notice/list";

    String NoticeDetail = "/ui/notice/detail";

    String MessageList = "/ui/message/list";

    String MessageDetail = "/ui/message/detail";

    /**
     * Repair routes are split across two blocks; RepirCreate, RepairWorkList and the chooser
     * routes below also live under /ui/repair.
     */
    String RepairFix = "/ui/repair/fix";
    String PatrolList = "/ui/patrol/list";
    String PatrolFix = "/ui/patrol/fix";
    String ForWardRepair = "/ui/repair/forWardRepair";


    /**
     * Routes under "/ui/mine" share one path segment for these personal screens.
     */
    String PersonInfo = "/ui/mine/personInfo";

    String SetTing = "/ui/mine/setting";

    String MessageSettings = "/ui/mine/messageSettings";

    String UpdateLogs = "/ui/mine/updateLogs";

    String ContactUs = "/ui/mine/contactUs";

    String About = "/ui/mine/about";

    String ChangePassword = "/ui/mine/changePwd";

    String ChangePhone = "/ui/mine/changePhone";

    String AccountSafe = "/ui/mine/accountSafe";

    String UsedDevices = "/ui/mine/usedDevices";

    String PhotoPermission = "/ui/mine/photoPermission";

    String DeleteAccount = "/ui/mine/deleteAccount";

    String RepirCreate="/ui/repair/create";
    String RepairWorkList="/ui/repair/list";

    String CarChoose="/ui/repair/carChoose";
    String OrgChoose="/ui/repair/orgChoose";
    String AddFlight="/ui/repair/addFlight";

    String DamagedAirList = "/ui/damagedair/list";
    String DamagedAirDetail = "/ui/damagedair/detail";
}
