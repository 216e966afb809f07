package com.zenvono.pay.api;

import android.app.Activity;

import com.zenvono.pay.inter.ZenvoNoSDKListener;
import com.zenvono.pay.inter.RoleType;

/**
 * Adds role reporting, init, login, payment and account actions to IDispatcher. Each call is bound
 * to the activity it is given.
 */
public abstract interface IDispatcher2 extends IDispatcher
{
  /**
   * Takes no RoleType, so the call carries no event kind; the overload below does.
   */
  @Deprecated
  public abstract void setRoleData(Activity paramActivity, String paramString1, String paramString2, int paramInt, String paramString3, String paramString4);

  public abstract void setRoleData(Activity paramActivity, RoleType paramRoleType, String paramString1, String paramString2, int paramInt, String paramString3, String paramString4);

  public abstract void init(Activity paramActivity, ZenvoNoSDKListener paramZenvoNoSDKListener);

  public abstract void login(Activity paramActivity);

  public abstract void pay(Activity paramActivity, AFParams paramAFParams);

  public abstract void changeAccount(Activity paramActivity);

  public abstract void logout(Activity paramActivity);
}
