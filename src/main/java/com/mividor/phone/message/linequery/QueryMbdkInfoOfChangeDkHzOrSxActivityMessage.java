/*
 * Builds an XML query for port information and sends it under interfaceType through a new
 * HttpService, keeping the reply in callResult. call chooses a DevType and a code from
 * mdfhlAndDevNo, wraps the user's login name, a fixed area and query identifiers from a QueryInfo,
 * then appends DevType, Code, ActFrom, Mbid and StartDz inside PARAMS. call needs the
 * five-argument constructor, because the single-argument one leaves mdfhlAndDevNo null.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.QueryInfo;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;
import com.mividor.phone.vo.service.linequery.MdfhlAndDevNo;

/**
 * 根据更改端口查询模板端口信息（更改导头，跳纤）
 * 
 * 
 */
@SuppressWarnings("unused")
public class QueryMbdkInfoOfChangeDkHzOrSxActivityMessage extends
        ActivityMessage {
    /**
     * Sent as the interfaceType parameter alongside the XML.
     */
    private String interfaceType = "GISQueryDkInfoInterface";// 统一接口的类型
    private String className = "com.mividor.service.threewebservice.servlet.nm.NmExternalServiceServlet";
    private String method = "queryFreePortByOutCode";
    private MdfHlAndDev mdfHlAndDev;
    private MdfhlAndDevNo mdfhlAndDevNo;
    private String code;
    private String actFrom;
    private String mbid;
    private String startDz;

    public QueryMbdkInfoOfChangeDkHzOrSxActivityMessage(MdfHlAndDev mdfHlAndDev) {
        this.mdfHlAndDev = mdfHlAndDev;
    }

    public QueryMbdkInfoOfChangeDkHzOrSxActivityMessage(MdfhlAndDevNo mdfhlAndDevNo, String code, String actFrom, String mbid, String startDz) {
        this.mdfhlAndDevNo = mdfhlAndDevNo;
        this.code = code;
        this.actFrom = actFrom;
        this.mbid = mbid;
        this.startDz = startDz;
    }

    @Override
    public void call(Activity activity) {
        // 从交换接口查数据
        String code;
        String type;
        // Types "1" to "4" send getMdfhl with that same type, and any other value, null included,
        // sends getDevNo with type "5"; for example, type "3" gives DevType 3 with the mdfhl code,
        // and type "7" gives DevType 5 with the device number.
        if ("1".equals(mdfhlAndDevNo.getType())) {// 一干
            code = mdfhlAndDevNo.getMdfhl();
            type = "1";
        } else if ("2".equals(mdfhlAndDevNo.getType())) {// 二干
            code = mdfhlAndDevNo.getMdfhl();
            type = "2";
        } else if ("3".equals(mdfhlAndDevNo.getType())) {// 末梢
            code = mdfhlAndDevNo.getMdfhl();
            type = "3";
        } else if ("4".equals(mdfhlAndDevNo.getType())) {// 汇聚
            code = mdfhlAndDevNo.getMdfhl();
            type = "4";
        } else {
            code = mdfhlAndDevNo.getDevNo();
            type = "5";
        }
        QueryInfo queryInfo = new QueryInfo();
        // activity must be an ActivityBase, or this cast throws ClassCastException.
        queryInfo.setUserId(((ActivityBase) activity).getLoginUser().getLoginName());
        queryInfo.setAreaId("579");
        queryInfo.setQueryId("1"); // 默认
        queryInfo.setQueryType("QUERYHLDKINFO");
        // Values are appended without XML escaping, and a null one is written as the text "null",
        // so a null actFrom becomes <ActFrom>null</ActFrom>.
        StringBuffer sb = new StringBuffer();
        sb.append("<QUERYITEMS>");
        // The QueryInfo XML must sit inside QUERYITEMS and before PARAMS, in the order it is
        // appended here.
        sb.append(queryInfo.toXml());
        sb.append("<PARAMS>");
        sb.append("<DevType>").append(type).append("</DevType>");
        sb.append("<Code>").append(code).append("</Code>");
        sb.append("<ActFrom>").append(actFrom).append("</ActFrom>");
        sb.append("<Mbid>").append(mbid).append("</Mbid>");//模板端口编码
        sb.append("<StartDz>").append(startDz).append("</StartDz>");//大起点地址编码
        sb.append("</PARAMS>");
        sb.append("</QUERYITEMS>");
        String strXml = sb.toString();

        service = new HttpService(activity, 10150122);
        service.setParamMap("interfaceType", interfaceType);

        // The whole request travels as the single strXml string; className and method are not
        // sent.
        service.setParamMap("strXml", strXml);
        callResult = service.call();
    }

}
