package com.ralvivan.support.network;

import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.state.NetControlManager;

/**
 * Used to manage PPPOE Network connection.
 */
public class PppoeManager {
    private static String[] ERROR_MESSAGES = {"start", "未知错误",
            "选项错误, 如用户名口令文件不存在", "没有root权限",
            "内核不支持", "用户请求退出", "端口锁操作失败", "端口打开操作失败",
            "端口连接操作失败", "端口连接操作失败",
            "错误678：远程计算机没反应。",
            "鉴权信息有误", "空闲超时",
            "连接超时", "对端忙,稍后重试", "对端异常",
            "链路断开", "线路检测到回环", "链路初始化失败",
            "错误691：由于域上的用户名和/或密码无效而拒绝访问", "业务限制", "号码禁止"
            };

    /**
     * Disconnect Pppoe connection.
     */
    public static boolean disconnect() {
        PppoeClient pppoeClient = new PppoeClient();
        pppoeClient.hangUp();
        return false;
    }

    /**
     * Connect online. Returns true when a connection is already up or in progress,
     * otherwise starts dialing in the background and returns false.
     */
    public static boolean connect(final String username, final String password, IHandlerLikeNotify listener) {
        // Link states 1 and 2 both count as busy, so a dial starts only from any other state. The
        // dial outcome arrives later through the listener, never through the return value.
        if (NetControlManager.getInstance().getLinkState() != 2
                && NetControlManager.getInstance().getLinkState() != 1
                ) {
            new DialThread(username, password, listener).start();
            return false;
        }
        return true;
    }

    /**
     * Get the current connection state.
     */
    public static int getState() {
        // Returns the raw link state; 1 and 2 are the values connect() treats as busy.
        return NetControlManager.getInstance().getLinkState();
    }

}
