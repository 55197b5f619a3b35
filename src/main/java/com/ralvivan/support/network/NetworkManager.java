/*
 * Static entry points for eth0 networking. DHCP and static setup run on new threads and report
 * through the notifier; stop and info calls go straight to NetworkUtils.
 */
package com.ralvivan.support.network;

import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.IpConfig;
import com.ralvivan.support.state.NetControlManager;

public class NetworkManager {
    public static boolean isNetworkUp() {
        return NetControlManager.getInstance().isEthernetUp();
    }

    /**
     * Returns false at once after starting the thread, whatever happens next; startStaticIp does
     * the same. The real result arrives through the notifier.
     */
    public static boolean startDhcp(IHandlerLikeNotify notifier) {
        Thread dhcpThread = new DhcpThread(notifier);
        dhcpThread.start();
        return false;
    }

    public static boolean startStaticIp(IpConfig networkInfo, IHandlerLikeNotify notifier) {
        StaticIpThread staticIpThread = new StaticIpThread(networkInfo,
                notifier);
        staticIpThread.start();
        return false;
    }

    /**
     * The teardown path of prepareNetwork never sleeps and returns true, so this reports true.
     */
    public static boolean stopNetwork() {
        boolean flag = false;
        try {
            flag = NetworkUtils.prepareNetwork(false);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static IpConfig getNetworkInfo() {
        return NetworkUtils.buildNetworkInfo();
    }
}
