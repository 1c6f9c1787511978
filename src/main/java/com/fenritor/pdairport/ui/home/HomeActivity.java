/*
 * Home screen that builds its bottom tab bar and pages from a server-provided resource list, and
 * routes push, picture-upload and video-room events. HomeViewModel loads the resources into
 * mHomeResources. A null result logs the user out, and a real list is stored in ResourcesUtil and
 * turned into tabs over a non-swiping ViewPager. A static timer polls LocationViewModel for a
 * video room id every three seconds. A found id relaunches this activity with "Video" extras,
 * which parseIntent opens in a browser view. A second timer and onResume reload the resources at
 * most once per five minutes while the screen is started. Picture uploads run one at a time, each
 * upload result starting the next.
 */
package com.fenritor.pdairport.ui.home;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenritor.pdairport.BuildConfig;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.PdApplication;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.adapter.MyPageAdapter;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.ui.login.LoginActivity;
import com.fenritor.pdairport.ui.mine.FlightListFragment;
import com.fenritor.pdairport.ui.mine.MineFragment;
import com.fenritor.pdairport.ui.web.WebActivity;
import com.fenritor.pdairport.ui.workbench.WorkBenchFragment;
import com.fenritor.pdairport.utils.GlideEngine;
import com.fenritor.pdairport.utils.ResourcesUtil;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.utils.permission.PermissionUtil;
import com.fenritor.pdairport.utils.permission.RequestPermissions;
import com.fenritor.pdairport.viewmodel.HomeViewModel;
import com.fenritor.pdairport.viewmodel.LocationViewModel;
import com.fenritor.pdairport.wedgit.NoScrollViewPager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
@Route(path = "/ui/home/hoemActivity")
public class HomeActivity extends BaseActivity {

    private static final String TAG = "HomeActivity";
    @BindView(R.id.bottom_menu_parent)
    LinearLayout rlBottomMenuParent;
    @BindView(R.id.vp_home)
    NoScrollViewPager vpHome;

    /**
     * Built with new rather than obtained like viewModel; its mRoomId is observed in initViews and
     * fed by RefreshVideo.
     */
    private  LocationViewModel locationViewModel = new LocationViewModel();

    //底部几个导航
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * icons, titles and fragments are parallel lists: index i in each belongs to the same bottom
     * menu entry, which is also view id i and pager position i.
     */
    List<ImageView> icons = new ArrayList<>();
    List<TextView> titles = new ArrayList<>();


    /**
     * Set from the picker result for request 109 and walked by uploadCurrentIndexImage through
     * uploadingIndex.
     */
    private List<LocalMedia> localMediaList;
    /**
     * The fragment that last opened the picker; it receives each upload result.
     */
    private FlightListFragment askingPicFragment; //选择照片的fragment
    private Timer autoRefreshTimer;

    /**
     * Starting at 0 makes the first autoRefreshData check pass the time test.
     */
    private long lastRefreshTime = 0;
    /**
     * 1000*60*5 = 300000 ms, five minutes; used both as the auto-refresh timer period and as the
     * minimum gap between reloads.
     */
    private final long refreshInterval=1000*60*5;


    /**
     * Stops the shared video poll and the five-minute timer so their tasks stop calling into this
     * finished activity.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        StopRefreshVideo();
        autoRefreshTimer.cancel();
    }

    @Override
    protected int setContentId() {
        return R.layout.activity_home;
    }

    private void disconnectChat() {
        // Disconnects only when the chat client reports CONNECTED.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            RongIMClient.getInstance().disconnect();
        }
    }

    /**
     * The result arrives later through the mHomeResources observer; the timestamp is taken when
     * the request is sent, so the five-minute gap counts from the request.
     */
    public void reloadData() {
        ((HomeViewModel) viewModel).getResources();
        lastRefreshTime =System.currentTimeMillis();

        Log.i(TAG,"reloadData");
    }

