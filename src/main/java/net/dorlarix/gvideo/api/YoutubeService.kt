/*
 * Declares the Retrofit interface for the YouTube Data API: four variants of the search endpoint
 * and one call to the videos endpoint. Each suspend method builds its query string from the
 * annotated parameters. Each returns the HTTP Response around a Gson-parsed body, so callers check
 * the status and body themselves and get no exception for an error status. The search variants
 * differ only in whether they send videoCategoryId and pageToken. A caller fetches the first page
 * with getVideo or getVideoDefault, then later pages through the next-page methods with a
 * pageToken.
 */
package net.dorlarix.gvideo.api

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Query

import net.dorlarix.gvideo.models.VideoDetails
import net.dorlarix.gvideo.models.VideoId

interface YoutubeService {

     /**
      * Retrofit sends videoCategoryId as one repeated query parameter per list element, so
      * listOf("10", "17") adds videoCategoryId=10&videoCategoryId=17 to the search.
      */
     @GET("search")
    suspend fun getVideo(
        @Query("part")
        part:String,
        @Query("location")
        location:String,
        @Query("locationRadius")
        locationRadius:String,
        @Query("maxResults")
        maxResults:Int,
        @Query("type")
        type:String,
        @Query("key")
        key:String,
        @Query("safeSearch")
        safeSearch:String,
        @Query("videoCategoryId")
        videoCategoryId:List<String>,
        @Query("publishedAfter")
        publishedAfter:String
    ): Response<VideoId>

    /**
     * Same search as getVideo but sends no category filter, so results are not narrowed by
     * category.
     */
    @GET("search")
    suspend fun getVideoDefault(
        @Query("part")
        part:String,
        @Query("location")
        location:String,
        @Query("locationRadius")
        locationRadius:String,
        @Query("maxResults")
        maxResults:Int,
        @Query("type")
        type:String,
        @Query("key")
        key:String,
        @Query("safeSearch")
        safeSearch:String,

        @Query("publishedAfter")
        publishedAfter:String
    ): Response<VideoId>


    /**
     * Same request as getVideo plus pageToken, which picks the page of results the search returns.
     */
    @GET("search")
    suspend fun getVideoInNextPage(
        @Query("part")
        part:String,
        @Query("location")
        location:String,
        @Query("locationRadius")
        locationRadius:String,
        @Query("maxResults")
        maxResults:Int,
        @Query("type")
        type:String,
        @Query("key")
        key:String,
        @Query("safeSearch")
        safeSearch:String,
        @Query("videoCategoryId")
        videoCategoryId:List<String>
        ,
        @Query("publishedAfter")
        publishedAfter:String
        ,
        @Query("pageToken")
        pageToken:String
    ): Response<VideoId>

    /**
     * Next-page search without a category filter, matching getVideoDefault plus pageToken.
     */
    @GET("search")
    suspend fun getVideoInNextPageDefault(
        @Query("part")
        part:String,
        @Query("location")
        location:String,
        @Query("locationRadius")
        locationRadius:String,
        @Query("maxResults")
        maxResults:Int,
        @Query("type")
        type:String,
        @Query("key")
        key:String,
        @Query("safeSearch")
        safeSearch:String

        ,
        @Query("publishedAfter")
        publishedAfter:String
        ,
        @Query("pageToken")
        pageToken:String
    ): Response<VideoId>

    /**
     * Calls the videos endpoint for the given id instead of search, with the body parsed into
     * VideoDetails.
     */
    @GET("videos")
    suspend fun getVideoLocation(
        @Query("key")
        key:String,
        @Query("part")
        part:String,
        @Query("id")
        id:String,
        @Query("maxResults")
        maxResults:Int
    ): Response<VideoDetails>

}
