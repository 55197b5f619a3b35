package com.mividor.phone.activity.linequery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.vo.rescover.TeResAbility;
import com.mividor.phone.vo.routinginspection.TeGrInfoOnDz;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.vo.service.changefiber.Hlmb;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Obd;
import com.mividor.phone.vo.service.linequery.PairInfo;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;
import com.evrilor.mividor.geometry.Dot;
import java.util.ArrayList;
import java.util.List;

public class DzActivity extends ActivityBase {
	private DzInfo dzInfo;
	private DzInfo preDzInfo;
	private Dot dot;
	/**
	 * Static, so one value is shared by every instance of this activity and outlives any single
	 * instance.
	 */
	private static int m = 0;
	
	private List<PairInfo> pairInfoList;
	
	private CodeLy codeLy;
	private List<CodeLy> codeLyList;
	private List<CodeLy> codeLyListOld;
	private CodeLy codeLyOwn;

	private short changeType = 1;
	
	private List<Obd> obdList;
	private Obd obd;
	private int obdLevel;
	private List<Hlmb> hlmbList;
	private List<String> devOrderList;
	
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that creates this
	 * object, and runnables posted to it run on that thread. Creating the object on a thread
	 * without a Looper throws.
	 */
	private Handler hlmbHandler = new Handler();
	private Handler queryHandler = new Handler();
	//终端交接id
	private String terminalExchangeId;

	/**
	 * 进入当前页标识
	 */
	
	private String functionFlag;


	/**
	 * These handlers are created with the object, like the ones above, so they can be posted to at
	 * any time without a null check.
	 */
	private Handler devRouteQueryGjDzInfoHandler = new Handler();
	private Handler showGrInfOnInfoHandler = new Handler();
	private Handler showGrInfOnNextInfoHandler = new Handler();
	private Handler showGrInfOnToPageInfoHandler = new Handler();

	
	private Handler queryNextGjDzInfoHandler = new Handler();

	LinearLayout devRouteLayout = null;
	private LinearLayout zgResJjxLayout;
	private LinearLayout pxResJjxLayout;
	private LinearLayout llResJjxLayout;
	/**
	 * Created up front, so it is never null before it is first reassigned.
	 */
	private ZgPxResJjx zgPxResJjx = new ZgPxResJjx();
	private String netrestype = "";

	private String flag;

	
	private Handler finishrouteRunnableHandler = new Handler();

	
	/**
	 * Every list starts empty rather than null, so it can be iterated or added to before any data
	 * arrives.
	 */
	List<TeGrInfoOnDz> teGrInfoOnDzList = new ArrayList<TeGrInfoOnDz>();
	List<TeGrInfoOnDz> teGrInfoOnDzListLast = new ArrayList<TeGrInfoOnDz>();
	List<TeSkillTableInfo> teSkillTableInfoList = new ArrayList<TeSkillTableInfo>();
	List<TeSkillTableInfo> teSkillTableInfoCurList = new ArrayList<TeSkillTableInfo>();
	List<TeSkillTableInfo> teSkillTableInfoAllList = new ArrayList<TeSkillTableInfo>();

	List<TeGrInfoOnDz> teGrInfoOnDzListHasDone = new ArrayList<TeGrInfoOnDz>();
	
	Bitmap bitMap = null;
	private MdfHlAndDev mdfHlAndDev;
	
	private String oldGrType;
	
	//线路条数
	private String routeCount;
	private String rate = "";
	
	/**
	 * Each per-item skill record is created up front, so its fields can be set without a null
	 * check.
	 */
	private TeSkillTableInfo  teSkillTableInfoWGCur = new TeSkillTableInfo();	
	private TeSkillTableInfo  teSkillTableInfoMSCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoLpCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoXnzjCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoMbCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoFlpCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoDmCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoFhnCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoTxzlCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoFxCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoFxqkCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoGlgdCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoPhbzCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZWGCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZMBCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZDMCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZFLPCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZTXZLCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZFXCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZBQCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZGLGDCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZLPCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZODFCur = new TeSkillTableInfo();
	private TeSkillTableInfo  teSkillTableInfoJZTMCur = new TeSkillTableInfo();	
	/**
	 * Stays null until it is assigned, unlike the records above.
	 */
	private TeResAbility teResAbility = null;
	
	ImageView imgViewStartPhoto = null;
	ImageView imgViewEndPhoto = null;
	TextView textViewStart = null;
	String textViewPhoto = "";
	Button finishBtn = null;
	BitmapFactory.Options options = null;
	private String page;
	
	private String taskId0,taskLogId0;
	
	/**
	 * Both page counters start at 1, so before any query the current page equals the page count.
	 */
	private int dzCurPage = 1;
	private int dzCountPage = 1;
	private int curPage = 1;
	private int countPage = 1;
	private String jxgqbm;

}
