/*
 * Starts a WiGame purchase for one item on the activity's UI thread; the outcome arrives later
 * through the CheckOrderListener passed in, not as a return value.
 */
package com.meltavex.wipay.bussiness;

import android.app.Activity;

import com.wiyun.game.WiGame;

public class ProcessChargeMoney {

    public String goodsbid;
    public Activity activity;
    public String goodName;
    public int gameType;

    private CheckOrderListener mListener;

    public void chargeProcess(Activity act, String goodbid, String goodName, CheckOrderListener checkListener, int gameType) {

        this.activity = act;
        this.goodName = goodName;
        this.goodsbid = goodbid;
        mListener = checkListener;
        this.gameType = gameType;
        // runOnUiThread runs the purchase at once when already on the UI thread, otherwise it is
        // queued for it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                WiGame.buy(goodsbid, goodName, checkListener);
            }

        });


    }


}
