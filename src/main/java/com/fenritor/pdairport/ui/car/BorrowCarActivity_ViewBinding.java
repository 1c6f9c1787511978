/*
 * Binds the rvCars list view of BorrowCarActivity by id, searching the window's decor view when no
 * root view is given, and releases that reference on unbind.
 */
package com.fenritor.pdairport.ui.car;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class BorrowCarActivity_ViewBinding implements Unbinder {
    private BorrowCarActivity target;

    public BorrowCarActivity_ViewBinding(BorrowCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BorrowCarActivity_ViewBinding(BorrowCarActivity target, View source) {
        this.target = target;

        // This lookup fails if the layout has no rv_cars view of type RecyclerView.
        target.rvCars = Utils.findRequiredViewAsType(source, R.id.rv_cars, "field \'rvCars\'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BorrowCarActivity target = this.target;
        // Unbinding a second time throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCars = null;
    }
}
