/*
 * Shows one notice's title, publisher, publish time and body. The Notice arrives through the
 * ARouter "mNotice" extra, injected into mNotice.
 */
package com.fenritor.pdairport.ui.notice;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.entities.Notice;

/**
 * 公告详情
 */
@Route(path = "/ui/notice/detail")
public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_man_create)
    TextView tvManCreate;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * Package-visible so the ARouter injector in this package can assign it; stays null if
     * injection did not run or failed.
     */
    Notice mNotice;

    @Override
    protected Class getViewModelClass() {
        // No view model is needed, because all data comes from the injected Notice.
        return null;
    }

    @Override
    protected int setContentId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initViews() {
        setTv_title("公告");
        // When mNotice is null, the four text views keep whatever the layout gives them.
        if (mNotice != null) {
            setTextViewText(tvNoticeTitle, mNotice.getNoticeTitle());
            setTextViewText(tvManCreate, mNotice.getPublicUserName());
            setTextViewText(tvCreateTime, mNotice.getPublicTime());
            setTextViewText(tvDetail, mNotice.getNoticeContent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
