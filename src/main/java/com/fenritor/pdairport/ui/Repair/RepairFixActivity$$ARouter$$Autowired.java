/*
 * Fills a RepairFixActivity's fields from the extras of the intent that started it, as a router
 * injector. The work order arrives as a JSON string and can only be parsed when a
 * SerializationService is registered. The flags and organisation strings are read straight from
 * the intent.
 */
package com.fenritor.pdairport.ui.Repair;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.entities.WorkOrder;

public class RepairFixActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on every inject call. When it is null, mWorkOrder is left untouched
    // and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepairFixActivity substitute = (RepairFixActivity)target;
    if (null != serializationService) {
      // The "mWorkOrder" extra is parsed as a WorkOrder through the TypeWrapper's generic type.
      substitute.mWorkOrder = serializationService.parseObject(substitute.getIntent().getStringExtra("mWorkOrder"), new TypeWrapper<WorkOrder>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mWorkOrder' in class 'RepairFixActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Passing the field's current value as the default means a missing flag extra keeps the
    // activity's initial false.
    substitute.ShowFixArea = substitute.getIntent().getBooleanExtra("ShowFixArea", substitute.ShowFixArea);
    substitute.ShowFixReadArea = substitute.getIntent().getBooleanExtra("ShowFixReadArea", substitute.ShowFixReadArea);
    substitute.ShowCheckArea = substitute.getIntent().getBooleanExtra("ShowCheckArea", substitute.ShowCheckArea);
    substitute.ShowCheckReadArea = substitute.getIntent().getBooleanExtra("ShowCheckReadArea", substitute.ShowCheckReadArea);
    // getStringExtra yields null when the extra is absent, so these fields can end up null.
    substitute.mOrgId = substitute.getIntent().getStringExtra("mOrgId");
    substitute.mOrgName = substitute.getIntent().getStringExtra("mOrgName");
  }
}
