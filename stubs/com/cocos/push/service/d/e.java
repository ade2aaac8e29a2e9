/*
 * Small working replacement for the Cocos push SDK's network helper: tells the kind of network in
 * use from the first interface that is up and not loopback.
 */
package com.cocos.push.service.d;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class e {
    private static final e instance = new e();

    public static e a() {
        return instance;
    }

    /**
     * "wifi", "mobile" or "ethernet" by the interface's name, else that name; "none" when none is up.
     */
    public String b() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && !ni.isLoopback()) {
                    String name = ni.getName();
                    if (name.startsWith("wlan")) {
                        return "wifi";
                    } else if (name.startsWith("rmnet") || name.startsWith("ccmni")) {
                        return "mobile";
                    } else if (name.startsWith("eth")) {
                        return "ethernet";
                    }
                    return name;
                }
            }
        } catch (SocketException ex) {
            g.c("no network interface: " + ex.getMessage());
        }
        return "none";
    }
}
