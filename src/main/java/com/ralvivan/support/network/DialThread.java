/*
 * Dials PPPoE on its own thread with the given credentials and reports the result once as code
 * 162: state 0 on success, or state -1 with the client's error code.
 */
package com.ralvivan.support.network;

import com.ralvivan.support.openapi.IHandlerLikeNotify;

class DialThread extends Thread {
    private final String username;
    private final String password;
    private final IHandlerLikeNotify listener;

    DialThread(String username, String password, IHandlerLikeNotify listener) {
        this.username = username;
        this.password = password;
        this.listener = listener;
    }

    @Override
    public void run() {
        final PppoeClient pppoeClient = new PppoeClient();
        pppoeClient.setUsername(username);
        pppoeClient.setPassword(password);

        // A null listener is accepted, and the result is then not reported.
        if (pppoeClient.dial()) {
            if (listener != null)
                listener.onNotify(162, 0, 0, null);
        } else {
            int errorCode = pppoeClient.getErrorCode();
            switch (errorCode) {
                default:
                    if (listener != null)
                        listener.onNotify(162, -1, pppoeClient.getErrorCode(), null);
            }

        }
    }
}
