/*
 * Runs the nearby-resource search screen. The user picks a device type and a radius, and the
 * search is centred on a point passed in the launching intent or, failing that, on the current GPS
 * fix. Results come back page by page as XML, which is parsed into rows. queryClick, the shake
 * handler onSensorChanged and the more button all lead into queryResultByPage, which sends the
 * request through either yjjySearch or circumSearch. Each of those starts an ActivityThread whose
 * reply reaches a listener's doMessage, which parses the reply and then renders it. The fields
 * currentPage, totalPage, range, queryDot and dgFlag carry state from a request to its reply, and
 * isQuery keeps shakes from starting a search while one is running.
 */
package com.mividor.phone.activity.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.GetWgAuthorityActivityHandler;
import com.mividor.phone.handler.linequery.SnActivityHandler;
import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.draw.BubbleGraphicDraw;
import com.mividor.phone.location.gps.GPSService;
import com.mividor.phone.location.graphicdev.BubbleGraphicDev;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.GetWgAuthorityActivityMessage;
import com.mividor.phone.message.linequery.SnActivityMessage;
import com.mividor.phone.message.map.CircumSearchActivityMessage;
import com.mividor.phone.message.map.YjjyActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.DotUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.LocationUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.util.pointtransfer.OffsetManager;
import com.mividor.phone.util.pointtransfer.PointTransfer;
import com.mividor.phone.vo.map.CircumSearchResultItemDev;
import com.mividor.phone.vo.map.YjjyInfo;
import com.mividor.phone.watcher.CompleteTextWatcher;
import com.evrilor.mividor.geometry.Dot;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements SensorEventListener so that accelerometer readings can start a search. The listener
 * is registered only between onResume and onPause.
 */
public class CircumSearchActivity extends ActivityBase implements SensorEventListener{
    /**
     * 每隔x时间获取一次当前位置
     */
    public final static long UPDATE_MIN_TIME = 2000L;
    /**
     * 每隔x米获取一次
     */
    public final static float UPDATE_MIN_DISTANCE = 0.0F;

    /**
     * Compared against the magnitude of the accelerometer vector in m/s², which includes gravity
     * (about 9.8 at rest). Reaching 20 takes a strong shake and 14 a lighter one.
     */
    public final static int ZY_MIN_SPEED = 20;//主要阀值
    public final static int QY_MIN_SPEED = 14;//企业阀值
    /**
     * Radius a shake search uses when the text box is empty: 200 after the higher threshold, 100
     * after the lower one.
     */
    public final static int ZY_DISTANCE = 200;//主要阀值生效后的查询周边距离
    public final static int QY_DISTANCE = 100;//企业阀值生效后的查询周边距离
    // 定义SensorManager
    private SensorManager mSensorManager = null;
    /**
     * Set when queryResultByPage issues a request and cleared in either listener's doMessage.
     * onSensorChanged ignores readings while it is true. The early returns in the query methods
     * happen before it is set, so they leave it false.
     */
    private boolean isQuery = false;

    //render设备类型数组分属企业指标和代维指标
    public final static String[] enterPriseDevTypeStrings =
            {"人手井", "光交接箱", "光分纤盒", "光分路器", "综合配线箱", "光终端盒"};
    //精准营销设备类型数组
    public final static String[] yjjyDevTypeStrings =
            {"ADSL用户（迁改目标用户）", "FTTH低于20M的宽带用户", "FTTH没有ITV的用户", "铜缆IPTV的用户"};
    //全设备类型数组
    public final static String[] mainTenanceDevTypeStrings =
            {"光交接箱", "光分纤盒", "光分路器", "交接箱", "分线盒", "综合配线箱", "光终端盒", "ADSL用户（迁改目标用户）"
                    , "FTTH低于20M的宽带用户", "FTTH没有ITV的用户", "铜缆IPTV的用户"};

    /**
     * Device-type list that onCreate settles on for the spinner, given its fixed role and city
     * checks.
     */
    public final static String[] bdwMainTenanceDevTypeStrings =
            {"光交接箱", "光分纤盒", "光分路器", "交接箱", "分线盒", "综合配线箱", "光终端盒"};
    public final static String[] otherSystemDevTypeStrings =
            {"光交接箱", "光分纤盒", "光分路器", "交接箱", "分线盒", "综合配线箱", "光终端盒"};

    /**
     * Spinner entries chosen in onCreate. queryResultByPage maps the selected text to a device
     * code, and getDevTypePositionInSpiner searches this same array.
     */
    private String[] devTypeStrings = null;

    private Spinner devTypeSpinner = null;

    private AutoCompleteTextView searchRadiusAutoText = null;
    /**
     * Earlier radius entries, read from the history file and split on %, that feed the
     * auto-complete watcher. A missing file gives an empty array, and an empty file gives one
     * empty string.
     */
    private String[] existedRadius = null;
    private LinearLayout linearLayout = null;
    /**
     * Holds the more button. setResultlist shows it only while currentPage is below totalPage.
     */
    private LinearLayout turnoverLinearLayout = null;
    private Button getmoreButton = null;

    /**
     * Read from the intent. "140_02" preloads the passed device into the results and the spinner,
     * and "FROM_WEBGIS_CHOICE_ENTITY" makes whole rows tappable.
     */
    private String functionFlag;
    /**
     * Device passed by the launcher. For "140_02" it is shown as the first row and updated from
     * the matching entry in the reply.
     */
    private CircumSearchResultItemDev circumSearchResultItemDev;

    /**
     * Devices whose row checkbox is ticked. The long-press menu appears only when this list is
     * non-empty, and the locate action draws every entry. It is cleared when page 1 of a device
     * search is rendered.
     */
    private List<CircumSearchResultItemDev> locationList;

