/*
 * Builds a home-screen menu block: a grid of icon-and-title tiles taken from one
 * HomeResourceResponse. initView inflates the block's layout, picks the grid's column count and
 * tile layout from the number of sub-resources, and fills a CommonAdapter with them. Each tile's
 * holder loads its icon with Glide and sends taps either to an in-app route or to WebActivity.
 * Only the constructor that takes a resource sets it, and it does so before initView runs, because
 * initView reads it only once.
 */
package com.fenritor.pdairport.ui.workbench;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.ui.web.WebActivity;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;

public class WorkBenchView_Menu extends LinearLayout {

    HomeResourceResponse _resourceResponse;

    public WorkBenchView_Menu(Context context, HomeResourceResponse resourceResponse) {
        super(context);
        _resourceResponse = resourceResponse;
        initView(context);
    }

    public WorkBenchView_Menu(Context context, Attributes attrs) {
        super(context);
        initView(context);
    }

    public WorkBenchView_Menu(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_home_menu, this, true);
        RecyclerView recyclerView = findViewById(R.id.rv_home_menu);

        recyclerView.setNestedScrollingEnabled(false);
        // With nested scrolling off and layout suppressed, the grid does not scroll on its own
        // inside the home screen's layout.
        recyclerView.suppressLayout(true);
        recyclerView.setHasFixedSize(true);

        // subResourceList must be non-null; its size drives the switch below. A view built without
        // a resource has no entries.
        List<HomeResourceResponse.SubResourceResponse> menus = _resourceResponse == null ? new ArrayList<>() : _resourceResponse.subResourceList;
        int numResource = menus.size();
        // span count and item layout depend on how many menu entries there are
        int columnCount = 0;
        CommonAdapter<HomeResourceResponse.SubResourceResponse, HomeMenuHolder> adapter;
        // Examples: 4 entries give four columns in a single row. 1 entry uses the one-item layout
        // across the full width. 7 entries, or 0, fall to three columns, so 7 tiles fill rows of
        // 3, 3 and 1.
        switch (numResource) {
            case 3:
            case 4:
            case 5:
                columnCount = numResource;
                adapter = new CommonAdapter(context, HomeMenuHolder.class);
                break;
            case 1:
                columnCount = 1;
                adapter = new CommonAdapter(context, HomeMenuHolder1.class);
                break;
            case 2:
                columnCount = 2;
                adapter = new CommonAdapter(context, HomeMenuHolder2.class);
                break;
            default:
                columnCount = 3;
                adapter = new CommonAdapter(context, HomeMenuHolder.class);
                break;
        }

        // The grid is vertical, so entries beyond columnCount wrap onto new rows in list order.
        recyclerView.setLayoutManager(new GridLayoutManager(context,columnCount,RecyclerView.VERTICAL,false));
        adapter.addAll(menus);
        recyclerView.setAdapter(adapter);
    }


    public static class HomeMenuHolder extends CommonHolder<HomeResourceResponse.SubResourceResponse> {

        ImageView ivItem;
        TextView tvItem;

        @Override
        public void initView() {
            super.initView();

            // Both ids must exist in every layout a subclass returns, because the subclasses reuse
            // this lookup.
            ivItem =getItemView().findViewById(R.id.iv_icon);
            tvItem =getItemView().findViewById(R.id.tv_title);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_menu_item;
        }

        @Override
        public void bindData(final HomeResourceResponse.SubResourceResponse response) {
            ivItem.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(getItemView().getContext())
                    .load(response.iconUrl)
                    .into(ivItem);
            tvItem.setText(response.resourceName);
            getItemView().setOnClickListener(click->{
                // Only the code compared here, in any letter case, opens the native repair list
                // through ARouter. Every other entry opens its defaultJumpUrl, after
                // convertPageUrl, in WebActivity with empty extra arguments.
                if(response.resourceCode.equalsIgnoreCase("app_resource.homepage.menu.bxgd")){
                    ARouter.getInstance().build("/ui/repair/list")
                            .navigation();
                }else {
                    WebActivity.goTo(getItemView().getContext(),HomeResourceResponse.convertPageUrl(response.defaultJumpUrl),"","");
                }
            });
        }
    }

    /**
     * Keeps HomeMenuHolder's binding and click handling and changes only the tile layout. It is
     * used when the resource has exactly one entry.
     */
    public static class HomeMenuHolder1 extends HomeMenuHolder {

        @Override
        public int getLayoutId() {
            return R.layout.item_home_menu_item_one;
        }
    }

    /**
     * Same as HomeMenuHolder1, but its tile layout is used when there are exactly two entries.
     */
    public static class HomeMenuHolder2 extends HomeMenuHolder {

        @Override
        public int getLayoutId() {
            return R.layout.item_home_menu_item_two;
        }
    }

}
