/*
 * Stand-in for the Cocos engine's Java-to-script event bridge. Each event that would be delivered
 * to script is recorded as {name, arg} (arg null when absent) and logged.
 */
package com.cocos.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JsbBridgeWrapper {

    private static final JsbBridgeWrapper INSTANCE = new JsbBridgeWrapper();
    private final List<String[]> events = new ArrayList<>();

    public static JsbBridgeWrapper getInstance() {
        return INSTANCE;
    }

    public void dispatchEventToScript(String eventName) {
        dispatchEventToScript(eventName, null);
    }

    public void dispatchEventToScript(String eventName, String arg) {
        Log.d("JsbBridgeWrapper", eventName + (arg == null ? "" : " " + arg));
        events.add(new String[]{eventName, arg});
    }

    public List<String[]> getEvents() {
        return events;
    }
}