    /**
     * Fixed page size sent with every request.
     */
    public final int pagesize = 30;
    private int totalPage = 0;
    /**
     * Starts at 1, is reset by each new query and is raised by the more button. totalPage comes
     * from the reply.
     */
    private int currentPage = 1;
    /**
     * Parsed radius sent with each request. The history file keeps the raw text instead.
     */
    private double range = 0;

    /**
     * Centre of the search, taken from the intent. If absent, it is set from the first usable GPS
     * fix; once set, every later query reuses it, shakes included.
     */
    private Dot queryDot;

    /**
     * Latest raw GPS reading, used only to build queryDot.
     */
    private Dot gpsDot = null;
    private GPSService gpsService = null;
    /**
     * Created with the fixed code "579" and used to shift result coordinates before they are
     * stored for the map.
     */
    private OffsetManager offsetManager = null;

    /**
     * Flag sent with each search and with the detail query. It stays "0" until queryResultByPage
     * sets it from the device type or from the user's choice.
     */
    private String dgFlag = "0";

    /**
     * Builds the screen state. It picks the spinner list, reads the intent extras, wires the more
     * button, loads the radius history and starts GPS updates so a fix may be ready when the user
     * queries.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topTitleText = getString(R.string.map_circum_search);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_circumsearch);
        // 获得SensorManager对象
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        {
            // 用户角色与地市编码为固定配置值
            if ("USER_ENTERPRISE".equals("USER_MAINTENANCE")) {
                // The two role literals never match, so this branch is skipped and the full
                // maintenance list is assigned first.
                devTypeStrings = enterPriseDevTypeStrings;
            } else {
                devTypeStrings = mainTenanceDevTypeStrings;
            }
            // "579" differs from "571", so this always runs, and devTypeStrings becomes
            // bdwMainTenanceDevTypeStrings at this point.
            if (!"579".equals("571")) {
                devTypeStrings = bdwMainTenanceDevTypeStrings;
            }
        }
        if ("140_02".equals(functionFlag)) {
            devTypeStrings = otherSystemDevTypeStrings;
        }
        // May be null, in which case queryClick and queryYaoYiYao fall back to GPS.
        queryDot = (Dot) intent.getSerializableExtra("queryDot");
        circumSearchResultItemDev = (CircumSearchResultItemDev) intent.getSerializableExtra("locationDev");//设备资源封装
        functionFlag = intent.getStringExtra("functionFlag");
        {
            gpsDot = new Dot();
            locationList = new ArrayList<CircumSearchResultItemDev>();

            linearLayout = (LinearLayout) findViewById(R.id.map_circumsearch_result_layout);
            turnoverLinearLayout = (LinearLayout) findViewById(R.id.map_circumsearch_turnover_layout);
            getmoreButton = (Button) findViewById(R.id.map_circumsearch_more_button);
            // Each press fetches the next page. Because currentPage is then above 1,
            // updateActivity appends rows instead of clearing them.
            getmoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPage++;//页码累加
                    queryResultByPage(currentPage, pagesize);
                }
            });
        }

        {
            try {
                // Entries are stored with a % after each one, e.g. "100%200%" splits into 100 and
                // 200; split drops the trailing empty piece.
                existedRadius = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt").split("%");
            } catch (FileNotFoundException e) {
                // A missing file leaves no suggestions. An empty file is created so that later
                // searches can read and rewrite it.
                existedRadius = new String[0];
                try {
                    FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt", "");
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        searchRadiusAutoText = (AutoCompleteTextView) this.findViewById(R.id.map_circumsearch_searchradiustext);
        {
            ArrayAdapter<String> devTypeArrayAdapter =
                    new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, devTypeStrings);
            devTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            devTypeSpinner = (Spinner) findViewById(R.id.map_circumsearch_spinner);
            devTypeSpinner.setAdapter(devTypeArrayAdapter);
            if ("140_02".equals(functionFlag)) {
                // Preselects the first entry whose DevMinor code equals the passed device's type.
                // This parses getDevType as an integer, so it requires a passed device with a
                // numeric type.
                devTypeSpinner.setSelection(getDevTypePositionInSpiner(Integer.valueOf(circumSearchResultItemDev.getDevType())));
            }
            CompleteTextWatcher completeTextWatcherBm = new CompleteTextWatcher(this, searchRadiusAutoText, existedRadius, (short) 0);
            searchRadiusAutoText.addTextChangedListener(completeTextWatcherBm);
        }

        // Requests location updates every 2000 ms with no minimum distance. removeGpsInfo in
        // onDestroy stops them.
        gpsService = new GPSService(this);
        gpsService.getGpsInfo(UPDATE_MIN_TIME, UPDATE_MIN_DISTANCE);
        offsetManager = OffsetManager.getInstance(this, "579");
    }

    /**
     * 查询按钮点击监听
     */
    public void queryClick(View view) {
        // A new query always restarts from page 1, so updateActivity rebuilds the list rather than
        // appending to it.
        currentPage = 1;//查询按钮点击需要把当前页码置为1
        try {
            // Any text that Double.valueOf rejects, including an empty box, shows an alert and
            // stops without querying.
            range = Double.valueOf(searchRadiusAutoText.getText().toString());
        } catch (Exception e) {
            DialogUtil.oneAlertDialog(CircumSearchActivity.this, "输入不正确，输入查询半径(如：100)", "周边搜索", null, null);
            return;
        }
        if (queryDot == null) {//没有传入查询点，使用GPS当前位置
            // With the GPS provider off, the location settings screen opens and the query is
            // dropped; the user must tap again afterwards.
            if (!gpsService.isGPSProviderEnabled()) {
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivity(intent);
                return;
            }
            // Requests updates again if the earlier registration failed. The reading below may
            // still be empty until a fix arrives.
            if (!gpsService.isRegisterSuccess()) {
                gpsService.getGpsInfo(UPDATE_MIN_TIME, UPDATE_MIN_DISTANCE);
            }
            gpsDot = gpsService.getLonLat();
            // A zero in either coordinate is treated as no fix.
            if (0.0 == gpsDot.getX() || 0.0 == gpsDot.getY()) {
                DialogUtil.oneAlertDialog(this, "GPS信号弱，无法获取当前位置",
                        "周边搜索", null, null);
                return;
            }
            // Converts the WGS84 longitude and latitude into projected coordinates. These are sent
            // to the server and are the origin for result distances.
            queryDot = PointTransfer.wgs84ToGaussKrugerPrj(gpsDot.getX(), gpsDot.getY());
        }
        queryResultByPage(currentPage, pagesize);
    }

