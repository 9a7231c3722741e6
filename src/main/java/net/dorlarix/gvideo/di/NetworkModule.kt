/*
 * Builds the app's networking objects by hand: one logging OkHttpClient, Retrofit service proxies
 * for three hosts, the private SharedPreferences and the YoutubeRepository. getHttpClient has to
 * run first because every service factory takes its client, so all services share one set of
 * timeouts and logging. The repository then needs the YouTube service and the preferences. Each
 * factory builds a fresh Retrofit and Gson, so repeated calls return separate instances. Every
 * base URL passes through baseUrl, so one system property redirects all hosts at once.
 */
package net.dorlarix.gvideo.di

import retrofit2.converter.gson.GsonConverterFactory

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

import com.google.gson.Gson

import okhttp3.OkHttpClient
import retrofit2.Retrofit

import java.net.URI
import java.util.concurrent.TimeUnit

import net.dorlarix.gvideo.BuildConfig
import net.dorlarix.gvideo.api.YoutubeService
import net.dorlarix.gvideo.network.AWSService
import net.dorlarix.gvideo.network.MapService
import net.dorlarix.gvideo.repository.YoutubeRepository

import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level

class NetworkModule {
    /** The system property gvideo.standin, when set, points every service at that host instead. */
    private fun baseUrl(url: String): String {
        val standIn = System.getProperty("gvideo.standin") ?: return url
        return standIn + URI(url).path
    }

    fun getPreferences(application: Application): SharedPreferences {
        // MODE_PRIVATE keeps the "SharedPreferences" file readable only by this app, and each call
        // with this name reaches the same stored data.
        return application.getSharedPreferences("SharedPreferences", MODE_PRIVATE)
    }
    fun getHttpClient(): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY logs headers and full bodies of every request and response, so only a debug build
        // logs them.
        httpLoggingInterceptor.level = if (BuildConfig.DEBUG) Level.BODY else Level.NONE

        val httpClient = OkHttpClient.Builder()
        val unit = TimeUnit.MINUTES
        // connect, read and write timeouts of six minutes each
        httpClient.connectTimeout(6L, unit)
        httpClient.readTimeout(6L, unit)
        httpClient.writeTimeout(6L, unit)
        // addInterceptor registers the logger as an application interceptor, so it sees each call
        // once, before redirects and retries.
        httpClient.addInterceptor(httpLoggingInterceptor)

        return httpClient.build()
    }
    fun getYoutubeService(httpClient: OkHttpClient): YoutubeService {
        val retrofit = Retrofit.Builder()
        retrofit.baseUrl(baseUrl("https://www.googleapis.com/youtube/v3/"))
        retrofit.addConverterFactory(GsonConverterFactory.create(Gson()))
        retrofit.client(httpClient)
        return retrofit.build().create(YoutubeService::class.java)
    }
    fun getAWSService(httpClient: OkHttpClient): AWSService {
        val retrofit = Retrofit.Builder()
        retrofit.baseUrl(baseUrl("https://aws-api.example/prod/"))
        retrofit.addConverterFactory(GsonConverterFactory.create(Gson()))
        retrofit.client(httpClient)
        return retrofit.build().create(AWSService::class.java)
    }

    /**
     * Returns the MapService proxy whose base URL is the Maps geocoding API path.
     */
    fun getPlaceID(httpClient: OkHttpClient): MapService {
        val retrofit = Retrofit.Builder()
        retrofit.baseUrl(baseUrl("https://maps.googleapis.com/maps/api/geocode/"))
        retrofit.addConverterFactory(GsonConverterFactory.create(Gson()))
        retrofit.client(httpClient)
        return retrofit.build().create(MapService::class.java)
    }



    /**
     * No instance is cached, so each call builds a new repository around the service and
     * preferences passed in.
     */
    fun getYoutubeRepository(
        youtubeService: YoutubeService, preferences: SharedPreferences): YoutubeRepository {
        return YoutubeRepository(youtubeService,preferences)
    }

}
