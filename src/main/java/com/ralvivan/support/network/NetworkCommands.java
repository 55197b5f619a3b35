/*
 * Gathers shell command lines, a data path, property names and key names for eth0 settings, plus
 * an int defaultState, as public static fields. None of them is final, so any caller can reassign
 * a value at runtime, and every later reader sees the change.
 */
package com.ralvivan.support.network;

public class NetworkCommands {
    /**
     * Each power command writes on or off into a /proc control file using the shell redirection
     * inside the string, so it only works when run through a shell.
     */
    public static String dcPowerOnCommand = "echo on > /proc/subboard_dc_ctl";
    public static String dcPowerOffCommand = "echo off > /proc/subboard_dc_ctl";
    public static String modemPowerOnCommand = "echo on > /proc/subboard_modem_ctl";
    public static String modemPowerOffCommand = "echo off > /proc/subboard_modem_ctl";
    public static String gpio122OnCommand = "echo on > /proc/gpio122_ctl";
    public static String gpio122OffCommand = "echo off > /proc/gpio122_ctl";
    public static String openLanCommand = "start openlan";
    public static String closeLanCommand = "start closelan";
    public static String startDhcpCommand = "start dhcpcd-eth";
    public static String aimInfoPath = "/data/data/com.android.providers.telephony/aimInfo";
    public static String pppStateCommand = "cat /sys/class/net/ppp0/operstate";
    public static String startPppoeCommand = "start pppd_aim_pppoe";
    public static String stopPppoeCommand = "stop pppd_aim_pppoe";
    /**
     * getprop and setprop are the Android system property tools; a caller has to append the
     * property name, and for setprop also the value.
     */
    public static String getPropCommand = "getprop";
    public static String setPropCommand = "setprop";
    public static String dns1Property = "net.dns1";
    public static String addDefaultRouteCommand = "busybox route add default";
    public static String ethIpKey = "key_eth0_ip";
    public static String ethNetmaskKey = "key_eth0_netmask";
    public static String ethGatewayKey = "key_eth0_gateway";
    public static String ethDns1Key = "key_eth0_dns1";
    public static String ethDns2Key = "key_eth0_dns2";
    public static int defaultState = 1;
}
