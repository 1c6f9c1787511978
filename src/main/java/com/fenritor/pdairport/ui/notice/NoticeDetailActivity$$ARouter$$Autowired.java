/*
 * Fills NoticeDetailActivity's mNotice from the launching intent. It turns the "mNotice" string
 * extra back into a Notice using ARouter's SerializationService. That is the key
 * NoticeListActivity writes with withObject.
 */
package com.fenritor.pdairport.ui.notice;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.entities.Notice;

public class NoticeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up again on every inject call, not cached across calls.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeDetailActivity substitute = (NoticeDetailActivity)target;
    
    if (null != serializationService) {
      substitute.mNotice = serializationService.parseObject(substitute.getIntent().getStringExtra("mNotice"), new TypeWrapper<Notice>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mNotice' in class 'NoticeDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
