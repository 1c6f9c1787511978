/*
 * Shows one message's sender, creation time and content, taken from the mMessage object passed in
 * through ARouter by the list screen.
 */
package com.fenritor.pdairport.ui.message;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.response.MessageResponse;

@Route(path = "/ui/message/detail")
public class MessageDetailActivity extends BaseActivity{
    @BindView(R.id.tv_man_create)
    TextView tvManCreate;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    /**
     * Filled by the generated ARouter injector from the extra of the same name. It stays null if
     * no SerializationService is registered.
     */
    @Autowired
    MessageResponse.Message mMessage;
    @Override
    protected int setContentId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }

    @Override
    protected void initViews() {
        setTv_title("消息");
        // A null message leaves all three text views as laid out.
        if(mMessage != null){
            setTextViewText(tvManCreate, mMessage.getPublicUserName());
            setTextViewText(tvCreateTime, mMessage.getCreateTime());
            setTextViewText(tvDetail, mMessage.getMessageContent());
        }
    }
}