    /**
     * 摇一摇查询
     */
    public void queryYaoYiYao(double raidus) {
        // Same flow as queryClick, except that the radius can come from the shake.
        currentPage = 1;//查询按钮点击需要把当前页码置为1
        String rad = searchRadiusAutoText.getText().toString();
        // A typed radius takes precedence. Only an empty box uses raidus, so an empty box and a
        // strong shake give range 200.0.
        if (ValueUtil.isEmpty(rad)) {
            range = raidus;
        } else {
            try {
                range = Double.valueOf(rad);
            } catch (Exception e) {
                DialogUtil.oneAlertDialog(CircumSearchActivity.this, "输入不正确，输入查询半径(如：100)", "周边搜索", null, null);
                return;
            }
        }

        // Same GPS fallback as queryClick, including the settings redirect and the zero-coordinate
        // check.
        if (queryDot == null) {//没有传入查询点，使用GPS当前位置
            if (!gpsService.isGPSProviderEnabled()) {
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivity(intent);
                return;
            }
            if (!gpsService.isRegisterSuccess()) {
                gpsService.getGpsInfo(UPDATE_MIN_TIME, UPDATE_MIN_DISTANCE);
            }
            gpsDot = gpsService.getLonLat();
            if (0.0 == gpsDot.getX() || 0.0 == gpsDot.getY()) {
                DialogUtil.oneAlertDialog(this, "GPS信号弱，无法获取当前位置",
                        "周边搜索", null, null);
                return;
            }
            queryDot = PointTransfer.wgs84ToGaussKrugerPrj(gpsDot.getX(), gpsDot.getY());
        }
        queryResultByPage(currentPage, pagesize);
    }


