/*
 * Copies launch extras from the activity's intent into the public fields of ProcessCarTaskActivity
 * when inject is called with that activity. A missing pageFlag keeps the field's current value,
 * and each missing string extra leaves its field null.
 */
package com.fenritor.pdairport.ui.car;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProcessCarTaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProcessCarTaskActivity substitute = (ProcessCarTaskActivity)target;
    substitute.pageFlag = substitute.getIntent().getIntExtra("pageFlag", substitute.pageFlag);
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
    substitute.carId = substitute.getIntent().getStringExtra("carId");
    substitute.orgId = substitute.getIntent().getStringExtra("orgId");
  }
}
