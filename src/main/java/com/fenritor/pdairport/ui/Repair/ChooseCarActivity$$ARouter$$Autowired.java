/*
 * Fills ChooseCarActivity.mChoosedCars from the "mChoosedCars" intent extra, parsing that JSON
 * string into a List of Car through ARouter's SerializationService. If no such service is
 * registered, it only logs an error and the field stays null.
 */
package com.fenritor.pdairport.ui.Repair;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class ChooseCarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseCarActivity substitute = (ChooseCarActivity)target;
    if (null != serializationService) {
      substitute.mChoosedCars = (List)serializationService.parseObject(substitute.getIntent().getStringExtra("mChoosedCars"), new TypeWrapper<List<com.fenritor.pdairport.entities.Car>>(){}.getType());
    } else {
      // The field keeps its previous value, null unless set elsewhere, which ChooseCarActivity's
      // null check tolerates.
      Log.e("ARouter::", "You want automatic inject the field 'mChoosedCars' in class 'ChooseCarActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
