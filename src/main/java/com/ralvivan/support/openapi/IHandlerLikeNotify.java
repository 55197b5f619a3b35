package com.ralvivan.support.openapi;

/**
 * Handler of Mailing messages Abstraction: receives the notices of the network, PPPoE, ping and
 * bandwidth tasks, in the same four values a Handler Message carries (what, arg1, arg2, obj).
 */
public interface IHandlerLikeNotify {

	/**
	 * @param code notice code (what), e.g. 162 PPPoE, 163 DHCP, 164 static IP, 165 ping, 170 bandwidth
	 * @param state state of the task (arg1)
	 * @param errors error code or detail (arg2)
	 * @param obj attached object, may be null
	 */
	public void onNotify(int code, int state, int errors, Object obj);

}
