package com.evrilor.mividor.android.mapview.service;

/**
 * 基础服务监听
 */
public interface BaseServiceListener<T> {
    /**
     * 获取列表的线程请求完成调用
     *
     * @param flag：{@link #ON_CANCEL}-取消；{@link #ON_OK}-完成
     * @param result 查询返回结果集
     */
    public void onCompletion(short flag,T result);

    /**
     * 获取列表的线程请求出现异常时调用
     *
     * @param e 抛出异常
     */
    public void onError(Throwable e);

    //取消
    public static short ON_CANCEL = 0;
    //完成
    public static short ON_OK = 1;
    //错误
    public static short ON_ERROR = -1;
}
