package com.org.nongke.di.module

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.org.nongke.app.App
import com.org.nongke.app.Constants
import com.org.nongke.converter.CryptoConverterFactory
import com.org.nongke.converter.JsonConverterFactory
import com.org.nongke.model.http.api.FkApi
import com.org.nongke.model.http.api.OfficialApi
import com.org.nongke.model.http.api.ThirdPartyApi
import com.org.nongke.model.http.interceptor.HttpBaseParamsInterceptor
import com.org.nongke.model.http.interceptor.MyCacheInterceptor
import com.org.nongke.model.prefs.ImplPreferencesHelper
import com.org.nongke.util.RandomUtil
import com.org.nongke.util.SignUtil
import com.org.nongke.util.TimeUtil
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import java.util.stream.Stream
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit/okHttp 实例化 建造工厂
 */
@Module class HttpModule {

    @Provides @Singleton internal fun provideRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
    }

    /**
     * Builds the Retrofit for one base url.
     *
     * @param builder the builder
     * @param client  the client
     * @param url     the url
     * @return the retrofit [Retrofit]
     */
    private fun createRetrofit(builder: Retrofit.Builder, client: OkHttpClient, url: String): Retrofit {
        // Retrofit asks converter factories in the order they are added and uses the first that
        // accepts a type, so JsonConverterFactory takes priority over CryptoConverterFactory for
        // any type both handle.
        return builder.baseUrl(url)
            .client(client)
            .addConverterFactory(JsonConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //  支持返回值是RxJava的Observable
            .addConverterFactory(CryptoConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }


    /**
     * Provide official retrofit.
     *
     * @param builder the builder
     * @param client  the client
     * @return the retrofit
     */
    @Singleton @Provides @Named("Official") internal fun provideOfficialRetrofit(builder: Retrofit.Builder, client: OkHttpClient): Retrofit {
        // The base URL is OfficialApi's HOST_TEST constant. The Fk and ThirdParty providers below
        // follow the same pattern with their own constants.
        return createRetrofit(builder, client, OfficialApi.HOST_TEST)
    }

    @Provides @Singleton internal fun provideOkHttpBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }


    /**
     * Provide client client.
     *
     * @param builder the builder
     * @return the client
     */
    @Provides @Singleton internal fun provideClient(builder: OkHttpClient.Builder): OkHttpClient {
        val cacheFile = File(Constants.PATH_CACHE)
        builder
            // 为每个请求添加 nonce、timestamp 和 signature 请求头
            .addInterceptor(Interceptor { chain ->
                val request = chain.request()
                // Preferences are read on every request, so a token saved after this client is
                // built is still picked up. With no stored token, a fixed placeholder is signed
                // instead.
                val sharedPreferences = App.instance
                    .getSharedPreferences(
                        ImplPreferencesHelper.SHAREDPREFERENCES_NAME,
                        Context.MODE_PRIVATE
                    )
                val token = sharedPreferences
                    .getString(Constants.SP_TOKEN, "DEFAULT_TOKEN_PLACEHOLDER")
                val timeStamp = TimeUtil.currentTimeMillis().toString()
                val nonce = RandomUtil.randomString(5)
                // The three values are sorted as strings and joined with no separator, so the
                // signed text does not depend on the order they are listed in. Example: token
                // "b1", timestamp "1000" and nonce "aZ3k9" sort to "1000", "aZ3k9", "b1" and join
                // as "1000aZ3k9b1".
                val signature = SignUtil.sign(
                    Stream.of(token, timeStamp, nonce)
                        .sorted()
                        .collect(Collectors.joining())
                )

                val build = request
                    .newBuilder()
                    .header("nonce", nonce) // 添加 随机字符串
                    .header("timestamp", timeStamp) // 添加 时间戳
                    .header("signature", signature) // 添加 签名
                    .build()
                // OkHttp requests are immutable, so the signed copy from newBuilder() must be the
                // one passed on.
                chain.proceed(build)
            })
        val cacheInterceptor = MyCacheInterceptor()
        val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            Log.e("OkHttpClientManager", "OkHttp: $message")
        })
        // BODY level writes the headers and full bodies of every request and response to the error
        // log, so only a debuggable build logs them.
        val debuggable = App.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        loggingInterceptor.setLevel(if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        builder.addInterceptor(HttpBaseParamsInterceptor())
        builder.addInterceptor(loggingInterceptor)
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(20L, TimeUnit.SECONDS)
        builder.writeTimeout(20L, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        return builder.build()
    }



    /**
     * Provide fk retrofit.
     *
     * @param builder the builder
     * @param client  the client
     * @return the retrofit
     */
    @Singleton @Provides @Named("Fk") internal fun provideFkRetrofit(builder: Retrofit.Builder, client: OkHttpClient): Retrofit {
        return createRetrofit(builder, client, FkApi.HOST_TEST)
    }

    /**
     * Provide third party retrofit.
     *
     * @param builder the builder
     * @param client  the client
     * @return the retrofit
     */
    @Singleton @Provides @Named("ThirdParty") internal fun provideThirdPartyRetrofit(builder: Retrofit.Builder, client: OkHttpClient): Retrofit {
        return createRetrofit(builder, client, ThirdPartyApi.HOST_TEST)
    }


    /**
     * Provide service third party api.
     *
     * @param retrofit the retrofit
     * @return the third party api
     */
    @Provides @Singleton internal fun provideThirdPartyService(@Named("ThirdParty") retrofit: Retrofit): ThirdPartyApi {
        // The @Named qualifier picks which Retrofit, and so which host, backs this API. It must
        // match the provider's name exactly.
        return retrofit.create(ThirdPartyApi::class.java)
    }


    /**
     * Provide off service api.
     *
     * @param retrofit the retrofit
     * @return the api
     */
    @Provides @Singleton internal fun provideOfficialService(@Named("Official") retrofit: Retrofit): OfficialApi {
        return retrofit.create(OfficialApi::class.java)
    }

    /**
     * Provide fk service api.
     *
     * @param retrofit the retrofit
     * @return the api
     */
    @Provides @Singleton internal fun provideFkService(@Named("Fk") retrofit: Retrofit): FkApi {
        return retrofit.create(FkApi::class.java)
    }

}
