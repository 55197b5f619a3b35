/*
 * Shows a dialog that can't be cancelled and collects user details to request a license from the
 * ApplyCertificateNumber SOAP service. The constructor builds every view in code, fills the fields
 * with default values and wires the three buttons. onCreate shows either Cancel or Exit, depending
 * on bShowExit. When the user presses register, the fields are checked, a spinner is shown, and a
 * background thread calls getAuthrCode. That thread then posts message 0x111 to the handler, which
 * runs ParseResult. On a reply without "Error", ParseResult writes the license file, closes the
 * dialog and sends 0x1111 to the map view's message handler.
 */
package com.evrilor.mividor.android.emapview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Callers are expected to set StrAuthrReg, StrAuthrFile, mapview and bShowExit after construction
 * and before the dialog is shown. onCreate and the button handlers read them at that later time.
 */
public class AuthrRegDialog extends Dialog
{
    // 授权注册项
    /** 输入框回调接口 */
    private OnTextInputListener mListener;

    public AuthrRegDialog(Context context)
    {
        super(context);
        // Back and outside touches can't close the dialog, so the only ways out are the Cancel or
        // Exit button or a successful registration.
        setCancelable(false);
        this.title = "为本软件注册授权";
        // 创建Dialog内部的布局
        linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);

        // 创建一个TextView控件，为文本框
        tvAuthrReg = new TextView(context);
        // 为其设置具体的布局参数（宽，高）
        tvAuthrReg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 60, 0f));
        // StrAuthrReg still holds its default here; onCreate sets this text again so that a value
        // assigned after construction is shown.
        tvAuthrReg.setText("注册码：" + StrAuthrReg);
        // 为了控制后面编辑框的位置，需要再给一个嵌入该文本框的布局
        AuthrRegLinearLayout = new LinearLayout(getContext());
        AuthrRegLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        AuthrRegLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        AuthrRegLinearLayout.addView(tvAuthrReg);
        linearLayout.addView(AuthrRegLinearLayout);

        // 创建名用来嵌入用户标识码的布局
        tvUserCode = new TextView(context);
        // The labels have a fixed 150-pixel width and weight 0, and the edit boxes have weight 1.
        // So on each row the edit box takes all the width the label leaves free.
        tvUserCode.setLayoutParams(new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
        tvUserCode.setText("用户标识码：");
        // 创建编辑文本框
        etUserCode = new EditText(context);
        etUserCode.setTextSize(14);
        etUserCode.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 50, 1f));
        UserCodeLinearLayout = new LinearLayout(getContext());
        UserCodeLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        UserCodeLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        UserCodeLinearLayout.addView(tvUserCode);
        UserCodeLinearLayout.addView(etUserCode);
        linearLayout.addView(UserCodeLinearLayout);

        // 同上建立其他几个控件（联系人、单位、Email、Phone）
        tvUserName = new TextView(context);
        tvUserName.setLayoutParams(new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
        tvUserName.setText("您的姓名：");
        etUserName = new EditText(context);
        etUserName.setTextSize(14);
        etUserName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 50, 1f));
        UserNameLinearLayout = new LinearLayout(getContext());
        UserNameLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        UserNameLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        UserNameLinearLayout.addView(tvUserName);
        UserNameLinearLayout.addView(etUserName);
        linearLayout.addView(UserNameLinearLayout);

        // 建立控件tvUserUnit
        tvUserUnit = new TextView(context);
        tvUserUnit.setLayoutParams(new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
        tvUserUnit.setText("您所在单位：");
        etUserUnit = new EditText(context);
        etUserUnit.setTextSize(14);
        etUserUnit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 50, 1f));
        UserUnitLinearLayout = new LinearLayout(getContext());
        UserUnitLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        UserUnitLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        UserUnitLinearLayout.addView(tvUserUnit);
        UserUnitLinearLayout.addView(etUserUnit);
        linearLayout.addView(UserUnitLinearLayout);

        // 建立控件tvUserEmail
        tvUserEmail = new TextView(context);
        tvUserEmail.setLayoutParams(new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
        tvUserEmail.setText("您的邮箱：");
        etUserEmail = new EditText(context);
        etUserEmail.setTextSize(14);
        etUserEmail.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 50, 1f));
        UserEmailLinearLayout = new LinearLayout(getContext());
        UserEmailLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        UserEmailLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        UserEmailLinearLayout.addView(tvUserEmail);
        UserEmailLinearLayout.addView(etUserEmail);
        linearLayout.addView(UserEmailLinearLayout);

        // 建立控件tvUserPhone
        tvUserPhone = new TextView(context);
        tvUserPhone.setLayoutParams(new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
        tvUserPhone.setText("您的电话：");
        etUserPhone = new EditText(context);
        etUserPhone.setTextSize(14);
        etUserPhone.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 50, 1f));
        UserPhoneLinearLayout = new LinearLayout(getContext());
        UserPhoneLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        UserPhoneLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        UserPhoneLinearLayout.addView(tvUserPhone);
        UserPhoneLinearLayout.addView(etUserPhone);
        linearLayout.addView(UserPhoneLinearLayout);

        // 建立控件tvUserRemark
        tvUserRemark = new TextView(context);
        tvUserRemark.setLayoutParams(new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
        tvUserRemark.setText("备 注：");
        etUserRemark = new EditText(context);
        etUserRemark.setTextSize(14);
        etUserRemark.setMinLines(4);
        // Unlike the other single-line boxes, which have a fixed height of 50, the remark box
        // sizes itself to its content and shows at least four lines.
        etUserRemark.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        UserRemarkLinearLayout = new LinearLayout(getContext());
        UserRemarkLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        UserRemarkLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        UserRemarkLinearLayout.addView(tvUserRemark);
        UserRemarkLinearLayout.addView(etUserRemark);
        linearLayout.addView(UserRemarkLinearLayout);

        // 创建一个按钮Button控件，用于授权注册，为其设置大小，以及ID
        btnGetAuthr = new Button(getContext());
        btnGetAuthr.setText("  注   册  ");
        btnGetAuthr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 55));
        // The IDs come from the enum constants' hash codes, so each button's ID is tied to its
        // AuthrDialogBtID entry rather than to a resource.
        btnGetAuthr.setId(AuthrDialogBtID.AuthrButton.hashCode());

        // 创建一个按钮Button控件，用于关闭Dialog界面，为其设置大小，以及ID
        btnCancel = new Button(getContext());
        btnCancel.setText("  取   消  ");
        btnCancel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 55));
        btnCancel.setId(AuthrDialogBtID.CancelButton.hashCode());

        // 创建一个按钮Button控件，用于关闭程序，为其设置大小，以及ID
        btnExit = new Button(getContext());
        btnExit.setText("  退   出  ");
        btnExit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 55));
        btnExit.setId(AuthrDialogBtID.ExitButton.hashCode());

        // 为了控制按钮的位置另外建立一个布局（嵌入取消按钮的布局），并为其进行相应的布局设置
        btnChildLinearLayout = new LinearLayout(getContext());
        btnChildLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                90));
        btnChildLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnChildLinearLayout.setGravity(Gravity.CENTER);

        // 将三个按钮的相关布局嵌入对应的布局中
        btnChildLinearLayout.addView(btnGetAuthr);
        btnChildLinearLayout.addView(btnCancel);
        btnChildLinearLayout.addView(btnExit);

        // 将嵌入有三个按钮的布局嵌入到整个布局文件中
        linearLayout.addView(btnChildLinearLayout);

        // 先提前获取Builder类用于弹出提醒的选择框
        builder = new AlertDialog.Builder(getContext());

        // 下面用预先制定好的注册信息来进行默认的填充
        etUserCode.setText(StrUserCode);
        // Field initializers run before this constructor body, so the fields already hold their
        // defaults (for example "0000000000" for the user code) when they are copied into the edit
        // boxes.
        etUserName.setText(StrUserName);
        etUserUnit.setText(StrUserUnit);
        etUserEmail.setText(StrUserEmail);
        etUserPhone.setText(StrUserPhone);
        etUserRemark.setText(StrUserRemark);
        // 异步回调数值
        handler = new Handler()
        {
            // The handler is created on the thread that builds the dialog, so ParseResult and the
            // alerts it shows run on that thread rather than on the worker thread.
            @Override
            public void handleMessage(Message msg)
            {
                // 0x111 is the code both worker threads post once getAuthrCode has finished; any
                // other code goes to the default handling.
                if (msg.what == 0x111)
                {
                    ParseResult();
                }
                else
                {
                    super.handleMessage(msg);
                }

            }
        };

        //授权注册按钮单击事件
        btnGetAuthr.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The text is copied into the StrUser fields before checking, so the background
                // request later sends exactly what was on screen when the button was pressed.
                String Title = "信息输入有误";
                String Message = "";
                boolean warnning = false;

                // 在这里把各个编辑框中的值保存到内存中，以便于请求授权的时候全局变量上传
                StrUserCode = etUserCode.getText().toString();
                StrUserName = etUserName.getText().toString();
                StrUserUnit = etUserUnit.getText().toString();
                StrUserEmail = etUserEmail.getText().toString();
                StrUserPhone = etUserPhone.getText().toString();
                StrUserRemark = etUserRemark.getText().toString();

                // The checks don't stop at the first empty field, and each overwrites Message. If
                // both the user code and the phone are empty, only the phone prompt is shown. The
                // remark is never checked.
                if (StrUserCode.length() == 0)
                {
                    Message = "请输入用户标识码";
                    warnning = true;
                }
                if (StrUserName.length() == 0)
                {
                    Message = "请输入用户名称";
                    warnning = true;
                }
                if (StrUserUnit.length() == 0)
                {
                    Message = "请输入用户单位";
                    warnning = true;
                }
                if (StrUserEmail.length() == 0)
                {
                    Message = "请输入用户邮箱";
                    warnning = true;
                }
                if (StrUserPhone.length() == 0)
                {
                    Message = "请输入用户电话号码";
                    warnning = true;
                }

                // 上面都判断过关后，就开始进行请求了
                if (warnning)
                {
                    // 提示对话框
                    builder.setTitle(Title);
                    builder.setMessage(Message);
                    // 添加按钮
                    builder.setPositiveButton("确定", null);
                    builder.create().show();
                }
                else
                {
                    // Reached only when all five required fields are filled in.
                    getAuthrCodeAndLicense();
                }
            }
        });
        // 取消按钮单击事件
        btnCancel.setOnClickListener(new Button.OnClickListener()
        {

            public void onClick(View v)
            {
                // Closes the dialog without writing any license.
                AuthrRegDialog.this.dismiss();
            }
        });

        // 退出按钮单击事件
        btnExit.setOnClickListener(new Button.OnClickListener()
        {

            public void onClick(View v)
            {
                // mapview must have been assigned before this button is pressed; its teardown runs
                // before the process ends.
                mapview.OnActivityDestroy();
                System.exit(0);
            }
        });
    }

    /**
     * Runs the same copy, check and request steps as the register button, so a caller can start
     * the online request without a click.
     */
    public void OnLineAuthrLicense()
    {
        String Title = "信息输入有误";
        String Message = "";
        boolean warnning = false;

        // 在这里把各个编辑框中的值保存到内存中，以便于请求授权的时候全局变量上传
        StrUserCode = etUserCode.getText().toString();
        StrUserName = etUserName.getText().toString();
        StrUserUnit = etUserUnit.getText().toString();
        StrUserEmail = etUserEmail.getText().toString();
        StrUserPhone = etUserPhone.getText().toString();
        StrUserRemark = etUserRemark.getText().toString();

        if (StrUserCode.length() == 0)
        {
            Message = "请输入用户标识码";
            warnning = true;
        }
        if (StrUserName.length() == 0)
        {
            Message = "请输入用户名称";
            warnning = true;
        }
        if (StrUserUnit.length() == 0)
        {
            Message = "请输入用户单位";
            warnning = true;
        }
        if (StrUserEmail.length() == 0)
        {
            Message = "请输入用户邮箱";
            warnning = true;
        }
        if (StrUserPhone.length() == 0)
        {
            Message = "请输入用户电话号码";
            warnning = true;
        }

        // 上面都判断过关后，就开始进行请求了
        if (warnning)
        {
            // 提示对话框
            builder.setTitle(Title);
            builder.setMessage(Message);
            // 添加按钮
            builder.setPositiveButton("确定", null);
            builder.create().show();
        }
        else
        {
            getAuthrCodeAndLicense();
        }

    }

    // Dialog界面初始化
    @Override
            protected void onCreate(Bundle savedInstanceState)
    {
        // The content view is the layout the constructor built, so all views already exist by now.
        super.onCreate(savedInstanceState);
        setContentView(linearLayout);
        setTitle(title);

        tvAuthrReg.setText("注册码：" + StrAuthrReg);
        // 对于是否显示取消按钮要进行重新的判断
        if (bShowExit)
        {
            // Only one of the two buttons is removed, so the dialog shows register plus Cancel
            // when bShowExit is false, and register plus Exit when it is true.
            btnChildLinearLayout.removeView(btnCancel);
        }
        else
        {
            btnChildLinearLayout.removeView(btnExit);
        }

    }

    // 为注册而自动添加的参数(默认初始化)
    String StrUserCode = "0000000000";
    /**
     * These defaults fill the form at construction, and the button handlers replace them with the
     * edited text.
     */
    String StrUserName = "vendor";
    String StrUserUnit = "vendor";
    String StrUserEmail = "vendor@vendor.example";
    String StrUserPhone = "000-00000000";
    String StrUserRemark = "示例公司";

    // <线程处理>
    private Object detail; // 监听返回结果
    private EditText etAuthrReg;
    // 默认使用的URL以及调用的方法名称以及命名空间以及调用的SoapAction
    private static final String NAMESPACE = "http://code.vendor.example/"; // 默认

    private static String URL = "http://code.vendor.example/ApplyService.asmx";// WebService的地址（网络上）

    private static final String METHOD_NAME = "ApplyCertificateNumber";// WebService的所调用的方法名称

    private static String SOAP_ACTION = "http://code.vendor.example/ApplyCertificateNumber";

    private String ResponseMsg;// 服务器返回的结果
    private String AuthrCode;// 合并后的最终结果（通过返回的结果进行拼接得到授权码）

    // <业务系统>
    ProgressDialog PgDialog;// 等待加载进行框

    /**
     * Matched against the id in onCreateDialog and onPrepareDialog.
     */
    final int PROGRESS_DIALOG = 0x112;

    // <调试系统>
    String StrAuthrReg = "REGISTER_CODE_PLACEHOLDER";// 测试注册码

    /**
     * ParseResult writes the returned license here; callers can assign another path before
     * registering.
     */
    String StrAuthrFile = "/mnt/sdcard/mividor/authr.lic";// 测试授权码路径

    /**
     * Used by the Exit button and by ParseResult after a successful write, so it must be set
     * before either can run.
     */
    MapView mapview;

    //<界面管理系统>
    boolean bShowExit=false;
    // 获取授权码和授权文件用于访问联网(请求按钮)
    private void getAuthrCodeAndLicense()
    {
        // Each request makes a new, non-cancellable spinner, which stays up until the worker
        // thread finishes the SOAP call.
        PgDialog = new ProgressDialog(getContext());
        // 设置ProgressDialog 的标题
        PgDialog.setTitle("获取授权验证");
        // 设置ProgressDialog提示信息
        PgDialog.setMessage("正在连接服务器，请耐心等待...");
        // 设置弹出框不能被退出
        PgDialog.setCancelable(false);
        // 设置ProgressDialog 的进度条风格
        PgDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 立即显示
        PgDialog.show();

        // The SOAP call runs off the thread that handles clicks, so that thread is not held up
        // during the network round trip.
        new Thread()
        {
            public void run()
            {
                // Fills ResponseMsg before the message is posted, so ParseResult always sees the
                // reply or the exception text from this request.
                getAuthrCode();
                Message Msg = new Message();
                Msg.what = 0x111;
                // Hands the result to the handler, which calls ParseResult on the handler's
                // thread.
                handler.sendMessage(Msg);
                PgDialog.dismiss();
            }
        }.start();
    }

    /**
     * 授权注册项
     */
    enum AuthrDialogBtID
    {
        /** 注册 */
        AuthrButton,

        /** 取消 */
        CancelButton,

        /** 退出 */
        ExitButton,

    }

    /** 默认布局文件 */
    private LinearLayout linearLayout;
    /** Dialog标题 */
    private String title;

    private TextView tvAuthrReg;// 文本
    private LinearLayout AuthrRegLinearLayout;

    private TextView tvUserCode;// 标识
    private EditText etUserCode;
    private LinearLayout UserCodeLinearLayout;

    private TextView tvUserName;// 姓名
    private EditText etUserName;
    private LinearLayout UserNameLinearLayout;

    private TextView tvUserUnit;// 单位
    private EditText etUserUnit;
    private LinearLayout UserUnitLinearLayout;

    private TextView tvUserEmail;// 邮箱
    private EditText etUserEmail;
    private LinearLayout UserEmailLinearLayout;

    private TextView tvUserPhone;// 电话
    private EditText etUserPhone;
    private LinearLayout UserPhoneLinearLayout;

    private TextView tvUserRemark;// 备注
    private EditText etUserRemark;
    private LinearLayout UserRemarkLinearLayout;

    private Button btnGetAuthr;// 请求授权
    private Button btnCancel;// 取消
    private Button btnExit;// 退出
    private LinearLayout btnChildLinearLayout;// 取消所在布局

    // 提醒框
    AlertDialog.Builder builder;
    // 异步处理进程
    Handler handler;

    /**
     * Sends the form fields and StrAuthrReg to the ApplyCertificateNumber operation as a SOAP 1.1
     * request with the dotNet flag set. It stores the reply text in ResponseMsg and never throws.
     */
    private void getAuthrCode()
    {
        try
        {
            System.out.println("rpc------");
            SoapObject rpc = new SoapObject(NAMESPACE, METHOD_NAME);
            System.out.println("rpc" + rpc);
            rpc.addProperty("strCardType", "嵌入式系统");
            rpc.addProperty("dogNumber", StrUserCode);
            rpc.addProperty("regNumber", StrAuthrReg);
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

            // The "authr.service.url" system property, when present, replaces the built-in URL.
            HttpTransportSE ht = new HttpTransportSE(System.getProperty("authr.service.url", URL)); // 授权服务地址可由设置改写
            ht.debug = true;

            ht.call(SOAP_ACTION, envelope);

            // The raw reply object is kept in detail, and its string form is what ParseResult
            // checks.
            detail = envelope.getResponse();
            ResponseMsg = detail.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The "Exception Error:" prefix makes sure ParseResult treats any network or parsing
            // failure as a failed license request.
            ResponseMsg = "Exception Error:" + e.toString();
        }
    }

    /**
     * Tells success from failure only by whether the reply contains "Error". On success it shows
     * the returned code, removes dashes (so "12-34" becomes "1234"), overwrites StrAuthrFile and
     * then closes the dialog.
     */
    private void ParseResult()
    {
        if (ResponseMsg.contains("Error"))
        {
            builder.setTitle("获取授权失败");
            builder.setMessage(ResponseMsg);
            // 添加按钮
            builder.setPositiveButton("确定", null);
            builder.create().show();
        }
        else
        {
            builder.setTitle("获取授权成功");
            builder.setMessage("授权码：" + ResponseMsg);
            // 添加按钮
            builder.setPositiveButton("确定", null);
            builder.create().show();

            try
            {
                // 相对于自己自定义授权文件的加载改了一下格式，即去掉”-“号
                ResponseMsg = ResponseMsg.replace("-", "");

                // Unlike AuthrRegCustom, this does not call createNewFile first; FileOutputStream
                // creates the file if its folder exists.
                File MyAuthrFile = new File(StrAuthrFile);
                // 打开文件同时写入数据
                FileOutputStream fOutputStream = new FileOutputStream(
                        MyAuthrFile);
                fOutputStream.write(ResponseMsg.getBytes());
                fOutputStream.close();

                // 关闭当前Dialog
                this.dismiss();
                // 重新请求地图的刷新服务
                Message Msg = new Message();
                // Dismissing comes first, and the map view's handler is then sent code 0x1111. If
                // the write throws, neither step runs and the dialog stays open.
                Msg.what = 0x1111;
                mapview.getControls().getMsgHandler().sendMessage(Msg);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    // 进程框
    protected Dialog onCreateDialog(int id, Bundle args)
    {
        // For PROGRESS_DIALOG a new spinner is built and returned. For any other id, the current
        // PgDialog is returned as it is, which is null until a request has been started.
        switch (id)
        {
            case PROGRESS_DIALOG:

                PgDialog = new ProgressDialog(getContext());
                // 设置ProgressDialog 的标题
                PgDialog.setTitle("获取授权验证");
                // 设置ProgressDialog提示信息
                PgDialog.setMessage("正在连接服务器，请耐心等待...");
                // 设置弹出框不能被退出
                PgDialog.setCancelable(false);
                // 设置ProgressDialog 的进度条风格
                PgDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                return PgDialog;
        }
        return PgDialog;
    }

    /**
     * For PROGRESS_DIALOG this starts the same background request and 0x111 post as
     * getAuthrCodeAndLicense; any other id does nothing.
     */
    protected void onPrepareDialog(int id, final Dialog dialog)
    {
        switch (id)
        {
            case PROGRESS_DIALOG:
                new Thread()
                {
                    public void run()
                    {
                        getAuthrCode();
                        Message Msg = new Message();
                        Msg.what = 0x111;
                        handler.sendMessage(Msg);
                        PgDialog.dismiss();

                    }
                }.start();
                break;
        }
    }

    /** 输入框回调接口 */
    public interface OnTextInputListener
    {
        // <界面响应事件处理>
        public void textInput(String strContent, int nWorkNo);
    }
}
