/*
 * Shows a card with a temperature, an icon and a two-column list of text, all read from one
 * response. initView inflates the layout and registers an observer on
 * WorkBenchModel.mCommonRequest. It then requests the resource's apiRequestUrl through
 * getCommonRequest. Each response rewrites only the parts it carries, apart from the list, which
 * is always rebuilt.
 */
package com.fenritor.pdairport.ui.workbench;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.viewmodel.WorkBenchModel;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.jar.Attributes;

public class WorkBenchView_PVG extends LinearLayout {

    HomeResourceResponse _resourceResponse;

    public WorkBenchView_PVG(Context context, HomeResourceResponse resourceResponse) {
        super(context);
        _resourceResponse = resourceResponse;
        initView(context);
    }

    public WorkBenchView_PVG(Context context, Attributes attrs) {
        super(context);
        initView(context);
    }


    /**
     * Created when the view is constructed, before initView registers its observer on it, so each
     * card has its own model.
     */
    WorkBenchModel workBenchModel = new WorkBenchModel();

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.item_home_pvg, this, true);

        // Only a LinkedTreeMap response is shown. A key it lacks leaves the matching view
        // unchanged, but the content rows are cleared on every map response.
        workBenchModel.mCommonRequest.observe((LifecycleOwner) context, (data) -> {
            if (data instanceof LinkedTreeMap) {
                LinkedTreeMap valus = (LinkedTreeMap) data;
                if (valus.containsKey("temperature")) {
                    TextView tvTemperature = findViewById(R.id.dc_value);
                    tvTemperature.setText(valus.get("temperature") + "℃");
                }

                if (valus.containsKey("iconUrl")) {
                    ImageView ivIcon = findViewById(R.id.iv_icon);
                    Glide.with(this)
                            .load(valus.get("iconUrl"))
                            .into(ivIcon);
                }

                LinearLayout llContent = findViewById(R.id.content_parent);
                llContent.removeAllViews();
                if (valus.containsKey("dataList")) {
                    ArrayList<String> dataList = (ArrayList<String>) valus.get("dataList");
                    // two entries per row: left and right column
                    for (int i = 0; i < dataList.size(); i = i + 2) {
                        // Inflated with no parent, so its layout params are set explicitly below:
                        // full width, wrapped height and a weight of 1.
                        View view = LayoutInflater.from(context).inflate(R.layout.item_home_pvg_item, null);
                        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
                        view.setLayoutParams(lp);
                        llContent.addView(view);
                        TextView tvLeft = view.findViewById(R.id.tv_left);
                        tvLeft.setText(dataList.get(i));
                        TextView tvRight = view.findViewById(R.id.tv_right);
                        tvRight.setText("");
                        if (i + 1 < dataList.size()) {
                            tvRight.setText(dataList.get(i + 1));
                        }
                    }
                }
            }
        });

        // Sent once, after the observer is registered; a view built without a resource sends none.
        if (_resourceResponse != null) workBenchModel.getCommonRequest(_resourceResponse.apiRequestUrl);
    }

}
