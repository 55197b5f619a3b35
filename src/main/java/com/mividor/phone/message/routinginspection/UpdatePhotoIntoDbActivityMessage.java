/*
 * Uploads a photo file and asks the server to write it into a named field of a named table row.
 * The row id, field name, table name and URL-encoded item name are set as parameters on an
 * ImageService, and the file path is handed to its call.
 */
package com.mividor.phone.message.routinginspection;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.ImageService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//对于项目进行相应操作后，调用此方法，上传图片并更新指定表中相应的字段,来源于
// com.mividor.service.ires.servlet.routinginspection.UpdatePhotoIntoDbServlet
public class UpdatePhotoIntoDbActivityMessage extends ActivityMessage
{
	private String className = "com.mividor.service.ires.servlet.routinginspection.UpdatePhotoIntoDbServlet";
	private String id0;// 要进行字段更新的id0
	private String tabName;// 要进行字段更新的表名
	private String fldName;// 要进行字段更新的字段名
	private String fileName;// 要上传的文件
	private byte[] img;
	private String skillitem; //项目名称（如：XT）
	public UpdatePhotoIntoDbActivityMessage(Activity activity,
											String filename, String id0, String fldName, String tabName, String skillitem)
	{
		super(activity);
		this.fileName = filename;// 文件名称(含路径)
		this.id0 = id0;
		this.fldName = fldName;
		this.tabName = tabName;
		this.skillitem = skillitem;
	}
	@Override
	public void call(Activity activity)
	{
		service = new ImageService(this.context,
				10210004);
		service.setParamMap("className", className);
		try
		{
			service.setParamMap("id0", id0);
			service.setParamMap("fldName", fldName);
			service.setParamMap("tabName", tabName);
			service.setParamMap("skillitem",URLEncoder.encode(skillitem, "UTF-8"));
		} catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		// Unlike the HttpService messages, the file path goes as the argument of call() rather
		// than as a parameter, and the upload is still sent if encoding skillitem failed.
		callResult = service.call(fileName);
	}
	
}
