/*
 * Builds a dialog that browses folders from external storage and hands back the chosen file's
 * path. createDialog wraps a FileSelectView in an AlertDialog and gives the view the dialog so it
 * can close it. The view rebuilds its rows from path after each folder change; a click on a file
 * dismisses the dialog and passes a Bundle holding "path" to the callback.
 */
package com.mividor.phone.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.mividor.phone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择文件的对话框：逐级浏览文件夹，选中文件后通过 CallbackBundle 回传其路径（"path"）
 *
 */
public class OpenFileDialog {

	/** 根目录，也是 images 中根目录图标的键 */
	public static String sRoot = "/";
	/** 上一层，也是 images 中其图标的键 */
	private static final String sParent = "..";
	/** images 中文件夹图标的键 */
	private static final String sFolder = ".";
	/** images 中未知类型文件图标的键 */
	private static final String sEmpty = "";

	/**
	 * 选中文件时的回调，bundle 中 "path" 为文件完整路径
	 */
	public interface CallbackBundle {
		void callback(Bundle bundle);
	}

	/**
	 * 创建选择文件对话框
	 *
	 * @param id 对话框id
	 * @param context 上下文
	 * @param title 标题
	 * @param callback 选中文件后的回调
	 * @param suffix 文件后缀过滤，如 ".wav;.mp3;"，null 或 "" 显示全部文件
	 * @param images 图标：sRoot、sParent、sFolder、sEmpty 及小写后缀（不带点）对应的图片
	 */
	public static Dialog createDialog(int id, Context context, String title,
			CallbackBundle callback, String suffix, Map<String, Integer> images) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		FileSelectView fileSelectView = new FileSelectView(context, callback,
				suffix, images);
		builder.setView(fileSelectView);
		Dialog dialog = builder.create();
		dialog.setTitle(title);
		fileSelectView.setDialog(dialog);
		return dialog;
	}

	static class FileSelectView extends ListView implements AdapterView.OnItemClickListener {

		private CallbackBundle callback;
		private String path;
		private List<Map<String, Object>> list;
		private String suffix;
		private Map<String, Integer> imagemap;
		private Dialog dialog;

		public FileSelectView(Context context, CallbackBundle callback,
				String suffix, Map<String, Integer> images) {
			super(context);
			this.callback = callback;
			// Lowercased once so the contains test in refreshFileList ignores case; each entry
			// must end with ";". Example: ".WAV;.mp3;" becomes ".wav;.mp3;", and "a.MP3" gives
			// "mp3", whose ".mp3;" is found.
			this.suffix = suffix == null ? "" : suffix.toLowerCase();
			this.imagemap = images;
			this.path = Environment.getExternalStorageDirectory().getAbsolutePath();
			this.setOnItemClickListener(this);
			refreshFileList();
		}

		public void setDialog(Dialog dialog) {
			this.dialog = dialog;
		}

		/**
		 * Unknown keys fall back to the sEmpty icon; 0 when there is no map or no fallback.
		 */
		private int getImageId(String key) {
			if (imagemap == null) {
				return 0;
			}
			if (imagemap.containsKey(key)) {
				return imagemap.get(key);
			}
			if (imagemap.containsKey(sEmpty)) {
				return imagemap.get(sEmpty);
			}
			return 0;
		}

		private String getSuffix(String filename) {
			// Example: "a.tar.gz" gives "gz", "README" gives "" and ".bashrc" gives "bashrc".
			int dix = filename.lastIndexOf('.');
			if (dix < 0) {
				return "";
			}
			return filename.substring(dix + 1);
		}

		/**
		 * 列出当前路径下的文件夹与文件：先根目录、上一层，再文件夹，最后文件
		 */
		private int refreshFileList() {
			File[] files = null;
			try {
				files = new File(path).listFiles();
			} catch (Exception e) {
				files = null;
			}
			// listFiles gives null for a path that is not a readable directory; the rows and
			// adapter are then left as they were.
			if (files == null) {
				Toast.makeText(getContext(), "无权访问该目录", Toast.LENGTH_SHORT).show();
				return -1;
			}
			// File compares by path name, so folders and files each come out in name order within
			// their own group.
			Arrays.sort(files);
			if (list != null) {
				list.clear();
			} else {
				list = new ArrayList<Map<String, Object>>(files.length);
			}

			List<Map<String, Object>> folders = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> fileItems = new ArrayList<Map<String, Object>>();

			// At the root there is no root or parent row, so position 0 is already the first
			// folder.
			if (!path.equals(sRoot)) {
				list.add(item(sRoot, sRoot, getImageId(sRoot)));
				list.add(item(sParent, new File(path).getParent(), getImageId(sParent)));
			}

			for (File file : files) {
				// Folders whose listFiles gives null are left out of the rows.
				if (file.isDirectory() && file.listFiles() != null) {
					folders.add(item(file.getName(), file.getPath(), getImageId(sFolder)));
				} else if (file.isFile()) {
					String sf = getSuffix(file.getName()).toLowerCase();
					// An empty filter shows every file; otherwise the file needs an extension and
					// "." + extension + ";" must occur in the filter, so files without one are
					// hidden.
					if (suffix.length() == 0
							|| (sf.length() > 0 && suffix.contains("." + sf + ";"))) {
						fileItems.add(item(file.getName(), file.getPath(), getImageId(sf)));
					}
				}
			}
			list.addAll(folders);
			list.addAll(fileItems);

			SimpleAdapter adapter = new SimpleAdapter(getContext(), list,
					R.layout.filedialogitem, new String[] { "img", "name", "path" },
					new int[] { R.id.filedialogitem_img, R.id.filedialogitem_name,
							R.id.filedialogitem_path });
			// A new adapter is set on each refresh, over the same list object.
			this.setAdapter(adapter);
			return files.length;
		}

		private Map<String, Object> item(String name, String path, int img) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", name);
			map.put("path", path);
			map.put("img", img);
			return map;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			String pt = (String) list.get(position).get("path");
			String fn = (String) list.get(position).get("name");
			// For the parent row pt already holds the parent folder; ppt null means pt is the
			// filesystem root, so path becomes sRoot.
			if (fn.equals(sRoot) || fn.equals(sParent)) {
				// 根目录或上一层
				File fl = new File(pt);
				String ppt = fl.getParent();
				if (fn.equals(sRoot) || ppt == null) {
					path = sRoot;
				} else {
					path = pt;
				}
			} else {
				File fl = new File(pt);
				// An entry that is neither a file nor a folder, such as one deleted since listing,
				// leaves path as it is and just relists.
				if (fl.isFile()) {
					// 选中文件，关闭对话框并回传路径
					if (dialog != null) {
						dialog.dismiss();
					}
					Bundle bundle = new Bundle();
					bundle.putString("path", pt);
					// callback must not be null, since it is called without a check.
					callback.callback(bundle);
					return;
				} else if (fl.isDirectory()) {
					path = pt;
				}
			}
			this.refreshFileList();
		}
	}
}
