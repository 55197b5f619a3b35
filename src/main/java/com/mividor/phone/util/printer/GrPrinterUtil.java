/*
 * Prints a fibre-route label over Bluetooth from a Gr record and an address string. Print first
 * opens the Bluetooth settings if the adapter is off. It then either shows PrintPreview, whose 打印
 * button stores the three label lines and calls OnPrint, or builds the lines itself and calls
 * OnPrint directly. OnPrint reads the bonded device addresses and sends the lines to each of two
 * known printers that is paired, through RenviVel or as an XML job for Print, and shows an alert
 * when neither is paired. The three line fields are the shared state: they must be set before
 * OnPrint reads them, and they keep their values between calls.
 */
package com.mividor.phone.util.printer;

import Jack.WewinPrinterHelper.Print;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvivel.renvivel.RenviVel;
import com.mividor.phone.R;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.cfg.AreaCfg;
import com.mividor.phone.vo.service.linequery.Gr;
import com.mividor.phone.vo.service.linequery.Grly;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 光路信息打印工具类.
 */
public class GrPrinterUtil extends PrinterBas
{
    /**
     * Refilled on every OnPrint call, so it holds only the devices that are bonded at that moment.
     */
    private List<String> mstrBluetoothAddrList = new ArrayList<>(); // 已经配对的蓝牙地址列表
    /**
     * mstrGrbmLine to mstrAddrLine are set by the preview dialog's print button, or from mGr and
     * mAddr when a direct print comes before any preview.
     */
    private String       mstrGrbmLine;                              // 打印信息
    private String       mstrOldbmLine;                             // 打印信息
    private String       mstrAddrLine;                              // 打印信息

    private String       mAddr;
    private Gr           mGr;
    private List<Grly>   mGrlyList;

    /**
     * Stores references only and builds no label lines, so the line fields stay null until Print
     * or the preview dialog fills them.
     */
    public GrPrinterUtil(Activity activity, Gr gr, List<Grly> grlyList, String strAddr)
    {
        super(activity);

        mGr = gr;
        mGrlyList = grlyList;
        mAddr = strAddr;
    }

