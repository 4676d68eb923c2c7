/*
 * Application entry point that, in onCreate, records itself as the process-wide instance, starts
 * JPush, chooses storage directories, configures Universal Image Loader on the picture directory,
 * then starts the crash handler and settings. The order matters: getInstance() returns null until
 * onCreate assigns it, and initJPush runs initDirectories, so picDir is set before initImageLoader
 * reads it. Most other methods get or set values in one private SharedPreferences file,
 * "HomeAppSharedPreferences"; each opens it afresh and writes with a synchronous commit. Only
 * findStorageDir and initDirectories assign the directory fields.
 */
package cn.albevex.home;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.melrerex.Util.CrashHandler;
import com.melrerex.Util.FileUtil;
import com.melrerex.Util.SettingsManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 *
 * 作为app的入口
 * 初始化数据
 *
 */
public final class HomeApp extends Application {

    /* 单例对象 */
    private static HomeApp instance= null;

    /* sharedpreferences 键值 */
    public static final String APP_IS_FIRST_LAUNCH_KEY = "APP_IS_FIRST_LAUNCH_KEY";

    public static final String IS_LOGIN_KEY = "IS_LOGIN_KEY";

    /**
     * Both values read back as the string "logout" until a setter stores them, so callers can test
     * for that value instead of null.
     */
    public static final String LOGIN_USER_ID = "LOGIN_USER_ID";
    public static final String LOGIN_USER_HASH = "LOGIN_USER_HASH";

    /**
     * Unset, CITY_ID reads as 0, and CITY_NAME and CITY_SITE read as "".
     */
    public static final String CITY_ID = "CITY_ID";
    public static final String CITY_NAME = "CITY_NAME";
    public static final String CITY_SITE = "CITY_SITE";

    /**
     * Both flags read true until resetIntoCaseDetail or resetIntoRenderingDetail stores false, so
     * each detail check succeeds until its reset runs.
     */
    public static final String APP_IS_INTO_CASE_DETAIL_KEY = "APP_IS_INTO_CASE_DETAIL_KEY";
    public static final String APP_IS_INTO_RENDERING_DETAIL_KEY = "APP_IS_INTO_RENDERING_DETAIL_KEY";

    public boolean debugEnabled = false;
    public boolean notifyEnabled = false;

    /* 存放文件保存目录的相关信息 */
    private String rootDir = null, cacheDir = null, picDir = null;
    /**
     * Assigned only by findStorageDir, from a candidate path that FileUtil reports as readable and
     * writable; it keeps its value across later calls.
     */
    private String sdCardDir = null;

    /* UI线程handler */
    Handler handler = new HomeHandler(this);

    /**
     * Images are cached on disk only, never in memory, and decoded as RGB_565, which uses 2 bytes
     * per pixel instead of 4 for ARGB_8888. LIFO ordering loads the most recently requested image
     * first, and the loader threads run at priority NORM_PRIORITY - 2, which is 5 - 2 = 3.
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageOnFail(R.drawable.default_loading)
                .showStubImage(2130837754) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_loading)//设置图片Uri为空或是错误的时候显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The disk cache lives in getPicDir(). new File(null) throws NullPointerException, so
        // initDirectories must run before this.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .discCache(new UnlimitedDiscCache(new File(getInstance().getPicDir())))//自定义缓存路径
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(config);
        Log.i("initImageLoader", "初始化uil");
    }

    /**
     * Null until onCreate runs, so calls made before the Application is created get null.
     */
    public static HomeApp getInstance() {
        return instance;
    }

    /**
     * Directories are prepared first. On a first launch the device is also tagged "noland". That
     * tagging repeats on every start until setNotFirstLaunch stores false.
     */
    private void initJPush() {
        initDirectories();

        if (isFirstLaunch()) {
            Set<String> tags = new HashSet<String>();
            tags.add("noland");

            setJPushTags(tags);
        }
        // The alias is the telephony device id from getDeviceId2, so pushes can be addressed to
        // this device.
        JPushInterface.setAlias(HomeApp.getInstance(), getDeviceId2(), new AliasCallbackHandler(this));
    }

