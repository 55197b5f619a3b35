/*
 * Dials PPPoE on eth0. dial wakes the LAN, snapshots the current eth0 settings, drops the eth0
 * default route, hands the credentials to NetControlManager, starts the daemon and then polls the
 * link state. On failure it waits for the daemon's exit code, stores it as the error code and
 * restores the saved gateway and DNS. On success it copies the ppp0 DNS servers into net.dns1 and
 * net.dns2.
 */
package com.ralvivan.support.network;

import android.os.SystemClock;

import com.ralvivan.support.openapi.IpConfig;
import com.ralvivan.support.openapi.StConst;
import com.ralvivan.support.state.NetControlManager;
import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.ShellExecutor;
import com.ralvivan.support.util.SystemProps;

public class PppoeClient extends NetworkTask {

    /**
     * Static, so all instances share one snapshot and each dial overwrites the previous one.
     */
    private static IpConfig savedInfo = new IpConfig();
    private final String TAG = "LOGICPPPOE";

    private String localIp = null;
    private String username = null;
    private String password = null;
    private int errorCode = 0;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public boolean dial() {
        // Cleared on each dial so that a code from an earlier attempt does not remain.
        errorCode = 0;

        // First prepare (wake up) the lan
        int tries;
        // Makes up to three wake-up attempts, each of which may wait 5 seconds. tries reaches 3
        // only when every attempt found eth0 down.
        for (tries = 0; tries < 3; tries++) {
            boolean flag = false;
            try {
                flag = NetworkUtils.prepareNetwork(true);
            } catch (InterruptedException e) {
                e.printStackTrace();
                errorCode = StConst.E_NCARD_OPEN;
                return false;
            }
            if (flag)
                break;
        }
        if (tries == 3) {
            errorCode = StConst.E_NCARD_OPEN;
            return false;
        }
        // Pause for a sec
        SystemClock.sleep(1000);

        // Save the current static settings
        savedInfo.setAddress(NetworkUtils.getIpAddress());
        savedInfo.setNetmask(NetworkUtils.getNetmask());
        savedInfo.setDns1(NetworkUtils.getDns1());
        savedInfo.setDns2(NetworkUtils.getDns2());
        savedInfo.setGateway(NetworkUtils.getGateway());

        // Clear the default route on eth0
        ShellExecutor.execute("busybox route del default eth0");

        // Set the username and password
        NetControlManager.getInstance().setCredentials(getUsername(),
                getPassword());

        // Kick off the pppoe daemon
        NetControlManager.getInstance().startPppoe();

        boolean connected = false;
        boolean canQuit = true;
        boolean connecting = false;
        int connectTime = 0;
        // State 1 ends the loop as connected. State 3 before any state 2 is ignored and polling
        // continues; after a state 2 it ends the loop as failed. Other values just keep polling.
        while (canQuit) {
            int result = NetControlManager.getInstance()
                    .getLinkState();
            DebugLog.logDebug(TAG, "PPPoE checked" + result);
            switch (result) {
                case 1: // connected
                    canQuit = false;
                    connected = true;
                    break;
                case 2: // connecting
                    if (!connecting)
                        connecting = true;
                    break;
                case 3: // disconnected
                    if (connecting) {
                        connectTime++;
                        connected = false;
                        canQuit = false;
                    }
                    break;
            }
            if (canQuit) {
                // Every poll is counted, so this gives up after 61 of them, about 18 seconds.
                if (++connectTime > 60) {
                    connected = false;
                    canQuit = false;
                }
                // An interrupt here is printed and polling goes on.
                try {
                    // wait while the connection settles
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!connected) {
            DebugLog.logDebug(TAG, "pppoe---------failed");
            // Checks every 300 ms for a nonzero exit code, with at most 67 sleeps (about 20
            // seconds), because after 66 steps of 300 the counter still holds 200. If the daemon
            // never exits, the error code becomes 0.
            int timeoutMs = 20000;
            while (timeoutMs > 0) {
                if (NetControlManager.getInstance().getPppoeExitCode() != 0)
                    break;
                try {
                    Thread.currentThread().sleep(300);
                    timeoutMs -= 300;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            setErrorCode(NetControlManager.getInstance().getPppoeExitCode());
            // An empty saved gateway or DNS leaves the routes and properties as they are, because
            // these setters skip empty input.
            NetworkUtils.setGateway(savedInfo.getGateway());
            NetworkUtils.setDns1(savedInfo.getDns1());
            NetworkUtils.setDns2(savedInfo.getDns2());
        } else {
            // Pppoe successful
            DebugLog.logDebug(TAG, "PPPoE OK");
            // Only non-empty ppp0 values overwrite the global DNS properties.
            String dns1 = SystemProps.getProperty("net.ppp0.dns1");
            DebugLog.logDebug(TAG, "DNS1 -" + dns1);
            if (dns1 != null && dns1.length() > 0)
                SystemProps.setProperty("net.dns1", dns1);

            String dns2 = SystemProps.getProperty("net.ppp0.dns2");
            DebugLog.logDebug(TAG, "DNS2 -" + dns2);
            if (dns2 != null && dns2.length() > 0)
                SystemProps.setProperty("net.dns2", dns2);
            DebugLog.logDebug(TAG, "PPPoE OKed");
        }
        return connected;

    }

    /**
     * Asks NetControlManager to stop the daemon and always returns false.
     */
    public boolean hangUp() {
        NetControlManager.getInstance().stopPppoe();
        return false;
    }
}