    @Override
    protected void PrintPreview()
    {
        View viewPrint;
        if (AreaCfg.AREA_JH.equals(AreaCfg.AREA_HUZ))
        {
            // Only the address is inflated as an EditText, so it is the only value the user can
            // change in the preview; the two codes are shown as TextViews.
            viewPrint = LayoutInflater.from(mActivity).inflate(R.layout.gr_print_layout, null);

            final TextView textViewGrbm = (TextView) viewPrint.findViewById(R.id.gr_print_view_grbm_value);
            textViewGrbm.setText(mGr.getGrbm());
            final TextView textViewOldbm = (TextView) viewPrint.findViewById(R.id.gr_print_view_oldbm_value);
            textViewOldbm.setText(mGr.getOldbm());
            final EditText editTextAddr = (EditText) viewPrint.findViewById(R.id.gr_print_view_addr_value);
            editTextAddr.setText(mAddr);

            // 点击“打印预览”，先显示一个打印预览的对话框，然后选择“打印”或“取消”操作
            DialogUtil.askAlertDialog(mActivity,
                                      null,
                                      "打印预览",
                                      viewPrint,
                                      null,
                                      "打印",
                                      "取消",
                                      new DialogInterface.OnClickListener()
            {
                // Reads the views when 打印 is pressed, so an edited address is used. Example: codes
                // A1 and B2 with address X give "光路编码：A1\n", "原光路编码:B2" and "地址:X". The fields are
                // assigned before OnPrint because OnPrint reads only the fields.
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // 先获取要打印的信息
                    // 光路编码
                    String strGrbmLine = "光路编码：" + textViewGrbm.getText().toString() + "\n";
                    // 原光路编码
                    String strOldbmLine = "原光路编码:" + textViewOldbm.getText().toString();
                    // 地址
                    String strAddrLine = "地址:" + editTextAddr.getText().toString();

                    // The trailing "\n" of mstrGrbmLine makes mstrGrbmLine + mstrOldbmLine print as
                    // two lines on the RenviVel label.
                    mstrGrbmLine = strGrbmLine;
                    mstrOldbmLine = strOldbmLine;
                    mstrAddrLine = strAddrLine;

                    // 调用直接打印程序
                    OnPrint();
                }
            }, null);
        }
        else if (AreaCfg.AREA_JH.equals(AreaCfg.AREA_WZ)) {

        }
    }

    @Override
    protected void OnPrint()
    {
        int iNum = 0;

        // 先获取已配对的蓝牙设备
        Set<BluetoothDevice> pairedDevices = mlocalBluetoothAdapter.getBondedDevices();
        // Without the clear, devices from an earlier call would stay in the list and would still
        // be matched after they were unpaired.
        mstrBluetoothAddrList.clear();
        if (pairedDevices.size() > 0)
        {
            for (BluetoothDevice device : pairedDevices)
            {
                mstrBluetoothAddrList.add(device.getAddress());// 蜂鸟BF:18:14:31:51:E0
                // 科脉00:00:05:DB:86:33
            }
        }

        if (AreaCfg.AREA_JH.equals(AreaCfg.AREA_HUZ))
        {
            // 若包含科脉的蓝牙打印机，则使用该打印机
            if (mstrBluetoothAddrList.contains("00:00:05:DB:86:33"))
            {
                // iNum counts the printers a job was sent to; when both printers are paired, the
                // label goes to both.
                iNum++;
                RenviVel renviVel = new RenviVel(mActivity);
                // The code and old-code lines are joined into the first argument, and the address
                // goes in the second.
                boolean ret = renviVel.labelPrint(mstrGrbmLine + mstrOldbmLine, mstrAddrLine, 1);
                if (ret)
                {
                    Toast.makeText(mActivity, "打印任务提交成功！", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(mActivity, "打印任务提交失败！", Toast.LENGTH_SHORT).show();
                }
            }

            // 判断是否存在可用的蜂鸟蓝牙打印机
            if (mstrBluetoothAddrList.contains("BF:18:14:31:51:E0"))
            {
                iNum++;
                Print p = new Print();
                // Stays 0 if printLable throws, so the exception path shows only the failure
                // toast.
                int printInt = 0;
                try
                {
                    // The three lines go into separate Text elements in the order code, old code,
                    // address, inside a single Print element.
                    String xmlstr = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>" + "<Data>"// 打印的内容
                                    + "<Print>" + "<PrintType>1</PrintType>" + "<Text>" + ValueUtil.escapeXml(mstrGrbmLine) + "</Text>" + "<Text>" + ValueUtil.escapeXml(mstrOldbmLine) + "</Text>" + "<Text>" + ValueUtil.escapeXml(mstrAddrLine) + "</Text>" +
                                    "</Print>" + "</Data>";
                    printInt = p.printLable(xmlstr, mActivity);// --------显示打印结果
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "打印失败！", Toast.LENGTH_SHORT).show();
                }

                // A return of 3 shows a success toast. Other return values end without any message.
                if (printInt == 3)
                {
                    Toast.makeText(mActivity, "打印成功！", Toast.LENGTH_SHORT).show();
                }
            }

            // Still 0 only when neither known address is among the bonded devices, which includes
            // the case where nothing is bonded.
            if (iNum == 0) {
                DialogUtil.oneAlertDialog(mActivity, "没有可用的打印机！", "温馨提示", null, null);
            }
        }
        else if (AreaCfg.AREA_JH.equals(AreaCfg.AREA_WZ)) {

        }
    }

    @Override
    public void Print(boolean IsShowPreview)
    {
        // 打印，先判断蓝牙是否开启，没有开启就先打开蓝牙设置页面
        SetBluetooth();

        // SetBluetooth only starts the settings screen and returns at once, so the preview or
        // print goes ahead without waiting for Bluetooth to be switched on.
        if (IsShowPreview) { // 打印预览
            PrintPreview();
        }
        else { // 打印
            // Null only until the first preview print or direct print. After that, a direct print
            // reuses the last lines, including an address edited in an earlier preview.
            if (mstrGrbmLine == null) {
                mstrGrbmLine = "光路编码：" + mGr.getGrbm() + "\n";
                mstrOldbmLine = "原光路编码:" + mGr.getOldbm();
                mstrAddrLine = "地址:" + mAddr;
            }
            OnPrint();
        }
    }
}
