/* Stand-in for twiceyuan CommonAdapter (not served by any registry here): only the members pdairport calls. */
package com.twiceyuan.commonadapter.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are instances of one CommonHolder class, created by reflection.
 * Changing the data does not notify the RecyclerView; callers call notifyDataSetChanged().
 */
public class CommonAdapter<T, H extends CommonHolder<T>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onClick(int position, T item);
    }

    public interface OnBindListener<T, H> {
        void onBind(int position, T item, H holder);
    }

    private final LayoutInflater mInflater;
    private final Class<? extends H> mHolderClass;
    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener<T> mItemClickListener;
    private OnBindListener<T, H> mBindListener;

    public CommonAdapter(Context context, Class<? extends H> holderClass) {
        mInflater = LayoutInflater.from(context);
        mHolderClass = holderClass;
    }

    public void add(T item) {
        mData.add(item);
    }

    public void addAll(Collection<? extends T> items) {
        mData.addAll(items);
    }

    public void remove(T item) {
        mData.remove(item);
    }

    public void clear() {
        mData.clear();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnBindListener(OnBindListener<T, H> listener) {
        mBindListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        H holder;
        try {
            java.lang.reflect.Constructor<? extends H> constructor = mHolderClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            holder = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + mHolderClass.getName(), e);
        }
        View itemView = mInflater.inflate(holder.getLayoutId(), parent, false);
        holder.setItemView(itemView);
        holder.initView();
        ViewHolder<H> viewHolder = new ViewHolder<>(itemView, holder);
        // Set before bindData, so a holder that sets its own item click listener replaces this one.
        itemView.setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mItemClickListener.onClick(position, mData.get(position));
            }
        });
        return viewHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        H holder = ((ViewHolder<H>) viewHolder).holder;
        T item = mData.get(position);
        holder.bindData(item);
        if (mBindListener != null) {
            mBindListener.onBind(position, item, holder);
        }
    }

    private static class ViewHolder<H> extends RecyclerView.ViewHolder {
        final H holder;

        ViewHolder(View itemView, H holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
