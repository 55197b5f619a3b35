package com.mividor.phone.util.zxing;

import com.mividor.phone.vo.zxing.ZXing;

/**
*用于处理ZXing二维码扫描返回值，界面需要根据需求来实现此接口。
*/
public interface HandleZXingActivityResultListener
{
    /**
    *处理ZXing二维码扫描返回值，处理的具体细节需要实现类实现。
    *@param zx 二维码信息。
    *@param requestCode 请求ZXing的页面编号。
    */
    void handleZXingResult(ZXing zx, int requestCode);
}
