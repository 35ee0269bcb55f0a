/*
 * Dagger module for app-wide objects: it hands out the App given to its constructor, binds the
 * HTTP and preferences interfaces to their concrete helpers, and builds a DataManager from both.
 * Each provider is @Singleton, so the component creates one of each and shares it.
 */
package com.org.nongke.di.module

import com.org.nongke.app.App
import com.org.nongke.model.DataManager
import com.org.nongke.model.http.HttpHelper
import com.org.nongke.model.http.RetrofitHelper
import com.org.nongke.model.prefs.ImplPreferencesHelper
import com.org.nongke.model.prefs.PreferencesHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * 提供了全局单例的 Application Context 等对象模板
 */
@Module public class AppModule(private val application: App) {


    @Provides @Singleton internal fun provideApplicationContext(): App = application

    /**
     * Whoever asks for HttpHelper gets the RetrofitHelper instance that Dagger supplies here.
     */
    @Provides @Singleton internal fun provideHttpHelper(retrofitHelper: RetrofitHelper): HttpHelper {
        return retrofitHelper
    }

    @Provides @Singleton internal fun providePreferencesHelper(implPreferencesHelper: ImplPreferencesHelper): PreferencesHelper {
        return implPreferencesHelper
    }

    /**
     * DataManager sees only the two interfaces, so a different implementation can be bound in the
     * providers above without changing this method.
     */
    @Provides @Singleton internal fun provideDataManager(httpHelper: HttpHelper, preferencesHelper: PreferencesHelper): DataManager {
        return DataManager(httpHelper, preferencesHelper)
    }
}
