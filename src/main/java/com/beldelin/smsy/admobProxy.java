/*
 * Wraps the Google Mobile Ads SDK for rewarded ads. The host sets mainActivity, mainContext and
 * admobappid, then calls initAdmob, then LoadAdmobAds for an ad unit id, and later showAdmob for
 * the same id. RewardedAd instances are cached in admap by ad unit id, so a show uses the instance
 * that the latest load created. Load and show move onto the UI thread through runOnUiThread and
 * report results only through the caller's callback interfaces. Exceptions are caught and logged
 * under the "zyx" tag rather than rethrown.
 */
package com.beldelin.smsy;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class admobProxy {

    /**
     * The caller must set these before any ad call: mainActivity is used for runOnUiThread and as
     * the host of a show, and mainContext for SDK initialization, ad creation and the test suite.
     */
    public Activity mainActivity = null;
    public Context mainContext = null;
    /**
     * An empty value makes each public ad method log "admob not found" and return, through
     * isSupoortadmob.
     */
    public String admobappid;

    /**
     * Holds one RewardedAd per ad unit id; in this class it is touched only inside runOnUiThread
     * lambdas, so those accesses happen on the UI thread.
     */
    private Map<String, RewardedAd> admap =
            new HashMap<String, RewardedAd>();

    /**
     * This is the gate checked first by initAdmob, LoadAdmobAds, showAdmob and LauchAdmobTest.
     */
    public boolean isSupoortadmob(){
        return !admobappid.equals("");
    }
    public  void initAdmob(initCallback callback)
    {
        if (!isSupoortadmob()) {
            android.util.Log.i("zyx", "admob not found");
            return;
        }
        try {
            android.util.Log.i("zyx", "initAdmob");
            // Initialization completes asynchronously; if initialize itself throws, the exception
            // is logged and callback is not called.
            MobileAds.initialize(mainContext, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    android.util.Log.i("zyx", "initAdmob ok");
                    // Logs one line per mediation adapter with its description and latency, so it
                    // shows which networks started.
                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                    for (String adapterClass : statusMap.keySet()) {
                        AdapterStatus status = statusMap.get(adapterClass);
                        android.util.Log.i("zyx", String.format(
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass, status.getDescription(), status.getLatency()));
                    }
                    callback.onComplete();
                }
            });
        }catch (Exception e){
            android.util.Log.i("zyx", "initAdmob:"+e.toString());
        }
    }

    /**
     * With recreate true a new RewardedAd always replaces any cached one for adsId. With false the
     * cached instance is reused, and one is created only if none exists yet; that fresh instance
     * is unloaded, so a show finds it not ready.
     */
    RewardedAd  getAdIns(String adsId,boolean recreate) {
        try {
            RewardedAd inst = null;
            if(!recreate && admap.containsKey(adsId)){
                inst =  admap.get(adsId);
            }
            else{
                inst = new RewardedAd(mainContext, adsId);
                // put overwrites any earlier entry, so a recreate drops the previous instance for
                // that id.
                admap.put(adsId,inst);
            }
            return inst;
        }catch (Exception e) {
            android.util.Log.i("zyx", "getAdIns:" + e.toString());
        }
        return  null;
    }
    public  void LoadAdmobAds(String adsid,loadcallback callback) {
        if (!isSupoortadmob()) {
            android.util.Log.i("zyx", "admob not found");
            return;
        }
        try {
             android.util.Log.i("zyx", "LoadAdmobAds:" + adsid);

            mainActivity.runOnUiThread( () -> {
                try {
                    // With recreate true, every load builds a fresh instance and caches it, so a
                    // later showAdmob for this id picks up the instance being loaded here.
                    RewardedAd adinst = getAdIns(adsid,true);

                    RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                        @Override
                        public void onRewardedAdLoaded() {
                            // Ad successfully loaded.
                            android.util.Log.i("zyx", "admob_ready:"+adsid + "   adapter class name: " + adinst.getResponseInfo().getMediationAdapterClassName());
                            callback.onComplete(adsid);
                        }

                        @Override
                        public void onRewardedAdFailedToLoad(LoadAdError adError) {
                            // Ad failed to load.
                            android.util.Log.i("zyx", "admob_loaderr:"+adsid + " err:"+adError.toString());
                            // The second argument carries the load error's string form, not a key.
                            callback.onErr(adsid,adError.toString());
                        }
                    };

                    // loadAd returns at once, and one of the two callbacks above reports the
                    // result later.
                    adinst.loadAd(new AdRequest.Builder().build(), adLoadCallback);
                } catch (Exception e) {
                    android.util.Log.i("zyx", "LoadAdmobAds:" + e.toString());
                }
            });


        } catch (Exception e) {
            android.util.Log.i("zyx", "run LoadAdmobAds:" + e.toString());
        }
    }

    public  void showAdmob(String adsid,showCallback callback) {
        if (!isSupoortadmob()) {
            android.util.Log.i("zyx", "admob not found");
            return;
        }

        try {
            mainActivity.runOnUiThread( () -> {
                try {
                    android.util.Log.i("zyx", "showAdmob:" + adsid);
                    // With recreate false, the instance cached by the last load is reused. If no
                    // load ran for this id, a fresh unloaded instance is created and the show is
                    // skipped as not ready.
                    RewardedAd adinst = getAdIns(adsid,false);
                    // When the ad is not ready, only a log line is written and callback is not
                    // invoked, so the caller gets no event.
                    if (adinst.isLoaded()) {
                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdOpened() {
                                // Ad opened.
                                android.util.Log.i("zyx", "admob_open");
                                // Every show event goes through the single onComplete, encoded as
                                // "event|adsid". For example, a reward of 10 of type coins for id
                                // X yields "admob_UserEarnedReward|X|10,coins", and a show failure
                                // puts "&" before the error text.
                                callback.onComplete("admob_open"+"|"+adsid);
                            }

                            @Override
                            public void onRewardedAdClosed() {
                                // Ad closed.
                                android.util.Log.i("zyx", "admob_close");
                                callback.onComplete("admob_close"+"|"+adsid);
                            }

                            @Override
                            public void onUserEarnedReward(RewardItem reward) {
                                // User earned reward.
                                android.util.Log.i("zyx", "admob_UserEarnedReward:" + reward.getAmount() + " type:" + reward.getType());
                                callback.onComplete("admob_UserEarnedReward"+"|"+adsid+"|"+reward.getAmount()+"," + reward.getType());
                            }

                            @Override
                            public void onRewardedAdFailedToShow(AdError adError) {
                                // Ad failed to display.
                                android.util.Log.i("zyx", "admob_AdFailedToShow:" + adError.toString());
                                callback.onComplete("admob_AdFailedToShow"+ "|"+adsid+ "&" + adError.toString());
                            }
                        };

                        // The activity hosts the full-screen ad, and adCallback receives its open,
                        // close, reward and failure events.
                        adinst.show(mainActivity, adCallback);
                    } else {
                        android.util.Log.i("zyx", "ads not ready:" + adsid);
                    }
                }catch (Exception e) {
                    android.util.Log.i("zyx", "showAdmob:" + e.toString());
                }
            });


        }catch (Exception e) {
            android.util.Log.i("zyx", "runshowAdmob:" + e.toString());
        }
    }

    public void LauchAdmobTest()
    {
        if (!isSupoortadmob()) {
            android.util.Log.i("zyx", "admob not found");
            return;
        }
        try {
                // Reflection keeps the mediation test suite optional: if the class or its static
                // launch(Context) method is absent, the exception is logged and nothing else
                // happens.
                Class<?> clsMediationTestSuite = Class.forName("com.google.android.ads.mediationtestsuite.MediationTestSuite");
                Method method = clsMediationTestSuite.getDeclaredMethod("launch", Context.class);
                method.invoke(null, mainContext);
        }catch (Exception e) {
            android.util.Log.i("zyx", "LauchAdmobTest fail："+e.toString());
        }
    }
    /**
     * Receives load results. onComplete is given the ad unit id, and onErr is given the id and the
     * error text.
     */
    public interface loadcallback {
        void onComplete(String key);
        void onErr(String adsId,String key);
    }
    /**
     * Receives every show event as one encoded string, in the format built in showAdmob.
     */
    public interface showCallback {
        void onComplete(String key);
    }

    /**
     * Called once from the SDK's initialization listener after the adapter statuses are logged.
     */
    public interface initCallback {
        void onComplete();
    }
}
