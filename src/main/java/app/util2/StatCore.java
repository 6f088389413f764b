/*
 * Sets up statistics collection on two background handler threads. init fills in the app id and,
 * under a class lock, registers the tracker keys and an activity lifecycle callback once. It then
 * posts a task to the core thread that copies manifest meta-data into the send-settings
 * preferences and may install crash handlers; the volatile initialized flag stops setup from
 * repeating. scheduleServiceCheck posts a delayed task to the analysis thread that stops a service
 * unless a named service is already running, and checkScheduled stays set while that task is
 * pending.
 */
package app.util2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;

import com.baidu.mobstat.NativeCrashHandler;

import config.StatConfig;

import java.util.List;

public final class StatCore {
    // region 单例
    public static StatCore instance;

    /**
     * Lazily creates the shared instance; the second null check, inside the lock, stops two
     * threads that both saw null from each building one.
     */
    public static StatCore getInstance() {
        if (instance == null) {
            synchronized (StatCore.class) {
                if (instance == null) {
                    instance = new StatCore();
                }
            }
        }
        return instance;
    }
    // endregion

    // region 字段
    public final Handler coreHandler;
    public StatConfig statConfig;
    public final SessionState sessionState;
    public final StatStore statStore;
    public final Handler analyzeHandler;
    /**
     * Only the core-thread setup task sets this, as its last step; init reads it before posting
     * and again inside the task.
     */
    public volatile boolean initialized = false;
    /**
     * True from posting a service check until that task finishes, so repeat calls do not queue
     * another.
     */
    public volatile boolean checkScheduled = false;
    // endregion

    // region 构造函数
    public StatCore() {
        // The core thread runs init's setup tasks one at a time at background priority; the thread
        // must be started before its looper can back the Handler.
        HandlerThread coreThread = new HandlerThread("BDStatCore", Process.THREAD_PRIORITY_BACKGROUND);
        coreThread.start();
        coreHandler = new Handler(coreThread.getLooper());

        sessionState = new SessionState();
        statStore = new StatStore();

        HandlerThread analysisThread = new HandlerThread("dataAnalyzeThread");
        analysisThread.start();
        // The priority is raised after start on the thread that runs the delayed service check.
        analysisThread.setPriority(Thread.MAX_PRIORITY);
        analyzeHandler = new Handler(analysisThread.getLooper());
    }
    // endregion

