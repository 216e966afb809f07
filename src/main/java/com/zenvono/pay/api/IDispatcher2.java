/*
 * Extends IDispatcher with init, login, pay, account switch, logout and role reporting, each
 * taking the activity.
 */
package com.zenvono.pay.api;

import android.app.Activity;

import com.zenvono.pay.inter.ZenvoNoSDKListener;
import com.zenvono.pay.inter.RoleType;

public interface IDispatcher2 extends IDispatcher
{
  /**
   * Older form without a RoleType; the overload below also states which role event occurred.
   */
  @Deprecated
  void setRoleData(Activity activity, String roleId, String roleName, int roleLevel, String zoneId, String zoneName);

  void setRoleData(Activity activity, RoleType roleType, String roleId, String roleName, int roleLevel, String zoneId, String zoneName);

  void init(Activity activity, ZenvoNoSDKListener listener);

  void login(Activity activity);

  void pay(Activity activity, AFParams params);

  void changeAccount(Activity activity);

  void logout(Activity activity);
}
