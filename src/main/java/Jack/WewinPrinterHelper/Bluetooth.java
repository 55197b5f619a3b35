/*
 * Wraps the default Bluetooth adapter to pair with, connect to and exchange bytes with one remote
 * device over an RFCOMM socket that uses the Serial Port Profile UUID. connect opens the socket
 * and caches its input and output streams. The send and receive methods use those streams, and
 * close releases them and clears the connection flag. socketIsClosed recomputes that flag from
 * whether the socket and both streams are present, and first closes everything if the adapter is
 * off or turning off. The byte-array ReceiveData reads one length-prefixed frame starting with
 * 0x66, and large byte sends are split into 4096-byte writes.
 */
package Jack.WewinPrinterHelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.UUID;

/* *************************************************
 * *类名称：Bluetooth
 * *类描述：蓝牙连接功能类
 */
//------------------------------------------------------
public class Bluetooth {

    /**
     * Selects the character set for the string send and receive methods; UTF8 maps to UTF-8, which
     * is also the fallback in their switches.
     */
    public enum charsetType {
        GB2312, GBK, UTF8
    }

    public enum chkType {
        Search, Bound
    }

    /**
     * Well-known Serial Port Profile service UUID, parsed in connect to open the RFCOMM socket.
     */
    protected final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    private BluetoothDevice btDev;
    private BluetoothSocket btSocket;
    /**
     * Volatile so that changes made through the setters or by close on one thread are visible to a
     * thread that polls them, such as the wait loop in ReceiveData.
     */
    private volatile boolean isconnect, _discoveryFinished;

    private final BluetoothAdapter btAdapt;
    private OutputStream outStream = null;
    private InputStream inStream = null;

    protected byte mInputMode;
    protected byte mOutputMode;

    public Bluetooth() {
        super();
        btAdapt = BluetoothAdapter.getDefaultAdapter();
    }


    /**
     * Returns the cached flag only; socketIsClosed refreshes it from the socket and stream fields.
     */
    public Boolean isConnect() {
        return isconnect;
    }
    public void set_isConnect(boolean _isConnected) {
        this.isconnect = _isConnected;

    }

