/*
 * Stores user name and password pairs in a text file under external storage, with the most
 * recently saved user first. writeToLoc is the entry point: it creates the directory, then
 * appendData drops any earlier entry for the name through delUserName, reads the rest back with
 * getUserInfo and rewrites the whole file with the new pair in front. Each record is a JSON object
 * followed by '=', in GBK.
 */
package com.sdk.tysdk.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.sdk.tysdk.db.UserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WriteToFileUtils {
	private static void appendData(String path, String userName, String password) {
		// Rewrites the file without this name first, so the list read next never holds a duplicate
		// of it.
		delUserName(userName);
		try {
			StringBuffer str = new StringBuffer();
			List<UserInfo> allUserInfo = getUserInfo();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userName", userName);
			jsonObject.put("password", password);
			str.append(jsonObject.toString().replace("=", "\\u003d"));
			str.append("=");
			// getUserInfo returns null for an empty file; the size call then throws and this catch
			// still lets the new record be written alone.
			try {
				for (int i = 0; i < allUserInfo.size(); i++) {
					JSONObject object = new JSONObject();
					object.put("userName", allUserInfo.get(i).username);
					object.put("password", allUserInfo.get(i).password);
					str.append(object.toString().replace("=", "\\u003d"));
					str.append("=");
				}
			} catch (Exception e) {
			}
			writeTxtToFile(str.toString());
		} catch (Exception e) {
			Log.w("TYYSDK", "e : " + e.getMessage());
			e.printStackTrace();
		}
	}

	public static void delUserName(String userName) {
		List<UserInfo> allUserInfo = getUserInfo();
		StringBuffer str = new StringBuffer();
		try {
			// With a null list this throws and is ignored, so the file is rewritten holding only
			// the line break.
			for (int i = 0; i < allUserInfo.size(); i++) {
				if (!allUserInfo.get(i).username.equals(userName)) {
					JSONObject object = new JSONObject();
					object.put("userName", allUserInfo.get(i).username);
					object.put("password", allUserInfo.get(i).password);
					str.append(object.toString().replace("=", "\\u003d"));
					str.append("=");
				}

			}
		} catch (Exception e) {
		}
		writeTxtToFile(str.toString());
	}

	private static void writeTxtToFile(String strcontent) {
		// 每次写入时，都换行写
		String strFilePath = Environment.getExternalStorageDirectory() + "/tyysdk/";
    	
        String strContent = strcontent + "\r\n";
        // The stream opens without append, so each call replaces the whole file.
        try (FileOutputStream o =new FileOutputStream(strFilePath + "userinfo.txt")) {
            o.write(strContent.getBytes("GBK"));
        } catch (Exception e) {
        	Log.w("TYYSDK", "Error on write File:" + e);
        }
	}

	public static String getFileContent() {
		String fileContent = "";
		String path = Environment.getExternalStorageDirectory() + "/tyysdk/userinfo.txt";
		File f = new File(path);
		// A missing file reaches the FileNotFoundException below instead; either way an empty
		// string is returned.
		if (f.isDirectory()) {
			Log.w("TYYSDK", "The File doesn't not exist " + f.getName() + f.getPath());
			return fileContent;
		}
		if(!f.getName().endsWith(".txt")){
			return fileContent;
		}
		BufferedReader reader = null;
		try (InputStream instream = new FileInputStream(f)) {
			InputStreamReader inputstreamreader = new InputStreamReader(instream, "GBK");
			reader = new BufferedReader(inputstreamreader);
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops the trailing \r\n, so the content ends in '=\n'.
				fileContent += line + "\n";
			}
		} catch (FileNotFoundException e) {
			Log.w("TYYSDK", "The File doesn't not exist.");
		} catch (IOException e) {
			Log.d("TestFile", e.getMessage());
		}
		return fileContent;
	}

	public static List<UserInfo> getUserInfo() {
		// The file is read twice, once here to detect emptiness and once below for parsing.
		if(TextUtils.isEmpty(getFileContent())) {
			return null;
		}
		List<UserInfo> alllist = new ArrayList<UserInfo>();
		try {
			String strcon = getFileContent();
			String[] records = strcon.split("=");
			// The last split piece is the '\n' after the final '=', so it is skipped; 'A=B=\n'
			// yields A and B. A parse error stops the loop and returns the entries parsed so far.
			for (int i = 0; i < records.length - 1; i++) {
				JSONObject jsonObject = new JSONObject(records[i]);
				UserInfo userInfo = new UserInfo();
				userInfo.username = jsonObject.getString("userName");
				userInfo.password = jsonObject.getString("password");
				alllist.add(userInfo);
			}
		} catch (Exception e) {
			Log.w("TYYSDK", "ex0000 : " + e.getMessage());
		}
		return alllist;
	}

	public static void writeToLoc(String userName, String password) {
		// Nothing is saved when external storage is not mounted.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			String path = Environment.getExternalStorageDirectory() + "/tyysdk/";
			File file = new File(path);
			if (!file.exists()) {
				// 目录不存，则创建目录
				file.mkdirs();
			}
			String AppPath = path + "userinfo.txt";
			try {
				appendData(AppPath, userName, password);
			} catch (Exception e) {
				Log.w("TYYSDK", "ex : " + e.getMessage());
				e.printStackTrace();
			}
		}
	}
}