    // region 主要方法
    public final void init(final Context appContext) {
        StatSettings statSettings = AppConfig.getInstance().settings;
        // Only a null id is filled from meta-data; an empty string is kept and then fails the
        // check below.
        if (statSettings.baiduStatId == null) {
            statSettings.baiduStatId = ConfigUtil.readMetaData(appContext, "BaiduMobAd_STAT_ID");
        }
        // appId is copied only when the id is non-empty and both flags allow it; this runs before
        // the initialized test, so every call can refresh it.
        if (!TextUtils.isEmpty(statSettings.baiduStatId)
                && ShortVideoClickData.enabled
                && !DeviceInfoState.instance.isLimited) {
            StatConfigHolder.instance.appId = statSettings.baiduStatId;
        }

        if (this.initialized) {
            return;
        }

        // The class lock makes concurrent init calls register the tracker keys and lifecycle
        // callback once; isRegistered is set last, after every step.
        synchronized (StringObjectMapType.class) {
            if (!StringObjectMapType.isRegistered) {
                StringObjectMapType.register();
                SongListTypeToken tracker = SongListTypeToken.instance;
                tracker.init();
                tracker.addKey(StringObjectMapType.KEY_DEVICE_ID);
                tracker.addKey(StringObjectMapType.KEY_APP_KEY);
                tracker.addKey(StringObjectMapType.KEY_CHANNEL);
                tracker.addKey(StringObjectMapType.KEY_VERSION);
                if (!tracker.registered) {
                    tracker.callback = new SongMapType(tracker);
                    // If the application context is not an Application the cast throws and the
                    // failure is swallowed, yet registered is still set, so no retry happens.
                    try {
                        Application app = (Application) appContext.getApplicationContext();
                        app.registerActivityLifecycleCallbacks(tracker.callback);
                    } catch (Exception ignored) {}
                    tracker.registered = true;
                }
                StringObjectMapType.isRegistered = true;
            }
        }

        // Tasks run in order on the core thread, so if init posts twice the second task sees
        // initialized true and returns.
        coreHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (initialized) {
                    return;
                }
                Context context = appContext;
                ItemClickListener strategy = ItemClickListener.APP_START;

                try {
                    String exceptionLog = ConfigUtil.readMetaData(context, "BaiduMobAd_EXCEPTION_LOG");
                    // Crash capture turns on only for the exact value "true".
                    if (!TextUtils.isEmpty(exceptionLog) && "true".equals(exceptionLog)) {
                        MapTypeToken handler = MapTypeToken.instance;
                        Context appContext = context.getApplicationContext();
                        handler.context = appContext;
                        if (appContext != null && !handler.started) {
                            handler.started = true;
                            CrashHandler crashHandler = CrashHandler.instance;
                            crashHandler.context = appContext;
                            // The previous default handler is saved only once before replacing it,
                            // so a second pass does not record crashHandler as its own previous
                            // handler.
                            if (crashHandler.defaultHandler == null) {
                                crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                            }
                            NativeCrashHandler.init(handler.context);
                        }
                    }
                } catch (Exception ignored) {}

                try {
                    String sendStrategy = ConfigUtil.readMetaData(context, "BaiduMobAd_SEND_STRATEGY");
                    if (!TextUtils.isEmpty(sendStrategy)) {
                        // Maps the strategy text to a stored send type: APP_START gives 0,
                        // ONCE_A_DAY gives 1 plus an interval of 24, SET_TIME_INTERVAL gives 2;
                        // any other text leaves both the preferences and strategy unchanged.
                        if (sendStrategy.equals("APP_START")) {
                            context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0)
                                    .edit().putInt("sendLogtype", 0).commit();
                        } else if (sendStrategy.equals("ONCE_A_DAY")) {
                            strategy = ItemClickListener.ONCE_A_DAY;
                            context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0)
                                    .edit().putInt("sendLogtype", 1).commit();
                            context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0)
                                    .edit().putInt("timeinterval", 24).commit();
                        } else if (sendStrategy.equals("SET_TIME_INTERVAL")) {
                            strategy = ItemClickListener.SET_TIME_INTERVAL;
                            context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0)
                                    .edit().putInt("sendLogtype", 2).commit();
                        }
                    }
                } catch (Exception ignored) {}

                try {
                    String timeInterval = ConfigUtil.readMetaData(context, "BaiduMobAd_TIME_INTERVAL");
                    if (!TextUtils.isEmpty(timeInterval)) {
                        // Non-numeric text throws NumberFormatException, which is caught below;
                        // for example "6" is stored only when strategy's ordinal is 2, while "0"
                        // or "30" fall outside 1..24 and are dropped.
                        int interval = Integer.parseInt(timeInterval);
                        if (strategy.ordinal() == 2 && interval > 0 && interval <= 24) {
                            context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0)
                                    .edit().putInt("timeinterval", interval).commit();
                        }
                    }
                } catch (Exception ignored) {}

                try {
                    String wifiOnly = ConfigUtil.readMetaData(context, "BaiduMobAd_ONLY_WIFI");
                    if (!TextUtils.isEmpty(wifiOnly)) {
                        // Only the exact text "true" or "false" is written; anything else keeps
                        // whatever value was stored before.
                        if ("true".equals(wifiOnly)) {
                            context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0)
                                    .edit().putBoolean("onlywifi", true).commit();
                        } else if ("false".equals(wifiOnly)) {
                            context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0)
                                    .edit().putBoolean("onlywifi", false).commit();
                        }
                    }
                } catch (Exception ignored) {}

                // Set even when a block above failed, since each block catches its own exception.
                initialized = true;
            }
        });
    }

    public final void scheduleServiceCheck(final Context appContext) {
        AppConfig.getInstance();
        // A missing "bplus" flag counts as true, so only an explicit false skips the check.
        if (!appContext.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).getBoolean("bplus", true)) {
            return;
        }
        if (!ServiceChecker.getInstance().isEnabled()) {
            return;
        }
        if (checkScheduled) {
            return;
        }
        if (analyzeHandler == null) {
            return;
        }
        // Runs five seconds later on the analysis thread.
        analyzeHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    ActivityManager am = (ActivityManager) appContext.getSystemService("activity");
                    if (am != null) {
                        try {
                            // Integer.MAX_VALUE asks for every running service; finding the named
                            // class returns early and stops nothing.
                            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
                            for (int i = 0; services != null && i < services.size(); i++) {
                                if ("com.baidu.bottom.service.BottomService".equals(services.get(i).service.getClassName())) {
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ServiceType serviceType = ServiceType.NO_SERVICE;
                    // Picks the first value whose typeId is 2, falling back to NO_SERVICE when
                    // none matches.
                    for (ServiceType st : ServiceType.values()) {
                        if (st.typeId == 2) {
                            serviceType = st;
                            break;
                        }
                    }
                    serviceType.stopService(appContext);
                } catch (Throwable ignored) {
                } finally {
                    // The finally block also runs on the early return above, so the flag is
                    // cleared on every path and a later call can schedule again.
                    checkScheduled = false;
                }
            }
        }, 5000L);
        // Set after posting; the task only clears it after its 5000 ms delay.
        checkScheduled = true;
    }
    // endregion
}
