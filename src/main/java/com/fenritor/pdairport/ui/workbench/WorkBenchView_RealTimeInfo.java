/*
 * Inflates a real-time information panel and fills it from a map-shaped response that the view's
 * own WorkBenchModel delivers through mCommonRequest. The observer is registered first and the
 * request is sent afterwards, so the answer always finds a listener. A response fills a left/right
 * title-value pair from the first two "area1" entries. It then rebuilds the "area2" section as
 * rows of three equally weighted cells. The context must be a LifecycleOwner because it is cast to
 * one when observing.
 */
package com.fenritor.pdairport.ui.workbench;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.viewmodel.WorkBenchModel;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.jar.Attributes;

public class WorkBenchView_RealTimeInfo extends RelativeLayout {

    /**
     * Owned by this view alone; initView observes its mCommonRequest and then asks it to load the
     * resource's URL.
     */
    WorkBenchModel workBenchModel = new WorkBenchModel();
    HomeResourceResponse _resourceResponse;

    public WorkBenchView_RealTimeInfo(Context context) {
        super(context);
        initView(context);
    }

    public WorkBenchView_RealTimeInfo(Context context, HomeResourceResponse resourceResponse) {
        super(context);
        _resourceResponse = resourceResponse;
        initView(context);
    }

    /**
     * The attrs argument is not read; this builds exactly like the one-argument constructor, with
     * no resource and no request.
     */
    public WorkBenchView_RealTimeInfo(Context context, Attributes attrs) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_home_real_time_info, this, true);

        // The cast throws ClassCastException if the context is not a LifecycleOwner, such as a
        // plain application context.
        workBenchModel.mCommonRequest.observe((LifecycleOwner) context, data->{
            // Any non-map value is ignored, so every view keeps whatever text it showed before.
            if (data instanceof LinkedTreeMap) {
                LinkedTreeMap valus = (LinkedTreeMap)data;

                if (valus.containsKey("area1")){
                    ArrayList<LinkedTreeMap> areaInfo = (ArrayList<LinkedTreeMap>)valus.get("area1");
                    // Only as many slots as there are entries are filled: with one entry the left
                    // pair is set and the right pair keeps its previous text.
                    if (areaInfo.size()>0) {
                        LinkedTreeMap leftInfo = areaInfo.get(0);
                        TextView tvLeftTitle = findViewById(R.id.left_title);
                        tvLeftTitle.setText((String)leftInfo.get("key"));
                        TextView tvLeftValue = findViewById(R.id.left_value);
                        tvLeftValue.setText((String)leftInfo.get("value"));
                    }
                    if (areaInfo.size() > 1) {
                        LinkedTreeMap rightInfo = areaInfo.get(1);
                        TextView tvRightTitle = findViewById(R.id.right_title);
                        tvRightTitle.setText((String)rightInfo.get("key"));
                        TextView tvRightValue = findViewById(R.id.right_value);
                        tvRightValue.setText((String)rightInfo.get("value"));
                    }
                }

                // Cleared on every map response, even one without "area2", so repeated responses
                // never stack old cells.
                LinearLayout llArea2Parent = findViewById(R.id.area2_parent);
                llArea2Parent.removeAllViews();
                if (valus.containsKey("area2")){
                    ArrayList<LinkedTreeMap> area2Info = (ArrayList<LinkedTreeMap>)valus.get("area2");
                    // three items per row
                    for (int i=0; i<area2Info.size(); i+=3) {
                        // Each pass starts a row at index i. With 7 items, rows start at 0, 3 and
                        // 6, and the last row holds a single cell.
                        LinearLayout llChild = new LinearLayout(context);
                        llChild.setOrientation(LinearLayout.HORIZONTAL);
                        // A weight sum of 3 with weight-1 cells keeps each cell one third wide, so
                        // a short last row does not stretch its cells.
                        llChild.setWeightSum(3);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, (int)getResources().getDimension(R.dimen.tenDP), 0, 0);
                        llChild.setLayoutParams(layoutParams);

                        llArea2Parent.addView(llChild);
                        for (int j=i; j<area2Info.size() && j<(i+3); j++){
                            LinkedTreeMap itemInfo = area2Info.get(j);
                            // The view is inflated without a parent, so the layout XML's root
                            // params are dropped and the params set on the next lines are the ones
                            // that apply.
                            View view1 = LayoutInflater.from(context).inflate(R.layout.item_home_real_time_info_item, null);
                            // Zero width with weight 1 makes the cells share the row's width
                            // equally.
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                            view1.setLayoutParams(lp);
                            llChild.addView(view1);

                            TextView tvValue = view1.findViewById(R.id.tv_value);
                            Object value = itemInfo.get("value");
                            // Gson stores JSON numbers in a LinkedTreeMap as Double, so a value of
                            // 12 arrives as 12.0 and "%.0f" shows "12". Any other type leaves the
                            // inflated text unchanged.
                            if (value instanceof String){
                                tvValue.setText((String)value);
                            } else if (value instanceof Double){
                                tvValue.setText(String.format("%.0f", value));
                            } else if (value instanceof Integer) {
                                tvValue.setText(String.format("%d", value));
                            }
                            TextView tvTitle = view1.findViewById(R.id.tv_title);
                            tvTitle.setText((String)itemInfo.get("key"));
                        }
                    }
                }

            }
        });
        // The URL comes from the resource passed to the two-argument constructor; the other
        // constructors leave it unset and send no request.
        if (_resourceResponse != null) workBenchModel.getCommonRequest(_resourceResponse.apiRequestUrl);
    }
}
