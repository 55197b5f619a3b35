/*
 * Base for Bluetooth printers: keeps the calling Activity and the default Bluetooth adapter for
 * subclasses. SetBluetooth opens the system Bluetooth settings when the adapter is off. Preview,
 * direct printing and the Print entry point are left to subclasses.
 */
package com.mividor.phone.util.printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 *打印工具基类。
 */
public abstract class PrinterBas
{
    protected BluetoothAdapter mlocalBluetoothAdapter; // 本地蓝牙适配器
    protected Activity        mActivity;

    public PrinterBas(Activity activity)
    {
        mActivity = activity;
        // getDefaultAdapter returns null on a device without Bluetooth; SetBluetooth and subclass
        // calls on this field then throw NullPointerException.
        mlocalBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
    * 设置蓝牙设备
    */
    protected void SetBluetooth()
    {
        // ----------如果蓝牙未开启，则打开系统的蓝牙设置页面
        if (!mlocalBluetoothAdapter.isEnabled())
        {
            ComponentName toActivity = new ComponentName("com.android.settings",
                                                         "com.android.settings.BLUETOOTH_SETTINGS");
            Intent intent = new Intent("/");
            intent.setComponent(toActivity);
            intent.setAction("android.intent.action.VIEW");
            // Chooses the Bluetooth settings screen on SDK levels above 10 and the general
            // wireless settings screen otherwise.
            if (Build.VERSION.SDK_INT > 10)
            {
                mActivity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            }
            else
            {
                mActivity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        }
    }

    /**
     * 打印预览，打印前统一预览，预览界面可不同。 
     */
    protected abstract void PrintPreview();

    /**
     * 直接打印，与设备和地区相关。
     */
    protected abstract void OnPrint();

    /**
     * 打印，先判断蓝牙是否开启，没有开启就先打开蓝牙设置页面。
     * @param isPreview 先预览再选择是否打印，还是直接打印。
     *                  true：打印预览；false：直接打印。
     */
    public abstract void Print(boolean isPreview);

}
