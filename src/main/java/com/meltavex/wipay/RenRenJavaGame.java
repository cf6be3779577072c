/*
 * Static entry points that a plain Java game calls to start the SDK, report, exit and charge,
 * using the JAVA_GAME type. startApp also keeps the caller's JavaGameCallback in
 * mjavaGameCallback. It assigns that on the UI thread together with the start time, the app id,
 * key and version, and the WiGame init. chargeMoney depends on the Activity stored by startApp,
 * and exitApp measures play time from the START_TIME that startApp recorded.
 */
package com.meltavex.wipay;

import android.app.Activity;

import com.meltavex.wipay.bussiness.CheckOrderListener;
import com.meltavex.wipay.bussiness.ProcessChargeMoney;
import com.meltavex.wipay.utils.AdPlatformsConstants;
import com.meltavex.wipay.utils.PhoneUtils;
import com.meltavex.wipey.request.PayPlatforms;
import com.meltavex.wipey.request.RReportManager;
import com.wiyun.game.WiGame;

/**
 * 
 *	java调用
 *	1.RenRenJavaGame.startApp(Activity activity,JavaGameCallback callback);初始化
 * 	2.RenRenJavaGame.onReportAll(Activity activity);
 * 	3.RenRenJavaGame.exitApp(Activity activity);
 *	4.RenRenJavaGame.chargeMoney(String codeId,String goodName,String goodsbid)计费接口
 *  */
public class RenRenJavaGame {
	
	public WiGame wiGame;
	
	public static CheckOrderListener mListener;
	public static Activity activity;
	/**
	 * Static, so only the callback from the latest startApp is kept; it stays null until the
	 * posted runnable has run.
	 */
	public static JavaGameCallback mjavaGameCallback=null;
	/**
	 * 计费接口
	 * @param codeId
	 * @param goodName
	 * @param goodsbid
	 */
	public static void chargeMoney(String codeId,String goodName,String goodsbid) {
		//第三方计费ID
		PayPlatforms.CODE_ID=codeId;
		
		ProcessChargeMoney mProcess=new ProcessChargeMoney();
		mProcess.activity=activity;
		mProcess.goodName=goodName;
		mProcess.goodsbid=goodsbid;
		mProcess.gameType=AdPlatformsConstants.JAVA_GAME;
		
		mListener=new CheckOrderListener(activity,mProcess.gameType,mProcess.goodsbid);
		// goodsbid is passed in the second position here; codeId was stored only in
		// PayPlatforms.CODE_ID above.
		mProcess.chargeProcess(activity, mProcess.goodsbid, goodName, mListener,mProcess.gameType);
	}
	
	
	public static void exitApp(Activity activity){
		/**
		 * 上报游戏时长
		 */
		long subTime=System.currentTimeMillis()-PayPlatforms.START_TIME;
	    // Sends START_TIME and the elapsed milliseconds since then as decimal strings, with "1" in
	    // the slot before them.
	    RReportManager.exitApp(activity,"5","weiyun",PayPlatforms.START_TIME+"",1+"",subTime+"");
	}
	
	/**
	 * 上报接口
	 * @param activity
	 */
	public static void onReportAll(Activity activity) {
		RReportManager.onReportAll(activity);
	}
	 
	
	/**
	 * 初始化weiyun
	 * @param act
	 * @param callback
	 */
	public static void startApp(final Activity act,final JavaGameCallback callback){
		activity=act;
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {	
				//当前游戏进入时间
				PayPlatforms.START_TIME=System.currentTimeMillis();
				RReportManager.startApp(activity,"5","weiyun",PayPlatforms.START_TIME+"");
				
				mjavaGameCallback=callback;
				
				AdPlatformsConstants.APP_ID=PhoneUtils.getAppId(activity);
				AdPlatformsConstants.APP_KEY=PhoneUtils.getAppKey(activity);
				AdPlatformsConstants.versionName=PhoneUtils.getVersionName(activity);
				try {
					WiGame.init(act, AdPlatformsConstants.APP_ID, AdPlatformsConstants.APP_KEY,AdPlatformsConstants.versionName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
