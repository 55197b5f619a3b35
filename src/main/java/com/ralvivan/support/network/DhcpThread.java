/*
 * Runs DhcpClient.obtainDhcpLease on its own thread and reports the outcome through the optional
 * notifier with code 163. On success it notifies first, then copies the address, mask, gateway and
 * DNS read back from eth0 into the net.nc.* properties. On failure it passes -1, the client's
 * error code and a Chinese text for that code.
 */
package com.ralvivan.support.network;

import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.IpConfig;
import com.ralvivan.support.openapi.StConst;
import com.ralvivan.support.util.SystemProps;

class DhcpThread extends Thread {

    private final IHandlerLikeNotify mNotifier;


    DhcpThread(IHandlerLikeNotify notifier) {
        mNotifier = notifier;
    }


    @Override
    public void run() {
        DhcpClient dhcp = new DhcpClient();
        if (dhcp.obtainDhcpLease()) {
            if (mNotifier != null) {
                mNotifier.onNotify(163, 0, 0, null);
            }
            IpConfig networkInfo = NetworkManager.getNetworkInfo();
            SystemProps.setProperty("net.nc.ip", networkInfo.getAddress());
            SystemProps.setProperty("net.nc.submask", networkInfo.getNetmask());
            SystemProps.setProperty("net.nc.gateway", networkInfo.getGateway());
            SystemProps.setProperty("net.nc.dns1", networkInfo.getDns1());
            SystemProps.setProperty("net.nc.dns2", networkInfo.getDns2());
        } else {
            if (mNotifier != null) {
                int errorId = dhcp.getErrorCode();
                String errString;
                // An error code of 0 falls to the default unknown-error text. The client leaves
                // that code when it is interrupted while polling.
                switch (errorId) {
                    case StConst.E_NCARD_OPEN:
                        errString = "网卡打开失败";
                        break;
                    case StConst.E_DHCP_TIMEOUT:
                        errString = "DHCP 超时";
                        break;
                    default:
                        errString = "未知错误";
                        break;
                }
                mNotifier.onNotify(163, -1, errorId, errString);
            }
        }
    }
}
