/*
 * Wires the network layer into one DataManager. Three Retrofit services are each built from the
 * shared Retrofit builder and client, passed together into RetrofitHelper and then the http
 * helper, and combined with a preferences helper. init only creates lazy providers, so the first
 * getDataManager() call builds the whole chain.
 */
package com.org.nongke.di.component

import com.org.nongke.di.module.AppModule
import com.org.nongke.di.module.HttpModule
import com.org.nongke.model.DataManager
import com.org.nongke.model.http.RetrofitHelper
import com.org.nongke.model.prefs.ImplPreferencesHelper
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * App-wide component over AppModule and HttpModule. Every binding is a singleton of this
 * component (DoubleCheck), so the app shares one OkHttpClient, one set of Retrofit apis and one
 * DataManager. Written in Kotlin because the modules' provide methods are internal.
 */
class DaggerAppComponent private constructor(builder: Builder) : AppComponent {

    private val dataManagerProvider: Provider<DataManager>

    init {
        // The !! never fails here: init is reached only through build(), which has already checked
        // appModule and defaulted httpModule.
        val appModule = builder.appModule!!
        val httpModule = builder.httpModule!!
        val retrofitBuilderProvider = DoubleCheck.provider(Provider { httpModule.provideRetrofitBuilder() })
        val okHttpBuilderProvider = DoubleCheck.provider(Provider { httpModule.provideOkHttpBuilder() })
        val clientProvider = DoubleCheck.provider(Provider { httpModule.provideClient(okHttpBuilderProvider.get()) })
        // The Retrofit from provideOfficialRetrofit lives only inside this lambda; just the
        // service it yields is cached.
        val officialApiProvider = DoubleCheck.provider(Provider {
            httpModule.provideOfficialService(httpModule.provideOfficialRetrofit(retrofitBuilderProvider.get(), clientProvider.get()))
        })
        val fkApiProvider = DoubleCheck.provider(Provider {
            httpModule.provideFkService(httpModule.provideFkRetrofit(retrofitBuilderProvider.get(), clientProvider.get()))
        })
        val thirdPartyApiProvider = DoubleCheck.provider(Provider {
            httpModule.provideThirdPartyService(httpModule.provideThirdPartyRetrofit(retrofitBuilderProvider.get(), clientProvider.get()))
        })
        val httpHelperProvider = DoubleCheck.provider(Provider {
            appModule.provideHttpHelper(RetrofitHelper(officialApiProvider.get(), fkApiProvider.get(), thirdPartyApiProvider.get()))
        })
        val preferencesHelperProvider = DoubleCheck.provider(Provider {
            appModule.providePreferencesHelper(ImplPreferencesHelper())
        })
        // Declared last because Kotlin locals must exist before a lambda reads them, and this one
        // reads both helper providers.
        dataManagerProvider = DoubleCheck.provider(Provider {
            appModule.provideDataManager(httpHelperProvider.get(), preferencesHelperProvider.get())
        })
    }

    /**
     * Every call returns the same DataManager, built on the first call.
     */
    override fun getDataManager(): DataManager = dataManagerProvider.get()

    class Builder internal constructor() {
        internal var appModule: AppModule? = null
        internal var httpModule: HttpModule? = null

        fun appModule(appModule: AppModule): Builder {
            this.appModule = Preconditions.checkNotNull(appModule)
            return this
        }

        fun httpModule(httpModule: HttpModule): Builder {
            this.httpModule = Preconditions.checkNotNull(httpModule)
            return this
        }

        fun build(): AppComponent {
            // Kotlin's checkNotNull throws IllegalStateException with this message when appModule
            // was never set, whereas a missing HttpModule is replaced by a fresh default.
            checkNotNull(appModule) { AppModule::class.java.canonicalName + " must be set" }
            if (httpModule == null) {
                httpModule = HttpModule()
            }
            return DaggerAppComponent(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
