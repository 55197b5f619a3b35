package com.mividor.phone.tool.xmlpull;

/**
 * 用PULL方式解析XML基类
 * */
public class PullReadBase {
}
