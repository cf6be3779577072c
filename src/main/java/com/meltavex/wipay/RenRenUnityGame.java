/*
 * Static entry points that a Unity game calls to start the SDK, report, exit and charge, using the
 * UNITY_GAME type. chargeMoney also takes a callback object name and a method name, which it hands
 * to CheckOrderListener, and it builds the charge on the UI thread. startApp must run first,
 * because it stores the Activity that chargeMoney posts to. On the UI thread, startApp then
 * records START_TIME, reports startup, loads the app id, key and version, and initialises WiGame.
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
 *	unity调用
 *	1.RenRenUnityGame.startApp(Activity activity);初始化
 * 	2.RenRenUnityGame.onReportAll(Activity activity);
 * 	3.RenRenUnityGame.exitApp(Activity activity);
 *	4.RenRenUnityGame.chargeMoney(String goodName,String codeId,String CallBackobject,String Method,String propId)计费接口
 * goodName:商品名称
 * codeId:第三方计费id
 * callBackobject:回调obj
 * method:方法名
 * propId: 商品id
 *  */
public class RenRenUnityGame {
	public static CheckOrderListener mListener;
	public static Activity activity;

	/**
	 * 计费接口 
	 */
	public static void chargeMoney(final String goodName,final String codeId,final String CallBackobject,final String Method,final String propId) {
		//第三方计费ID
		PayPlatforms.CODE_ID=codeId;
		// CODE_ID is set on the calling thread, while the processor and listener are built later
		// on the UI thread. activity is null until startApp has run, so a charge made earlier
		// throws a NullPointerException here.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ProcessChargeMoney mProcess=new ProcessChargeMoney();
				mProcess.goodsbid=propId;
				mProcess.activity=activity;
				mProcess.goodName=goodName;
				mProcess.gameType=AdPlatformsConstants.UNITY_GAME;
				
				// This constructor takes goodsbid before gameType, plus the Unity callback object
				// and method that the other entry points lack.
				mListener=new CheckOrderListener(activity,mProcess.goodsbid,mProcess.gameType,CallBackobject,Method);
				mProcess.chargeProcess(activity, mProcess.goodsbid, goodName, mListener,mProcess.gameType);
			}
		});
		
		
	}
	public static void exitApp(Activity activity){
		/**
		 * 上报游戏时长
		 */
		long subTime=System.currentTimeMillis()-PayPlatforms.START_TIME;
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
	 * 
	 * @param act
	 */
	public static void startApp(final Activity act){
		activity=act;
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {	
				//当前游戏进入时间
				PayPlatforms.START_TIME=System.currentTimeMillis();
				RReportManager.startApp(activity,"5","weiyun",PayPlatforms.START_TIME+"");
			
				AdPlatformsConstants.APP_ID=PhoneUtils.getAppId(activity);
				AdPlatformsConstants.APP_KEY=PhoneUtils.getAppKey(activity);
				AdPlatformsConstants.versionName=PhoneUtils.getVersionName(activity);
				try {
					WiGame.init(activity, AdPlatformsConstants.APP_ID, AdPlatformsConstants.APP_KEY,AdPlatformsConstants.versionName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
