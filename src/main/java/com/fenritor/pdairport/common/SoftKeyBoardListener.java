package com.fenritor.pdairport.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from changes of the visible height of the
 * window that holds the given view. A change of at least 100dp counts as the keyboard; the
 * height passed on is that change in pixels.
 */
public class SoftKeyBoardListener {

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(View view) {
        rootView = view.getRootView();
        final int threshold = (int) (100 * view.getResources().getDisplayMetrics().density);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                int change = rootViewVisibleHeight - visibleHeight;
                if (change >= threshold) {
                    rootViewVisibleHeight = visibleHeight;
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(change);
                    }
                } else if (-change >= threshold) {
                    rootViewVisibleHeight = visibleHeight;
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(-change);
                    }
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        onSoftKeyBoardChangeListener = listener;
    }

    /**
     * Listens on the window of view, e.g. an EditText of the screen.
     */
    public static void setListener(View view, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(view).setOnSoftKeyBoardChangeListener(listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
