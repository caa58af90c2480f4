package com.beldelin.platform.android.gamecenter.yijie;

import android.content.Intent;

import com.beldelin.platform.android.BeldelinUtil;
import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class YijieSplashActivity extends SFOnlineSplashActivity {
    
     
	@Override
	public void onSplashStop() {
		try {
			// The next activity's class name comes from the "Beldelin.cp.activity" metadata. If that
			// class is not found, the error is only logged and the splash is not finished.
			Class<?> cls = Class.forName(BeldelinUtil.getMetadata(this, "Beldelin.cp.activity"));
			startActivity(new Intent(this, cls));
			finish();
		} catch (ClassNotFoundException e) {
			BeldelinUtil.logd("Kunlun4yijie", e
					.getMessage());
		}
	}
	
	   @Override
	    public int getBackgroundColor() {
	        return android.graphics.Color.WHITE;
	    }
}
