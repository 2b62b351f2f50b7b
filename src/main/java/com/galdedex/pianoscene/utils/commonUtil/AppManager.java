/*
 * Keeps one static list of activities that callers register and unregister, so that a single
 * activity or every registered one can be finished from anywhere in the app. All callers share the
 * list through the lazily created singleton, and each method recreates the list if it is null
 * before using it.
 */
package com.galdedex.pianoscene.utils.commonUtil;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */

public class AppManager {

	private static AppManager mIntance;
	/** Activity栈 */
	private static List<Activity> activities = new LinkedList<>();

	/**
	 * 单一实例
	 */
	public static AppManager getInstance() {
		// The instance is created on the first call and reused after that.
		if (mIntance == null) {
			mIntance = new AppManager();
		}
		return mIntance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		if (activities == null) {
			activities = new LinkedList<>();
		}
		activities.add(activity);
	}

	/**
	 * 从堆栈移除Activity
	 */
	public void removeActivity(Activity activity) {
		if (activities != null && activities.size() > 0) {
			activities.remove(activity);
		}
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activities == null) {
			activities = new LinkedList<>();
		}
		activity.finish();
		// The activity is finished first and then dropped from the list, so it is not left behind
		// to be finished again later.
		activities.remove(activity);
	}

	/**
	 * 结束所有的Activity
	 */
	public void finishActivities() {
		if (activities == null) {
			activities = new LinkedList<>();
		}
		try {
			// finish() is only called here, and nothing is removed inside the loop, so the
			// iteration never changes the list.
			for (Activity activity : activities) {
				if (null != activity) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The list is cleared in finally, so it ends up empty even if a finish call throws
			// partway through.
			activities.clear();
		}
	}
	
	public void finishActivitiesAndExit() {
		if (activities == null) {
			activities = new LinkedList<>();
		}
		try {
			for (Activity activity : activities) {
				if (null != activity) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activities.clear();
		}
	}
}
