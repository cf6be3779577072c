/*
 * Receives the WiGame payment result for one purchase and passes it on to the game engine that
 * started it. The SDK calls onBuyProductOK or onBuyProductFailed, and both dispatch on the stored
 * gameType using the stored goodsubid. Cocos games are told through the static
 * ChargeMoneyCallBack, Unity games through UnitySendMessage, and Java games through the static
 * RenRenJavaGame callback when one is set. On success a pay report is filed before the game is
 * notified.
 */
package com.meltavex.wipay.bussiness;

import android.app.Activity;
import android.content.Context;

import com.meltavex.wipay.ChargeMoneyCallBack;
import com.meltavex.wipay.RenRenJavaGame;
import com.meltavex.wipay.utils.AdPlatformsConstants;
import com.meltavex.wipey.request.PayPlatforms;
import com.meltavex.wipey.request.RReportManager;
import com.unity3d.player.UnityPlayer;
import com.wiyun.game.WiGamePaymentCallback;
import com.wiyun.sdk.f;

/**
 * 应用内支付订购返回状态处理
 */
public class CheckOrderListener implements WiGamePaymentCallback {

    public Context context;
    public int gameType = 0;
    public String goodsubid;
    public String callBackPar;   //Unity Game Callback 参数
    public String callBackMethod; //Unity Game CallBack 方法名

    /**
     * Leaves callBackPar and callBackMethod null; only the UNITY_GAME branch reads them.
     */
    public CheckOrderListener(Context context, int gameType, String goodsubid) {
        this.context = context;
        this.gameType = gameType;
        this.goodsubid = goodsubid;
    }

    /**
     * The argument order differs from the three-argument constructor: here goodsubid comes before
     * gameType.
     */
    public CheckOrderListener(Context context, String goodsubid, int gameType, String callBackPar, String callBackMethod) {
        this.context = context;
        this.goodsubid = goodsubid;
        this.gameType = gameType;
        this.callBackPar = callBackPar;
        this.callBackMethod = callBackMethod;
    }

    public void chargeFail(int gametype) {

        // A gametype other than the three game codes matches no case, so the result reaches no
        // game.
        switch (gametype) {
            case AdPlatformsConstants.COCOS_GAME:
                ChargeMoneyCallBack.getMessageCallBack(goodsubid, AdPlatformsConstants.PAY_FAIL);
                break;
            case AdPlatformsConstants.UNITY_GAME:
                // UnitySendMessage targets the game object named callBackPar and its method
                // callBackMethod; the message is code and id joined by a dash, e.g. 4000-abc for
                // goodsubid abc.
                UnityPlayer.UnitySendMessage(callBackPar, callBackMethod, AdPlatformsConstants.PAY_FAIL + "-" + goodsubid);
                break;
            case AdPlatformsConstants.JAVA_GAME:
                if (RenRenJavaGame.mjavaGameCallback != null) {
                    RenRenJavaGame.mjavaGameCallback.getMessageCallBack(goodsubid, AdPlatformsConstants.PAY_FAIL);
                }
                break;
        }
    }

    public void chargeSuccess(int gametype) {

        // Runs for every game type before the switch and needs context to be an Activity, or the
        // cast throws ClassCastException; amount and code come from the static PayPlatforms
        // fields.
        RReportManager.payReport((Activity) context, "5", "weiyun",
                PayPlatforms.money, PayPlatforms.CODE_ID, "", "", "");

        switch (gametype) {
            case AdPlatformsConstants.COCOS_GAME:
                ChargeMoneyCallBack.getMessageCallBack(goodsubid, AdPlatformsConstants.PAY_SUCCESS);
                break;
            case AdPlatformsConstants.UNITY_GAME:
                UnityPlayer.UnitySendMessage(callBackPar, callBackMethod, AdPlatformsConstants.PAY_SUCCESS + "-" + goodsubid);
                break;
            case AdPlatformsConstants.JAVA_GAME:
                if (RenRenJavaGame.mjavaGameCallback != null) {
                    RenRenJavaGame.mjavaGameCallback.getMessageCallBack(goodsubid, AdPlatformsConstants.PAY_SUCCESS);
                }
                break;
        }
    }

    /**
     * 购买失败返回
     *
     * @param productId
     */
    @Override
    @f(a ="onBuyProductFailed")
    public void onBuyProductFailed(String productId) {
        // The productId from the SDK is not used; the stored goodsubid names the item to the game.
        chargeFail(gameType);
    }

    /**
     * 购买成功返回
     *
     * @param productId
     */
    @Override
    @f(a ="onBuyProductOK")
    public void onBuyProductOK(String productId) {
        chargeSuccess(gameType);
    }

}
