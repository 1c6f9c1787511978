/* Stand-in for twiceyuan CommonAdapter (not served by any registry here): only the members pdairport calls. */
package com.twiceyuan.commonadapter.library.holder;

import android.view.View;

import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;

import java.lang.reflect.Field;

/**
 * One row of a CommonAdapter. Subclasses need a no-argument constructor, name their layout with
 * {@link LayoutId} (or override {@link #getLayoutId()}) and mark view fields with {@link ViewId}.
 */
public abstract class CommonHolder<T> {
    private View mItemView;

    public View getItemView() {
        return mItemView;
    }

    /** The layout to inflate: the nearest {@link LayoutId} on this class or its superclasses. */
    public int getLayoutId() {
        for (Class<?> c = getClass(); c != null && c != CommonHolder.class; c = c.getSuperclass()) {
            LayoutId layoutId = c.getAnnotation(LayoutId.class);
            if (layoutId != null) {
                return layoutId.value();
            }
        }
        throw new IllegalStateException(getClass().getName() + " has no @LayoutId and does not override getLayoutId()");
    }

    /** Called once after the item view is inflated and the {@link ViewId} fields are filled. */
    public void initView() {
    }

    public abstract void bindData(T data);

    /** Used by the adapter: keeps the item view and fills the {@link ViewId} fields from it. */
    public void setItemView(View itemView) {
        mItemView = itemView;
        for (Class<?> c = getClass(); c != null && c != CommonHolder.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewId viewId = field.getAnnotation(ViewId.class);
                if (viewId == null) {
                    continue;
                }
                View view = itemView.findViewById(viewId.value());
                if (view == null) {
                    throw new IllegalStateException("No view for @ViewId field " + c.getSimpleName() + "." + field.getName());
                }
                try {
                    field.setAccessible(true);
                    field.set(this, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
