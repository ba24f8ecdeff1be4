/*
 * Supplies themed images and text colors to views in the face UI. loadThemeImage tries sources in
 * order and stops at the first that works. It tries a PNG under facetheme/ in the assets, then a
 * built-in drawable, then a PNG in the theme's asset folder. Last, it uses a file listed in
 * themeFiles, read from the app files directory or downloaded there first. Colors come from
 * facetheme/theme.json, which getThemeJson parses once and caches. A shared instance is created
 * lazily by getInstance. Every asset and file lookup uses the context set through setContext.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.util.FileUtil;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceTheme {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static FaceTheme instance;
	public static String orange = "orange";
	public static String blue = "blue";
	/**
	 * Each of these names is an asset file stem, and also a name matched by getDrawableRes and by
	 * the entries of the files list.
	 */
	public static String faceCircleInnerBg = "face_circle_inner_bg";
	public static String faceCircleInnerDetected = "face_circle_inner_detected";
	public static String faceCircleOuterBg = "face_circle_outer_bg";
	public static String faceCircleOuterDetected = "face_circle_outer_detected";
	public static String faceCircleInnerProcessing = "face_circle_inner_processing";
	public static String faceGuideBg = "face_guide_bg";
	public static String faceNavButton = "face_nav_button";
	public static String faceStartCircleHalf = "face_start_circle_half";
	public static String faceStartCircleInner = "face_start_circle_inner";
	public static String faceStartCircleRadius = "face_start_circle_radius";
	public static String faceStartIcon = "face_start_icon";
	public static String faceTopBack = "face_top_back";
	public static String faceTopSoundOff = "face_top_sound_off";
	public static String faceTopSoundOn = "face_top_sound_on";
	public static String faceWarningBg = "face_warning_bg";	
	public static String faceActionMaskCenter = "face_action_mask_center";	
	public static String faceActionMask = "face_action_mask";
	public static String faceCircleInnerFail = "face_circle_inner_fail";
	public static String faceCircleInnerOk = "face_circle_inner_ok";
	public static String faceResultIconFailBg = "face_result_icon_fail_bg";
	public static String faceResultIconOkBg = "face_result_icon_ok_bg";
	public static String faceResultIconFail = "face_result_icon_fail";
	public static String faceResultIconOk = "face_result_icon_ok";
	public static String faceWaiting = "face_waiting";	
	public static String colorErrorText = "color_error_text";
	public static String colorButtonText = "color_button_text";
	public static String colorPromptText = "color_prompt_text";
	public static String colorTipText = "color_tip_text";
	public static String colorNavText = "color_nav_text";
	
	/**
	 * Picks the asset subfolder and the download directory. Built-in drawables other than the two
	 * result icons are used only while this equals Setting.DEFAULT_THEME.
	 */
	protected String theme = Setting.DEFAULT_THEME;
	protected JSONObject themeFiles;
	protected JSONObject themeJson;
	protected Context context;

	public FaceTheme(){
		LogUtil.d("FaceTheme()");
	}
	public static FaceTheme getInstance(){
		if(instance==null){
			instance = new FaceTheme();
		}
		return instance;
	}
	
	private boolean hasAssetOverride(String name){
		// Always true, so loadThemeImage always tries the theme's asset folder.
		return true;
	}
	
	private int getDrawableRes(String name){
		// The ok and fail result icons resolve in any theme. The other names resolve only in the
		// default theme.
		if(!faceWaiting.equals(name)){
			if(faceResultIconOk.equals(name))
				return R.drawable.face_result_icon_ok;
			if(faceResultIconFail.equals(name))
				return R.drawable.face_result_icon_fail;
		}
		if(Setting.DEFAULT_THEME.equals(theme)){
			if(faceCircleInnerBg.equals(name))
				return R.drawable.face_circle_inner_bg;
			if(faceGuideBg.equals(name))
				return R.drawable.face_guide_bg;
			if(faceNavButton.equals(name))
				return R.drawable.face_nav_button;
			if(faceCircleInnerDetected.equals(name))
				return R.drawable.face_circle_inner_detected;
			if(faceCircleOuterBg.equals(name))
				return R.drawable.face_circle_outer_bg;
			if(faceCircleOuterDetected.equals(name))
				return R.drawable.face_circle_outer_detected;
			if(faceResultIconOkBg.equals(name))
				return R.drawable.face_result_icon_ok_bg;
			if(faceResultIconFailBg.equals(name))
				return R.drawable.face_result_icon_fail_bg;
			if(faceTopBack.equals(name))
				return R.drawable.face_top_back;
			if(faceTopSoundOff.equals(name))
				return R.drawable.face_top_sound_off;
			if(faceTopSoundOn.equals(name))
				return R.drawable.face_top_sound_on;
		}
		// -1 means there is no built-in drawable. loadThemeImage treats any value not above 0 as a
		// miss.
		return -1;
	}
	
	/**
	 * Searches the files array by name. Returns null when nothing matches, or when themeFiles or
	 * its files array is missing, because any error is swallowed.
	 */
	protected Bundle findFileInfo(String name){
		Bundle data = null;
		try{
			JSONArray files = themeFiles.getJSONArray("files");
			for(int i=0;i<files.length();i++){
				JSONObject file = files.getJSONObject(i);
				String fileName = file.optString("name","");
				if(fileName.equals(name)){
					return parseFileInfo(file);
				}
			}
		}catch(Throwable t){
		}
		
		return data;
	}
	
	protected Bundle parseFileInfo(JSONObject jsonFile){
		Bundle data = new Bundle();
		data.putString("name", jsonFile.optString("name"));
		// Missing fields default to type png, size -1, and an empty md5 and url.
		data.putString("type", jsonFile.optString("type","png"));
		data.putInt("size", jsonFile.optInt("size",-1));
		data.putString("md5", jsonFile.optString("md5",""));
		data.putString("url", jsonFile.optString("url",""));
		return data;
	}
	
	public FaceTheme setContext(Context context){
		this.context = context;
		return this;
	}
	
	public void applyTextColor(View view,int color){
		if(view instanceof TextView){
			TextView textView = (TextView)view;
			textView.setTextColor(color);
		}
	}
	
	protected void setViewBitmap(View view,Bitmap bitmap){
		try {
			if(view instanceof ImageView){
				ImageView img = (ImageView)view;
				img.setImageBitmap(bitmap);
			}else{
				// Below API 16, a view that is not an ImageView gets no image, because
				// setBackground needs Jelly Bean.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
					view.setBackground(new BitmapDrawable(bitmap));
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public void loadThemeImage(final View view,final String name){
		try{
			// First choice: a theme-independent override at facetheme/<name>.png in the assets.
			byte[] data = FileUtil.getAssetsData(context, "facetheme/"+name+".png");
			if(data!=null){
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				if(bitmap!=null){
					setViewBitmap(view, bitmap);
					return;
				}
			}
		}catch(Throwable t){
			t.printStackTrace();
		}
		
		try{
			int resid = getDrawableRes(name);
			if(resid>0){
				if(view instanceof ImageView){
					ImageView img = (ImageView)view;
					img.setImageResource(resid);
				}else{
					view.setBackgroundResource(resid);
				}
				return;
			}
			// Third choice: facetheme/<theme>/<name>.png in the assets.
			if(hasAssetOverride(name)){
				try{
					byte[] data = FileUtil.getAssetsData(context, "facetheme/"+theme+"/"+name+".png");
					if(data!=null){
						Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
						if(bitmap!=null){
							setViewBitmap(view, bitmap);
							return;
						}
					}
				}catch(Throwable t){
					t.printStackTrace();
				}
			}
			// Last choice: the theme files list. The file lives at
			// <filesDir>/<theme>/<name>.<type>, so theme blue with name face_top_back and type png
			// gives filesDir/blue/face_top_back.png.
			Bundle fileInfo = findFileInfo(name);
			if(fileInfo!=null){
				String fileName = fileInfo.getString("name")+"."+fileInfo.getString("type");
				String url = fileInfo.getString("url");
				String filePath = getThemeDirPath(theme)+fileName;
				int fileSize = fileInfo.getInt("size", -1);
				// use the cached file if it is complete, otherwise download it first
				if(FileDownloader.checkFile(filePath,fileSize)!=FileDownloader.RESULT_SUCCESS){
					FileDownloader downloader = new FileDownloader(context);
					// The view is updated from the callback once the download is saved. A failed
					// download leaves the view as it was.
					downloader.download(url, filePath, fileSize,null, new FileDownloader.DownloadCallback() {
						
						@Override
						public void onSuccess(String url, String path, int fileSize) {
							Bitmap bitmap = BitmapFactory.decodeFile(path);
							setViewBitmap(view, bitmap);
						}
						
						@Override
						public void onError(int result, String url, String path, int fileSize) {

						}
					});
				}else{
					Bitmap bitmap = BitmapFactory.decodeFile(filePath);
					setViewBitmap(view, bitmap);
				}
			}
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
	
	public String getFilesDirPath(){
		String filesDir = context.getFilesDir().getAbsolutePath();
		// Ensures a trailing separator so that names can be appended directly.
		if(!filesDir.endsWith(File.separator)){
			filesDir+=File.separator;
		}
		return filesDir;
	}
	
	public String getThemeDirPath(String theme){
		return getFilesDirPath()+theme+File.separator;
	}
	
	
	public void applyColorKey(View view,String key){
		try{
			// Colors apply only when themeJson has already been loaded; this method does not call
			// getThemeJson itself.
			if(this.themeJson!=null&&this.themeJson.has(key)){
				applyTextColor(view,this.themeJson.getInt(key));
			}
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
	
	public JSONObject getThemeJson(){
		byte[] data;
		try {
			// Parsed at most once on success. If the asset is missing or invalid, the error is
			// swallowed, null is returned, and the next call tries again.
			if(themeJson==null){
				data = FileUtil.getAssetsData(context, "facetheme/theme.json");
				// Decodes the bytes with the platform default charset.
				String json = new String(data);
				themeJson = new JSONObject(json);
			}
		} catch (Throwable e) {
		}
		
		return themeJson;
	}
	
}
