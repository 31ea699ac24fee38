/*
 * Uploads images through one Qiniu UploadManager built in the constructor with fixed chunk,
 * threshold, timeout and zone settings, and names and addresses the uploaded objects. The three
 * upLoadImage overloads differ only in the source they hand over (a path, a byte array or a File).
 * Each forwards key, token, handler and options unchanged to the shared manager. getKey produces
 * an object key under the image/ prefix, and getURL appends a name to a configured base address,
 * so a key used for an upload becomes its address with no further conversion.
 */
package com.taldabex.cloud.backend;

import android.content.Context;

import com.taldabex.cloud.config.Constant;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.Random;

/** 
* @ClassName: QiniuService 
* @Description: 处理图片上传的服务
*  
*/
public class QiniuService {

	/**
	 * Created once in the constructor and shared by every upload overload.
	 */
	private UploadManager uploadManager;
	private Context context;
	//图片名字用到的随机字母
	private static final String STRS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";


	public QiniuService(Context context) {

		// Sizes are in bytes: 1024*256 gives 262,144 per chunk and 1024*1024*10 gives 10,485,760
		// as the put threshold; the timeouts are in seconds.
		Configuration config = new Configuration.Builder()
							    .chunkSize(1024*256)
							    .putThreshhold(1024*1024*10)
							    .connectTimeout(10) // s
							    .responseTimeout(60) // s
							    .zone(Zone.zone0)
							    .build();
		uploadManager = new UploadManager(config);
		
		this.context = context;
	}

	
	/**
	 * 通过本地图片来上传
	 * @param localFile
	 * @param key
	 * @param token
	 * @param completionHandler
	 * @param uploadOptions
	 */
	public void upLoadImage(String localFile, String key, String token,
			UpCompletionHandler completionHandler, UploadOptions uploadOptions) {
		// put returns nothing, so success or failure reaches the caller only through
		// completionHandler.
		uploadManager.put(localFile, key, token, completionHandler,
				uploadOptions);
	}

	/**
	 * 获取key，作为图片的名字
	 * @return
	 */
	public String getKey() {
		// Example: at millisecond time 1234567890123 with the letter q drawn, the key is
		// image/1234567890123q.jpg.
		StringBuffer fileName = new StringBuffer();
		fileName.append(String.format("image/%s", getImageName()));
		return fileName.toString();
	}

	/**
	 * 获得图片的名字：当前时间毫秒数后面添加一个随机字母
	 * @return
	 */
	private String getImageName() {
		Random rand = new Random();
		StringBuilder curTime=new StringBuilder(String.format("%d",System.currentTimeMillis()));
		// STRS has 52 letters and nextInt(52) yields 0 to 51, so two names made in the same
		// millisecond coincide with probability 1 in 52.
		curTime.append(STRS.charAt(rand.nextInt(STRS.length())));
		return String.format("%s.jpg",curTime);
	}

	/**
	 * 通过上传二进制数组
	 * @param date
	 * @param key
	 * @param token
	 * @param completionHandler
	 * @param uploadOptions
	 */
	public void upLoadImage(byte[] date, String key, String token,
			UpCompletionHandler completionHandler, UploadOptions uploadOptions) {
		uploadManager.put(date, key, token, completionHandler,
				uploadOptions);
	}

	/**
	 * 通过上传file形式
	 * @param file
	 * @param key
	 * @param token
	 * @param completionHandler
	 * @param uploadOptions
	 */
	public void upLoadImage(File file, String key, String token,
			UpCompletionHandler completionHandler, UploadOptions uploadOptions) {
		uploadManager.put(file, key, token, completionHandler,
				uploadOptions);
	}

	/**
	 * 获得图片下载外链地址
	 * @param imageName
	 * @return
	 */
	public String getURL(String imageName) {
		// Plain concatenation with no separator added; a null imageName becomes the text null at
		// the end of the address.
		String imageUrl = Constant.QiNiuUrl + imageName;
		return imageUrl;
	}
}
