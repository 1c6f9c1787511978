/*
 * Copies route extras into CarDetailsActivity's fields. idValue is read as a plain string.
 * carUseBasicInfo arrives as a serialized string and is parsed into a CarUseBasicInfo only when a
 * SerializationService is registered with ARouter. Without one, that field is left untouched and
 * an error is logged.
 */
package com.fenritor.pdairport.ui.car;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.net.response.CarUseHistoryResponse;

public class CarDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarDetailsActivity substitute = (CarDetailsActivity)target;
    substitute.idValue = substitute.getIntent().getStringExtra("idValue");
    if (null != serializationService) {
      // The TypeWrapper subclass keeps the generic target type, so the parser knows which class to
      // build.
      substitute.carUseBasicInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("carUseBasicInfo"), new TypeWrapper<CarUseHistoryResponse.CarUseBasicInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'carUseBasicInfo' in class 'CarDetailsActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
