/*
 * Holds a network setting as five strings: address, netmask, gateway and two DNS servers. Neither
 * constructor leaves a field null: the no-argument form sets every field to "", and the
 * five-argument form turns each null argument into "". The setters store what they receive, null
 * included, so a field can become null after construction.
 */
package com.ralvivan.support.openapi;

/**
 * IP configuration
 */

public class IpConfig {
	/**
	 * IP address
	 */
	private String address;
	/**
	 * NetMask
	 */
	private String netmask;
	/**
	 * Gateway
	 */
	private String gateway;
	/**
	 * DNS primary
	 */
	private String dns1;
	/**
	 * DNS Secondary
	 */
	private String dns2;

	public IpConfig() {
		address = "";
		netmask = "";
		gateway = "";
		dns1 = "";
		dns2 = "";
	}

	public IpConfig(String address, String netmask, String gateway, String dns1, String dns2) {
		super();
		if (address != null)
			this.address = address;
		else
			this.address = "";
		if (netmask != null)
			this.netmask = netmask;
		else
			this.netmask = "";
		if (gateway != null)
			this.gateway = gateway;
		else
			this.gateway = "";
		if (dns1 != null)
			this.dns1 = dns1;
		else
			this.dns1 = "";
		if (dns2 != null)
			this.dns2 = dns2;
		else
			this.dns2 = "";
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Unlike the constructor, this setter and the other setters do not replace null with "".
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public String getNetmask() {
		return netmask;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getDns1() {
		return dns1;
	}

	public void setDns1(String dns1) {
		this.dns1 = dns1;
	}

	public String getDns2() {
		return dns2;
	}

	public void setDns2(String dns2) {
		this.dns2 = dns2;
	}

	@Override
	public String toString() {
		// Fields are printed in order with labels. An empty field leaves nothing after its colon,
		// and a null field set through a setter prints as "null".
		return String.format("IP:%s,Netmask:%s,Gateway:%s,DNS1:%s,DNS2:%s", address, netmask, gateway, dns1, dns2);
	}

}
