/*
 * Lazily creates one manager that picks a NetControl once from the ro.product.name property. Names
 * starting with "ST306" get St306NetControl and every other name gets DefaultNetControl. Most
 * methods forward to that implementation. removeDefaultRoute and startDhcp run shell commands
 * directly, so they act the same on every model. impl is static and set only while null, so the
 * choice lasts for the life of the process.
 */
package com.ralvivan.support.state;

import com.ralvivan.support.network.NetworkCommands;
import com.ralvivan.support.util.ShellExecutor;
import com.ralvivan.support.util.SystemProps;

/**
 * network status control(network up or down) singleton
 */
public class NetControlManager {
	private static NetControlManager instance = null;
	private static NetControl impl = null;

	private NetControlManager() {
		if (impl == null) {
			String model = SystemProps.getProperty("ro.product.name");
			// The check is case-sensitive and matches longer names that share the prefix, such as
			// ST306A.
			if (model.startsWith("ST306")) {
				impl = new St306NetControl();
			} else {
				impl = new DefaultNetControl();
			}
		}
	}

	/**
	 * The first call runs the model check, which runs a shell command through SystemProps.
	 */
	public static NetControlManager getInstance() {
		if (instance == null) {
			instance = new NetControlManager();
		}
		return instance;
	}

	public void setCredentials(String username, String password) {
		impl.setCredentials(username, password);
	}

	public void enableWan() {
		impl.enableWan();
	}

	public void disableWan() {
		impl.disableWan();
	}

	public void startLan() {
		impl.startLan();
	}

	public void stopLan() {
		impl.stopLan();
	}

	public int getLinkState() {
		return impl.getLinkState();
	}

	/**
	 * Removes the default route through eth0 with busybox, whichever NetControl is in use.
	 */
	public void removeDefaultRoute() {
		ShellExecutor.execute("busybox route del default eth0");
	}

	public boolean isEthernetUp() {
		return impl.isEthernetUp();
	}

	public void resetPppoe() {
		impl.resetPppoe();
	}

	public void startPppoe() {
		impl.startPppoe();
	}

	/**
	 * Starts the eth0 DHCP client service; the same command on every model.
	 */
	public void startDhcp() {
		ShellExecutor.execute(NetworkCommands.startDhcpCommand);
	}

	public void stopPppoe() {
		impl.stopPppoe();
	}

	public int getPppoeExitCode() {
		return impl.getPppoeExitCode();
	}
}
