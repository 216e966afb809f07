package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer (outside code, not part of this project). It only
 * makes each message visible: it logs it under the tag "UnityPlayer" as "object method message".
 */
public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // This stub only logs, unlike Unity, which delivers the message to the named GameObject's
        // method.
        Log.i(TAG, gameObject + " " + methodName + " " + message);
    }
}
