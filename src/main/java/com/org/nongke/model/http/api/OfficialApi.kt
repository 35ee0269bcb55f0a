/*
 * Declares the Retrofit endpoints of the library backend; each method becomes an HTTP call whose
 * answer comes as a Flowable of the MarketResponse envelope. Lookups and the like and collect
 * toggles are GETs driven by a query map the caller fills. Comments are posted as multipart, and
 * one list is fetched from a path the caller builds whole.
 */
package com.org.nongke.model.http.api

import com.org.nongke.app.Constants
import com.org.nongke.model.bean.DataBaseDetailBean
import com.org.nongke.model.bean.DataBaseResultBean
import com.org.nongke.model.bean.DocumentLinkBean
import com.org.nongke.model.bean.MuseumCollectionBean
import com.org.nongke.model.bean.MuseumCollectionResponse
import com.org.nongke.model.bean.MuseumZyBean
import com.org.nongke.model.bean.MyCollectionBean
import com.org.nongke.model.bean.MyCollectionTabBean
import com.org.nongke.model.bean.ReportCommentBean
import com.org.nongke.model.bean.ReportDeBean
import com.org.nongke.model.http.response.MarketResponse
import io.reactivex.Flowable
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The library backend: databases, library books, their likes and collections.
 * Paths are "<method name>/<path parameters in order>"; @Url methods take the paths the callers build.
 */
interface OfficialApi {

    companion object {
        /**
         * Joins the shared host with "official/"; the trailing slash lets relative paths such as
         * "saveCollect" resolve beneath it.
         */
        const val HOST_TEST = Constants.HOST + "official/"
    }

    /**
     * Each map entry becomes a form-data part named by its key, unlike the main backend's
     * getSaveComment, which posts a single RequestBody.
     */
    @Multipart @POST("getSaveComment")
    fun getSaveComment(@PartMap map: HashMap<String, RequestBody>): Flowable<MarketResponse<JSONObject>>

    @GET("getReportDeList")
    fun getReportDeList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<ReportDeBean>>

    @GET("getReportCommentList")
    fun getReportCommentList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<ReportCommentBean>>

    /**
     * The only method here with no parameters; the answer's data is a list of tab beans.
     */
    @GET("GetMyCollectionTabList")
    fun GetMyCollectionTabList(): Flowable<MarketResponse<List<MyCollectionTabBean>>>

    @GET("GetMycollectionList")
    fun GetMycollectionList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<MyCollectionBean>>

    @GET("GetMuseumZy")
    fun GetMuseumZy(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<MuseumZyBean>>

    @GET("GetDocumentLink")
    fun GetDocumentLink(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<DocumentLinkBean>>

    @GET("GetMuseumCollect")
    fun GetMuseumCollect(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<MuseumCollectionBean>>

    /**
     * The caller builds the full relative path; a value with a scheme and host replaces the base
     * URL instead.
     */
    @GET
    fun getMuseumCollectList(@Url url: String): Flowable<MarketResponse<MuseumCollectionResponse>>

    @GET("getDataBaseResultDetailList")
    fun getDataBaseResultDetailList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<DataBaseDetailBean>>

    @GET("getDataBaseResultList")
    fun getDataBaseResultList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<DataBaseResultBean>>

    /**
     * Likes are added and removed by separate GETs, saveThumbsUp and cancelThumbsUp, with the
     * target named in the query map.
     */
    @GET("cancelThumbsUp")
    fun cancelThumbsUp(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>

    @GET("saveThumbsUp")
    fun saveThumbsUp(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>

    @GET("saveCollect")
    fun saveCollect(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>

    @GET("cancelCollect")
    fun cancelCollect(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>
}
