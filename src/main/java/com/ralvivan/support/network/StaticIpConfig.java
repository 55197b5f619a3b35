/*
 * Validates a static eth0 setup and applies it. It wakes the LAN, checks the address, netmask,
 * gateway and both DNS servers in that order, then sets the interface, the default route and the
 * DNS properties. The first failing step stores its StConst code in errorCode and returns false.
 */
package com.ralvivan.support.network;

import com.ralvivan.support.openapi.StConst;
import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.IpAddressUtils;
import com.ralvivan.support.util.ShellExecutor;

public class StaticIpConfig extends NetworkTask {
    private String TAG = "STATIC_IP";

    private String ipAddress = null;
    private String netmask = null;
    private String gateway = null;
    private String dns1 = null;
    private String dns2 = null;
    private String domain = null;
    private int errorCode;

    public StaticIpConfig() {
        errorCode = 0;
    }

    public StaticIpConfig(String ipAddress, String netmask, String gateway,
                          String dns1, String dns2) {
        this.errorCode = 0;
        this.ipAddress = ipAddress;
        this.netmask = netmask;
        this.gateway = gateway;
        this.dns1 = dns1;
        this.dns2 = dns2;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Null and empty values count as acceptable, so optional fields can be left blank.
     */
    public boolean isEmptyOrValid(String ip) {
        if (ip == null || ip.length() <= 0 || IpAddressUtils.isValidIp(ip))
            return true;
        return false;
    }

    public boolean configureStaticIp() {
        boolean flag = false;

        try {
            // Only an interrupt during the wake-up ends the run here; the returned up or down
            // result is not used.
            NetworkUtils.prepareNetwork(true);
        } catch (InterruptedException e) {
            e.printStackTrace();
            errorCode = StConst.E_NCARD_OPEN;
            return flag;
        }
        DebugLog.logDebug(TAG, "sleep finish");

        // A null or empty address passes validation here, but it makes configureInterface return
        // false, which is reported as E_INVALID_IP below.
        if (ipAddress != null) {
            if (ipAddress.length() > 0)
                if (!isEmptyOrValid(ipAddress)) {
                    errorCode = StConst.E_INVALID_IP;
                    return flag;
                }
        }
        // An empty netmask passes here, and configureInterface then falls back to 255.255.255.0.
        if (!isEmptyOrValid(netmask)) {
            errorCode = StConst.E_INVALID_SUBMASK;
            return flag;
        }
        if (!isEmptyOrValid(gateway)) {
            errorCode = StConst.E_INVALID_GATEWAY;
            return flag;
        }
        if (!isEmptyOrValid(dns1)) {
            errorCode = StConst.E_INVALID_DNS1;
            return flag;
        }
        if (!isEmptyOrValid(dns2)) {
            errorCode = StConst.E_INVALID_DNS2;
            return flag;
        }
        if (NetworkUtils.configureInterface(ipAddress, netmask)) {
            // setGateway returns true for an empty gateway, so only a failed route add yields
            // E_INVALID_GATEWAY.
            if (!NetworkUtils.setGateway(gateway)) {
                errorCode = StConst.E_INVALID_GATEWAY;
                return flag;
            }
            // Each DNS value goes to both the eth0-specific property and the global property. A
            // blank value is skipped and leaves the old properties in place.
            if (dns1 != null && dns1.length() > 0) {
                ShellExecutor
                        .execute((new StringBuilder())
                                .append("setprop net.eth0.dns1 ").append(dns1)
                                .toString());
                ShellExecutor
                        .execute((new StringBuilder())
                                .append("setprop net.dns1 ").append(dns1)
                                .toString());
            }
            if (dns2 != null && dns2.length() > 0) {
                ShellExecutor
                        .execute((new StringBuilder())
                                .append("setprop net.eth0.dns2 ").append(dns2)
                                .toString());
                ShellExecutor
                        .execute((new StringBuilder())
                                .append("setprop net.dns2 ").append(dns2)
                                .toString());
            }
            flag = true;
            return flag;
        } else {
            errorCode = StConst.E_INVALID_IP;
            return flag;
        }
    }
}
