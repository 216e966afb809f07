/*
 * Which role event a role-data report describes.
 */
package com.zenvono.pay.inter;

public enum RoleType
{
  CREATE_ROLE, ENTER_GAME, ROLE_LEVELUP
}
