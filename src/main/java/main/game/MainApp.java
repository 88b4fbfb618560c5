/*
 * Initializes the ad network from its assets JSON and the Umeng analytics SDK when the application
 * starts, but only in the main process. The main process is recognized by its name equalling the
 * package name, found by looking up this pid among running processes.
 */
package main.game;

import SDK.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.duapps.ad.base.DuAdNetwork;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

public class MainApp extends MultiDexApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		// A null process name makes equals return false, so the SDKs are skipped when the lookup
		// fails.
		if (isMainProcess(this)) {
			Utils.Log("--- SDK Initialized！---");
			DuAdNetwork.initWithJsonInAssets(this);
			UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
			MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		}
	}

	//判断是不是主进程
	private static boolean  isMainProcess(Context context) {
		return context.getPackageName().equals(getProcessName(context));
	}

	//获取进程名
	private static String getProcessName(Context context) {
		ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfoList = null;
		if (am != null) {
			processInfoList = am.getRunningAppProcesses();
		}

		if (processInfoList == null) {
			return null;
		}

		// Entries without a name are passed over, and null is returned if nothing matches.
		for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
			if (info.pid == android.os.Process.myPid()) {
				if (info.processName != null) {
					return info.processName;
				}
			}
		}

		return null;
	}
}
