/*
 * Holds two public static boolean flags that start true and that any code can reassign.
 */
package com.quararo.now;

public class GlobalConfigs {
    public static boolean enableTestin = true;
    public static boolean enableUnion = true;
}
