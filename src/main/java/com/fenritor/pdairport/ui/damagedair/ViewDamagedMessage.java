/*
 * A RelativeLayout row that shows a fixed title beside a value. The title and background come from
 * XML attributes when the view is inflated, and setValue later changes only the value text.
 */
package com.fenritor.pdairport.ui.damagedair;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenritor.pdairport.R;

public class ViewDamagedMessage extends RelativeLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;

    @BindView(R.id.ll_view)
    RelativeLayout llView;

    Context mContext;

    public ViewDamagedMessage(Context context) {
        super(context);
    }

    public ViewDamagedMessage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        // Inflating with this as the root attaches the row's views to this layout before
        // ButterKnife looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.view_damaged_message, this);
        ButterKnife.bind(this);
        // A missing dmBackground gives a null drawable, which removes the background. A missing
        // dmTitle gives null, which TextView shows as empty text. recycle frees the TypedArray, so
        // it must not be read after that call.
        TypedArray array = getContext().obtainStyledAttributes(attributeSet, R.styleable.ViewDamagedMessage);
        llView.setBackground(array.getDrawable(R.styleable.ViewDamagedMessage_dmBackground));
        tvTitle.setText(array.getString(R.styleable.ViewDamagedMessage_dmTitle));
        array.recycle();
    }

    public void setValue(String text){
        tvValue.setText(text);
    }

}
