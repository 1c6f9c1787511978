/*
 * Shows a single image tile for a home resource, loading its icon with Glide; a tap opens
 * WebActivity at the resource's converted default jump URL. Only the two-argument constructor sets
 * the resource, so the other constructors stop after inflating.
 */
package com.fenritor.pdairport.ui.workbench;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.ui.web.WebActivity;

import java.util.jar.Attributes;

public class WorkBenchView_YptgMenu extends RelativeLayout {

    HomeResourceResponse _resourceResponse;

    public WorkBenchView_YptgMenu(Context context, HomeResourceResponse resourceResponse) {
        super(context);
        _resourceResponse = resourceResponse;
        initView(context);
    }

    public WorkBenchView_YptgMenu(Context context) {
        super(context);
        initView(context);
    }

    public WorkBenchView_YptgMenu(Context context, Attributes attrs) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_home_yptg_menu, this, true);

        ImageView imageViewBG = findViewById(R.id.background);
        // A view built without a resource has no icon or page.
        if (_resourceResponse == null) return;
        Glide.with(this).load(_resourceResponse.iconUrl)
                .into(imageViewBG);
        // The listener reads the field at tap time and passes empty strings for WebActivity's last
        // two arguments.
        imageViewBG.setOnClickListener(click->
        {
            WebActivity.goTo(context, HomeResourceResponse.convertPageUrl(_resourceResponse.defaultJumpUrl), "", "");
        });
    }
}