    /**
     * Called from the timer thread and from onResume. Example: last reload at 10000 ms and now
     * 310001 ms gives 300001 > 300000, so it reloads; a gap of exactly 300000 is skipped. A screen
     * below STARTED also skips.
     */
    private void autoRefreshData(){
        long nowTime = System.currentTimeMillis();
        boolean inForeground =  getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if(nowTime-lastRefreshTime>refreshInterval&&inForeground){
            Log.i(TAG,"autoRefreshData: 触发刷新");
            reloadData();
        }else{
            Log.i(TAG,"autoRefreshData: 五分钟内有刷新或页面未在前台，刷新跳过");
        }
    }

    @Override
    protected void initViews() {
        vpHome.setNoScroll(true);

        ((HomeViewModel) viewModel).mHomeResources.observe(this, homeResources -> {
            // A null resource list is treated as a failed session and forces a logout.
            if (homeResources == null) {
                ToastUtil.show("获取功能资源失败!");

                // Location updates, push alias, stored user fields and chat are all cleared before
                // the login screen opens.
                PdApplication.StopUpdatingLocation();
                // 停止推送
                JPushInterface.setAlias(PdApplication.getInstance(), 1,"");

                //清空用户信息
                SPUtil.putString("USER_TOKEN", "");
                SPUtil.putString("USER_ID", "");
                SPUtil.putString("USER_NAME", "");
                SPUtil.putString("ORG_ID", "");

                disconnectChat();

                Intent intent=new Intent(this,LoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes this activity and the rest of the stack, so
                // Back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            } else {
                // Stored in the ResourcesUtil singleton because initBottomViews and
                // uploadCurrentIndexImage read their menus from there.
                ResourcesUtil.getResourcesUtil().homeResourceResponses = homeResources;
                initViewWithResources();
            }
        });
        reloadData();

        ((HomeViewModel) viewModel).mUploadPic.observe(this, data -> {
            // Each finished upload goes to the fragment that asked, then the next picture is sent,
            // so uploads run strictly one after another.
            if (askingPicFragment != null) {
                askingPicFragment.uploadPicSucceed(data);
            }
            uploadCurrentIndexImage();

        });

        initTBS(this);
        // 注册推送到首页
        String userId = SPUtil.getString("USER_ID","");
        // A push alias is registered only when a user id is stored.
        if(userId.length() > 0) {
            JPushInterface.setAlias(PdApplication.getInstance(), 1, userId);
        }

        locationViewModel.mRoomId.observe(this, roomId -> {

            // SINGLE_TOP delivers this intent to onNewIntent when the activity is already on top,
            // where parseIntent opens the video page.
            if (roomId != null && roomId.length() > 0) {
                Intent i = new Intent(this, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Video");//推送Video
                bundle.putString("Value", roomId);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        StartRefreshVideo();

        // Location updates start here only if the request call reports all permissions held;
        // otherwise onRequestPermissionsResult starts them after the user answers.
        boolean hasPermission = RequestPermissions.getInstance().requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, PermissionUtil.ResultCode1);

        if (hasPermission) PdApplication.StartUpdatingLocation();

        TokenHelper.refreshToken();

    }

    /**
     * Rebuilds tabs and pages from scratch on every successful resource load; the current page is
     * read first because setAdapter resets it.
     */
    private void initBottomViews() {
        int currentItem = vpHome.getCurrentItem();
        fragments.clear();
        rlBottomMenuParent.removeAllViews();

        List<HomeResourceResponse> homeBottomMenus = ResourcesUtil.getResourcesUtil().GetMenusByName("BOTTOM_MENU");

        // Weight sum equals the item count and each item has weight 1, so the tabs share the width
        // equally.
        rlBottomMenuParent.setWeightSum(homeBottomMenus.size());

        titles.clear();
        icons.clear();

        int index = 0;
        for (HomeResourceResponse homeResourceResponse : homeBottomMenus) {

            View view = LayoutInflater.from(this).inflate(R.layout.item_home_bottom_menu, null);
            ImageView ivItem = view.findViewById(R.id.iv_icon);
            TextView tvItem = view.findViewById(R.id.tv_title);
            tvItem.setText(homeResourceResponse.resourceName);
            titles.add(tvItem);
            icons.add(ivItem);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(lp);
            // The view id doubles as the page index the click listener reads back.
            view.setId(index++);

            rlBottomMenuParent.addView(view);

            view.setOnClickListener(click -> {

                // Tapping the tab already shown reloads it if it is a FlightListFragment and does
                // nothing otherwise.
                if (vpHome.getCurrentItem() == click.getId()) {

                    Fragment fragment = fragments.get(click.getId());
                    if (fragment instanceof FlightListFragment) {
                        FlightListFragment fragmentWeb = (FlightListFragment) fragment;
                        fragmentWeb.reloadUrl();
                    }

                } else {
                    vpHome.setCurrentItem(click.getId());
                }
            });

            // The resource code picks the page: homepage gives the workbench, my gives the mine
            // page, and any other code gives a FlightListFragment built from that resource; "cmky"
            // only changes its icon.
            if (homeResourceResponse.resourceCode.equalsIgnoreCase("app_resource.bottommenu.homepage")) {

                WorkBenchFragment workBenchFragment = new WorkBenchFragment();
                workBenchFragment.homeActivity = this;
                fragments.add(workBenchFragment);
                ivItem.setImageResource(R.drawable.select_tabwork);
            } else if (homeResourceResponse.resourceCode.equalsIgnoreCase("app_resource.bottommenu.my")) {

                MineFragment mineFragment = new MineFragment();
                fragments.add(mineFragment);
                ivItem.setImageResource(R.drawable.select_tabmine);

            } else {
                if("app_resource.bottommenu.cmky".equalsIgnoreCase(homeResourceResponse.resourceCode)){
                    ivItem.setImageResource(R.drawable.select_tabflight);
                } else {
                    ivItem.setImageResource(R.drawable.select_tabcm);

                }
                FlightListFragment webFragment = new FlightListFragment(homeResourceResponse);
                webFragment.homeActivity = this;
                fragments.add(webFragment);
            }
        }

        // The menu list must hold at least one entry here, since get(0) on an empty list throws.
        icons.get(0).setSelected(true);
        titles.get(0).setTextColor(Color.parseColor("#0a5dA0"));

        MyPageAdapter myPageAdapter = new MyPageAdapter(getSupportFragmentManager(),
                fragments);

        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        vpHome.setOffscreenPageLimit(2);

        vpHome.setAdapter(myPageAdapter);

        vpHome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every tab is reset to unselected black, then only the selected position is
                // highlighted.
                for (int i = 0; i < icons.size(); i++) {
                    icons.get(i).setSelected(false);
                    titles.get(i).setTextColor(Color.parseColor("#000000"));
                    if (i == position) {
                        icons.get(position).setSelected(true);
                        titles.get(position).setTextColor(Color.parseColor("#0a5dA0"));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A reload keeps the page the user is on (setAdapter went back to the first one).
        vpHome.setCurrentItem(currentItem);
    }

    private void initViewWithResources() {
        initBottomViews();
    }

    /**
     * Static, so it is shared by all instances; cancelling any earlier timer before creating a new
     * one leaves a single poll running.
     */
    static private Timer videoTimer;

    public void StartRefreshVideo(){
        if(videoTimer!=null){
            videoTimer.cancel();
            videoTimer = null;
        }
        videoTimer = new Timer();
        // No initial delay, then every 3000 ms; the task runs on the timer's own thread.
        videoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                RefreshVideo();
            }
        },0,3000);
    }

    private void RefreshVideo(){
        locationViewModel.GetVideoRoomId();
    }

    public void StopRefreshVideo(){
        if(videoTimer!=null){
            videoTimer.cancel();
            videoTimer = null;
        }
    }

    @Override
    protected Class getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        parseIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Handles extras the activity was launched with, such as a push that carries Type and
        // Value.
        parseIntent(getIntent());

        //自动后台刷新
        autoRefreshTimer = new Timer();
        // The first run comes five minutes after creation, then every five minutes.
        autoRefreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                autoRefreshData();
            }
        },refreshInterval,refreshInterval);
    }


    @Override
    protected void onResume() {
        super.onResume();

        //清除角标
        JPushInterface.setBadgeNumber(this, 0);

        //自动静默刷新
        autoRefreshData();
    }

    private void parseIntent(Intent intentPass) {
        Bundle bundle = intentPass.getExtras();
        // Launches without extras are ignored.
        if(bundle == null || bundle.isEmpty()){
            return;
        }

        String type = bundle.getString("Type");
        // A null Type does nothing; "openWeb" is matched ignoring case, "Video" only exactly.
        if(type == null){

        }else if (type.equalsIgnoreCase("openWeb")){
            String url = bundle.getString("Value");
            if(url != null && url.length() > 0 ){
                WebActivity.goTo(this, HomeResourceResponse.convertPageUrl(url), "","");
            }
        } else if(type.equals("Video")){
            String value = bundle.getString("Value");
            if(value != null && value.length() > 0){
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The room id is appended to the page base returned by BuildConfig.backend and
                // opened with the VIEW action.
                Uri content_url = Uri.parse(BuildConfig.backend("https://203.0.113.10:10083/video/pages/bigscreen/webrtc.html?roomid=")+value);
                intent.setData(content_url);
                startActivity(intent);
            }
        }
    }


    /**
     * Position in localMediaList of the next picture to send.
     */
    private int uploadingIndex = 0;

    private void uploadCurrentIndexImage() {

        // Sends at most one picture per call. Example with three pictures: the picker result sends
        // index 0, the first and second upload results send 1 and 2, and the third result finds 3
        // equal to the size and stops.
        if (uploadingIndex < localMediaList.size()) {
            //多图上传
            HomeResourceResponse uploadPicResource = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.mypage.myinfo.uploadImage");

            LocalMedia media = localMediaList.get(uploadingIndex);
            Picture picture = new Picture();
            picture.setName(media.getFileName());
            // The compressed path is used because the picker is configured with compress(true).
            picture.setPath(media.getCompressPath());

            // An upload resource with a request url routes to commonUploadPic; otherwise the
            // default uploadPic is used.
            if (uploadPicResource != null && !TextUtils.isEmpty(uploadPicResource.apiRequestUrl)) {
                ((HomeViewModel) viewModel).commonUploadPic(picture, uploadPicResource.apiRequestUrl);
            } else {
                ((HomeViewModel) viewModel).uploadPic(picture);
            }

            uploadingIndex++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request and result code 99 clears the stored password and goes to the login route.
        if (99 == requestCode && 99 == resultCode) {
            SPUtil.putString("PASS_WORD", "");
            ARouter.getInstance().build("/ui/login/loginActivity").navigation();
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 109) {
            localMediaList = PictureSelector.obtainMultipleResult(data);

            uploadingIndex = 0;
            uploadCurrentIndexImage();

        } else {
            // Every other result is handed to the page at position 1.
            fragments.get(1).onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Remembers the asking fragment, then opens an image-only gallery with up to maxSelectNum
     * picks, compressed at quality 99 and no cropping; the result returns to onActivityResult with
     * code 109.
     */
    public void WebFragmentAskingPic(FlightListFragment flightListFragment, int maxSelectNum) {
        askingPicFragment = flightListFragment;

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
                .compress(true)
                .compressQuality(99)
                .enableCrop(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .setCircleDimmedColor(getResources().getColor(R.color.coler_80))
                .setCircleDimmedBorderColor(getResources().getColor(R.color.white))
                .forResult(109);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PermissionUtil.ResultCode1) {

            // Only the first coarse or fine location entry decides. Example: coarse granted before
            // fine denied starts updates; if neither appears, the flag stays true.
            boolean hasLocationPermission = true;
            for (int i = 0; i < permissions.length; i++) {

                String permission = permissions[i];
                if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                        || permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    hasLocationPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    break;
                }
            }

            if (hasLocationPermission) {
                PdApplication.StartUpdatingLocation();
            }
        }
    }

    private void initTBS(Context context) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on a FlightListFragment page goes to that page; on other pages the task is moved to
        // the background instead of finishing. Both return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment nowFragment = fragments.get(vpHome.getCurrentItem());
            if (nowFragment instanceof FlightListFragment) {
                FlightListFragment flightListFragment = (FlightListFragment) nowFragment;
                flightListFragment.backButtonPressed();
            } else {
                moveTaskToBack(false);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
