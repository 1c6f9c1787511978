/*
 * Shows MineViewModel's list of login devices in a ListView as two-line text rows, with tv_empty
 * standing in while there are none.
 */
package com.fenritor.pdairport.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.response.UsedDevicesResponse;
import com.fenritor.pdairport.viewmodel.MineViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录设备: one row per login of the account as the server lists them, with the device and time.
 */
@Route(path = "/ui/mine/usedDevices")
public class UsedDevicesActivity extends BaseActivity {

    @Override
    protected int setContentId() {
        return R.layout.activity_used_devices;
    }

    @Override
    protected void initViews() {
        setTv_title("登录设备");
        ListView listView = findViewById(R.id.lv_used_devices);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        ((MineViewModel) viewModel).getUsedDevices().observe(this, devices -> {
            List<String> rows = new ArrayList<>();
            for (UsedDevicesResponse.UsedDeviceInfo device : devices) {
                // Device name on the first line, login time on the second; a null time leaves the
                // second line blank, so name "X" with no time gives X followed by an empty line.
                rows.add(device.getDeviceName() + "\n" + (device.getLoginTime() == null ? "" : device.getLoginTime()));
            }
            // Each emission replaces the whole adapter, so the list always mirrors the latest
            // result.
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        });
    }

    @Override
    protected Class getViewModelClass() {
        return MineViewModel.class;
    }
}
