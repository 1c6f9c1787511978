/*
 * Copies gotoDetails, orgId and carUseId from the launching Intent into NewCarTaskActivity.
 */
package com.fenritor.pdairport.ui.car;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewCarTaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewCarTaskActivity substitute = (NewCarTaskActivity)target;
    // The field's current value is passed as the default, so gotoDetails stays false unless the
    // extra is present.
    substitute.gotoDetails = substitute.getIntent().getBooleanExtra("gotoDetails", substitute.gotoDetails);
    substitute.orgId = substitute.getIntent().getStringExtra("orgId");
    substitute.carUseId = substitute.getIntent().getStringExtra("carUseId");
  }
}
