package com.mividor.phone.vo;

/**
 * VO的基类接口。
 */
public interface IVoBase
{
    /**
     * 转为Json字符串。
     * 
     * @return Json字符串。
     */
    public String toJson();

    /**
     * 转为Xml字符串。
     * 
     * @return Xml字符串。
     */
    public String toXml();
}