    /**
     * 根据页码和页大小查询数据
     */
    private void queryResultByPage(final int pagenumber, final int pagesize) {
        // Marks a search as running so that further shakes are ignored until a listener clears the
        // flag.
        isQuery = true;//启动的搜索
        // Selected entries that appear in yjjyDevTypeStrings go to yjjySearch with a 1-based
        // index, e.g. "FTTH没有ITV的用户" at index 2 is sent as 3.
        for (int yjjyIndex = 0; yjjyIndex < yjjyDevTypeStrings.length; yjjyIndex++) {
            if (yjjyDevTypeStrings[yjjyIndex].equals(devTypeSpinner.getSelectedItem().toString())) {//在精准营销设备类型中，走精准营销设备类型查询
                yjjySearch(pagenumber, pagesize, yjjyIndex + 1);//精准营销中设备类型从1开始
                return;
            }
        }
        // Any other entry is mapped to a numeric device code by DevMinor.
        final int devType = DevMinor.convertToDevMinor(devTypeSpinner.getSelectedItem().toString());
        // The role literals differ, so whenever the code is 53 the user is asked. The search
        // starts only from a dialog button, with dgFlag "1" for 光 and "2" for 电.
        if (53 == devType &&
                !"USER_ENTERPRISE".equals("USER_MAINTENANCE")) {//由用户选择光或电
            DialogUtil.askAlertDialog(this, "选择光还是电？", "设备详情", null, null, "光", "电"
                    , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dgFlag = "1";
                    circumSearch(pagenumber, pagesize, devType);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dgFlag = "2";
                    circumSearch(pagenumber, pagesize, devType);
                }
            });
            return;
        }
        if (53 == devType && "USER_ENTERPRISE".equals("USER_MAINTENANCE")) {
            dgFlag = "1";
        } else {
            // Every other type derives dgFlag from the spinner text.
            dgFlag = DevMinor.convertToDgFlag(devTypeSpinner.getSelectedItem().toString());
        }
        circumSearch(pagenumber, pagesize, devType);
    }

    /**
     * 精准营销查询
     */
    private void yjjySearch(int pagenumber, int pagesize, int yjjyTypeIndex) {
        // Shows a progress dialog, then sends the request on an ActivityThread. The listener
        // receives the XML reply through the handler.
        DialogUtil.createProgressDialog(CircumSearchActivity.this, null, null);
        ActivityHandler activityHandler = new ActivityHandler(this);
        activityHandler.setDoMessageActivityListener(new YjjySearchActivityMessageListener(activityHandler, queryDot));//处理实体消息返回类
        // Coordinates and radius travel as strings. range is a double, so a typed 100 is sent as
        // "100.0".
        ActivityMessage activityMessage = new YjjyActivityMessage(String.valueOf(queryDot.getX())
                , String.valueOf(queryDot.getY()), String.valueOf(range), yjjyTypeIndex, pagenumber, pagesize, dgFlag);
        ActivityThread activityThread = new ActivityThread(this, activityHandler, activityMessage);
        activityThread.start();
        {//半径保存处理
            String radiusHistory = "";
            // Runs right after the thread starts, while the request is in flight. A read or write
            // failure is only logged and does not affect the search.
            try {
                radiusHistory = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt");
                // Moves the typed radius to the front without duplicating it. With history
                // "200%100%" and input 100, "%200%100%" becomes "%200%", then "200%", and
                // "100%200%" is written back.
                radiusHistory = ("%" + radiusHistory).replace("%" + searchRadiusAutoText.getText().toString() + "%", "%").substring(1);
                FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt", searchRadiusAutoText.getText().toString() + "%" + radiusHistory);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 周边搜索查询
     */
    private void circumSearch(int pagenumber, int pagesize, int devType) {
        // Same request pattern as yjjySearch, but with the device code and a listener that builds
        // device rows.
        DialogUtil.createProgressDialog(CircumSearchActivity.this, null, null);
        ActivityHandler activityHandler = new ActivityHandler(this);
        activityHandler.setDoMessageActivityListener(new CircumSearchActivityMessageListener(activityHandler, queryDot));//处理实体消息返回类
        ActivityMessage activityMessage = new CircumSearchActivityMessage(String.valueOf(queryDot.getX())
                , String.valueOf(queryDot.getY()), String.valueOf(range), devType, pagenumber, pagesize, dgFlag);
        ActivityThread activityThread = new ActivityThread(this, activityHandler, activityMessage);
        activityThread.start();
        {//半径保存处理
            String radiusHistory = "";
            try {
                radiusHistory = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt");
                // Same move-to-front update of the radius history as in yjjySearch.
                radiusHistory = ("%" + radiusHistory).replace("%" + searchRadiusAutoText.getText().toString() + "%", "%").substring(1);
                FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt", searchRadiusAutoText.getText().toString() + "%" + radiusHistory);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取设备类型对应的位置坐标
     */
    private int getDevTypePositionInSpiner(int devType) {
        // Returns the first position whose DevMinor code matches, or 0 when none does, so an
        // unknown type selects the first entry.
        int position = 0;
        for (int i = 0; i < devTypeStrings.length; i++) {
            if (DevMinor.convertToDevMinor(devTypeStrings[i]) == devType) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 搜索结果信息列表
     */
    private class CircumSearchActivityMessageListener implements IDoActivityMessageListener {
        private List<CircumSearchResultItemDev> resultlist;
        private ActivityHandler activityHandler = null;
        /**
         * Query point captured when the request was made, used as the origin for each result's
         * distance.
         */
        private Dot beijing54Dot;

        public CircumSearchActivityMessageListener(ActivityHandler activityHandler, Dot beijing54Dot) {
            this.activityHandler = activityHandler;
            this.beijing54Dot = beijing54Dot;
        }

        /**
         * Parses, then renders, then clears isQuery so that a shake can start a new search.
         */
        public void doMessage(Message message) {
            String result = message.obj.toString();
            setResultlist(result);
            updateActivity();
            isQuery = false;//搜索停止
        }

        public List<CircumSearchResultItemDev> getResultlist() {
            return resultlist;
        }

        public void setResultlist(String result) {
            List<CircumSearchResultItemDev> circumSearchResultItemDevs = null;
            Element rootElement = null;
            String success = "";
            circumSearchResultItemDevs = new ArrayList<CircumSearchResultItemDev>();
            // A parse failure or a missing SUCCESS element records an Exp on the handler and
            // leaves success empty, so no rows are built.
            try {
                DomReadBase domReadBase = new DomReadBase(result);
                rootElement = domReadBase.getRoot();

                success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
            } catch (IOException exp) {
                activityHandler.setExp(new Exp(Exp.IO_EXP, exp.getMessage()));
            } catch (Exception exp) {
                activityHandler.setExp(new Exp(Exp.XML_EXP, exp.getMessage()));
            }
            if ("1".equals(success)) {
                // With totalpage 3, page 1 shows the more button and page 3 hides it.
                totalPage = Integer.valueOf(((Element) rootElement.getElementsByTagName("devices").item(0)).getAttribute("totalpage"));
                if (currentPage < totalPage) {//判断是否有更多，
                    turnoverLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    turnoverLinearLayout.setVisibility(View.GONE);
                }
                // For "140_02" the passed device is added first, so it stays the top row.
                if (("140_02".equals(functionFlag)) && circumSearchResultItemDev != null) {
                    circumSearchResultItemDevs.add(circumSearchResultItemDev);
                }
                NodeList resultNodeList = rootElement.getElementsByTagName("device");
                for (int i = 0; i < resultNodeList.getLength(); i++) {
                    // This local shadows the field, which is why the lines below reach the passed
                    // device as CircumSearchActivity.this.circumSearchResultItemDev.
                    CircumSearchResultItemDev circumSearchResultItemDev = new CircumSearchResultItemDev();
                    circumSearchResultItemDev.setDevbm(((Element) resultNodeList.item(i)).getAttribute("bm"));
                    // Only the first reply entry is compared. If its bm equals the passed device's
                    // code, its idle count and fgid are copied onto that device instead of adding
                    // a second row.
                    if (i == 0 && "140_02".equals(functionFlag)
                            && circumSearchResultItemDev.getDevbm().equals(CircumSearchActivity.this.circumSearchResultItemDev.getDevbm())) {
                        CircumSearchActivity.this.circumSearchResultItemDev.setIdleDzcount(((Element) resultNodeList.item(i)).getAttribute("dzIdleCount"));
                        CircumSearchActivity.this.circumSearchResultItemDev.setResCoverId(((Element) resultNodeList.item(i)).getAttribute("fgid"));//资源迁改标识
                    } else {
                        circumSearchResultItemDev.setInstallLoaction(((Element) resultNodeList.item(i)).getAttribute("dz"));
                        circumSearchResultItemDev.setIdleDzcount(((Element) resultNodeList.item(i)).getAttribute("dzIdleCount"));
                        circumSearchResultItemDev.setResCoverId(((Element) resultNodeList.item(i)).getAttribute("fgid"));//资源迁改标识

                        final Double x = (Double.valueOf(((Element) resultNodeList.item(i)).getAttribute("x")));
                        final Double y = (Double.valueOf(((Element) resultNodeList.item(i)).getAttribute("y")));
                        // Distance is measured from the raw reply coordinates, which share
                        // beijing54Dot's system, and is shown with a 米 suffix.
                        int distance = DotUtil.getDistance(this.beijing54Dot, new Dot(x, y));
                        circumSearchResultItemDev.setDistance(distance + "米");

                        // Only the shifted coordinates are stored. The locate action later gives
                        // these to the map.
                        Dot eswgDot = PointTransfer.GetTransferDot(offsetManager, new Dot(x, y));
                        circumSearchResultItemDev.setX(eswgDot.getX());
                        circumSearchResultItemDev.setY(eswgDot.getY());

                        circumSearchResultItemDevs.add(circumSearchResultItemDev);
                    }
                }
            } else if (rootElement != null) {
                // A reply whose SUCCESS is not 1 reports its ErrInfo text, prefixed with "100000:
                // ".
                activityHandler.setExp(new Exp(Exp.EXP, "100000: " +
                        rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
            }
            // Always replaced, so a failed reply leaves an empty list and updateActivity adds no
            // rows.
            resultlist = circumSearchResultItemDevs;
        }

        public void updateActivity() {
            // Page 1 clears the rows and the ticked selections and redraws the header. Later pages
            // append below the existing rows.
            if (currentPage == 1) {//当前页码为1，说明是刷新整页
                linearLayout.removeAllViews();
                locationList.clear();
                addTitle();
            }
            for (int i = 0; i < getResultlist().size(); i++) {
                TextView hTextView = new TextView(CircumSearchActivity.this);
                ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT
                );
                hTextView.setLayoutParams(hTextParams);
                // A 1 px line-coloured view is placed before each row as a divider.
                hTextView.setHeight(1);
                hTextView.setBackgroundResource(R.color.list_line);
                final CircumSearchResultItemDev circumSearchResultItemDev = getResultlist().get(i);
                {
                    View resultItemView = LayoutInflater.from(CircumSearchActivity.this).inflate(R.layout.map_circumsearch_result_item, null);
                    {
                        ((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_devbm)).setText(circumSearchResultItemDev.getDevbm());
                        ResultBmOnClickListener resultBmOnClickListener = null;
                        // Tapping the device code starts the detail query for that device.
                        resultBmOnClickListener = new ResultBmOnClickListener(circumSearchResultItemDev);
                        resultItemView.findViewById(R.id.map_circum_search_result_detail_item_devbm).setOnClickListener(resultBmOnClickListener);
                    }
                    {//checkbox绑定查询对象
                        CheckBoxOnClickListener checkBoxOnClickListener = null;
                        // The checkbox adds this device to locationList or removes it.
                        checkBoxOnClickListener = new CheckBoxOnClickListener(circumSearchResultItemDev);
                        resultItemView.findViewById(R.id.map_circum_search_result_detail_item_devbm_checkbox).setOnClickListener(checkBoxOnClickListener);
                    }
                    {
                        ((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_location)).setText(circumSearchResultItemDev.getInstallLoaction());
                        ((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_idlecount)).setText(circumSearchResultItemDev.getIdleDzcount());
                        ((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_distance)).setText(circumSearchResultItemDev.getDistance());

                        //为查询结果绑定长按事件
                        CircumSearchOnLongClickListener circumSearchOnLongClickListener = new CircumSearchOnLongClickListener(circumSearchResultItemDev);
                        // Long press works both on the code and on the whole row.
                        resultItemView.findViewById(R.id.map_circum_search_result_detail_item_devbm).setOnLongClickListener(circumSearchOnLongClickListener);
                        resultItemView.setOnLongClickListener(circumSearchOnLongClickListener);
                        //特殊功能开启整行点击功能
                        boolean specialFunctionFlag = "FROM_WEBGIS_CHOICE_ENTITY".equals(functionFlag);
                        // Here the whole row opens the detail query and gets a button background.
                        if (specialFunctionFlag) {
                            resultItemView.setOnClickListener(new ResultBmOnClickListener(circumSearchResultItemDev));
                            resultItemView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
                        }
                        // Rows with a non-empty fgid are drawn with red text in every column.
                        if (!ValueUtil.isEmpty(circumSearchResultItemDev.getResCoverId())) {//迁改资源变色标注
                            ((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_devbm)).setTextColor(Color.RED);
                            ((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_location)).setTextColor(Color.RED);
                            ((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_idlecount)).setTextColor(Color.RED);
                            ((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_item_distance)).setTextColor(Color.RED);
                        }
                    }
                    linearLayout.addView(hTextView);
                    linearLayout.addView(resultItemView);
                }
            }
        }

        /**
         * Adds a divider and a header row with the four column labels.
         */
        private void addTitle() {
            TextView hTextView = new TextView(CircumSearchActivity.this);
            ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT
            );
            hTextView.setLayoutParams(hTextParams);
            hTextView.setHeight(1);
            hTextView.setBackgroundResource(R.color.list_line);

            View resultItemView = LayoutInflater.from(CircumSearchActivity.this)
                    .inflate(R.layout.map_circumsearch_result_title_item, null);
            {
                ((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_title_item_devbm)).setText("设备编码");
                ((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_title_item_location)).setText("安装位置");
                ((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_title_item_idlecount)).setText("空闲端子数");
                ((TextView) resultItemView.findViewById(R.id.map_circum_search_result_detail_title_item_distance)).setText("距当前位置的距离");
            }
            linearLayout.addView(hTextView);
            linearLayout.addView(resultItemView);
        }
    }

    /**
     * 查询结果点击查询全部端子信息
     */
    private class ResultBmOnClickListener implements View.OnClickListener {
        private CircumSearchResultItemDev circumSearchResultItemDev;

        public ResultBmOnClickListener(CircumSearchResultItemDev circumSearchResultItemDev) {
            this.circumSearchResultItemDev = circumSearchResultItemDev;
        }

        @Override
        public void onClick(View v) {
            circumSearchDeviceDetailByBm();
        }

        private void circumSearchDeviceDetailByBm() {
            DialogUtil.createProgressDialog(CircumSearchActivity.this, null, null);
            // Uses the activity's dgFlag at tap time, which holds the value from the latest
            // search.
            ActivityHandler activityHandler = new DzActivityHandler(CircumSearchActivity.this, dgFlag);
            // For "140_02" the handler also gets the device's fgid. Every other flag uses "50_01".
            if ("140_02".equals(functionFlag)) {
                ((DzActivityHandler) activityHandler).setFunctionFlag(functionFlag);
                ((DzActivityHandler) activityHandler).setResCoverId(circumSearchResultItemDev.getResCoverId());//迁改资源id
            } else {
                ((DzActivityHandler) activityHandler).setFunctionFlag("50_01");
            }
            ActivityMessage activityMessage = new DzActivityMessage(circumSearchResultItemDev.getDevbm(), dgFlag);
            ActivityThread activityThread = new ActivityThread(CircumSearchActivity.this, activityHandler, activityMessage);
            activityThread.start();
        }
    }

    /**
     * 添加的选择框加入数组
     */
    private class CheckBoxOnClickListener implements View.OnClickListener {
        private CircumSearchResultItemDev circumSearchResultItemDev;

        public CheckBoxOnClickListener(CircumSearchResultItemDev circumSearchResultItemDev) {
            this.circumSearchResultItemDev = circumSearchResultItemDev;
        }

        @Override
        public void onClick(View v) {
            // The checkbox has already toggled when onClick runs, so checked means the device is
            // added.
            CheckBox checkBox = (CheckBox) v;
            if (checkBox.isChecked()) {
                locationList.add(circumSearchResultItemDev);
            } else {
                locationList.remove(circumSearchResultItemDev);
            }
        }
    }

    /**
     * 搜索长按监时间实现
     */
    private class CircumSearchOnLongClickListener implements View.OnLongClickListener {

        private CircumSearchResultItemDev circumSearchResultItemDev;

        public CircumSearchOnLongClickListener(CircumSearchResultItemDev circumSearchResultItemDev) {
            this.circumSearchResultItemDev = circumSearchResultItemDev;
        }

        @Override
        public boolean onLongClick(View view) {
            // With nothing ticked no menu appears, yet returning true still consumes the event.
            if (locationList.size() > 0) {
                List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
                // The copy item carries this row's device code.
                dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(CircumSearchActivity.this, circumSearchResultItemDev.getDevbm()));//长按弹出功能项
                {//弹出功能:定位
                    DialogLongClickItem locatCircumSearchDeviceDialogLongClickItem =
                            new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
                    IDialogLongClickItemListener locatCircumSearchDeviceDialogLongClickItemListener =
                            new LocatCircumSearchDeviceDialogLongClickItemListener();
                    locatCircumSearchDeviceDialogLongClickItem.setListener(locatCircumSearchDeviceDialogLongClickItemListener);
                    dialogLongClickItemList.add(locatCircumSearchDeviceDialogLongClickItem);
                }
                DialogUtil.longClickDialog(CircumSearchActivity.this, null, "周边搜索", null, dialogLongClickItemList);
            }
            return true;
        }

        /**
         * 周边搜索中查找到的设备长按选项--定位
         */
        private class LocatCircumSearchDeviceDialogLongClickItemListener implements IDialogLongClickItemListener {

            @Override
            public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position, long id) {
                // Draws a bubble for every ticked device, not only the long-pressed one, and
                // returns to MapActivity. Tags run CircumSearchTip0, CircumSearchTip1 and so on.
                if (LocationCfg.isInitMap()) {
                    GraphicDrawBase[] graphicDrawBases = new GraphicDrawBase[locationList.size()];
                    String[] strings = new String[locationList.size()];
                    // One bitmap is decoded and shared by all the bubbles.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.locationqipao);
                    for (int i = 0; i < locationList.size(); i++) {
                        CircumSearchResultItemDev circumSearchResultItem = locationList.get(i);

                        GraphicDrawBase circumSearchGraphicDraw = new BubbleGraphicDraw(
                                new BubbleGraphicDev(circumSearchResultItem.getDevbm(),
                                        bitmap, Double.valueOf(circumSearchResultItem.getX()), Double.valueOf(circumSearchResultItem.getY()))
                        );
                        graphicDrawBases[i] = circumSearchGraphicDraw;
                        strings[i] = "CircumSearchTip" + i;
                    }
                    LocationUtil.returnToMap(CircumSearchActivity.this, MapActivity.class, graphicDrawBases, strings);
                } else {
                    // When the map is not initialised, the user is told that the Android version
                    // is too low.
                    DialogUtil.oneAlertDialog(CircumSearchActivity.this,
                            "您的Android系统版本(" + PhoneSystemServiceUtil.getAndroidVersion() + ")" +
                                    "过低, 2.3及以上版本才支持地图功能...", "温馨提示", null, null);
                }
            }
        }
    }

    /**
     * Handles a yjjy reply in the same way as the device listener. Rows are YjjyInfo entries read
     * from yjjy elements, and tapping a number starts startSnActivity.
     */
    private class YjjySearchActivityMessageListener implements IDoActivityMessageListener {
        private List<YjjyInfo> yjjyInfos;
        private ActivityHandler activityHandler = null;

        public YjjySearchActivityMessageListener(ActivityHandler activityHandler, Dot beijing54Dot) {
            this.activityHandler = activityHandler;
        }

        public void doMessage(Message message) {
            final String result = message.obj.toString();
            setResultlist(result);
            updateActivity();
            isQuery = false;//搜索停止
        }

        public List<YjjyInfo> getYjjyInfos() {
            return yjjyInfos;
        }

        public void setResultlist(String result) {
            List<YjjyInfo> circumSearchResultItemDevs = null;
            Element rootElement = null;
            String success = "";
            circumSearchResultItemDevs = new ArrayList<YjjyInfo>();
            try {
                DomReadBase domReadBase = new DomReadBase(result);
                rootElement = domReadBase.getRoot();

                success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
            } catch (IOException exp) {
                activityHandler.setExp(new Exp(Exp.IO_EXP, exp.getMessage()));
            } catch (Exception exp) {
                activityHandler.setExp(new Exp(Exp.XML_EXP, exp.getMessage()));
            }
            if ("1".equals(success)) {
                // Paging uses the totalpage attribute of the yjjys element, with the same
                // more-button rule as device results.
                totalPage = Integer.valueOf(((Element) rootElement.getElementsByTagName("yjjys").item(0)).getAttribute("totalpage"));
                if (currentPage < totalPage) {//判断是否有更多，
                    turnoverLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    turnoverLinearLayout.setVisibility(View.GONE);
                }

                // Each yjjy element's attributes are copied into a YjjyInfo as strings, with no
                // parsing.
                NodeList resultNodeList = rootElement.getElementsByTagName("yjjy");
                for (int i = 0; i < resultNodeList.getLength(); i++) {

                    YjjyInfo yjjyInfo = new YjjyInfo();

                    yjjyInfo.setAccesscode(((Element) resultNodeList.item(i)).getAttribute("accesscode"));
                    yjjyInfo.setProdinscode(((Element) resultNodeList.item(i)).getAttribute("prodinscode"));
                    yjjyInfo.setX(((Element) resultNodeList.item(i)).getAttribute("x"));
                    yjjyInfo.setY(((Element) resultNodeList.item(i)).getAttribute("y"));

                    yjjyInfo.setActrate(((Element) resultNodeList.item(i)).getAttribute("actrate"));
                    yjjyInfo.setDevbm(((Element) resultNodeList.item(i)).getAttribute("devbm"));
                    yjjyInfo.setCustomername(((Element) resultNodeList.item(i)).getAttribute("customername"));
                    yjjyInfo.setLinkphone(((Element) resultNodeList.item(i)).getAttribute("linkphone"));
                    yjjyInfo.setRad(((Element) resultNodeList.item(i)).getAttribute("rad"));

                    circumSearchResultItemDevs.add(yjjyInfo);
                }
            } else if (rootElement != null) {
                activityHandler.setExp(new Exp(Exp.EXP, "100000: " +
                        rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
            }
            yjjyInfos = circumSearchResultItemDevs;
        }

        public void updateActivity() {
            // Page 1 clears the rows and redraws the header but leaves locationList unchanged.
            if (currentPage == 1) {//当前页码为1，说明是刷新整页
                linearLayout.removeAllViews();
                addTitle();
            }
            for (int i = 0; i < getYjjyInfos().size(); i++) {
                TextView hTextView = new TextView(CircumSearchActivity.this);
                ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT
                );
                hTextView.setLayoutParams(hTextParams);
                hTextView.setHeight(1);
                hTextView.setBackgroundResource(R.color.list_line);
                final YjjyInfo yjjyInfo = getYjjyInfos().get(i);
                {
                    View resultItemView = LayoutInflater.from(CircumSearchActivity.this).inflate(R.layout.map_yjjyquery_result_item, null);
                    {
                        {
                            ((TextView) resultItemView.findViewById(R.id.map_yjjy_search_result_detail_item_sn)).setText(yjjyInfo.getAccesscode());
                            ((TextView) resultItemView.findViewById(R.id.map_yjjy_search_result_detail_item_rate)).setText(yjjyInfo.getActrate());
                            ((TextView) resultItemView.findViewById(R.id.map_yjjy_search_result_detail_item_distance)).setText(yjjyInfo.getRad());
                        }
                        {
                            ((TextView) resultItemView.findViewById(R.id.map_yjjy_search_result_detail_item_sn)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes this row's YjjyInfo so that the permission check and
                                    // the follow-up query use its access code.
                                    startSnActivity(yjjyInfo);
                                }
                            });
                        }
                    }
                    linearLayout.addView(hTextView);
                    linearLayout.addView(resultItemView);
                }
            }
        }

        private void addTitle() {
            TextView hTextView = new TextView(CircumSearchActivity.this);
            ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT
            );
            hTextView.setLayoutParams(hTextParams);
            hTextView.setHeight(1);
            hTextView.setBackgroundResource(R.color.list_line);

            View resultItemView = LayoutInflater.from(CircumSearchActivity.this)
                    .inflate(R.layout.map_yjjyquery_result_title_item, null);
            {
                ((TextView) resultItemView.findViewById(R.id.map_yjjy_search_result_detail_title_item_sn)).setText("宽带号码");
                ((TextView) resultItemView.findViewById(R.id.map_yjjy_search_result_detail_title_item_rate)).setText("速率");
                ((TextView) resultItemView.findViewById(R.id.map_yjjy_search_result_detail_title_item_distance)).setText("距当前位置的距离");
            }
            linearLayout.addView(hTextView);
            linearLayout.addView(resultItemView);
        }


        /**
         * 跳转到单机查询界面
         */
        private void startSnActivity(final YjjyInfo yjjyInfo) {
            // Shows the progress dialog, then runs the permission check on a new thread.
            DialogUtil.createProgressDialog(CircumSearchActivity.this, null, null);

            Thread t = new Thread() {
                public void run() {
                    // Looper.prepare lets handlers and dialogs be created on this worker thread,
                    // and Looper.loop at the end keeps it processing their messages.
                    Looper.prepare();
                    //判断权限是否存在
                    {
                        ActivityMessage activityMessageGetWgAuthority = new GetWgAuthorityActivityMessage(yjjyInfo.getAccesscode());
                        // The authority message is handed straight to handleMessage on this
                        // thread, so getExp and getError are read only after that call returns.
                        Message messageHasAuthority = activityMessageGetWgAuthority.createMessage(CircumSearchActivity.this);
                        ActivityHandler hasAuthorityActivityHandler = new GetWgAuthorityActivityHandler(CircumSearchActivity.this, false);
                        HasWgAuthorityActivityMessageListener doActivityMessageListenerHasAuthority = new HasWgAuthorityActivityMessageListener(hasAuthorityActivityHandler);
                        hasAuthorityActivityHandler.setDoMessageActivityListener(doActivityMessageListenerHasAuthority);
                        hasAuthorityActivityHandler.handleMessage(messageHasAuthority);

                        Exp hasAuthorityExp = hasAuthorityActivityHandler.getExp();
                        String errorResult = doActivityMessageListenerHasAuthority.getError();
                        // Used only when there is no Exp. A non-empty error shows the permission
                        // alert; otherwise the single-number query starts with the YjjyInfo
                        // attached.
                        if (hasAuthorityExp == null) {
                            if (!ValueUtil.isEmpty(errorResult)) {//无网格权限
                                DialogUtil.oneAlertDialog(CircumSearchActivity.this, errorResult + "或联系上级管理员在BS的【用户权限】-【其他权限】-【网格管理】中增加分支局权限。", "温馨提示", null, null);
                            } else {
                                ActivityHandler activityHandler = new SnActivityHandler(CircumSearchActivity.this, yjjyInfo.getAccesscode());
                                ((SnActivityHandler) activityHandler).setPreActivityFlag(SnActivityHandler.FROM_YJJY);
                                ((SnActivityHandler) activityHandler).setYjjyInfo(yjjyInfo);
                                ActivityMessage activityMessage = new SnActivityMessage(yjjyInfo.getAccesscode());
                                ActivityThread activityThread = new ActivityThread(CircumSearchActivity.this, activityHandler, activityMessage);
                                activityThread.start();
                            }
                        }
                    }
                    Looper.loop();
                }
            };
            t.start();
        }

        /**
         * 判断是否存在单机网格权限的消息反馈
         */
        private class HasWgAuthorityActivityMessageListener implements IDoActivityMessageListener {
            private String error;
            private ActivityHandler activityHandler = null;

            public HasWgAuthorityActivityMessageListener(ActivityHandler activityHandler) {
                this.activityHandler = activityHandler;
            }

            public String getError() {
                return error;
            }

            @Override
            public void doMessage(Message message) {
                String result = (String) message.obj;
                try {
                    DomReadBase domReadBase = new DomReadBase(result);
                    Element rootElement = domReadBase.getRoot();

                    // error is set only when ErrInfo has text. An empty ErrInfo leaves it null,
                    // and parse failures go to the handler as an Exp.
                    if (rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null) {
                        error = rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
                    }
                } catch (IOException exp) {
                    activityHandler.setExp(new Exp(Exp.IO_EXP, exp.getMessage()));
                } catch (Exception exp) {
                    activityHandler.setExp(new Exp(Exp.XML_EXP, exp.getMessage()));
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Ignored while a search is running, so a continuing shake does not stack requests.
        if (false == isQuery) {
            float X_lateral = event.values[SensorManager.DATA_X];
            float Y_longitudinal = event.values[SensorManager.DATA_Y];
            float Z_up = event.values[SensorManager.DATA_Z];
            // Magnitude of the acceleration vector. For example, readings 12, 10 and 8 give √308 ≈
            // 17.5, which passes 14 but not 20, so a shake search runs with radius 100.
            double speed = Math.sqrt(X_lateral * X_lateral + Y_longitudinal * Y_longitudinal + Z_up * Z_up);
            Log.d("sensor_speed", String.valueOf(speed));
            if (speed >= ZY_MIN_SPEED) {
                queryYaoYiYao(ZY_DISTANCE);//发起摇一摇查询
                Log.d("run_speed", String.valueOf(speed));
            } else if (speed >= QY_MIN_SPEED) {
                queryYaoYiYao(QY_DISTANCE);//发起摇一摇查询
                Log.d("run_speed", String.valueOf(speed));
            }
        }
    }

    // 当界面恢复的时候，为加速度传感器注册监听器
    protected void onResume() {
        // Registers for accelerometer readings at normal delay. This pairs with unregisterListener
        // in onPause, so shakes are ignored while the screen is not in front.
        super.onResume();
        // 第一个参数是监听器，第二个是传感器类型，第三个是延迟类型
        mSensorManager.registerListener(CircumSearchActivity.this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 注销onCreate中注册的GPS监听, 以免页面销毁后仍占用GPS并持有本页面
        gpsService.removeGpsInfo();
        super.onDestroy();
    }

    // 界面暂停时解除注册，停止传感器监听
    protected void onPause() {
        mSensorManager.unregisterListener(CircumSearchActivity.this);
        super.onPause();
    }
}
