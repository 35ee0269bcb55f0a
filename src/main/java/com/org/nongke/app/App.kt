/*
 * Sets up process-wide state when the app process starts. The companion object holds static screen
 * metrics, request media types, the WeChat API handle and a lazily built Dagger component.
 * onCreate assigns instance first, then configures the file downloader, the logger, the screen
 * size, the RichText cache, the WebView provider and WeChat registration in that order. The
 * appComponent lazy block reads instance, so it must not be read before onCreate has run. A set of
 * tracked activities is created on the first addActivity call.
 */
package com.org.nongke.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.support.multidex.MultiDex
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.org.nongke.di.component.AppComponent
import com.org.nongke.di.component.DaggerAppComponent
import com.org.nongke.di.module.AppModule
import com.org.nongke.di.module.HttpModule
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zzhoujay.richtext.RichText
import java.lang.reflect.Method
import okhttp3.MediaType

class App : Application() {

    companion object {
        // lateinit 关键字来修饰属性，它可以做到当你在使用这个属性的时候不需要判空
        lateinit var instance: App
        /**
         * MediaType.parse returns null for a string it cannot parse, which is why both fields are
         * nullable.
         */
        var JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")
        var BODY: MediaType? = MediaType.parse("multipart/form-data")
        //屏幕宽度
        var SCREEN_WIDTH = -1
        //屏幕高度
        var SCREEN_HEIGHT = -1
        //密度
        var DIMEN_RATE = -1f
        //密度dpi
        var DIMEN_DPI = -1
        /**
         * 微信开放平台的appid
         */
        val WX_APP_ID = "YOUR_WX_APP_ID"
        /**
         * 微信开放平台的appsecret
         */
        val WX_APP_SECRET = "YOUR_WX_APP_SECRET"

        /**
         * Stays null until onCreate creates and registers it.
         */
        var wxApi: IWXAPI? = null
        private var _appComponent: AppComponent? = null
        /**
         * The block runs once, on the first read. If that read happens before onCreate sets
         * instance, lateinit throws UninitializedPropertyAccessException.
         */
        val appComponent: AppComponent? by lazy {
            _appComponent = DaggerAppComponent.builder()
                    .appModule(AppModule(instance))
                    .httpModule(HttpModule())
                    .build()
            // The freshly built component is the lazy value; the private field only mirrors it.
            _appComponent
        }
    }


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // Installing here, before onCreate, lets classes in secondary dex files load before any
        // other startup code runs.
        MultiDex.install(this)
    }

    /**
     * 获取当前手机屏幕尺寸
     */
    fun getScreenSize() {
        val manager = this
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(outMetrics)
        // Dividing by 1.0f leaves the density unchanged, so 2.75 stays 2.75.
        DIMEN_RATE = outMetrics.density / 1.0f

        DIMEN_DPI = outMetrics.densityDpi
        SCREEN_WIDTH = outMetrics.widthPixels
        SCREEN_HEIGHT = outMetrics.heightPixels

        //是否为横屏
        if (SCREEN_WIDTH > SCREEN_HEIGHT) {
            // Swapping keeps the width as the shorter side in any orientation: a 2340x1080
            // landscape reading becomes width 1080 and height 2340.
            val temp = SCREEN_HEIGHT
            SCREEN_HEIGHT = SCREEN_WIDTH
            SCREEN_WIDTH = temp
        }

    }

    /**
     * Builds the WebView provider by reflection and stores it in WebViewFactory's static field
     * before any WebView is used. It returns early if the field is already set or the API level is
     * below 22.
     */
    fun hookWebView() {
        val sdkInt = Build.VERSION.SDK_INT
        try {
            val factoryClass = Class.forName("android.webkit.WebViewFactory")
            val field = factoryClass.getDeclaredField("sProviderInstance")
            field.setAccessible(true)
            var sProviderInstance: Any? = field.get(null)
            if (sProviderInstance != null) {
                return
            }

            val getProviderClass: Method
            // API 23 and above expose the lookup as getProviderClass, while API 22 names it
            // getFactoryClass.
            if (sdkInt > 22) {
                getProviderClass = factoryClass.getDeclaredMethod("getProviderClass")
            } else if (sdkInt == 22) {
                getProviderClass = factoryClass.getDeclaredMethod("getFactoryClass")
            } else {
                return
            }
            getProviderClass.setAccessible(true)
            val providerClass = getProviderClass.invoke(factoryClass) as Class<*>
            val delegateClass = Class.forName("android.webkit.WebViewDelegate")
            val delegateConstructor = delegateClass.getDeclaredConstructor()
            delegateConstructor.setAccessible(true)
            // Below API 26 the provider is built through a constructor that takes a delegate. From
            // API 26 on, it comes from a static factory method whose name is read from a constant.
            if (sdkInt < 26) { //低于Android O版本
                val providerConstructor = providerClass.getConstructor(delegateClass)
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true)
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance())
                }
            } else {
                val chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD")
                chromiumMethodName.setAccessible(true)
                var chromiumMethodNameStr = chromiumMethodName.get(null) as String
                if (chromiumMethodNameStr == null) {
                    chromiumMethodNameStr = "create"
                }
                val staticFactory = providerClass.getMethod(chromiumMethodNameStr, delegateClass)
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance())
                }
            }
            if (sProviderInstance != null) {
                // Because the field is static, Field.set ignores its first argument, so the string
                // passed there has no effect.
                field.set("sProviderInstance", sProviderInstance)
            }
        } catch (e: Throwable) {
            // Any reflection failure is logged as a warning and startup continues.
            Log.w("11", e)
        }

    }

    /**
     * LinkedHashSet keeps insertion order and ignores an activity that is added twice.
     */
    var allActivities: MutableSet<Activity>? = null
        private set

    fun addActivity(act: Activity) {
        if (allActivities == null) {
            allActivities = LinkedHashSet()
        }
        allActivities!!.add(act)
    }

    fun removeActivity(act: Activity) {
        allActivities?.remove(act)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that the appComponent lazy block and later code can read instance.
        instance = this

        val downloaderSetup = FileDownloader.setupOnApplicationOnCreate(this)
        // Connect and read timeouts are each 15000 ms.
        downloaderSetup.connectionCreator(FileDownloadUrlConnection.Creator(FileDownloadUrlConnection.Configuration().connectTimeout(15000).readTimeout(15000))).commit()

        Logger.addLogAdapter(AndroidLogAdapter())

        getScreenSize()

        val context: Context = this

        RichText.initCacheDir(context)
        RichText.debugMode = true

        this.hookWebView()

        wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        // Registers with the same id that was used to create the API handle.
        wxApi?.registerApp(WX_APP_ID)

    }

}
