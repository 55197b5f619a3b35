/*
 * Sends data to web servers over HTTP with Apache HttpClient, and streams a file over a raw TCP
 * socket. Every HTTP method uses one static client that only the constructor creates, so an
 * instance must be built before any static method is called. `GetInfo` and `PostData` return the
 * body on status 200 and an empty string otherwise. The upload methods build a multipart body and
 * return the response lines joined together, followed by the last error text recorded. They then
 * shut down the shared client's connection manager.
 */
package com.evrilor.mividor.android.transfer;

import android.content.Context;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Data_transfer {
	/**
	 * Shared by all instances and static methods; each new instance replaces it with a new client.
	 */
	private static HttpClient httpClient = null;

	/*
	 * 构造方法，创建HTTPClient对象
	 * 
	 * @param mContext 上下文信息
	 */
	public Data_transfer(Context mContext) {
		// The context argument is not used; only the static client is replaced.
		httpClient = new DefaultHttpClient();
	}

	/*
	 * 使用 GET 方法获取 web 服务器返回的数据
	 * 
	 * @param url 服务业务地址
	 * @return String
	 */
	public static String GetInfo(String url) {
		// Non-200 statuses and any exception both give the empty string, so callers cannot tell
		// failure from an empty body.
		String result = "";
		HttpGet get = new HttpGet(url);
		try {

			HttpResponse response = httpClient.execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	/*
	 * 使用 POST 方法获取 web 服务器返回的数据
	 * @参数
	 * 	url  服务业务地址
	 *  Map<String, String> rawParams 请求数据
	 * @描述  返回的结果是字符串
	 */
	public static String PostData(String url, Map<String, String> rawParams) {
		String result = "";
		HttpPost post = new HttpPost(url);
		// 生成HTTP POST需要传递的参数。
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Each map entry becomes one form field, encoded as UTF-8 below; a null map throws here,
		// outside the try.
		Set<String> keySet = rawParams.keySet();
		for (String key : keySet) {
			params.add(new BasicNameValuePair(key, rawParams.get(key)));
		}
		try {
			// UrlEncodedFormEntity此对象是经过某种编码方法编码实体
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			// 设置提交数据
			post.setEntity(httpentity);
			HttpResponse response = httpClient.execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	   /**
    * 上传文件和参数
    * 
    * @param urlString
    * 	   服务器地址
    * @param params
    *      代上传参数
    * @param uploadFilePath
    *      文件路径【物理路径】
    * @return
    *      服务器返回的数据及错误信息
    */
	public String uploadDataAndfile(String urlString, Map<String, String> params, String uploadFilePath) {
	        // `sb` collects the response body; `strRes` holds only the most recent error text,
	        // since each catch overwrites it.
	        StringBuffer sb=new StringBuffer(); 
	        String strRes="";
            HttpPost post = null;
            // A malformed URL returns the error text straight away, before anything is sent.
            try {
                post = new HttpPost(urlString);//设置服务器
            } catch (IllegalArgumentException e) {
            	strRes = "服务器地址连接无效"; //服务器异常信息【客户端】
            	return strRes;
            }
            MultipartEntity entity = new MultipartEntity();
            if(params!=null && !params.isEmpty()){//设置上传参数【可以是关键字】
            	try {
					// Null values are skipped. An encoding failure stops the loop, so later pairs
					// are dropped, but the request is still sent with the parts already added.
					for(Entry<String,String> e :params.entrySet()) {
						if(e.getValue()!=null){
							entity.addPart(e.getKey(), new StringBody(e.getValue(),Charset.forName("UTF-8")));
						}
					}
				} catch (UnsupportedEncodingException e1) {
					strRes = "传入参数存在特殊字符";
				}
            }
            // If the path does not exist, only the text parameters are sent, with no file part and
            // no error text.
            File file = new File(uploadFilePath);
    		if (null != file && file.exists()) {//设置上传附件(文件)
    			entity.addPart("file", new FileBody(file));
       	    }
			post.setEntity(entity);

       		HttpResponse response = null;
       			try {
       				// After either failure `response` stays null, so the status below becomes 0
       				// and only the error text is returned.
       				response = httpClient.execute(post);
       			} catch (ClientProtocolException e) {
	   					strRes="Htpp协议错误"; //解析异常信息
	   			} catch (IOException e) {
	   					strRes="与服务的连接不正常"; 
	   			}
           //获取请求执的状态吗，然后进行判断
		int stateCode = response == null ? 0 : response.getStatusLine().getStatusCode();
		if (stateCode == 200) {
			HttpEntity result = response.getEntity();
			InputStream is = null;
			if (result != null) {
				try {
					is = result.getContent();
				} catch (IllegalStateException e) {
						strRes="服务器返回对象已存在，不能重复创建";//解析异常信息
				} catch (IOException e) {
						strRes="不能创建流入流";//解析IO强数据异常
				}
				// Reading is skipped if the stream could not be obtained, leaving just the error
				// text.
				if (is != null) {
				BufferedReader br = new BufferedReader(
				new InputStreamReader(is));
				String tempLine = null;
				try {  
				// Lines are appended without their line breaks; a body of "a\nb" comes back as
				// "ab".
				while ((tempLine = br.readLine()) != null) {
						sb.append(tempLine);
					}
				} catch (IOException e) {
						strRes="读取服务器数据对象已关闭";
				}  
				}
			}
       	}
		// The error text goes after any body, so a successful read returns the body followed by an
		// empty string.
		sb.append(strRes);
		// This shuts down the connection manager of the shared static client, which every other
		// method in the class also uses.
		httpClient.getConnectionManager().shutdown();
		return sb.toString();
	}

	   /**
	    * 上传文件和参数
	    * 
	    * @param urlString
	    * 	   服务器地址
	    * @param params
	    *      代上传参数
	    * @param imageFileData
	    *      文件数据
	    * @return
	    *      服务器返回的数据及错误信息
	    */
		public String uploadDataAndBytefile(String urlString, Map<String, String> params, byte[] imageFileData) {
		        // Same flow as `uploadDataAndfile`, except that the file part comes from a byte
		        // array and a bad URL only records the error text.
		        StringBuffer sb=new StringBuffer(); 
		        String strRes="";
	            HttpPost post = null;
	            try {
	                post = new HttpPost(urlString);//设置服务器
	            } catch (IllegalArgumentException e) {
	            	strRes = "服务器地址连接无效"; //服务器异常信息【客户端】
	            }
	            MultipartEntity entity = new MultipartEntity();
	            if(params!=null && !params.isEmpty()){//设置上传参数【可以是关键字】
	            	try {
						for(Entry<String,String> e :params.entrySet()) {
							if(e.getValue()!=null){
								entity.addPart(e.getKey(), new StringBody(e.getValue(),Charset.forName("UTF-8")));
							}
						}
					} catch (UnsupportedEncodingException e1) {
						strRes = "传入参数存在特殊字符";
					}
	            }
	            // A null array sends only the text parameters; the part's second argument is an
	            // empty string.
	            if(imageFileData!=null){
	            	
	            	entity.addPart("file", new ByteArrayBody(imageFileData, ""));
	            }
				post.setEntity(entity);

	       		HttpResponse response = null;
	       			try {
	       				response = httpClient.execute(post);
	       			} catch (ClientProtocolException e) {
		   					strRes="Htpp协议错误"; //解析异常信息
		   			} catch (IOException e) {
		   					strRes="与服务的连接不正常"; 
		   			}
	           //获取请求执的状态吗，然后进行判断
			int stateCode = response == null ? 0 : response.getStatusLine().getStatusCode();
			if (stateCode == 200) {
				HttpEntity result = response.getEntity();
				InputStream is = null;
				if (result != null) {
					try {
						is = result.getContent();
					} catch (IllegalStateException e) {
							strRes="服务器返回对象已存在，不能重复创建";//解析异常信息
					} catch (IOException e) {
							strRes="不能创建流入流";//解析IO强数据异常
					}
					BufferedReader br = new BufferedReader(
					new InputStreamReader(is));
					String tempLine = null;
					try {  
					while ((tempLine = br.readLine()) != null) {
							sb.append(tempLine);
						}
					} catch (IOException e) {
							strRes="读取服务器数据对象已关闭";
					}  
				}
	       	}
			sb.append(strRes);
			httpClient.getConnectionManager().shutdown();
			return sb.toString();
		}



/*
 * 使用 POST 方法获取 web 服务器返回的数据
 * 
 * @param strUrl服务业务地址
 * @param imageFileData  Byte流的文件数据
 * */
    public static String uploadByteFile(String strUrl, byte[] imageFileData) {
        StringBuffer sb=new StringBuffer(); 
        // Sets HTTP/1.1 on the shared client, so the setting stays for every later request made
        // with it.
        httpClient.getParams().setParameter(org.apache.http.params.CoreProtocolPNames.PROTOCOL_VERSION,HttpVersion.HTTP_1_1);
        String strRes="";
        HttpPost httppost = null;
    	try {
				httppost = new HttpPost(strUrl);
			} catch (IllegalArgumentException e2) {
				strRes="服务器地址连接无效";
			}

        //转化为ByteArrayBody方式上传服务端
        MultipartEntity mpEntity = new MultipartEntity(); //文件传输
        // The whole array becomes a single part named "file"; unlike `uploadDataAndBytefile`, no
        // null check is made first.
        ContentBody cbFile = new ByteArrayBody(imageFileData, "image/jpg");
        mpEntity.addPart("file", cbFile);

        httppost.setEntity(mpEntity);
        HttpResponse response = null;
		try {
				response = httpClient.execute(httppost);
			} catch (ClientProtocolException e) {
				strRes="Htpp协议错误";
			} catch (IOException e) {
				strRes="与服务的连接不正常";
			}

            
        //获取请求执的状态吗，然后进行判断
		int stateCode = response == null ? 0 : response.getStatusLine().getStatusCode();
		if (stateCode == 200) {
			HttpEntity result = response.getEntity();
			InputStream is = null;
			if (result != null) {
				try {
					is = result.getContent();
				} catch (IllegalStateException e) {
						strRes="服务器返回对象已存在，不能重复创建";
				} catch (IOException e) {
						strRes="不能创建流入流";
				}                
				BufferedReader br = new BufferedReader(
				new InputStreamReader(is));
				String tempLine = null;
				try {  
				while ((tempLine = br.readLine()) != null) {
						sb.append(tempLine);
					}
				} catch (IOException e) {
						strRes="读取服务器数据对象已关闭";
				}  
			}
        }
		sb.append(strRes);
		httpClient.getConnectionManager().shutdown();
	    return sb.toString();
    }

 
    /*
     * 使用 POST 方法获取 web 服务器返回的数据
     * 
     * @参数
     * 	strUrl  服务业务地址
     *  imageFilePath 文件路径
     * @描述 成功则获取到服务器返回的数据，返回的结果是字符串
     */
    public static String uploadFile(String strUrl,String imageFilePath){
        StringBuffer sb=new StringBuffer(); 
        // Same flow as `uploadByteFile`, but the part is read from a file path and not from
        // memory.
        httpClient.getParams().setParameter(org.apache.http.params.CoreProtocolPNames.PROTOCOL_VERSION,HttpVersion.HTTP_1_1);
               
        String strRes="";
        HttpPost httppost = null;
    	try {
				httppost = new HttpPost(strUrl);
			} catch (IllegalArgumentException e2) {
				strRes="服务器地址连接无效";//服务器异常信息【客户端异常】
			}

        //传入文件地址方式上传
        File imageFile = new File(imageFilePath); //传输文件
        MultipartEntity mpEntity = new MultipartEntity(); //文件传输
        ContentBody cbFile = new FileBody(imageFile, "image/jpg");
        mpEntity.addPart("file", cbFile); 

        httppost.setEntity(mpEntity);
        HttpResponse response = null;
		try {
			   response = httpClient.execute(httppost);
			} catch (ClientProtocolException e) {
					strRes = "Htpp协议错误";//客户端异常
				} catch (IOException e) {
					strRes = "与服务的连接不正常";
				}
            
        //获取请求执的状态吗，然后进行判断
		int stateCode = response == null ? 0 : response.getStatusLine().getStatusCode();
		if (stateCode == 200) {
			HttpEntity result = response.getEntity();
			InputStream is = null;
			if (result != null) {
				try {
					is = result.getContent();
				} catch (IllegalStateException e) {
						strRes="服务器返回对象已存在，不能重复创建";//解析异常信息
				} catch (IOException e) {
						strRes="不能创建流入流";//解析IO强数据异常
				}                
				BufferedReader br = new BufferedReader(
				new InputStreamReader(is));
				String tempLine = null;
				try {  
				while ((tempLine = br.readLine()) != null) {
						sb.append(tempLine);
					}
				} catch (IOException e) {
						strRes="读取服务器数据对象已关闭";
				}  
			}
        }
		sb.append(strRes);
		httpClient.getConnectionManager().shutdown();
	    return sb.toString();
    }

    /**
     * Uses a raw TCP framing: a `writeUTF` string with the path, an 8-byte length, then the raw
     * file bytes. An empty path returns at once.
     */
    public void uploadBySocket(String Serverip,String ServerPort,String filePath){
    	
		if (filePath.equals("")) {
			return;
		}

		DataOutputStream dos = null;
		FileInputStream fis = null;
		Socket mSocket = null;
		
		String path = filePath;
		try {
			mSocket = new Socket();
			
			// 超时时间:单位为毫秒。
			final int timeoutConnection = 60000;
			// Parses the port with `Integer.valueOf`; connecting waits at most 60000 ms.
			InetSocketAddress inetSocketAddr = new InetSocketAddress(Serverip, Integer.valueOf(ServerPort));
			mSocket.connect(inetSocketAddr, timeoutConnection);

			// 读取文件内容
			fis = new FileInputStream(path);

			dos = new DataOutputStream(mSocket.getOutputStream());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A null `dos` means the connect, the file open or the stream setup failed. The open file
		// and socket are closed and nothing is sent.
		if (dos == null) {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return;
		}

		// 将文件名及长度传到服务端
		File file = new File(path);
		long fileLen = file.length();

		try {
			// Sends the full path as given, not only the file name, followed by the byte count
			// from `File.length()`.
			dos.writeUTF(path);
			dos.flush();
			dos.writeLong(fileLen);
			dos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 开始传输文件
		int sendSize = 102400;//100k
		byte[] sendBuffer = new byte[sendSize];

		try {
			// Example: a 250000-byte file is sent in reads of 102400, 102400 and 47200 bytes. The
			// remaining count drops to 147600, 45200 and then 0, so the loop stops. It also stops
			// early if `read` returns -1.
			sendSize = fis.read(sendBuffer);
			while (true) {
				if (sendSize < 0) {
					break;
				}
				dos.write(sendBuffer, 0, sendSize);
				fileLen -= sendSize;
				sendSize = fis.read(sendBuffer);
				if (fileLen <= 0) {
					break;
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// The file is closed first, then the data stream; the socket is closed in `finally`, so it
		// is closed even if closing the stream fails.
		try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			dos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
}
