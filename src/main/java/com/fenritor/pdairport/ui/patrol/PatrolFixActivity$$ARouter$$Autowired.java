/*
 * Copies launch extras from the activity's Intent into its fields. The work order comes from a
 * string extra that is parsed by a SerializationService looked up on each inject call. The two
 * flags and the org id are read straight from the Intent.
 */
package com.fenritor.pdairport.ui.patrol;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.entities.WorkOrder;

public class PatrolFixActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatrolFixActivity substitute = (PatrolFixActivity)target;
    // With no SerializationService registered, mWorkOrder keeps its current value and only an
    // error is logged.
    if (null != serializationService) {
      substitute.mWorkOrder = serializationService.parseObject(substitute.getIntent().getStringExtra("mWorkOrder"), new TypeWrapper<WorkOrder>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mWorkOrder' in class 'PatrolFixActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Passing the field's own value as the default keeps its initializer (false) when the extra is
    // absent.
    substitute.ShowFixArea = substitute.getIntent().getBooleanExtra("ShowFixArea", substitute.ShowFixArea);
    substitute.ShowFixReadArea = substitute.getIntent().getBooleanExtra("ShowFixReadArea", substitute.ShowFixReadArea);
    // Unlike the flags, a missing extra sets mOrgId to null.
    substitute.mOrgId = substitute.getIntent().getStringExtra("mOrgId");
  }
}
