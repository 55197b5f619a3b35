package com.ralvivan.support.network;

import com.ralvivan.support.openapi.StConst;
import com.ralvivan.support.state.NetControlManager;
import com.ralvivan.support.util.IpAddressUtils;
import com.ralvivan.support.util.SystemProps;

public class DhcpClient extends NetworkTask {

    private int errorCode = 0;

    /**
     * 0 on success or before a run, 512 when the interface cannot be brought up, 272 when no
     * address or DNS server arrives in time.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public boolean obtainDhcpLease() {

        NetControlManager.getInstance().enableWan();
        try {
            NetworkUtils.prepareNetwork(true);
        } catch (InterruptedException e) {
            e.printStackTrace();
            errorCode = StConst.E_NCARD_OPEN;
            return false;
        }

        if (NetControlManager.getInstance().isEthernetUp()) {
            // Clear the eth0 DNS properties first so values left from an earlier lease cannot end
            // the wait below.
            SystemProps.setProperty("net.eth0.dns1", "");
            SystemProps.setProperty("net.eth0.dns2", "");
            NetControlManager.getInstance().resetPppoe();
            NetControlManager.getInstance().startDhcp();
        } else {
            errorCode = StConst.E_NCARD_OPEN;
            return false;
        }

        int retry = 0;
        // Checks once a second. The retry count goes up while there is no valid address or no DNS
        // server, so it fails on the 7th such check, after about 7 seconds.
        while (true) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
                return false;
            }

            String dns1 = SystemProps.getProperty("net.eth0.dns1");
            String dns2 = SystemProps.getProperty("net.eth0.dns2");

            String ip = NetworkUtils.getIpAddress();
            // Keep waiting until a DNS server has been assigned
            if (ip != null && IpAddressUtils.isValidIp(ip)
                    && (dns1.length() > 5 || dns2.length() > 5)) {
                if (IpAddressUtils.isValidIp(dns1)
                        || IpAddressUtils.isValidIp(dns2)) {
                    SystemProps.setProperty("net.dns1",
                            dns1);
                    SystemProps.setProperty("net.dns2", dns2);
                }
                return true;
            }

            if (retry++ > 5) {
                errorCode = StConst.E_DHCP_TIMEOUT;
                return false;
            }

        }

    }

}
