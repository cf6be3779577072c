/*
 * Static entry points that a cocos2d-x game calls to start the SDK, report, exit and charge.
 * startApp stores the Activity. Then, on the UI thread, it records PayPlatforms.START_TIME,
 * reports startup, loads the app id, key and version into AdPlatformsConstants, and initialises
 * WiGame. chargeMoney builds the COCOS_GAME charge from that stored Activity, so startApp has to
 * come first. exitApp reports the play time measured from the same START_TIME.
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
 * 	用于cocos2d-x接入 
 *	cocos2d-x调用
 *	1.RenRenCocosGame.startApp(Activity activity);初始化
 * 	2.RenRenCocosGame.onReportAll(Activity activity);
 * 	3.RenRenCocosGame.exitApp(Activity activity);
 *	4.RenRenCocosGame.chargeMoney(String codeId,String goodName,String goodsbid)计费接口
 */
public class RenRenCocosGame {
	/**
	 * Listener of the most recent charge; each chargeMoney call replaces it.
	 */
	public static CheckOrderListener mListener;
	public static Activity activity;

	/**
	 *  计费接口 codeId为计费点
	 * @param codeId
	 * @param goodName
	 * @param goodsbid
	 */
	public static void chargeMoney(String codeId,String goodName,String goodsbid) {
		//第三方计费ID
		PayPlatforms.CODE_ID=codeId;
		// A fresh processor is made for each charge, but PayPlatforms.CODE_ID is static, so a
		// later charge overwrites it.
		ProcessChargeMoney mProcess=new ProcessChargeMoney();
		mProcess.goodsbid=goodsbid;
		mProcess.activity=activity;
		mProcess.goodName=goodName;
		mProcess.gameType=AdPlatformsConstants.COCOS_GAME;
		
		mListener=new CheckOrderListener(activity,mProcess.gameType,mProcess.goodsbid);
		mProcess.chargeProcess(activity, codeId, goodName, mListener,mProcess.gameType);
		
	}
	public static void exitApp(Activity activity){
		/**
		 * 上报游戏时长
		 */
		long subTime=System.currentTimeMillis()-PayPlatforms.START_TIME;
	    // Elapsed milliseconds since startApp set START_TIME; e.g. a start at 1000000 and an exit
	    // at 1600000 reports "600000".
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
	 * 维云游戏初始化
	 * @param activity
	 */
	public static void startApp(final Activity act){
		activity=act;
		// activity is assigned before posting, so it is visible at once; START_TIME and the WiGame
		// init only happen once the UI thread runs this.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				//当前游戏进入时间
				PayPlatforms.START_TIME=System.currentTimeMillis();
				RReportManager.startApp(activity,"5","weiyun",PayPlatforms.START_TIME+"");
				/**
				 * 初始化 weiyun
				 */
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
