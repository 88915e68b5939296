/*
 * Supplies app-wide singletons through Dagger: a Retrofit ServiceApi on a configured OkHttp
 * client, the Room database, its three DAOs and the application Context. The DAO providers take
 * the AppDatabase singleton as a parameter, so every DAO comes from the one database instance. The
 * HTTP client's timeouts, log level and base URL come from AppServerConfig, and its TLS setup
 * comes from SSLUtils.
 */
package com.jalvotro.wearfashion.app.di

import android.content.Context

import androidx.room.Room

import com.jalvotro.wearfashion.app.config.AppServerConfig
import com.jalvotro.wearfashion.app.repository.api.ApiHeadersInterceptor
import com.jalvotro.wearfashion.app.repository.api.AuthenticationInterceptor
import com.jalvotro.wearfashion.app.repository.api.ServiceApi
import com.jalvotro.wearfashion.app.repository.db.AppDatabase
import com.jalvotro.wearfashion.app.repository.db.dao.AppDao
import com.jalvotro.wearfashion.app.repository.db.dao.LocationDao
import com.jalvotro.wearfashion.app.repository.db.dao.UserDao
import com.jalvotro.wearfashion.app.utils.SSLUtils

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class AppModule {

    /**
     * OkHttp runs interceptors in the order they are added, so the logging interceptor sees each
     * request after the header and authentication interceptors have changed it. Retrofit asks
     * converter factories in order, and Scalars comes first so that String and primitive bodies
     * are not claimed by Gson, which accepts any type.
     */
    @Provides
    @Singleton
    fun provideServiceApi(@ApplicationContext context: Context): ServiceApi {
        // 创建日志拦截器
        val logging = HttpLoggingInterceptor()
        logging.level = AppServerConfig.HTTP_LOGGING_LEVEL

        // 创建自定义证书管理器
        val trustManager = SSLUtils.buildX509TrustManager(context)
        // The same trustManager also goes to sslSocketFactory below, because OkHttp takes the
        // socket factory together with its matching X509TrustManager.
        val sslSocketFactory = SSLUtils.buildSSLSocketFactory(trustManager)

        // 创建OkHttp客户端
        val client = OkHttpClient.Builder()
            .connectTimeout(AppServerConfig.connectTimeout, TimeUnit.SECONDS)
            .writeTimeout(AppServerConfig.writeTimeout, TimeUnit.SECONDS)
            .readTimeout(AppServerConfig.readTimeout, TimeUnit.SECONDS)
            .addInterceptor(ApiHeadersInterceptor(context))
            .addInterceptor(AuthenticationInterceptor(context))
            .addInterceptor(logging)
            .sslSocketFactory(sslSocketFactory, trustManager)
            .build()

        // 创建Retrofit实例
        return Retrofit.Builder()
            .baseUrl(AppServerConfig.BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(ServiceApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        // With fallbackToDestructiveMigration, Room drops and rebuilds the tables, losing stored
        // rows, when the schema version changes and no matching migration exists.
        return Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            "app-db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideUserDao(database: AppDatabase): UserDao {
        return database.userDao
    }

    @Provides
    @Singleton
    fun provideAppDao(database: AppDatabase): AppDao {
        return database.appDao
    }

    @Provides
    @Singleton
    fun provideLocationDao(database: AppDatabase): LocationDao {
        return database.locationDao
    }

    /**
     * Binds the unqualified Context type to the application context, so classes that inject a
     * plain Context get one that outlives any Activity.
     */
    @Provides
    @Singleton
    fun provideContext(@ApplicationContext context: Context): Context {
        return context
    }
}
