/*
 * Shows a two-level filter list as one flat RecyclerView, where each top-level bean is a header
 * row followed by one row per child bean. The adapter keeps no flattened copy: getItemCount,
 * getItemViewType and onBindViewHolder all walk m_items through getItemAtPosition. Child rows show
 * selection by a delete icon and a background color, and taps go to OnItemClickListener.
 * reservedSelected and makeReservedBack save and restore child selection, so a caller can roll
 * back changes.
 */
package com.fenritor.pdairport.wedgit.filterview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenritor.pdairport.R;

import java.util.ArrayList;
import java.util.List;

public class MyFilterAdapter extends RecyclerView.Adapter {

    /**
     * Top-level beans are groups whose getM_items list must be non-null, because count, lookup and
     * selection loops all iterate it.
     */
    private List<MyFilterBean> m_items = new ArrayList<>();

    private Context m_context;
    /**
     * The view type of a row is its bean's level: LEVEL1 uses the header layout, LEVEL2 the item
     * layout.
     */
    public static final int LEVEL1 = 1;
    public static final int LEVEL2 = 2;

    protected OnItemClickListener mOnItemClickListener;

    public MyFilterAdapter(Context context, final OnItemClickListener onItemClickListener) {
        super();
        m_context = context;
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list itself and redraws every row.
     */
    public void updateItems(List<MyFilterBean> items) {
        m_items = items;
        notifyDataSetChanged();
    }

    /**
     * Copies each child's current selection into its reserved flag, so makeReservedBack can
     * restore it later; headers are not saved.
     */
    public void reservedSelected() {
        if (m_items == null) return;
        for (MyFilterBean o : m_items) {


            List<MyFilterBean> datas = o.getM_items();
            for (MyFilterBean data : datas) {
                data.setReservedSelected(data.isSelected());
            }
        }
    }

    /**
     * Restores the selection saved by reservedSelected, then redraws.
     */
    public void makeReservedBack() {
        if (m_items == null) return;
        for (MyFilterBean o : m_items) {
            List<MyFilterBean> datas = o.getM_items();
            for (MyFilterBean data : datas) {
                data.setSelected(data.isReservedSelected());
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Clears the selection of both headers and children.
     */
    public void resetSelected() {
        for (MyFilterBean o : m_items) {
            o.setSelected(false);
            for (MyFilterBean data : o.getM_items()) {
                data.setSelected(false);
            }
        }

        notifyDataSetChanged();
    }

    public List<MyFilterBean> getItems() {
        return m_items;
    }

    /**
     * Walks groups and subtracts each group's row count (1 + children) until the position falls
     * inside one. For groups of sizes 2 and 3, position 0 is header 0, 2 is child 1 of group 0,
     * and 4 becomes 1 after subtracting 3, giving child 0 of group 1.
     */
    public MyFilterBean getItemAtPosition(int position) {
        for (MyFilterBean o : m_items) {
            if (position == 0) {

                return o;
            }
            if (position <= o.getM_items().size()) {

                return o.getM_items().get(position - 1);
            } else {
                position -= (o.getM_items().size() + 1);
            }
        }

        // Reached only when position is at or beyond getItemCount.
        return null;
    }


    /**
     * Non-static inner class so the click handler can reach the adapter's mOnItemClickListener.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_container)
        RelativeLayout m_rlContainer;
        /**
         * Set on every bind, so a click always reports the bean currently shown in this recycled
         * row.
         */
        private MyFilterBean m_item;
        @BindView(R.id.tv_title)
        TextView m_tv_title;
        @BindView(R.id.iv_del)
        ImageView m_iv_del;

        public MyFilterBean getM_item() {
            return m_item;

        }

        public void setM_item(MyFilterBean m_item) {
            this.m_item = m_item;
        }

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            m_rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(m_item);
                    }
                }
            });
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_parent)
        RelativeLayout m_header_parent;
        @BindView(R.id.tv_title)
        TextView m_tv_title;


        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LEVEL1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_filter_header,
                            parent,
                            false);
            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_filter_content,
                            parent,
                            false);
            return new ItemHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyFilterBean cellItem = getItemAtPosition(position);
        switch (cellItem.getLevel()) {
            case LEVEL1:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.m_tv_title.setText(cellItem.getName());
                // A header with an empty name hides its title.
                headerHolder.m_tv_title.setVisibility(cellItem.getName().length() > 0 ? View.VISIBLE : View.GONE);
                break;
            case LEVEL2:
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.setM_item(cellItem);
                itemHolder.m_tv_title.setText(cellItem.getName());
                // Selected children show the delete icon and the color_eld background; others show
                // color_ffe.
                itemHolder.m_iv_del.setVisibility(cellItem.isSelected() ? View.VISIBLE : View.GONE);
                itemHolder.m_rlContainer.setBackgroundColor(ContextCompat.getColor(
                        m_context,
                        cellItem.isSelected() ? R.color.color_eld : R.color.color_ffe
                ));

                break;
        }
    }

    public static interface OnItemClickListener {
        void onItemClick(MyFilterBean bean);
    }

    @Override
    public int getItemViewType(int position) {
        MyFilterBean cellItem = getItemAtPosition(position);

        return cellItem.getLevel();
    }


    @Override
    public int getItemCount() {
        // One row per group header plus one per child; for groups of sizes 2 and 3 this gives 7.
        int cnt = 0;
        if (m_items != null) {
            for (MyFilterBean o : m_items) {
                cnt += (1 + o.getM_items().size());
            }
        }
        return cnt;
    }
}
