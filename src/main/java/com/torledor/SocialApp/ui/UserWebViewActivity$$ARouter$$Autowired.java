/*
 * Copies the user_web_view_type intent extra into UserWebViewActivity.type, keeping the field's
 * current value when the extra is absent.
 */
package com.torledor.SocialApp.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a UserWebViewActivity, or this cast throws ClassCastException.
    UserWebViewActivity substitute = (UserWebViewActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("user_web_view_type", substitute.type);
  }
}
