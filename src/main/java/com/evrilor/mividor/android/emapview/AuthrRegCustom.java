/*
 * Gets a license for this device and stores it on local storage. The constructor fixes the license
 * file path, and getLicense hands that path and a device UUID to an Authorized instance and asks
 * it for a registration code and the current license state. Only when that state is zero or less
 * does it call the ApplyCertificateNumber SOAP service. A response that does not contain "Error"
 * has its dashes removed and is written to the license file.
 */
package com.evrilor.mividor.android.emapview;

import android.content.Context;

import com.evrilor.mividor.util.authr.Authorized;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AuthrRegCustom {
    private DeviceUuidFactory DeviceUuid = null;// 硬件唯一码
    private Authorized authr = new Authorized();

    private static final String NAMESPACE = "http://code.vendor.example/"; // 默认

    private static String URL = "http://code.vendor.example/ApplyService.asmx";// WebService的地址（网络上）

    private static final String METHOD_NAME = "ApplyCertificateNumber";// WebService的所调用的方法名称

    private static String SOAP_ACTION = "http://code.vendor.example/ApplyCertificateNumber";

    private String ResponseMsg;// 服务器返回的结果

    private Context ctx;// 上下文环境

    private String AuthrFile;// 授权文件路径

    // 未指定授权文件路径时使用默认的授权文件路径
    public AuthrRegCustom(Context context, String authrFile) {
        // A null path falls back to the fixed default; any other value, even an empty string, is
        // used as given.
        if (authrFile == null) {
            AuthrFile = "/mnt/sdcard/mividor/authr.lic";
        } else {
            AuthrFile = authrFile;
        }
        ctx = context;
    }

    // 根据传入的参数去获取授权码
    public boolean getLicense(Object StrUserCode, Object StrUserName,
                              Object StrUserUnit, Object StrUserPhone, Object StrUserEmail,
                              Object StrUserRemark) {
        // Stays false unless the license file is written or an existing license is found, so any
        // exception along the way makes the call return false.
        boolean bSuc = false;
        // 设置授权文件路径
        authr.SetAuthrFilePath(AuthrFile);

        // 获取UUID作为 MachineCode
        DeviceUuid = new DeviceUuidFactory(ctx);
        UUID MacID = DeviceUuid.getDeviceUuid();
        // The path and machine code are set on authr before GetRegisterCode and CheckAuthorized,
        // since both calls run after them.
        authr.SetMachineCode(MacID.toString());
        // Sent to the service as "regNumber", next to the caller's user data.
        String strRegcode = authr.GetRegisterCode();

        // 尚未授权时进行在线网络授权
        int authrcode = authr.CheckAuthorized();
        // Zero or below counts as not yet licensed; any positive result skips the network request
        // and goes straight to the success branch.
        if (authrcode <= 0) {
            try {

                System.out.println("rpc------");
                SoapObject rpc = new SoapObject(NAMESPACE, METHOD_NAME);
                System.out.println("rpc" + rpc);
                rpc.addProperty("strCardType", "嵌入式系统");
                rpc.addProperty("dogNumber", StrUserCode);
                rpc.addProperty("regNumber", strRegcode);
                rpc.addProperty("userName", StrUserName);
                rpc.addProperty("userUnit", StrUserUnit);
                rpc.addProperty("userPhone", StrUserPhone);
                rpc.addProperty("userEmail", StrUserEmail);
                rpc.addProperty("remark", StrUserRemark);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.bodyOut = rpc;
                envelope.dotNet = true;
                envelope.setOutputSoapObject(rpc);

                // The "authr.service.url" system property, when set, replaces the built-in service
                // URL; the SOAP action and namespace stay the same.
                HttpTransportSE ht = new HttpTransportSE(System.getProperty("authr.service.url", URL)); // 授权服务地址可由设置改写

                ht.debug = true;

                ht.call(SOAP_ACTION, envelope);

                // The service reports failure inside the reply text, so a reply containing "Error"
                // is treated as a refusal and nothing is written.
                ResponseMsg = envelope.getResponse().toString();

                // 如果返回的结果中不包含Error的话，就表示授权成功了
                if (!ResponseMsg.contains("Error")) {
                    try {
                        // Dashes are removed before saving, so a reply of "AB-CD-EF" is stored as
                        // "ABCDEF".
                        ResponseMsg = ResponseMsg.replace("-", "");
                        File MyAuthrFile = new File(AuthrFile);
                        // 先创建该文件然后再写入数据
                        MyAuthrFile.createNewFile();
                        FileOutputStream fOutputStream = new FileOutputStream(
                                MyAuthrFile);
                        fOutputStream.write(ResponseMsg.getBytes());
                        fOutputStream.close();
                        // Set only after the write and close succeed; if creating or writing the
                        // file throws, the method returns false even though the service accepted
                        // the request.
                        bSuc = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Keeps the exception text in ResponseMsg, which this class does not expose.
                ResponseMsg = e.toString();
            }
        } else {
            // An existing license counts as success without any network call.
            bSuc = true;
        }

        return bSuc;
    }
}
