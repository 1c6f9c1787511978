package com.fenritor.pdairport.wedgit.filterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.pdairport.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter panel of the list screens: a shade with a panel sliding in from the right, listing
 * the groups as headers over their choices, with reset and confirm. Each group allows at most one
 * choice. It starts hidden.
 */
public class MyFilterView extends FrameLayout {

    private static final int SPAN_COUNT = 3;

    private final MyFilterAdapter mAdapter;
    private final View mPanel;
    private SMFilterViewInterface mCallback;

    public MyFilterView(Context context) {
        this(context, null);
    }

    public MyFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_my_filter, this, true);
        mPanel = findViewById(R.id.ll_filter_panel);

        mAdapter = new MyFilterAdapter(context, this::onItemClick);
        RecyclerView rvFilter = findViewById(R.id.rv_filter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT);
        // Headers take the whole row, choices one cell each.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getItemViewType(position) == MyFilterAdapter.LEVEL1 ? SPAN_COUNT : 1;
            }
        });
        rvFilter.setLayoutManager(layoutManager);
        rvFilter.setAdapter(mAdapter);

        findViewById(R.id.v_filter_shade).setOnClickListener(v -> animationHide(true));
        findViewById(R.id.tv_filter_reset).setOnClickListener(v -> mAdapter.resetSelected());
        findViewById(R.id.tv_filter_confirm).setOnClickListener(v -> confirm());

        setVisibility(GONE);
    }

    public void setCallback(SMFilterViewInterface callback) {
        mCallback = callback;
    }

    public void updateData(List<MyFilterBean> items) {
        mAdapter.updateItems(items);
    }

    /**
     * Shows the panel, remembering the current choices so that closing it without confirming
     * brings them back.
     */
    public void animationShowout() {
        mAdapter.reservedSelected();
        setVisibility(VISIBLE);
        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(250);
        mPanel.startAnimation(slideIn);
    }

    /**
     * Hides the panel at once. restoreSelected puts back the choices it had when it was shown,
     * dropping the unconfirmed ones.
     */
    public void animationHide(boolean restoreSelected) {
        if (restoreSelected) {
            mAdapter.makeReservedBack();
        }
        mPanel.clearAnimation();
        setVisibility(GONE);
    }

    /**
     * Selecting a choice clears the others of its group; selecting it again clears it.
     */
    private void onItemClick(MyFilterBean bean) {
        if (bean == null || !bean.isSelectable()) {
            return;
        }
        boolean select = !bean.isSelected();
        if (select && bean.getParent() != null && bean.getParent().getM_items() != null) {
            for (MyFilterBean sibling : bean.getParent().getM_items()) {
                sibling.setSelected(false);
            }
        }
        bean.setSelected(select);
        mAdapter.notifyDataSetChanged();
        if (mCallback != null) {
            mCallback.onItemClicked(bean);
        }
    }

    /**
     * Reports the chosen key of each group under the group's key, e.g. {"0": orgId, "3": "1"};
     * a group with no choice is left out.
     */
    private void confirm() {
        Map<String, Object> filtedItems = new HashMap<>();
        List<MyFilterBean> groups = mAdapter.getItems();
        if (groups != null) {
            for (MyFilterBean group : groups) {
                if (group.getM_items() == null) {
                    continue;
                }
                for (MyFilterBean item : group.getM_items()) {
                    if (item.isSelected()) {
                        filtedItems.put(group.getKey(), item.getKey());
                    }
                }
            }
        }
        animationHide(false);
        if (mCallback != null) {
            mCallback.onFilter(filtedItems);
        }
    }

    public interface SMFilterViewInterface {
        void onFilter(Map<String, Object> filtedItems);

        void onItemClicked(MyFilterBean item);
    }
}
