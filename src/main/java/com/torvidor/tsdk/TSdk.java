/*
 * Runs SDK setup when the host application starts, and keeps process-wide settings and callbacks
 * for other SDK code. Both `initApplication` overloads load `TSdkConfig` and resolve the current
 * process name. They run `init` only in the matching process, or whenever the name cannot be
 * resolved, and they always forward `onApplicationInit` to the activity adapter. `init` collects
 * config keys, the channel id and the landscape flag into an `InitInfo`. It then passes that to
 * TorvidorSdk as JSON. The remaining members hold notifier callbacks and UI flags that set and
 * read through the lazily created singleton.
 */
package com.torvidor.tsdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.torvidor.tcsdk.TorvidorSdk;
import com.torvidor.tsdk.apiadapter.IActivityAdapter;
import com.torvidor.tsdk.config.TSdkConfig;
import com.torvidor.tsdk.entity.InitInfo;
import com.torvidor.tsdk.notifier.ExitNotifier;
import com.torvidor.tsdk.notifier.InitNotifier;
import com.torvidor.tsdk.notifier.LoginNotifier;
import com.torvidor.tsdk.notifier.LogoutNotifier;
import com.torvidor.tsdk.notifier.PayNotifier;
import com.torvidor.tsdk.notifier.SwitchAccountNotifier;
import com.torvidor.tsdk.utility.AdapterFactoryUtility;
import com.torvidor.tsdk.walle.WalleChannelReader;
import com.torvidor.utils.SampleRequest;
import com.torvidor.utils.TSdkLogUtils;

import java.util.List;

public class TSdk {

    private static TSdk instance = null;

    /**
     * Holds the `Application` passed to `initApplication`, and stays null until that method is
     * called.
     */
    public Context mContext;
    private InitNotifier initNotifier;
    private PayNotifier payNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private ExitNotifier exitNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    /**
     * By default, touching outside the dialog closes it and the back key is not intercepted.
     */
    private boolean isFinishOnTouchOutside = true;
    private boolean isInterceptBackPass = false;

    private boolean isShowExitDialog;

    /**
     * `init` reads this flag, so `setLandscape` has to be called before `initApplication` to reach
     * TorvidorSdk.
     */
    private boolean isLandscape;

    private TSdk() {

    }

    public static TSdk getInstance() {
        if (instance == null) {
            instance = new TSdk();
        }
        return instance;
    }

    /**
     * 建议在Application OnCreate调用
     *
     * @param context 程序起始上下文
     */
    public void initApplication(final Application context) {
        this.mContext = context;
        String packageName = context.getPackageName();
        String processName = getAppNameByPID(context, android.os.Process.myPid());
        // The config is loaded before `init`, which reads all its settings from it.
        TSdkConfig.getInstance().init(context);
        IActivityAdapter adapterActivity = AdapterFactoryUtility.create().adtActivity();
        // When the name cannot be resolved, `init` runs anyway; otherwise it runs only in the main
        // process. For example, with package "com.example.game", a process named
        // "com.example.game:push" skips it.
        if (TextUtils.isEmpty(processName)) {
            init(context);
        } else {
            if (processName.equals(packageName)) {
                init(context);
            }
        }

        // This runs in every process, whether or not `init` ran.
        if (adapterActivity != null) {
            adapterActivity.onApplicationInit(context);
        }
    }

    /**
     * 建议在Application OnCreate调用
     *
     * @param context     程序起始上下文
     * @param processName 拼接在包名后的进程名后缀，仅该进程调用sdk init方法
     */
    public void initApplication(final Application context, String processName) {
        this.mContext = context;
        String packageName = context.getPackageName();
        // The suffix is appended with no separator. Passing ":remote" matches
        // "com.example.game:remote", and passing "" matches the main process.
        String limitProcess = packageName + processName;
        String currentProcess = getAppNameByPID(context, android.os.Process.myPid());
        TSdkConfig.getInstance().init(context);
        IActivityAdapter adapterActivity = AdapterFactoryUtility.create().adtActivity();
        if (TextUtils.isEmpty(currentProcess)) {
            init(context);
        } else {
            if (currentProcess.equals(limitProcess)) {
                init(context);
            }
        }

        if (adapterActivity != null) {
            adapterActivity.onApplicationInit(context);
        }
    }

    private void init(Application context) {
        InitInfo initModel = new InitInfo();
        initModel.setBaseUrl(TSdkConfig.getInstance().get("host"));
        initModel.setKey(TSdkConfig.getInstance().get("accessKey"));
        initModel.setPlatformName(TSdkConfig.getInstance().get("platformName"));
        initModel.setPlatformID(TSdkConfig.getInstance().get("platformNo"));
        initModel.setIconSwitch(TSdkConfig.getInstance().get("iconSwitch"));
        initModel.setLandscape(isLandscape);
        String channelId = WalleChannelReader.getChannel(context);
        String logSwitch = TSdkConfig.getInstance().get("logSwitch");
        // Logging is switched on only for "1"; for any other value this method leaves the log
        // switch as it was.
        if ("1".equals(logSwitch)) {
            TSdkLogUtils.setLogSwitch(true);
        }
        // When no channel can be read, the fixed id "0001" is used.
        if (TextUtils.isEmpty(channelId)) {
            TSdkLogUtils.d("channel id null,set default channel id");
            channelId = "0001";
        }
        initModel.setChannelID(channelId);
        initModel.setDistributorID(TSdkConfig.getInstance().get("distributorId"));
        initModel.setVersionID(TSdkConfig.getInstance().get("platformVersion"));
        String gameDbName = TSdkConfig.getInstance().get("gameDbName");
        initModel.setDBName(gameDbName);
        // `gameType` is 1 only when "single" is "1", and 0 otherwise; this is the same flag that
        // `Payment` checks for its login-then-pay flow.
        int gameType = 0;
        String single = TSdkConfig.getInstance().get("single");
        if ("1".equals(single)) {
            gameType = 1;
        }
        initModel.setGameType(gameType);
        // All settings go to TorvidorSdk as one JSON string built from InitInfo.
        TorvidorSdk.initApplication(context, SampleRequest.gson.toJson(initModel));
    }

    /**
     * Finds the name of the process with the given pid among the running app processes. It returns
     * "" when the list is null or has no match, and callers take "" to mean the process is
     * unknown.
     */
    private String getAppNameByPID(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null on some devices; the name is then not found.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    public boolean isFinishOnTouchOutside() {
        return isFinishOnTouchOutside;
    }


    /**
     * 设置点击框外面时是否关闭界面
     */
    public void setFinishOnTouchOutside(boolean finishOnTouchOutside) {
        isFinishOnTouchOutside = finishOnTouchOutside;
    }

    public boolean isInterceptBackPass() {
        return isInterceptBackPass;
    }

    /**
     * 设置是否拦截back操作
     */
    public void setInterceptBackPass(boolean interceptBackPass) {
        isInterceptBackPass = interceptBackPass;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    /**
     * The notifier setters return this instance, so the calls can be chained.
     */
    public TSdk setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
        return this;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public TSdk setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
        return this;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public TSdk setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
        return this;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public TSdk setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
        return this;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    public TSdk setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
        return this;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public TSdk setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) {
        this.switchAccountNotifier = switchAccountNotifier;
        return this;
    }

    public boolean isShowExitDialog() {
        return isShowExitDialog;
    }

    public void setShowExitDialog(boolean showExitDialog) {
        isShowExitDialog = showExitDialog;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }
}