    /**
     * 判断是否有蓝牙功能
     */
    public Boolean hasAdapter() {
        if (btAdapt == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取蓝牙适配器
     */
    public BluetoothAdapter adapter() {
        return btAdapt;
    }

    public boolean is_discoveryFinished() {
        return _discoveryFinished;
    }

    public void set_discoveryFinished(boolean _discoveryFinished) {
        this._discoveryFinished = _discoveryFinished;
    }

    /**
     * 配对远程蓝牙设备
     *
     * @return 成功返回空字符串，否则返回失败原因
     */
    public String BoundDevice(String address) {
        // An empty result means success, including when the device is already bonded and no bond
        // request is made; any other result is the failure message.
        String result = "";
        if (btAdapt != null) {
            btAdapt.cancelDiscovery();
        }
        boolean checkResult = BluetoothAdapter.checkBluetoothAddress(address);
        if (!checkResult) {
            result = "获取远程蓝牙设备Mac地址失败！";
        } else {
            btDev = btAdapt.getRemoteDevice(address);
            if (btDev == null) {
                result = "创建远程蓝牙设备对象失败！";
            } else {
                try {
                    if (btDev.getBondState() != BluetoothDevice.BOND_BONDED) {
                        boolean rebool = BluetoothHelper.createBond(btDev);
                        if (!rebool) {
                            result = "配对打印机失败！";
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    result = "系统异常，配对蓝牙设备请求失败！";
                }
            }
        }
        return result;
    }

    public boolean socketIsClosed() {
        // Returns true when not connected. If any of the three connection objects is null the link
        // counts as disconnected, so after a partial close the state follows whatever fields
        // remain.
        boolean result = false;
        // A disabled or switching-off adapter makes the socket unusable, so close() nulls the
        // fields before the check below.
        if (!btAdapt.isEnabled() || btAdapt.getState() == BluetoothAdapter.STATE_TURNING_OFF || btAdapt.getState() == BluetoothAdapter.STATE_OFF) {
            close();
        }
        if (btSocket == null || inStream == null || outStream == null) {
            isconnect = false;
        } else {
            isconnect = true;
        }
        if (!isconnect) {
            result = true;
        }
        return result;
    }

    /**
     * 连接蓝牙设备地址
     *
     * @param address 蓝牙Mac地址
     * @return 是否连接成功
     */
    public boolean connect(String address) {
        // If isconnect is already true, the existing socket is kept and true is returned without
        // connecting to the given address.
        boolean rebool = true;
        set_discoveryFinished(true);
        //发现结束情况下 再去连接蓝牙设备
        if (btAdapt != null) {
            btAdapt.cancelDiscovery();
        }
        boolean checkAdd = BluetoothAdapter.checkBluetoothAddress(address);
        if (checkAdd) {
            btDev = btAdapt.getRemoteDevice(address);
            try {
                if (!isconnect) {
                    if (btDev != null) {
                        UUID uuid = UUID.fromString(SPP_UUID);
                        // The streams are taken only after connect() succeeds. An exception
                        // anywhere here leaves rebool false, and close() below releases whatever
                        // was partly opened.
                        btSocket = btDev.createRfcommSocketToServiceRecord(uuid);
                        btSocket.connect();
                        outStream = btSocket.getOutputStream();
                        inStream = btSocket.getInputStream();
                        isconnect = true;
                        System.out.println("连接成功！");
                    } else {
                        rebool = false;
                    }
                }
            } catch (Exception e) {
                rebool = false;
                System.out.println("连接失败，原因：" + e);
            }
        } else {
            rebool = false;
        }
        // Every failure path, including an invalid address, ends in close(), so afterwards the
        // fields are null and isconnect is false.
        if (rebool == false) {
            close();
        }
        return rebool;
    }

    public void openBluetooth() {
        if (btAdapt != null) {
            if (btAdapt.isEnabled() == false) {
                btAdapt.enable();
            }
        }
    }

    public void closeBluetooth() {
        if (btAdapt != null) {
            if (btAdapt.isEnabled()) {
                btAdapt.disable();
            }
        }
    }

    public BluetoothDevice connectDevice() {
        return btDev;
    }

    public void close() {
        // The flag is cleared before closing. It is set back to true if any close throws, and the
        // fields after the one that failed stay non-null.
        isconnect = false;
        try {
            if (btAdapt != null) {
                btAdapt.cancelDiscovery();
            }
            if (btSocket != null) {
                btSocket.close();
                btSocket = null;
            }
            if (inStream != null) {
                inStream.close();
                inStream = null;
            }
            if (outStream != null) {
                outStream.close();
                outStream = null;
            }
        } catch (Exception ioe) {
            isconnect = true;
            System.out.println("关闭连接失败，原因：" + ioe);
        }
    }

    /*
     * 接受数据
     */
    public byte[] ReceiveData() {
        // Returns null on timeout, a bad first byte or end of stream. A frame is 0x66, then a
        // length byte giving the total frame size including these two bytes.
        byte[] data = null;
        try {
            if (inStream != null) {
                int len = 0;
                Date testDate = new Date();
                long startTime = testDate.getTime();
                byte[] tempByte = new byte[256];
                // socketIsClosed also refreshes isconnect, so the loop stops once the connection
                // objects are gone.
                while (len < 1 && !socketIsClosed() && isConnect()) {
                    // Polls every 50 ms. Elapsed time is truncated to whole seconds, and the
                    // method returns null only when that count exceeds 5.
                    while (inStream.available() == 0) {
                        Date testDate2 = new Date();
                        long endTime = testDate2.getTime();
                        long secondes = (endTime - startTime) / 1000;
                        if (secondes > 5) {
                            return data;
                        }
                        Thread.sleep(50);
                        // 最多等待5秒
                    }

                    // Reads at most the two header bytes first, so the length is known before the
                    // body is read.
                    len = inStream.read(tempByte, 0, 2);
                    if (len > 0)
                        break;

                }

                if (len > 0) {


                    if (tempByte[0] != 0X66) {
                       return null;
                    }
                    if (len == 1) {
                        Thread.sleep(500);
                        int n = inStream.read(tempByte, 1, 1);
                        if (n < 0) {
                            return null;
                        }
                        len += n;
                    }
                    // Example: header 0x66 0x0A gives total 10, so 8 more bytes are requested into
                    // indexes 2 to 9. Masking keeps lengths 128 to 255 positive, and any such
                    // total fits the 256-byte buffer.
                    int total = tempByte[1] & 0xff;
                    if (total < 2) {
                        return null;
                    }
                    int count = inStream.read(tempByte, 2, total - 2);
                    if (count < 0) {
                        return null;
                    }
                    len += count;
                    // A read may return fewer bytes than requested, so reading continues with 500
                    // ms pauses until exactly total bytes are buffered.
                    while (len != total) {
                        Thread.sleep(500);
                        count = inStream.read(tempByte, len, total - len);
                        if (count < 0) {
                            return null;
                        }
                        len += count;
                    }
                    data = new byte[len];
                    System.arraycopy(tempByte, 0, data, 0, len);

                }
            }
        } catch (Exception e) {
            System.out.println("接收信息失败，原因：" + e);
        }
        return data;
    }

    /**
     * 发送字节数据信息
     *
     * @param data byte[] 数据数组
     * @return int 发送数据时的结果
     */
    public int SendData(byte[] data) {
        // Returns the number of bytes written, or -1 if the stream is missing, data is null or a
        // write fails; a failed write also closes the connection.
        int result = -1;
        try {
            if (outStream != null && data != null) {
                int tempInt = data.length;
                int singleSendCount = 4096;
                // Example with 10000 bytes: two 4096-byte writes at offsets 0 and 4096 leave
                // tempInt at 1808. The loop breaks at offset 8192, and the tail write sends those
                // 1808 bytes from 8192. The 5 ms pauses space out the chunks.
                if (data.length > singleSendCount) {
                    //分包发送
                    for (int x = 0; x < data.length; x += singleSendCount) {
                        if (tempInt < singleSendCount) {
                            break;
                        }
                        outStream.write(data, x, singleSendCount);
                        tempInt -= singleSendCount;
                        Thread.sleep(5);
                    }
                    if (tempInt > 0) {
                        Thread.sleep(5);
                        outStream.write(data, (data.length - tempInt), tempInt);
                    }

                } else {
                    outStream.write(data, 0, data.length);
                }
                result = data.length;
                outStream.flush();
            }
        } catch (Exception e) {
            close();
            result = -1;
            System.out.println("发送信息失败，原因：" + e);
        }
        return result;
    }

    /**
     * 发送字符串信息
     *
     * @param sendStr 要发送的字符串
     * @param type    枚举 charsetType类型
     * @return int 发送信息的结果，返回-1或大于0
     */
    public int SendData(String sendStr, charsetType type) {
        int result = -1;
        try {
            if (outStream != null) {
                // Unlike the byte-array overload, a write failure here does not close the
                // connection.
                String charset = "UTF-8";
                switch (type) {
                    case GB2312:
                        charset = "GB2312";
                        break;
                    case GBK:
                        charset = "GBK";
                        break;
                    default:
                        charset = "UTF-8";
                }
                byte[] bytes = sendStr.getBytes(charset);
                outStream.write(bytes);
                result = bytes.length;
                outStream.flush();
            }
        } catch (Exception e) {
            result = -1;
            System.out.println("发送信息失败，原因：" + e);
        }
        return result;
    }

    /**
     * 接收字符串信息
     *
     * @param sendStr 按其编码后的长度作为接收缓冲区
     * @param type    枚举 charsetType类型
     * @return int 读取的字节数，失败返回-1
     */
    public int ReceiveData(String sendStr, charsetType type) {
        int result = -1;
        try {
            if (inStream != null) {
                String charset = "UTF-8";
                switch (type) {
                    case GB2312:
                        charset = "GB2312";
                        break;
                    case GBK:
                        charset = "GBK";
                        break;
                    default:
                        charset = "UTF-8";
                }
                // The string is encoded only to size the buffer, so at most its encoded length is
                // read. The return value is the read count, or -1 at end of stream or on error.
                byte[] bytes = sendStr.getBytes(charset);
                result = inStream.read(bytes);
            }
        } catch (Exception e) {
            result = -1;
            System.out.println("接收信息失败，原因：" + e);
        }
        return result;
    }

}
