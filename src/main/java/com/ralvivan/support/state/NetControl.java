package com.ralvivan.support.state;

/**
 * Model-specific network control; NetControlManager picks one implementation and forwards to it.
 */
public interface NetControl {

	public void enableWan();

	public void setCredentials(String username, String password);

	public void disableWan();

	public void startLan();

	public void stopLan();

	public void startPppoe();

	public void stopPppoe();

	public void resetPppoe();

	public int getLinkState();

	public boolean isEthernetUp();

	public int getPppoeExitCode();

}
