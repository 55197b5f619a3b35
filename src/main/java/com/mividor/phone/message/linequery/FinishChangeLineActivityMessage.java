/*
 * Reports a fiber change result to WebGIS through a relay servlet. The constructor takes the
 * completion request, and an optional relocation record can be attached with setFinishChangeDkPvo
 * before call. call copies plain and URL-encoded fields from the request, adds the record's port
 * and card fields only when it is set, and stores the HttpService reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.changefiber.FinishChangeDkPvo;
import com.mividor.phone.vo.service.changefiber.FinishChangeLinePro;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 换纤完工消息
 */
public class FinishChangeLineActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.threewebservice.servlet.webgis.SendChangeFiberResultToWebgisSevlet";// 请求类名

    private String method = "mobilePhoneLineFinish"; // 接口名
    private FinishChangeLinePro finishChangeLinePro; // 完工请求信息
    private FinishChangeDkPvo finishChangeDkPvo; // 动迁完工信息

    public FinishChangeLineActivityMessage(FinishChangeLinePro finishChangeLinePro) {
        this.finishChangeLinePro = finishChangeLinePro;
    }

    /**
     * Must run before call for the relocation fields to be sent; leaving the record null sends
     * only the base completion fields.
     */
    public void setFinishChangeDkPvo(FinishChangeDkPvo finishChangeDkPvo) {
        this.finishChangeDkPvo = finishChangeDkPvo;
    }

    @Override
    public void call(Activity activity) {
        service = new HttpService(activity, 10150110);
        service.setParamMap("className", className);
        service.setParamMap("method", method);
        // These base values are sent as the getters return them, without encoding; getCodeXml goes
        // out under the name glcode.
        service.setParamMap("code", finishChangeLinePro.getCode());
        service.setParamMap("workorder", finishChangeLinePro.getWorkorder());
        service.setParamMap("changeflag", finishChangeLinePro.getChangeflag());
        service.setParamMap("oldly", finishChangeLinePro.getOldLy());
        service.setParamMap("newly", finishChangeLinePro.getNewLy());
        service.setParamMap("glcode", finishChangeLinePro.getCodeXml());
        try {
            // Only changereason and route are URL-encoded here, so a space becomes +; both must be
            // non-null. They share one try block, so if the first encode threw
            // UnsupportedEncodingException, route would be skipped as well.
            service.setParamMap("changereason", URLEncoder.encode(finishChangeLinePro.getChangereason(), "UTF-8"));
            service.setParamMap("route", URLEncoder.encode(finishChangeLinePro.getRoute(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        // isintact is set after the encoded fields whether or not their encoding succeeded.
        service.setParamMap("isintact", finishChangeLinePro.getIsintact());
        if (finishChangeDkPvo != null) {
            service.setParamMap("prodinsCode", finishChangeDkPvo.getProdinsCode());
            try {
                // resultMessage is the only relocation field that is URL-encoded, and it must be
                // non-null.
                service.setParamMap("resultMessage", URLEncoder.encode(finishChangeDkPvo.getResultMessage(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }
            service.setParamMap("errorDesc", finishChangeDkPvo.getErrorDesc());
            service.setParamMap("sourceSys", finishChangeDkPvo.getSourceSys());
            service.setParamMap("portId", finishChangeDkPvo.getPortId());
            service.setParamMap("type", finishChangeDkPvo.getType());
            // Each old or new card and port is sent only when ValueUtil.isEmpty does not report it
            // empty; cards contribute their card code and ports their port code, and the old card
            // goes out under the name odehl.
            if (!ValueUtil.isEmpty(finishChangeDkPvo.getOldHlmb())) {
                service.setParamMap("odehl", finishChangeDkPvo.getOldHlmb().getCardCode());
            }
            if (!ValueUtil.isEmpty(finishChangeDkPvo.getOldHldz())) {
                service.setParamMap("olddk", finishChangeDkPvo.getOldHldz().getPortCode());
            }
            if (!ValueUtil.isEmpty(finishChangeDkPvo.getNewHlmb())) {
                service.setParamMap("newhl", finishChangeDkPvo.getNewHlmb().getCardCode());
            }
            if (!ValueUtil.isEmpty(finishChangeDkPvo.getNewHldz())) {
                service.setParamMap("newdk", finishChangeDkPvo.getNewHldz().getPortCode());
            }
        }
        // The request is sent whether or not a relocation record was attached.
        callResult = service.call();
    }
}
