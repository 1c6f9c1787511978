/*
 * Fills the mWorkOrder field of a RepairCreateActivity from its launching intent. inject looks up
 * ARouter's SerializationService and uses it to turn the intent's "mWorkOrder" string extra back
 * into a WorkOrder. If no such service is registered, it only logs an error and leaves the field
 * unchanged.
 */
package com.fenritor.pdairport.ui.Repair;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.entities.WorkOrder;

public class RepairCreateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepairCreateActivity substitute = (RepairCreateActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full WorkOrder type at runtime, so the
      // service gets the exact target type along with the extra's string.
      substitute.mWorkOrder = (WorkOrder) serializationService.parseObject(substitute.getIntent().getStringExtra("mWorkOrder"), new TypeWrapper<WorkOrder>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mWorkOrder' in class 'RepairCreateActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
