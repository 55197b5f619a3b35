/*
 * The main menu screen, which also sets up the shared map. onCreate installs a crash handler and
 * loads the layout. When the configured main activity is this class, it builds two menus from
 * menuCfgList: buttons on a circle and a grid of three per row. When map init is enabled, it
 * prepares the storage environment, copies a map config asset on a background thread, registers a
 * licence file and configures the MapView. Each menu button's view id comes from its MenuCfg anid,
 * and Click dispatches on that id. The map view and its layouts sit in static fields so other
 * classes can detach and reattach the map.
 */
package com.mividor.phone.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.addrquery.AddrActivity;
import com.mividor.phone.activity.cutovercontrol.CutoverControlMainActivity;
import com.mividor.phone.activity.help.PersonInfoActivity;
import com.mividor.phone.activity.map.MapActivity;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.cfg.manage.MenuCfgManager;
import com.mividor.phone.handler.CrashUncaughtExceptionHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.InitEnvUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.Resolution;
import com.mividor.phone.util.pointtransfer.Coordinate7ParamsUtil;
import com.mividor.phone.vo.cfg.MenuCfg;
import com.mividor.phone.vo.service.query.Dev;
import com.evrilor.mividor.android.emapview.AuthrRegCustom;
import com.evrilor.mividor.android.emapview.MapView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MainActivity extends ActivityBase
{
	/**
	 * Chunk size in bytes, used both for each read in CopyAssets and for the size of its
	 * BufferedOutputStream.
	 */
	static final int BUFFER = 2048;
	private static final String MAIN_PAGE_STYLE_DEFAULT = "default";
	private static final String MAIN_PAGE_STYLE_CLASSISC = "classisc";
	/**
	 * Filled from Resolution in initMainActivityUI, so both stay 0 when another activity is
	 * configured as main.
	 */
	public static int PHONE_HEIGHT = 0;
	public static int PHONE_WIDTH = 0;
	/**
	 * Static, so the chosen style outlives this instance. It holds one of the two style constants
	 * and is written by setMainPageStyle and changeClick.
	 */
	private static String mainPageStyle = "default";
	// 资源管理对象
	private static AssetManager am = null;
	/**
	 * Set by initMap and otherwise left null. The static accessors at the end of the class return
	 * these fields, and removeMapView and addMapView use them.
	 */
	private static MapView mapview = null;
	private static RelativeLayout mapViewParent = null;
	private static RelativeLayout mapviewroot = null;
	/**
	 * Directory name used by Regist, initMap and LoadDocMapCfg; the licence path built in Regist
	 * and the one given to the map in initMap must match.
	 */
	private final String strEnvPath = "mividor";
	private final String strDocName = "IRES_GOOGLE.XML";
	//注册名称
	private final String strRegestNameString = "authr.lic";
	private LinearLayout classicsmenuLinearLayout = null;
	private RelativeLayout menuRelativeLayout = null;
	private ImageButton menustylechangeImageButton = null;
	/**
	 * These three values are read from the launching intent in onCreate and passed on again when
	 * onResume forwards to another activity.
	 */
	private String functionFlag; // 流程ID
	private String cssOperType; // 操作类型
	private Dev dev; // 设备对象
	/*
	 * 获得 x 坐标
	 * @param baseX 宽度
	 * @param baseR 半径
	 * @param count 个数
	 * @param index 角度（弧度）
	 * @return x坐标
	 */
	private int getLeft(int baseX, int baseR, int count, double index)
	{
		// Measures the angle clockwise from the top of the circle, so index 0 gives the centre x.
		// For example, baseX 480, baseR 180 and index π/2 give 240 + 180 = 420.
		return (int) (baseX / 2 + baseR * Math.sin(index));
	}

	/*
	 * 获得 y 坐标
	 * @param baseY 高度
	 * @param baseR 半径
	 * @param count 个数
	 * @param index 角度（弧度）
	 * @return y坐标
	 */
	private int getTop(int baseY, int baseR, int count, double index)
	{
		// Subtracts r·cos, so index 0 is the top of the circle. For example, baseY 670, baseR 180
		// and index 0 give 335 − 180 = 155.
		return (int) (baseY / 2 - baseR * Math.cos(index));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Installed first in onCreate, so every later setup step runs with the handler already in
		// place.
		CrashUncaughtExceptionHandler crashUncaughtExceptionHandler = CrashUncaughtExceptionHandler.getInstance();
		crashUncaughtExceptionHandler.init(getApplicationContext(), this);

		setContentView(R.layout.main_activity);

		super.activityFlag = 1;

		// The menu is built only when cfg names this class as the main activity. Otherwise the
		// screen uses a no-display theme and exists only to forward in onResume.
		if ("com.mividor.phone.activity.MainActivity".equals(super.cfg
				.getMainActivity()))
		{
			this.initMainActivityUI();// 初始化界面
		} else
		{
			this.setTheme(android.R.style.Theme_NoDisplay);
		}

		// initMap must run after setContentView, because it looks up the map views in this layout.
		// Regist and initMap run on the UI thread right away, while the config copy runs in
		// parallel.
		if (LocationCfg.isInitMap()) // 系统版本超过2.3
		{
			String sdcardStateString = Environment.getExternalStorageState();
			InitEnvUtil initEnvUtil = new InitEnvUtil(sdcardStateString
					.equals(Environment.MEDIA_MOUNTED), this, this.getAssets());
			initEnvUtil.InitEnv();
			// Nothing here waits for this thread, so the copied config file may not yet exist when
			// initMap returns.
			new Thread()
			{
				@Override
				public void run()
				{
					LoadDocMapCfg(MainActivity.this);
				}
			}.start();

			// Writes the licence file at the same path that initMap then hands to the map view.
			this.Regist(this);
			this.initMap();

			// Makes sure that seven-parameter slots 0 and 1 are both set for this name.
			append7Params("579");
		}

		// Kept so that onResume can forward them unchanged to the configured main activity.
		functionFlag = intent.getStringExtra("functionFlag"); // 流程ID
		cssOperType = intent.getStringExtra("cssOperType"); // 操作权限标识
		dev = (Dev) intent.getSerializableExtra("dev"); // 设备对象
	}

	/**
	 * 若七参数尚未设置，则按名称设置
	 * @param name 名称
	 */
	private void append7Params(String name)
	{
		// A result of -1 means the slot has no parameters. Each slot is checked on its own, so
		// only missing ones are set and repeat calls change nothing.
		if (Coordinate7ParamsUtil.get7ParamsIDByName(name, 0) == -1)
		{
			Coordinate7ParamsUtil.set7ParamsByName(name, 0);
		}
		if (Coordinate7ParamsUtil.get7ParamsIDByName(name, 1) == -1)
		{
			Coordinate7ParamsUtil.set7ParamsByName(name, 1);
		}
	}

	/**
	* @函数功能: 注册许可
	* @输入参数: 上下文
	* @返回值 : 是否注册成功
	*/
	private Boolean Regist(Context c)
	{
		// Uses the external storage directory when mounted, else the app data directory. If the
		// licence file already exists, this returns true with no registration.
		String TargetEnvPath;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist)
		{
			File sdDir = Environment.getExternalStorageDirectory();
			TargetEnvPath = sdDir.toString() + File.separator + strEnvPath
					+ File.separator;
		} else
		{
			// Fallback path, /data/data/<package>/<strEnvPath>/.
			TargetEnvPath = "/data/data/" + getPackageName() + "/"
					+ strEnvPath + "/";
		}

		File outFile = new File(TargetEnvPath, strRegestNameString);
		if (!outFile.exists())
		{
			AuthrRegCustom auReg = new AuthrRegCustom(this, outFile.getPath());
			String[] mapUserCodes = "YOUR_MAP_USER_CODE".split(",");
			boolean bReg = false;
			// Tries each comma-separated code in order and stops at the first success. It returns
			// the last result, which is false if every attempt fails.
			for (int i = 0; i < mapUserCodes.length; i++)
			{
				bReg = auReg.getLicense(mapUserCodes[i], "demo_user", "demo_org",
						"00000000000", "user@mail.example", "201206071539");

				if (bReg == true)
				{
					break;
				}
			}

			return bReg;
		}
		else
		{
			return true;
		}
	}

	/**
	 * 设定默认的界面风格
	 */
	private void setMainPageStyle()
	{
		// A screen of at least 480 wide and 800 high gets the circular default style. For example,
		// 480×854 is default, while 320×480 is classic.
		Resolution resolution = new Resolution(this);
		if ("USER_MAINTENANCE".equals("USER_ENTERPRISE"))
		{
			mainPageStyle = MAIN_PAGE_STYLE_CLASSISC;
		} else
		{
			// 分辨率低于 480 * 800 的手机默认为经典界面
			if (resolution.getheightpixel() >= 800
					&& resolution.getwidthpixel() >= 480)
			{
				mainPageStyle = MAIN_PAGE_STYLE_DEFAULT;
			} else
			{
				mainPageStyle = MAIN_PAGE_STYLE_CLASSISC;
			}
		}
	}

	/**
	 * 注册地图，创建地图视图
	 */
	private void initMap()
	{
		// The controls drawn on the map are turned off on the view parameters before
		// OnActivityCreate runs.
		String auRegFile;
		mapViewParent = (RelativeLayout) findViewById(R.id.layoutRootParent);
		mapviewroot = (RelativeLayout) findViewById(R.id.layoutRoot);
		mapview = (MapView) findViewById(R.id.mainmapview);
		MapView.ViewParam viewParam = mapview.getParam();
		viewParam.haveLocationButton = false;
		viewParam.bRotatable = false;
		viewParam.haveRuler = false;
		viewParam.haveCompass = false; // 是否显示指南针
		viewParam.haveZoomButton = false; // 是否显示缩放按钮
		String sdcardStateString = Environment.getExternalStorageState();
		// Builds the same path as Regist, using "/" where Regist uses File.separator; both produce
		// the same string on Android.
		if (sdcardStateString.equals(Environment.MEDIA_MOUNTED))
		{
			File sdDir = Environment.getExternalStorageDirectory();
			auRegFile = sdDir.toString() + "/" + strEnvPath + "/"
					+ strRegestNameString;
		} else
		{
			String path = "/data/data/" + getPackageName() + "/" + strEnvPath
					+ "/";

			auRegFile = path + strRegestNameString;
		}
		// The licence path is set before OnActivityCreate.
		mapview.SetAuthrFilePath(auRegFile);
		mapview.OnActivityCreate();

	}

	/**
	* @函数功能: 加载配置文件
	* @输入参数: 上下文
	* @返回值 : 无
	*/
	private void LoadDocMapCfg(Context c)
	{
		// Runs on the background thread from onCreate. It assigns the static am before calling
		// CopyAssets, which reads it.
		String TargetEnvPath;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist)
		{
			File sdDir = Environment.getExternalStorageDirectory();
			TargetEnvPath = sdDir.toString() + File.separator + strEnvPath
					+ File.separator;
		} else
		{
			TargetEnvPath = "/data/data/" + getPackageName() + "/"
					+ strEnvPath + "/";
		}
		am = c.getAssets(); // 资源管理对象
		String DocName = strDocName;
		CopyAssets(DocName, TargetEnvPath);
	}

	/**
	* @函数功能:用于将assets文件夹下的文件拷贝到sdcard
	* @输入参数:文件名：包括位置如：main/mapserver.mapcfg,mapgis路径
	* @返回值 : 无
	*/
	private void CopyAssets(String assetDir, String dir)
	{
		// Creates the target directory if needed, then copies the asset only when no file of that
		// name exists, so an existing copy is never overwritten. Exceptions are printed and
		// swallowed.
		File mWorkingPath = new File(dir);
		if (!mWorkingPath.exists())
		{
			mWorkingPath.mkdirs();
		}
		try
		{
			// 判断文件是否存在，不存在则拷贝
			File outFile = new File(mWorkingPath, assetDir);
			if (!outFile.exists())
			{
				InputStream in = am.open(assetDir);
				File fileName = null;
				FileOutputStream out = null;
				byte[] data = new byte[BUFFER];
				fileName = new File(mWorkingPath + File.separator + assetDir);
				fileName.createNewFile();
				out = new FileOutputStream(fileName);
				BufferedOutputStream dest = new BufferedOutputStream(out,
						BUFFER);

				int count;

				// Copies in BUFFER-sized chunks until read returns -1 at the end of the asset.
				while ((count = in.read(data, 0, BUFFER)) != -1)
				{
					dest.write(data, 0, count);
				}
				// Flushing then closing the buffered stream writes out its last partial chunk.
				dest.flush();
				dest.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public void initMainActivityUI()
	{
		Resolution resolution = new Resolution(this);
		PHONE_HEIGHT = resolution.getHeight();
		PHONE_WIDTH = resolution.getWidth();

		this.menustylechangeImageButton = (ImageButton) findViewById(R.id.change);

		setMainPageStyle(); // 指定默认主界面

		this.menuRelativeLayout = (RelativeLayout) findViewById(R.id.main_activity_default_menu_relative_layout);
		// 80 = 标题栏的高度 50 = 底部图标的高度
		int baseY = resolution.getheightpixel() - 80 - 50, baseX = resolution
				.getwidthpixel();
		int skewing;
		// Every entry is placed on the circle. The classic grid below shows only entries whose vis
		// is "1".
		int count = super.menuCfgList.size();

		// 宽高均低于1000的布局方式如下
		if (baseY < 1000 && baseX < 1000)
		{
			skewing = 18;
			ImageButton img = (ImageButton) findViewById(R.id.main_activity_cicle);

			ViewGroup.LayoutParams lParams = img.getLayoutParams();
			lParams.width = 360;
			lParams.height = 360;
			for (int i = 0; i < count; i++)
			{
				int baseR = 180;
				// The angle step is 2π/count, starting at the top and going clockwise. With 5
				// entries, i = 1 sits at 72°, so left ≈ 240 + 180·0.951 ≈ 411 on a 480-wide
				// screen.
				int top = getTop(baseY, baseR, count, i * (2 * Math.PI / count));
				int left = getLeft(baseX, baseR, count, i
						* (2 * Math.PI / count));

				MenuCfg menuCfg = super.menuCfgList.get(i);

				int baseLeft = 72, baseHeight = 72;
				ImageButton btn = new ImageButton(this);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Shifts the point on the circle to the button's top-left corner. Indices 1 to 4
				// get their own offsets, and index 0 or any index of 5 and up keeps the base
				// offsets.
				params.topMargin = top - baseHeight + skewing + 10;
				params.leftMargin = left - baseLeft + 14;
				if (i == 1)
				{
					params.topMargin += skewing;
					params.leftMargin = left - 75 - 24 + skewing;
				} else if (i == 2)
				{
					params.leftMargin = left - baseLeft - 14 + skewing;
				} else if (i == 3)
				{
					params.leftMargin = left - 70 + 14 + 15;
				} else if (i == 4)
				{
					params.topMargin += skewing;
					params.leftMargin = left - baseLeft + 24 + skewing - 3;
				}
				btn.setLayoutParams(params);
				// Click switches on this id, so anid must be a numeric string, or Integer.parseInt
				// throws NumberFormatException.
				btn.setId(Integer.parseInt(menuCfg.getAnid()));

				btn.setBackgroundResource(MenuCfgManager.GetMenuBackgroundId(
						menuCfg, baseY, baseX));
				btn.setOnClickListener(new Click(this));

				TextView text = new TextView(this);
				RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Places the label below the button's point on the circle. Indices 0 to 4 then get
				// their own horizontal shifts.
				tvParams.topMargin = top + baseHeight / 2 + skewing + 5;
				tvParams.leftMargin = left - baseHeight / 2 - 10;
				if (i == 0)
				{
					tvParams.leftMargin = left - baseHeight / 2 - 10 - 20;
				} else if (i == 1)
				{
					tvParams.topMargin += skewing;
					tvParams.leftMargin = left - baseHeight / 2 - 10 - 24;
				} else if (i == 2)
				{
					tvParams.leftMargin = left - baseHeight / 2 - 10 - 14 - 25;
				} else if (i == 3)
				{
					tvParams.leftMargin = left - baseHeight / 2 - 10 + 14 - 30;
				} else if (i == 4)
				{
					tvParams.topMargin += skewing;
					tvParams.leftMargin = left - baseHeight / 2 - 10 + 24;
				}
				text.setLayoutParams(tvParams);
				text.setText(menuCfg.getName());
				text.setTextColor(Color.parseColor("#000000"));
				text.setGravity(Gravity.CENTER);

				// The button and its label are added as siblings in the same RelativeLayout,
				// positioned only by their margins.
				menuRelativeLayout.addView(btn);
				menuRelativeLayout.addView(text);
			}
		} else if (baseY > 1000 || baseX > 1000)
		{
			skewing = 20;

			ImageButton menuImage = (ImageButton) this
					.findViewById(R.id.main_activity_cicle);
			// In the large layout the circle keeps its size from the layout file and only swaps to
			// the larger drawable.
			menuImage.setBackgroundResource(R.drawable.main_activity_cicle_1280);

			for (int i = 0; i < count; i++)
			{
				int baseR = 550;
				int top = getTop(baseY, baseR, count, i * (2 * Math.PI / count));
				int left = getLeft(baseX, baseR, count, i
						* (2 * Math.PI / count));

				MenuCfg menuCfg = super.menuCfgList.get(i);

				int baseLeft = 150, baseHeight = 200;
				ImageButton btn = new ImageButton(this);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// In this branch baseLeft (150) and baseHeight (200) serve as offset units. For
				// example, button i = 2 moves up by 150·3 − 10 = 440 from the base top margin.
				params.topMargin = top + baseLeft + 80;
				params.leftMargin = left - baseLeft + baseHeight / 4 + skewing;
				if (i == 1)
				{
					params.topMargin -= baseLeft;
					params.leftMargin = left - baseLeft - 290 + 36 + baseHeight / 4
							+ 10 + 5 + 8;
				} else if (i == 2)
				{
					params.topMargin = params.topMargin - baseLeft * 3 - 15 + 5;
					params.leftMargin = left - baseLeft * 2 - 42
							+ 54 + 15 + 8 + 10 + 15 + 15 + 15;
				} else if (i == 3)
				{
					params.topMargin = params.topMargin - baseLeft * 3 - 10 + 5;
					params.leftMargin = left - 230 + 72 + 225 + skewing
							+ 8 + 5;
				} else if (i == 4)
				{
					params.topMargin -= 160;
					params.leftMargin = left - 250 + 264 + 120
							+ 15 + 25 + skewing;
				}
				btn.setLayoutParams(params);
				btn.setId(Integer.parseInt(menuCfg.getAnid()));

				btn.setBackgroundResource(MenuCfgManager.GetMenuBackgroundId(
						menuCfg, baseY, baseX));
				btn.setOnClickListener(new Click(this));

				TextView text = new TextView(this);
				RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Label positions start at the circle point. Each index 0 to 4 then replaces or
				// adjusts them by fixed pixel amounts.
				tvParams.topMargin = top + baseHeight / 2;
				tvParams.leftMargin = left;
				if (i == 0)
				{
					tvParams.topMargin += 240 + skewing + 10;
					tvParams.leftMargin = left - 90 - 10 + 15 - 5;
				} else if (i == 1)
				{
					tvParams.topMargin += 110 + 10;
					tvParams.leftMargin = left - 450 + 36 + 35 - 10
							+ 5 + 15 + 10 + 5 + 5 + 5 + 12 - 8 + 30;
				} else if (i == 2)
				{
					tvParams.topMargin = tvParams.topMargin - baseHeight * 9
							/ 10 + 5;
					tvParams.leftMargin = left - 300 - 42 + 54
							+ 15 - 5 + 8 + 10 + 5 + 15 + 15;
				} else if (i == 3)
				{
					tvParams.topMargin = tvParams.topMargin - baseHeight * 9
							/ 10 + 5;
					tvParams.leftMargin = left - baseHeight * 11 / 10 + 72
							+ 225 + skewing * 2 - 20 - 5 - 8 - 15;
				} else if (i == 4)
				{
					tvParams.topMargin += 110;
					tvParams.leftMargin = left - baseHeight * 11 / 10 + 264
							+ 120 + 35 - 20 - 3 + 10 + 20;// 文字向右移动偏移20px;
				}
				text.setLayoutParams(tvParams);
				text.setText(menuCfg.getName());
				text.setTextColor(Color.parseColor("#000000"));
				text.setGravity(Gravity.CENTER);

				menuRelativeLayout.addView(btn);
				menuRelativeLayout.addView(text);
			}
		}

		// 经典界面的菜单设置
		classicsmenuLinearLayout = (LinearLayout) findViewById(R.id.main_activity_classics_menu_relative_layout);

		// The outer loop never advances i itself; the inner loop does. Each row holds up to three
		// entries whose vis is "1", and hidden entries are skipped without counting toward the
		// three. If only hidden entries remain, an empty row is still added.
		for (int i = 0; i < count;)
		{
			LinearLayout btnPackageLinear = new LinearLayout(this);
			LinearLayout.LayoutParams btnPackageLinearParams = new LinearLayout.LayoutParams(
					-1, LinearLayout.LayoutParams.WRAP_CONTENT);
			btnPackageLinearParams.topMargin = 20;
			btnPackageLinear.setOrientation(LinearLayout.HORIZONTAL);
			btnPackageLinear.setLayoutParams(btnPackageLinearParams);

			btnPackageLinear.setWeightSum(2f);

			// 每行最多放置三个可见菜单
			for (int j = 0; j < 3 && i < count; i++)
			{
				MenuCfg menuCfg = super.menuCfgList.get(i);
				if (!"1".equals(menuCfg.getVis()))
				{
					continue;
				}
				j++;
				LinearLayout btnLinear = new LinearLayout(this);
				ViewGroup.LayoutParams btnLinearParams = new ViewGroup.LayoutParams(
						resolution.width / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
				btnLinear.setOrientation(LinearLayout.VERTICAL);
				btnLinear.setLayoutParams(btnLinearParams);
				btnLinear.setGravity(Gravity.CENTER_HORIZONTAL);
				btnLinear.setWeightSum(2f);

				ImageButton btnImageButton = new ImageButton(this);
				ViewGroup.LayoutParams btnParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				btnImageButton.setLayoutParams(btnParams);
				btnImageButton.setId(Integer.parseInt(menuCfg.getAnid()));

				btnImageButton.setBackgroundResource(MenuCfgManager
						.GetMenuBackgroundId(menuCfg, baseY, baseX));
				btnImageButton.setOnClickListener(new Click(this));

				TextView textView = new TextView(this);
				ViewGroup.LayoutParams tvParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				textView.setLayoutParams(tvParams);
				textView.setText(menuCfg.getName());
				textView.setTextColor(Color.parseColor("#000000"));
				textView.setGravity(Gravity.CENTER);

				btnLinear.addView(btnImageButton);
				btnLinear.addView(textView);

				btnPackageLinear.addView(btnLinear);
			}

			classicsmenuLinearLayout.addView(btnPackageLinear);
		}

		// INVISIBLE keeps the hidden menu's layout, so changeClick can swap the two menus by
		// visibility alone.
		if (mainPageStyle.equals(MAIN_PAGE_STYLE_DEFAULT))
		{
			menuRelativeLayout.setVisibility(View.VISIBLE);
			classicsmenuLinearLayout.setVisibility(View.INVISIBLE);
			menustylechangeImageButton
					.setBackgroundResource(R.drawable.main_activity_menu_style_default);
		} else
		{
			menuRelativeLayout.setVisibility(View.INVISIBLE);
			classicsmenuLinearLayout.setVisibility(View.VISIBLE);
			menustylechangeImageButton
					.setBackgroundResource(R.drawable.main_activity_menu_style_classisc);
		}
	}

	/**
	 * Asks before exiting. Confirming cancels the notification with the same id used in onDestroy
	 * and onResume, then ends the process. The negative button has no listener and only closes the
	 * dialog, and the cancel listener does nothing.
	 */
	public void exitClick(View v)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("温馨提示：");
		if ("USER_MAINTENANCE".equals("USER_ENTERPRISE"))
		{
			alertDialog.setMessage("您确定要退出光智源吗？");
		}
		else{
			alertDialog.setMessage("您确定要退出爱资源吗？");
		}
		alertDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						notificationManager.cancel(19880922); // 取消通知栏显示
						android.os.Process.killProcess(android.os.Process.myPid());
						finish();
					}
				});
		alertDialog.setNegativeButton("取消", null);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
		alertDialog.show();
	}

	public void helpClick(View v)
	{
		// Passes cfg and user on to the person-info screen through IntentBase.
		Intent intent = new IntentBase(this, PersonInfoActivity.class, cfg, user);
		startActivity(intent);
	}

	/**
	* @函数功能: 在默认界面与经典界面之间切换
	* @输入参数: 事件视图
	* @返回值 : 无
	*/
	public void changeClick(View v)
	{
		// Flips both menus' visibility, the static style and the toggle icon together, so the
		// three always agree.
		if (mainPageStyle.equals(MAIN_PAGE_STYLE_CLASSISC)) { // 改成默认的界面风格
			menuRelativeLayout.setVisibility(View.VISIBLE);
			classicsmenuLinearLayout.setVisibility(View.INVISIBLE);
			mainPageStyle = MAIN_PAGE_STYLE_DEFAULT;
			menustylechangeImageButton.setBackgroundResource(R.drawable.main_activity_menu_style_default);
		} else { // 改成经典界面的风格
			menuRelativeLayout.setVisibility(View.INVISIBLE);
			classicsmenuLinearLayout.setVisibility(View.VISIBLE);
			mainPageStyle = MAIN_PAGE_STYLE_CLASSISC;
			menustylechangeImageButton.setBackgroundResource(R.drawable.main_activity_menu_style_classisc);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back opens the exit confirmation instead of finishing the activity.
		this.exitClick(null);
	}

	private class Click implements View.OnClickListener
	{
		/**
		 * The activity used to start the target screens and to read cfg and user.
		 */
		private ActivityBase activity = null;

		public Click(ActivityBase activity)
		{
			this.activity = activity;
		}

		public void onClick(View v)
		{
			// Ids not listed here fall to default and do nothing.
			switch (v.getId())
			{
			default:
				return; // 单独处理
			case 10100000: // 地图（Google地图）
				// This is the same condition that gates initMap in onCreate, so the map screen
				// opens only when the shared map was set up.
				if (LocationCfg.isInitMap())
				{
					Intent intent = new IntentBase(activity, MapActivity.class, activity.cfg, activity.user);
					activity.startActivity(intent);
				} else
				{
					DialogUtil.oneAlertDialog(MainActivity.this, "您的Android系统版本(" + PhoneSystemServiceUtil.getAndroidVersion() + ")过低, 2.3及以上版本才支持地图功能...", "温馨提示", null, null);
				}
				break;
			case 10110000: // 线路覆盖
				Intent intentLineQuery = new IntentBase(activity, com.mividor.phone.activity.linequery.MainActivity.class, activity.cfg, activity.user);
				activity.startActivity(intentLineQuery);
				break;
			case 10120000: // 日志
				// In Java, a variable declared in one case stays in scope for the whole switch, so
				// the case below assigns this same intent variable.
				Intent intent = new IntentBase(activity, com.mividor.phone.activity.log.MainActivity.class, activity.cfg, activity.user);
				activity.startActivity(intent);
				break;
			case 10130000: // 地址查询 / 巡检
				if ("USER_MAINTENANCE".equals("USER_ENTERPRISE")){ 
					intent = new IntentBase(activity, com.mividor.phone.activity.routinginspection.MainActivity.class, 
							activity.cfg, activity.user);
					activity.startActivity(intent);
				} else{
					intent = new IntentBase(activity, AddrActivity.class, activity.cfg, activity.user);
					activity.startActivity(intent);
				}
				break;
			case 10180000: // 退出
				MainActivity.this.exitClick(null);
				break;
			case 10140000: // 更改光纤
				// 判断该用户的操作权限
				if("0".equals(user.getDbRole())){
					Intent intentChangeFiber = new IntentBase(activity, 
							com.mividor.phone.activity.changefiber.MainActivity.class, activity.cfg, activity.user);
					activity.startActivity(intentChangeFiber);
				}else{
					DialogUtil.oneAlertDialog(MainActivity.this, "只读用户无权限做更改纤！", "温馨提示", null, null);
				}
				break;
			case 10210000: // 割接管控
				Intent intentCutoverControl = new IntentBase(activity, CutoverControlMainActivity.class, activity.cfg, activity.user);
				activity.startActivity(intentCutoverControl);
				break;
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Checked here, although exitClick and onResume call cancel on it without a check.
		if (notificationManager != null)
		{
			notificationManager.cancel(19880922);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Uses the same gate as initMap, so mapview has been assigned whenever it is paused or
		// resumed here.
		if (LocationCfg.isInitMap())
		{
			mapview.OnActivityPause();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (LocationCfg.isInitMap())
		{
			mapview.OnActivityResume();
		}

		// Forwarding applies only when another activity is configured as main. In that case this
		// screen built no menu and only routes the user on.
		if (!"com.mividor.phone.activity.MainActivity".equals(cfg.getMainActivity()))
		{
			// A missing CSSTOMAIN extra counts as true, so the process exits unless the launcher
			// sent false.
			if (!getIntent().getBooleanExtra("CSSTOMAIN", true))
			{
				Class<?> toActivityClass = null;
				// The flag is set to true before starting the target, so the next resume of this
				// activity ends the process.
				getIntent().putExtra("CSSTOMAIN", true);
				if ("com.mividor.phone.activity.linequery.MainActivity".equals(cfg.getMainActivity()))
				{
					toActivityClass = com.mividor.phone.activity.linequery.MainActivity.class;
				} else if ("com.mividor.phone.activity.addrquery.AddrActivity"
						.equals(cfg.getMainActivity()))
				{
					toActivityClass = AddrActivity.class;
				} else if ("com.mividor.phone.activity.changefiber.MainActivity"
						.equals(cfg.getMainActivity()))
				{
					toActivityClass = com.mividor.phone.activity.changefiber.MainActivity.class;
				} else if ("com.mividor.phone.activity.log.bbs.BbsMainActivity"
						.equals(cfg.getMainActivity())) // 工单公告（论坛）跳转
				{
					toActivityClass = com.mividor.phone.activity.log.bbs.BbsMainActivity.class;
				} else if ("com.mividor.phone.activity.map.MapActivity"
						.equals(cfg.getMainActivity()))
				{
					toActivityClass = MapActivity.class;
				} else if ("com.mividor.phone.activity.map.MapActivity/webgis"
						.equals(cfg.getMainActivity()))
				{
					toActivityClass = MapActivity.class;
				} else
				{
					// An unrecognised name returns without forwarding and leaves the flag false.
					return;
				}
				
				Bundle extras = new Bundle();
				// Both the webgis and plain map names open MapActivity. The extras pass on the
				// launcher's values and the three fields saved in onCreate.
				extras.putSerializable("otherSysParam", getIntent().getSerializableExtra("otherSysParam"));
				extras.putString("drbm", getIntent().getStringExtra("drbm"));
				
				extras.putString("cssOperType", cssOperType); // 操作权限标识
				extras.putString("functionFlag", functionFlag); // 流程ID
				extras.putSerializable("dev", dev); // 设备对象
				
				Intent intent = new IntentBase(this, toActivityClass, extras, cfg, user);
				startActivity(intent);
			} else
			{
				// Cancels the notification and finishes the activity, then kills the process.
				notificationManager.cancel(19880922);
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	public static MapView getMapView()
	{
		// Null until initMap has run.
		return mapview;
	}

	/*
	 * 获取RelativeLayout地图布局
	 */
	public static RelativeLayout getMapLayoutView()
	{
		return mapviewroot;
	}

	/**
	 * 移除地图
	 */
	public static void removeMapView()
	{
		// Needs initMap to have run first, or mapViewParent is null.
		mapViewParent.removeView(mapviewroot);
	}

	/**
	 * 添加地图
	 */
	public static void addMapView()
	{
		// Index 0 puts the map back as the first child, so later siblings are drawn above it.
		mapViewParent.addView(mapviewroot, 0);
	}
}
