package net.dorlarix.gvideo.di

import Db.GsonConverterFactory

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

import com.google.android.gms.internal.ads.Sc
import com.google.gson.Gson

import fb.Builder
import fb.OkHttpClient

import gb.h_2

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import net.dorlarix.gvideo.api.YoutubeService
import net.dorlarix.gvideo.network.AWSService
import net.dorlarix.gvideo.network.MapService
import net.dorlarix.gvideo.repository.YoutubeRepository

import sb.HttpLoggingInterceptor
import sb.Level

/**
 * Every call builds a new object, so sharing a client or service is up to the caller.
 */
class NetworkModule {
    fun getPreferences(application: Application): SharedPreferences {
        // Stored values live under this file name, so renaming it leaves earlier data behind.
        return application.getSharedPreferences("SharedPreferences", MODE_PRIVATE)
    }
    fun getHttpClient(): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY logs headers and full bodies of every request and response.
        httpLoggingInterceptor.level = Level.BODY

        val httpClient = Builder()
        val unit = TimeUnit.MINUTES
        // connect, read and write timeouts of six minutes each
        httpClient.t = h_2.b(6L, unit)
        httpClient.u = h_2.b(6L, unit)
        httpClient.v = h_2.b(6L, unit)
        httpClient.c.add(httpLoggingInterceptor)

        return OkHttpClient(httpClient)
    }
    /**
     * Each service gets its own Gson converter, so JSON responses are parsed into the interface's
     * return types.
     */
    fun getYoutubeService(httpClient: OkHttpClient): YoutubeService {
        val retrofit = Sc(1)
        retrofit.f("https://www.googleapis.com/youtube/v3/")
        (retrofit.Q as ArrayList<Any>).add(GsonConverterFactory(Gson()))
        retrofit.L = httpClient
        return retrofit.g().p(YoutubeService::class.java)
    }
    fun getAWSService(httpClient: OkHttpClient): AWSService {
        val retrofit = Sc(1)
        retrofit.f("https://aws-api.example/prod/")
        (retrofit.Q as ArrayList<Any>).add(GsonConverterFactory(Gson()))
        retrofit.L = httpClient
        return retrofit.g().p(AWSService::class.java)
    }

    /**
     * Built the same way as the YouTube and AWS services; only the URL and the interface differ.
     */
    fun getPlaceID(httpClient: OkHttpClient): MapService {
        val retrofit = Sc(1)
        retrofit.f("https://maps.googleapis.com/maps/api/geocode/")
        (retrofit.Q as ArrayList<Any>).add(GsonConverterFactory(Gson()))
        retrofit.L = httpClient
        return retrofit.g().p(MapService::class.java)
    }



    fun getYoutubeRepository(
        youtubeService: YoutubeService, preferences: SharedPreferences): YoutubeRepository {
        return YoutubeRepository(youtubeService,preferences)
    }

}