    /**
     * Runs only while external storage is mounted. A candidate that is itself readable and
     * writable is taken exactly as listed. Otherwise, its visible subdirectories are searched in
     * listFiles order, and the first writable one wins.
     */
    private void findStorageDir() {
        if (!isSdCardMounted()) {
            return;
        }
        // 有SD卡的先找SD卡
        for (String storagePath : DisplayConfig.storagePaths) {
            if (FileUtil.isReadWritable(storagePath)) {
                sdCardDir = storagePath;
                return;
            } else {
                File storageDir = new File(storagePath);
                if (storageDir.isDirectory()) {
                    File[] children = storageDir.listFiles();
                    // listFiles returns null when the directory cannot be read, and that candidate
                    // is then skipped.
                    if (children == null) {
                        continue;
                    }
                    for (File child : children) {
                        if (child == null || !child.isDirectory() || child.isHidden()) {
                            continue;
                        } else {
                            String path = child.getPath();
                            if (FileUtil.isReadWritable(path)) {
                                sdCardDir = child.getPath();
                                // Only a path found among the subdirectories gets a trailing
                                // separator. A top-level candidate is stored unchanged.
                                if (!sdCardDir.endsWith(File.separator)) {
                                    sdCardDir = sdCardDir + File.separator;
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces any existing file at filePath and returns its path; returns "" when the asset
     * cannot be opened or copied.
     */
    public String copyAssetToFile(String fileName, String filePath) {
        // The asset is read through the singleton's resources, not through this instance, so
        // getInstance() must already be set. A 2500-byte asset is copied in reads of 1024, 1024
        // and 452 bytes, and the next read returns -1.
        AssetManager assetManager = HomeApp.getInstance().getResources().getAssets();
        InputStream in = null;
        FileOutputStream out = null;
        File outFile = null;
        try {
            in = assetManager.open(fileName);
            byte[] buffer = new byte[1024];
            int length = -1;
            outFile = new File(filePath);
            if (outFile.exists()) {
                outFile.delete();
            }

            out = new FileOutputStream(outFile);
            while ((length = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, length);
            }
            // Each stream is closed and set to null on the success path, so the finally block
            // closes only the streams left open by an exception.
            in.close();
            in = null;
            out.close();
            out = null;
        } catch (IOException e) {
            // Clearing outFile is what makes the method return "" after any IOException, whether
            // the asset failed to open or the copy failed.
            outFile = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }

        return outFile == null ? "" : outFile.getPath();
    }

    public void setCityId(int cityId) {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(CITY_ID, cityId);
        editor.commit();
    }

    public void setLoginUserId(String userId) {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(LOGIN_USER_ID, userId);
        editor.commit();
    }

    /**
     * Per-user settings build their key from the user id, so user "42" stores
     * "42_SETTING_PROMOTION". The question-reply and post-reply settings use the same pattern.
     */
    public void setPromotionSetting(String userId, boolean enable) {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(userId + "_" + "SETTING_PROMOTION", enable);
        editor.commit();
    }

    public void setJPushTags(Set<String> tags) {
        JPushInterface.setTags(this, tags, new NoOpAliasCallback(this));
    }

    public void setLoggedIn(boolean loggedin) {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_LOGIN_KEY, loggedin);
        editor.commit();
    }

    /**
     * Returns true on every call until setNotFirstLaunch stores false.
     */
    public boolean isFirstLaunch() {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        return sp.getBoolean(APP_IS_FIRST_LAUNCH_KEY, true);
    }

    public void setLoginUserHash(String userHash) {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(LOGIN_USER_HASH, userHash);
        editor.commit();
    }

    public void setQuestionReplySetting(String userId, boolean enable) {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(userId + "_" + "SETTING_QUESTION_REPLY", enable);
        editor.commit();
    }

    public boolean isIntoCaseDetail() {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        return sp.getBoolean(APP_IS_INTO_CASE_DETAIL_KEY, true);
    }

    public void resetIntoCaseDetail() {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(APP_IS_INTO_CASE_DETAIL_KEY, false);
        editor.commit();

    }


    public void setPostReplySetting(String userId, boolean enable) {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(userId + "_" + "SETTING_POST_REPLY", enable);
        editor.commit();
    }

    /**
     * A user with no stored value reads true, so promotion, post-reply and question-reply settings
     * all start out enabled.
     */
    public boolean isPromotionSetting(String userId) {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        return sp.getBoolean(userId + "_" + "SETTING_PROMOTION", true);
    }

    public boolean isIntoRenderingDetail() {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        return sp.getBoolean(APP_IS_INTO_RENDERING_DETAIL_KEY, true);
    }

    public boolean isPostReplySetting(String userId) {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        return sp.getBoolean(userId + "_" + "SETTING_POST_REPLY", true);
    }

    public void resetIntoRenderingDetail() {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(APP_IS_INTO_RENDERING_DETAIL_KEY, false);
        editor.commit();

    }

    public boolean isQuestionReplySetting(String userId) {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        return sp.getBoolean(userId + "_" + "SETTING_QUESTION_REPLY", true);
    }

    public String getPicDir() {
        return picDir;
    }

    public void setCityName(String cityName) {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CITY_NAME, cityName);
        editor.commit();
    }

    public String getCachePath() {
        return cacheDir;
    }

    public void setCitySite(String citySite) {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CITY_SITE, citySite);
        editor.commit();
    }

    public void setNotFirstLaunch() {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(APP_IS_FIRST_LAUNCH_KEY, false);
        editor.commit();
    }

    public boolean isLoggedIn() {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        return sp.getBoolean(IS_LOGIN_KEY, false);
    }

    public String getLoginUserId() {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        return sp.getString(LOGIN_USER_ID, "logout");
    }

    public String getLoginUserHash() {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);

        return sp.getString(LOGIN_USER_HASH, "logout");
    }

    public int getCityId() {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);
        return sp.getInt(CITY_ID, 0);
    }

    public String getCityName() {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);
        return sp.getString(CITY_NAME, "");
    }

    public String getCitySite() {
        SharedPreferences sp = getSharedPreferences("HomeAppSharedPreferences",
                MODE_PRIVATE);
        return sp.getString(CITY_SITE, "");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before anything else, because initJPush, initDirectories and initImageLoader
        // reach the app through getInstance().
        instance = this;

        // 设置调试模式
        JPushInterface.setDebugMode(true);
        // JPush must be initialised before initJPush sets its tags and alias.
        JPushInterface.init(this); // 初始化JPush

        // Must run before initImageLoader, because it is the call that fills picDir.
        initJPush();
        initImageLoader(getApplicationContext());

        CrashHandler.getInstance().init(getApplicationContext());  // 初始化

        // 初始化设置
        SettingsManager.getInstance().init(false);

    }

    /**
     * String concatenation turns a null device id into the text "null". Without the
     * READ_PHONE_STATE permission, getDeviceId throws SecurityException.
     */
    public String getDeviceId2() {
        String id = "";
        TelephonyManager tele = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        id += tele.getDeviceId();

        return id;
    }

    public boolean isSdCardMounted() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED, which means external storage is
        // mounted read-write.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * cacheDir always stays under the internal files dir. picDir moves to the external storage
     * root when it is mounted, else to sdCardDir if set, else stays internal. Files dir F gives
     * F/melrerex/mama/cache/.
     */
    public void initDirectories() {
        findStorageDir();
        // rootDir always ends with a separator, so the subpaths below can be appended directly.
        rootDir = getFilesDir().getAbsolutePath().concat(File.separator);
        cacheDir = rootDir + "melrerex/mama/cache/";
        picDir = rootDir + "melrerex/mama/pic/";

        String sdCardRoot = null;
        // When storage is mounted, the standard external root is used even if findStorageDir found
        // a different sdCardDir.
        if (isSdCardMounted()) {
            sdCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else if (sdCardDir != null) {
            sdCardRoot = sdCardDir;
        }

        if (sdCardRoot != null) {
            // An external root E gives picDir E/melrerex/mama/pic/.
            sdCardRoot = sdCardRoot.concat(File.separator);
            picDir = sdCardRoot + "melrerex/mama/pic/";
        }

        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }

        File picDirFile = new File(picDir);
        if (!picDirFile.exists()) {
            picDirFile.mkdirs();
        }
    }

    /** 判断WIFI或移动网络是否已连接 */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is checked first. The mobile network is queried only when Wi-Fi is not connected.
        NetworkInfo.State mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        boolean wifi = false;
        if (NetworkInfo.State.CONNECTED == mobile) {
            wifi = true;
        }

        boolean gprs = false;
        if (!wifi) {
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device with no mobile network info is treated as not connected over mobile.
            mobile = mobileInfo == null ? null : mobileInfo.getState();
            if (NetworkInfo.State.CONNECTED == mobile) {
                gprs = true;
            }
        }

        return wifi || gprs;

    }

    public String getLogFilePath() {
        // picDir ends with a separator, giving .../melrerex/mama/pic/log.text.
        return HomeApp.getInstance().getPicDir() + "log.text";
    }

}
