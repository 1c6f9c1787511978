/*
 * Fills ChooseOrgsActivity's fields from its launching Intent: mChoosed is parsed from a string
 * extra into a list of Org by ARouter's SerializationService, and OnlyOne is read as a boolean
 * extra.
 */
package com.fenritor.pdairport.ui.Repair;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.net.response.GetUsersOrgResponse;

import java.util.List;

public class ChooseOrgsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseOrgsActivity substitute = (ChooseOrgsActivity)target;
    if (null != serializationService) {
      // The extra is a serialized string, so without a SerializationService mChoosed is left as it
      // was and only an error is logged.
      substitute.mChoosed = (List) serializationService.parseObject(substitute.getIntent().getStringExtra("mChoosed"), new TypeWrapper<List<GetUsersOrgResponse.Org>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mChoosed' in class 'ChooseOrgsActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is the default, so a missing extra leaves OnlyOne unchanged.
    substitute.OnlyOne = substitute.getIntent().getBooleanExtra("OnlyOne", substitute.OnlyOne);
  }
}
