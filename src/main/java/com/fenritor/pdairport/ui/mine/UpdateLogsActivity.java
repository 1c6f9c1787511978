/*
 * Turns each emission of MineViewModel's update-log list into plain two-line text rows in a
 * ListView; tv_empty shows while there are no rows.
 */
package com.fenritor.pdairport.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.response.UpdateLogsResponse;
import com.fenritor.pdairport.viewmodel.MineViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新日志: one row per released version as the server lists them, with its date and remark.
 */
@Route(path = "/ui/mine/updateLogs")
public class UpdateLogsActivity extends BaseActivity {

    @Override
    protected int setContentId() {
        return R.layout.activity_update_logs;
    }

    @Override
    protected void initViews() {
        setTv_title("更新日志");
        ListView listView = findViewById(R.id.lv_update_logs);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        ((MineViewModel) viewModel).getUpdateLogList().observe(this, logs -> {
            List<String> rows = new ArrayList<>();
            for (UpdateLogsResponse.UpdateLogs log : logs) {
                // A log with version 12, no time and remark "fixes" gives "版本 12    ", then a
                // newline, then "fixes".
                rows.add("版本 " + log.getVersionCode() + "    " + nonNull(log.getCreateTime()) + "\n" + nonNull(log.getRemark()));
            }
            // A new adapter per emission replaces the old rows rather than appending to them; an
            // empty list brings tv_empty back.
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        });
    }

    /**
     * Keeps a null field from showing as the text "null".
     */
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    @Override
    protected Class getViewModelClass() {
        return MineViewModel.class;
    }
}
