package com.ralvivan.support.openapi;

import com.ralvivan.support.network.NetworkManager;
import com.ralvivan.support.network.PppoeManager;

/**
 * Set Ethernet WAN network status, including static IP and PPPOE fuction
 * 
 */
public class NetworkKit {

    /**
     * set static IP configuration
     * 
     * @param ipConfig IP model
     * @param msgHandler Handler of Mailing messages Abstraction
     */
    public static void startStaticIp(IpConfig ipConfig, IHandlerLikeNotify msgHandler) {
        // Every method here is a static pass-through to NetworkManager or PppoeManager, and the
        // class keeps no state of its own.
        NetworkManager.startStaticIp(ipConfig, msgHandler);
    }

    /**
     * PPPOE Dialing
     * 
     * @param userId channel user id
     * @param password password
     * @param msgHandler Handler of Mailing messages Abstraction
     */
    public static void startPppoeDial(String userId, String password, IHandlerLikeNotify msgHandler)  {
        PppoeManager.connect(userId, password, msgHandler);
    }

    /**
     * Check whether WAN IP available
     * 
     * @return <b>true</b> IP config finished,<b>false</b> IP config unfinished
     */
    public static boolean isIpConfigured() {
        return NetworkManager.isNetworkUp();
    }

    /**
     * Disconnect the PPPoE connection
     * 
     * @return the result of {@link PppoeManager#disconnect()}
     * @see PppoeManager
     */
    public static boolean disconnectPppoe() {
        return PppoeManager.disconnect();
    }

    /**
     * Get WAN IP config
     */
    public static IpConfig getIpConfig() {
        return NetworkManager.getNetworkInfo();
    }

    /**
     * Get PPPoE connection status
     */
    public static int getPppoeState() {
        return PppoeManager.getState();
    }

    /**
     * clean WAN IP config
     */
    public static void clearIpConfig() {
        NetworkManager.stopNetwork();
    }

}
