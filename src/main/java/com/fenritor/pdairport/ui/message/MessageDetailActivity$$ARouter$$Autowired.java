/*
 * ARouter injector that fills MessageDetailActivity.mMessage from the "mMessage" string extra,
 * using the app's SerializationService to parse it. If no such service is registered, the field is
 * left as it was and an error is logged.
 */
package com.fenritor.pdairport.ui.message;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.net.response.MessageResponse;

public class MessageDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageDetailActivity substitute = (MessageDetailActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type MessageResponse.Message
      // available at runtime, so parseObject knows what type to build.
      substitute.mMessage = serializationService.parseObject(substitute.getIntent().getStringExtra("mMessage"), new TypeWrapper<MessageResponse.Message>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mMessage' in class 'MessageDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
