/*
 * Runs StaticIpConfig on its own thread with the fields of the given IpConfig. It reports through
 * the optional notifier with code 164: 0 on success, or -1 with the error code on failure.
 */
package com.ralvivan.support.network;

import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.IpConfig;
import com.ralvivan.support.util.SystemProps;

class StaticIpThread extends Thread {

    private final IpConfig info;
    private final IHandlerLikeNotify mNotifier;

    StaticIpThread(IpConfig networkInfo, IHandlerLikeNotify notifier) {
        info = networkInfo;
        mNotifier = notifier;
    }

    public void run() {

        StaticIpConfig staticIp = new StaticIpConfig(info.getAddress(), info.getNetmask(), info.getGateway(), info.getDns1(), info.getDns2());

        if (staticIp.configureStaticIp()) {
            if (mNotifier != null) {
                mNotifier.onNotify(164, 0, 0, null);
            }
            SystemProps.setProperty("net.nc.ip", info.getAddress());
            SystemProps.setProperty("net.nc.submask", info.getNetmask());
            SystemProps.setProperty("net.nc.gateway", info.getGateway());
            SystemProps.setProperty("net.nc.dns1", info.getDns1());
            SystemProps.setProperty("net.nc.dns2", info.getDns2());
        } else {
            if (mNotifier != null) {
                mNotifier.onNotify(164, -1, staticIp.getErrorCode(), null);
            }
        }
    }
}
