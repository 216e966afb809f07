package com.zenvono.pay.inter;

public abstract interface WebRefreshListener {
    /**
     * Asks the game to reload; takes no arguments and returns nothing.
     */
    public void gameReload();
}
