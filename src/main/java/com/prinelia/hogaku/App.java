/*
 * Application subclass that does process-wide setup in onCreate and hands out shared objects.
 * These are the static appContext, a single-thread Executor, and the database and song repository,
 * which each call obtains from its getInstance factory.
 */
package com.prinelia.hogaku;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import base.extras.app.ContextInitializer;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.prinelia.hogaku.db.AppDatabase;
import com.prinelia.hogaku.util.AppUtils;
import com.prinelia.hogaku.util.ConfigManager;
import com.umeng.commonsdk.UMConfigure;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class App extends Application {

	public static Context appContext;

	private Executor executor;


	public AppDatabase getDatabase() {
		return AppDatabase.getInstance(this);
	}

	public Executor getExecutor() {
		return executor;
	}

	public SongRepository getSongRepository() {
		return SongRepository.getInstance(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set before the SDK setup below, which receives appContext.
		appContext = this;
		ContextInitializer.init(appContext);

		ConfigManager.loadConfigs();

		FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");

		// getExecutor returns null until this line has run; with one thread, submitted tasks run
		// one after another.
		executor = Executors.newSingleThreadExecutor();

		Log.e("BuildConfig", "-->false");
		UMConfigure.init(this, 1, "");
		UMConfigure.setLogEnabled(true);

		AppUtils.initMimoSdk(appContext);
	}
}
