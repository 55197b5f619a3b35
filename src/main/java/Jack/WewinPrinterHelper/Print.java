/*
 * Prints label bitmaps on a paired Bluetooth printer chosen by its device name. printLable renders
 * the type-1 entries of the label XML to bitmaps, finds a bonded device whose name contains
 * "p1200" or "h50", and records which one in printerType. For P1200, connectDevice opens or reuses
 * the connection cached in Common.bluetooth_1200, and OperatePrinterHelper sends the images. For
 * H50, the images are PNG-encoded into maps and handed to a bound printing service, whose reply is
 * shown as a toast. close uses printerType to either drop the cached connection or unbind the
 * service.
 */
package Jack.WewinPrinterHelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class Print{

	protected String deviceAddress = "";
	protected boolean chkBounded = false;

	protected Bluetooth bluetooth=null;

	protected BluetoothDevice bdtemp=null;
	private IService iService;
	private int printerType = -1; //0：P1200 1：H50
	private String result;
	private String labelType="";
	Context context;//上下文
	ServiceConnection conn;
	private String end_deviceName = "";
	private int printCount=0;

	/**
	 * 0 while the H50 binding may still need unbinding and 1 once it has been unbound;
	 * unBindServiceConnect checks it.
	 */
	int connState=0;


	/**
	 * 连接蓝牙
	 * @return 1: 连接成功 ,0:没有配对连接过 小于0 连接时 失败
	 */
	private int connectDevice(){
		// The first bonded device in set order whose name contains p1200 is used. 0 means no such
		// device, -1 means five failed attempts and -3 means Bluetooth is off.
		int result=1;
		// A cached connection is returned directly, and no connect attempt is made here.
		if(Common.bluetooth_1200==null) {

			BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
			if (btAdapt.isEnabled()) {
				Set<BluetoothDevice> objlist = btAdapt.getBondedDevices();
				for (BluetoothDevice device : objlist) {
					if (device.getName() == null)
						continue;
					String deviceName = device.getName().toLowerCase();
					if (deviceName.indexOf("p1200") >= 0) {
						chkBounded = true;
						bdtemp = device;
						deviceAddress = device.getAddress();
						end_deviceName = deviceName;
						break;
					}
				}
				if (!chkBounded) {
					result=0;
					return result;
				}
				int tries=0;
				bluetooth = new Bluetooth();
				boolean connected=false;
				// 最多尝试连接5次
				while (!connected&&++tries<=5) {
					try {
						Thread.sleep(200);
						connected=bluetooth.connect(deviceAddress);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (!connected){
					result=-1;
					return  result;
				}
				// Caching this in Common lets later calls reuse the connection until close()
				// clears it.
				Common.bluetooth_1200=bluetooth;
			} else {
				result=-3;
				return  result;
			}
		}else
		{
			bluetooth=Common.bluetooth_1200;
		}
		return result;
	}

	/**
	 * 关闭动作
	 */
	public void close(){
		// printerType is set only by printLable, so while it is still -1, close does nothing.
		if (printerType==0){
			Common.bluetooth_1200 = null;
			Common.bluetooth_w10 = null;
			bluetooth.close();
		}else if (printerType==1)
		{
			unBindServiceConnect();
		}

	}



	/**
	 * 设置打印黑度
	 * @param heidu 黑度值
	 * @return 2：设置成功 -4：设置失败 -2：异常 其他为连接结果
	 */
	public int heiduSet(int heidu) {
		int resInt;
		try {
			resInt = connectDevice();
			// Connection codes of 0 (no paired printer) or below are returned unchanged, so the
			// caller can tell connection failures from setting failures.
			if (resInt<=0){
				return resInt;
			}
			OperatePrinterHelper oph2=new OperatePrinterHelper(bluetooth);
			// Any positive result from the helper counts as success and gives 2.
			int sResult = oph2.doHeiduSetOp(heidu);
			if (sResult>0){
				resInt=2;
			}else{
				resInt=-4;
			}

		} catch (Exception e) {
			resInt=-2;
		}
		return resInt;
	}




	/**
	 * P1200内容打印
	 *
	 * @param list               位图数据
	 * @param printCount         打印份数
	 * @param whileCount         手动进纸次数
	 * @return 小于0：异常  0：未找到配对的打印机  3：打印成功 -1:连接失败 -3：蓝牙未开启 -5：打印异常
	 */
	public int PrintContent_P1200(List<Bitmap> list, int printCount, int whileCount) {
		int resInt=0;
		try {
			resInt =connectDevice();
			if (resInt<=0){
				return  resInt;
			}
			// Each bitmap becomes its own print entry holding one image at 0,0 with no rotation.
			int w = 0, h = 0;
			OperatePrinterHelper oph=new OperatePrinterHelper(printCount,bluetooth,0,1f,null);
			for (int i = 0; i < list.size(); i++) {
				Hashtable<OperatePrinterHelper.listParam, Object> printHash = new Hashtable<OperatePrinterHelper.listParam, Object>();
				ArrayList<Hashtable<DotArrayHelper.printImgParam, Object>> printImgList = new ArrayList<Hashtable<DotArrayHelper.printImgParam, Object>>();
				Hashtable<DotArrayHelper.printImgParam, Object> hm;
				Bitmap print_bmp = list.get(i);
				w = print_bmp.getWidth();
				h = print_bmp.getHeight();
				hm = new Hashtable<DotArrayHelper.printImgParam, Object>();
				hm.put(DotArrayHelper.printImgParam.left, 0);
				hm.put(DotArrayHelper.printImgParam.top, 0);
				hm.put(DotArrayHelper.printImgParam.rotate, 0);
				hm.put(DotArrayHelper.printImgParam.img, print_bmp);
				printImgList.add(hm);
				printHash.put(OperatePrinterHelper.listParam.image, printImgList);
				oph.printList.add(printHash);
			}
			// The model size comes from the last bitmap in the list; an empty list leaves it at 0
			// by 0.
			oph.setModelWidth(w);
			oph.setModelHeight(h);
			oph.doOperatePrinter();
			resInt = 3;
		} catch (Exception e) {
			resInt=-5;
		}

		return resInt;
	}



	/**
	 * Builds the string-keyed map sent to the H50 service: one image placed 5 right and 10 down,
	 * unrotated, carried as PNG bytes.
	 */
	private HashMap<String, Object> getPrintHashMap(Bitmap bm) {
		HashMap<String, Object> printHash = new HashMap<String, Object>();
		ArrayList<HashMap<String, Object>> printImgList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> hm = null;
		hm = new HashMap<String, Object>();
		hm.put("left", 5);
		hm.put("top", 10);
		hm.put("rotate", 0);
		hm.put("img", Bitmap2Bytes(bm));
		printImgList.add(hm);
		printHash.put("image", printImgList);
		return printHash;
	}



	private byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless and ignores the quality value, so the bytes keep the bitmap's exact
		// pixels.
		bm.compress(Bitmap.CompressFormat.PNG,100, baos);
		return baos.toByteArray();
	}


	/**
	 * H50内容打印
	 * @param list  位图数据
	 * @param printCount  打印份数
	 * @param context  APP调用窗体上下文
	 * @param width  标签宽度
	 * @param height  标签高度
	 * @return 3：已提交打印服务
	 */
	private int PrintContent_H50(final ArrayList<HashMap<String, Object>> list, int printCount, Context context, int width, int height) {
		int resInt=0;
		this.context=context;
		// The action set next replaces ACTION_SEND_MULTIPLE, so the printer service action
		// resolves the intent; the map list travels as a serializable extra.
		Intent serviceIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		serviceIntent.setAction("com.wewin.server.Printer");
		serviceIntent.putExtra("modelWidth", width);
		serviceIntent.putExtra("modelHeight", height);
		serviceIntent.putExtra("printCount", printCount);
		serviceIntent.putExtra("ddfGap", 0);
		serviceIntent.putExtra("printHashtable", list);
		//防止重复解绑服务
		connState = 0;
		conn=new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
                iService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Once bound, the service result, the null-binder message or the remote error text
                // becomes the toast. The binding is dropped in finally, so each bind serves one
                // print.
                try {
                    iService = IService.Stub.asInterface(service);
                    if (null != iService) {
                        result = iService.callMethodInService();
                    } else {
                        result =  "访问打印接口为空";
                    }
                } catch (RemoteException e) {
                    result =  e.getMessage();
                }finally{
                    unBindServiceConnect();
                }

                Toast.makeText(context, result, Toast.LENGTH_LONG).show();
            }
        };

        // Binding is asynchronous, so 3 is returned before the service has printed anything.
        context.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE);

		resInt=3;
		return resInt;
	}

	private void unBindServiceConnect(){
		// Both conn and connState are checked so that the callback's unbind and a later close() do
		// not unbind twice.
		if (conn!=null&&connState!=1) {
			context.unbindService(conn);
			conn=null;
			connState=1;
		}
	}


	/**
	 * 打印标签
	 * @param xml   xml字符串数据（标签）
	 * @param context   APP调用窗体上下文
	 * @return 小于0：异常  0：无此打印机  3：打印成功
	 */
	public int printLable(String xml, Context context) throws Exception {
		int result=0;
		List<Bitmap> list = new ArrayList<Bitmap>();
		List<PrintInfo> printInfoList = XmlUtil.getPrintInfos(xml);

		//目前只处理 QS03F

		for (PrintInfo info : printInfoList) {
			// Only type 1 entries are rendered, each to one QS03F bitmap; entries of other types
			// are skipped.
			int type = info.getType();
			List<String> textList = info.getTextlist();
			if (type == 1) {
				labelType="QS03F";
				Bitmap img = MyBarcode.HzQS_03F(textList);
				list.add(img);
			}
		}

		// If no entry could be rendered, the result is -5.
		if (list.size()>0){

			BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
			if (btAdapt.isEnabled()) {
				Set<BluetoothDevice> objlist = btAdapt.getBondedDevices();
				// The first bonded name containing p1200 or h50 decides the type. If none matches,
				// printerType keeps its earlier value, and if that is -1 the result stays 0.
				for (BluetoothDevice device : objlist) {
					if (device.getName() == null)
						continue;
					String deviceName = device.getName().toLowerCase();
					if (deviceName.indexOf("p1200") >= 0) {
						printerType=0;
						break;
					} else if (deviceName.indexOf("h50") >= 0) {
						printerType=1;
						break;
					}
				}

				if (printerType==0) {
					//p1200
					result=PrintContent_P1200(list,1,1);
				}else if (printerType==1) {
					//h50
					final ArrayList<HashMap<String, Object>> listHash = new ArrayList<HashMap<String, Object>>();
					// After the loop, width and height are the size of the last bitmap.
					int width =0;
					int height =0;
					for (Bitmap map : list) {
						width=map.getWidth();
						height=map.getHeight();
						HashMap<String, Object> newMap = getPrintHashMap(map);
						listHash.add(newMap);
					}
					result= PrintContent_H50(listHash, 1, context, width,height);
					return result;
				}
            } else {
                // 蓝牙未开启
				result = -3;
			}
		}else
		{
			result = -5;
		}
		return result;
    }

}
