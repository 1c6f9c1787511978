/*
 * Fills PersonInfoActivity's userInfoResponse field from the Intent that launched it. inject asks
 * ARouter for a SerializationService on each call. If one is registered, it parses the
 * "userInfoResponse" string extra into a UserInfoResponse. Otherwise it only logs an error and
 * leaves the field as it was, so it must run before the activity reads that field.
 */
package com.fenritor.pdairport.ui.mine;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.module.im.net.entity.UserInfoResponse;

public class PersonInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonInfoActivity substitute = (PersonInfoActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type so the service can deserialize
      // into UserInfoResponse. When the extra is absent, getStringExtra returns null and that null
      // is what reaches parseObject.
      substitute.userInfoResponse = serializationService.<UserInfoResponse>parseObject(substitute.getIntent().getStringExtra("userInfoResponse"), new TypeWrapper<UserInfoResponse>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'userInfoResponse' in class 'PersonInfoActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
