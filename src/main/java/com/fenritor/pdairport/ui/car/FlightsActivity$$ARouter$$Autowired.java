/*
 * Fills the FlightsActivity fields from its launching Intent. searchingNo and searchingDate are
 * read as plain string extras, while flights arrives as a JSON string and is parsed into a List of
 * FlightInfoResponse through ARouter's SerializationService.
 */
package com.fenritor.pdairport.ui.car;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.net.response.FlightInfoResponse;

import java.util.List;

public class FlightsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    // The service is looked up on every inject call. If none is registered, flights is left as it
    // was and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FlightsActivity substitute = (FlightsActivity)target;
    substitute.searchingNo = substitute.getIntent().getStringExtra("searchingNo");
    substitute.searchingDate = substitute.getIntent().getStringExtra("searchingDate");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic List<FlightInfoResponse> type
      // available at runtime, so the parser can build elements of the right class.
      substitute.flights = serializationService.parseObject(substitute.getIntent().getStringExtra("flights"), new TypeWrapper<List<FlightInfoResponse>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'flights' in class 'FlightsActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
