/*
 * Static helpers that read and change eth0 settings by running busybox ifconfig and route and by
 * using system properties, and that bring the LAN up or down through NetControlManager. Readers
 * parse the shell output line by line and return an empty string when nothing matches. Writers
 * check values with IpAddressUtils.isValidIp before they run any command. The DHCP, PPPoE and
 * static-IP tasks call prepareNetwork(true) first and then use these readers and writers.
 */
package com.ralvivan.support.network;

import com.ralvivan.support.openapi.IpConfig;
import com.ralvivan.support.state.NetControlManager;
import com.ralvivan.support.util.IpAddressUtils;
import com.ralvivan.support.util.ShellExecutor;
import com.ralvivan.support.util.SystemProps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkUtils {

    /**
     * Fills the record only when eth0 is up and otherwise returns it untouched. DNS comes from the
     * eth0-specific properties, not from net.dns1 and net.dns2.
     */
    public static IpConfig buildNetworkInfo() {
        IpConfig networkInfo = new IpConfig();
        NetControlManager manager = NetControlManager.getInstance();
        boolean isEthernetUp = manager.isEthernetUp();
        if (isEthernetUp) {
            networkInfo.setAddress(getIpAddress());
            networkInfo.setNetmask(getNetmask());
            networkInfo.setGateway(getGateway());
            networkInfo.setDns1(SystemProps.getProperty("net.eth0.dns1"));
            networkInfo.setDns2(SystemProps.getProperty("net.eth0.dns2"));
        }
        return networkInfo;
    }

    public static boolean configureInterface(String localIp, String netmask) {
        boolean flag = false;
        lastOutput = "";
        if (!(netmask != null && IpAddressUtils.isValidIp(netmask)))
            netmask = "255.255.255.0";
        if (localIp != null && localIp.length() > 0
                && IpAddressUtils.isValidIp(netmask)) {
            List outList = ShellExecutor
                    .execute(String.format(
                            "busybox ifconfig eth0 %s netmask %s",
                            new Object[]{localIp, netmask}));
            if (outList.size() > 0) {
                lastOutput = outList.toString();
                return flag;
            } else {
                flag = true;
                return flag;
            }
        } else {
            return flag;
        }
    }

    /**
     * A null, empty or invalid gateway is accepted without touching routes and still returns true.
     * Otherwise the old eth0 default route is removed before the new one is added. Only an output
     * line containing No such process counts as failure.
     */
    public static boolean setGateway(String gateway) {

        if (gateway != null && gateway.length() > 0
                && IpAddressUtils.isValidIp(gateway)) {
            ShellExecutor.execute("busybox route del default eth0");
            List outList;
            outList = ShellExecutor.execute(String.format(
                    "busybox route add default gw %s eth0",
                    new Object[]{gateway}));
            Iterator iterator = outList.iterator();
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                if (str.contains("No such process"))
                    return false;
            }
        }

        return true;
    }

    /**
     * Returns true once setprop has been run, without checking its output. Null, empty or invalid
     * input returns false and changes nothing. setDns2 does the same for net.dns2.
     */
    public static boolean setDns1(String dns1) {

        if (dns1 != null && dns1.length() > 0 && IpAddressUtils.isValidIp(dns1))
            ShellExecutor
                    .execute((new StringBuilder())
                            .append("setprop net.dns1 ").append(dns1)
                            .toString());
        else
            return false;
        return true;

    }

    public static boolean setDns2(String dns2) {
        if (dns2 != null && dns2.length() > 0 && IpAddressUtils.isValidIp(dns2))
            ShellExecutor
                    .execute((new StringBuilder())
                            .append("setprop net.dns2 ").append(dns2)
                            .toString());
        else
            return false;
        return true;

    }

    public static String getIpAddress() {
        String ip = "";
        List outList;
        outList = ShellExecutor.execute("busybox ifconfig eth0");
        if (outList.size() > 0) {
            int i = 0;
            int len = outList.size();
            do {
                if (i >= len)
                    break;
                String p = ((String) outList.get(i)).trim();
                if (p.startsWith("inet addr:")) {
                    String subPiece[] = p.split(" ");
                    ip = "";
                    int j = 0;
                    do {
                        if (j >= subPiece.length)
                            break;
                        String token = subPiece[j].trim();
                        if (token.startsWith("addr:"))
                            ip = token.substring(subPiece[j]
                                    .indexOf(':') + 1);
                        j++;
                    } while (true);
                    break;
                }
                i++;
            } while (true);
        }
        return ip;
    }

    public static String getNetmask() {
        String nm = "";
        List outList;
        outList = ShellExecutor.execute("busybox ifconfig eth0");
        if (outList.size() > 0) {
            int i = 0;
            int len = outList.size();
            do {
                if (i >= len)
                    break;
                String p = ((String) outList.get(i)).trim();
                if (p.startsWith("inet addr:")) {
                    String subPiece[] = p.split(" ");
                    nm = "";
                    int j = 0;
                    do {
                        if (j >= subPiece.length)
                            break;
                        String token = subPiece[j].trim();
                        if (token.startsWith("Mask:"))
                            nm = token.substring(subPiece[j].indexOf(':') + 1);
                        j++;
                    } while (true);
                    break;
                }
                i++;
            } while (true);
        }
        return nm;
    }

    public static String getGateway() {
        String gw = "";
        List outList;
        outList = ShellExecutor.execute("busybox route");
        if (outList.size() > 0) {
            int i = 0;
            int len = outList.size();
            ArrayList subPiece = new ArrayList();
            do {
                if (i >= len)
                    break;
                String p[] = ((String) outList.get(i)).split(" ");
                subPiece.clear();
                if (p.length > 0) {
                    int j = 0;
                    do {
                        if (j >= p.length)
                            break;
                        if (!p[j].equals(""))
                            subPiece.add(p[j].trim());
                        j++;
                    } while (true);
                    if (((String) subPiece.get(0)).equals("default")
                            && ((String) subPiece.get(7)).equals("eth0"))
                        gw = (String) subPiece.get(1);
                }
                i++;
            } while (true);
        }
        return gw;
    }

    public static String getDns1() {
        return SystemProps.getProperty("net.dns1");
    }

    public static String getDns2() {
        return SystemProps.getProperty("net.dns2");
    }

    /**
     * With setup true, it enables WAN, starts the LAN only if eth0 is down, waits 5 seconds, and
     * returns whether eth0is up afterwards; an interrupt during the wait is thrown to the caller.
     * With setup false, it stops the LAN, then disables WAN, and returns true.
     */
    static public boolean prepareNetwork(boolean setup)
            throws InterruptedException {
        // Local variables
        boolean retval = true;
        // Generic routine to prepare and clean up network interface state
        if (setup) {
            // If lan is not up, start it up now
            NetControlManager.getInstance().enableWan();
            if (!NetControlManager.getInstance().isEthernetUp()) {
                NetControlManager.getInstance().startLan();
                // Give the interface five seconds to come up
                Thread.sleep(5000);
            }
            retval = NetControlManager.getInstance().isEthernetUp();
        } else {
            // Shut off lan
            NetControlManager.getInstance().stopLan();
            NetControlManager.getInstance().disableWan();
        }
        return retval;
    }

    /**
     * Output text from the last configureInterface run that printed anything; each call clears it
     * first.
     */
    private static String lastOutput = "";
}
