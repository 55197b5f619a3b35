/*
 * Empty abstract base extended by DhcpClient, PppoeClient and StaticIpConfig.
 */
package com.ralvivan.support.network;

public abstract class NetworkTask {
}
