/*
 * Starts the scanner Activity for a result and unpacks its answer. The caller gets the result in
 * onActivityResult under the request code it passed here, then hands that Intent to
 * onZXingActivityResult.
 */
package com.mividor.phone.util.zxing;

import android.app.Activity;
import android.content.Intent;

import com.mividor.phone.activity.zxing.ZXingActivity;
import com.mividor.phone.vo.zxing.ZXing;

public class ZXingManager
{
    /**
    *开启二维码扫描界面。
    *@param activity 调用二维码扫描的Activity。
    *@param requestCode 调用二维码扫描的Activity的编号。
    */
    public static void startZXingActivity(Activity activity, int requestCode)
    {
        Intent intent = new Intent(activity, ZXingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
    *当从二维码扫描界面返回时，获取返回的二维码信息。
    *@param intent 二维码返回值。
    *@return 二维码信息。
    */
    public static ZXing onZXingActivityResult(Intent intent)
    {
        // Returns null when the Intent carries no zxing extra.
        return (ZXing) intent.getSerializableExtra("zxing");
    }
}
