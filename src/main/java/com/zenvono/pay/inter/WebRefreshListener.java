/*
 * Single callback that asks the game to reload itself.
 */
package com.zenvono.pay.inter;

public interface WebRefreshListener {
    void gameReload();
}
