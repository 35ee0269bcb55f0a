/*
 * Declares the Retrofit endpoints of the main backend as an interface with no logic of its own:
 * Retrofit turns each annotated method into an HTTP call whose answer arrives as a Flowable of the
 * MarketResponse envelope. Detail lookups such as getArticleDe put the id in the path and extra
 * options in a query map. Resource lists such as getPatentList are POSTs of a body the caller
 * builds. The three DELETE methods take a path the caller assembles in full. The methods keep no
 * shared state; everything a call needs comes from its own arguments.
 */
package com.org.nongke.model.http.api

import android.util.ArrayMap
import com.org.nongke.app.Constants
import com.org.nongke.model.bean.AllToolBean
import com.org.nongke.model.bean.ArticleContent
import com.org.nongke.model.bean.ArticleDeRelationBean
import com.org.nongke.model.bean.AttentionMyBean
import com.org.nongke.model.bean.AwardsBean
import com.org.nongke.model.bean.AwardsContent
import com.org.nongke.model.bean.CgBean
import com.org.nongke.model.bean.CommentsBean
import com.org.nongke.model.bean.CommentsContent
import com.org.nongke.model.bean.ConferenceBean
import com.org.nongke.model.bean.ConferenceContent
import com.org.nongke.model.bean.DataKnowledgeAllProSuscriber
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.HomeDtBean
import com.org.nongke.model.bean.HomeQkBean
import com.org.nongke.model.bean.HomeReportBean
import com.org.nongke.model.bean.InstitutionBean
import com.org.nongke.model.bean.InstitutionContent
import com.org.nongke.model.bean.JournalBean
import com.org.nongke.model.bean.JournalContent
import com.org.nongke.model.bean.JournalInfoBean
import com.org.nongke.model.bean.JournalLwBean
import com.org.nongke.model.bean.KnowledgeServiceData
import com.org.nongke.model.bean.LoginResp
import com.org.nongke.model.bean.MonographBean
import com.org.nongke.model.bean.MonographContent
import com.org.nongke.model.bean.MyAttentionBean
import com.org.nongke.model.bean.MyCollectionTwoBean
import com.org.nongke.model.bean.NewsContent
import com.org.nongke.model.bean.PatentBean
import com.org.nongke.model.bean.PatentContent
import com.org.nongke.model.bean.ProfileBean
import com.org.nongke.model.bean.ProjectBean
import com.org.nongke.model.bean.ProjectContent
import com.org.nongke.model.bean.ReportBean
import com.org.nongke.model.bean.ReportContent
import com.org.nongke.model.bean.ResearchReportBean
import com.org.nongke.model.bean.ResourcesArticleBean
import com.org.nongke.model.bean.ResourcesNewsBean
import com.org.nongke.model.bean.ScholarBean
import com.org.nongke.model.bean.ScienceListBean
import com.org.nongke.model.bean.ScrenceDeBean
import com.org.nongke.model.bean.SoftwareBean
import com.org.nongke.model.bean.SoftwareContent
import com.org.nongke.model.bean.StandardBean
import com.org.nongke.model.bean.StandardContent
import com.org.nongke.model.bean.ToolBean
import com.org.nongke.model.bean.UserInfoBean
import com.org.nongke.model.bean.XgNewsBean
import com.org.nongke.model.http.response.MarketResponse
import io.reactivex.Flowable
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The main backend: resources, search, details, sign-in, comments, follows and subscriptions.
 * Paths are "<method name>/<path parameters in order>"; @Url methods take the paths the callers build.
 */
interface FkApi {

    companion object {
        /**
         * Joins the shared host with the "fk/" segment. If this serves as a Retrofit base URL, the
         * trailing slash is required: Retrofit rejects base URLs that do not end in '/'. Relative
         * paths like "getNewsDe/5" then resolve to Constants.HOST + "fk/getNewsDe/5".
         */
        const val HOST_TEST = Constants.HOST + "fk/"
    }

    @GET("getDetailsInfo/{type}/{id}")
    fun getDetailsInfo(@Path("type") type: String, @Path("id") id: String): Flowable<MarketResponse<DetailsInfoBean>>

    /**
     * The uid fills the path, and each entry of the map is appended as a query parameter. Retrofit
     * rejects a null key or value in the map when the call is built.
     */
    @GET("getUserInfo/{uid}")
    fun getUserInfo(@Path("uid") uid: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<UserInfoBean>>

    @GET("getDynamicInfoList")
    fun getDynamicInfoList(@QueryMap map: ArrayMap<String, Any?>): Flowable<MarketResponse<List<KnowledgeServiceData>>>

    @Multipart @POST("getFeedback")
    fun getFeedback(@PartMap params: HashMap<String, RequestBody>, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>

    @GET("doRequestRecommonSubscribeJournal")
    fun doRequestRecommonSubscribeJournal(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<List<KnowledgeServiceData>>>

    @GET("getKnowledgeMySubscribeJournalList")
    fun getKnowledgeMySubscribeJournalList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<JournalBean>>

    /**
     * The path is sent exactly as written, so the leading capital in "GetJournalInfo" is part of
     * the address; the same holds for the other capitalized paths here.
     */
    @GET("GetJournalInfo")
    fun GetJournalInfo(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<JournalInfoBean>>

    @GET("GetMyAttentionList")
    fun GetMyAttentionList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<MyAttentionBean>>

    @GET("GetAttentionMyList")
    fun GetAttentionMyList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<AttentionMyBean>>

    @GET("GetMycollectiontwoList")
    fun GetMycollectiontwoList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<MyCollectionTwoBean>>

    @GET("GetCommentsList")
    fun GetCommentsList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<CommentsBean>>

    /**
     * A RequestBody parameter is passed through as is, without a converter, so the caller fixes
     * both its content and its content type.
     */
    @POST("doLoginByWechat")
    fun doLoginByWechat(@Body arre: RequestBody): Flowable<MarketResponse<LoginResp>>

    @GET("getProfile/{uid}")
    fun getProfile(@Path("uid") uid: String): Flowable<MarketResponse<ProfileBean>>

    /**
     * Both the nonce and the code travel in the path, in that order; swapping the arguments swaps
     * the segments the backend receives.
     */
    @GET("doLoginByEmail/{nonce}/{code}")
    fun doLoginByEmail(@Path("nonce") nonce: String, @Path("code") code: String): Flowable<MarketResponse<LoginResp>>

    @POST("doLoginByPhone")
    fun doLoginByPhone(@Body arre: RequestBody): Flowable<MarketResponse<LoginResp>>

    @POST("getVerifyCode")
    fun getVerifyCode(@Body arre: RequestBody): Flowable<MarketResponse<JSONObject>>

    @POST("getSaveCollect")
    fun getSaveCollect(@Body arre: RequestBody): Flowable<MarketResponse<JSONObject>>

    @GET("getResearchReportList")
    fun getResearchReportList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<ResearchReportBean>>

    @POST("getSaveComment")
    fun getSaveComment(@Body arre: RequestBody): Flowable<MarketResponse<CommentsContent>>

    /**
     * A list fetched by POST, so its options travel in the body rather than as query parameters
     * like the GET lists above.
     */
    @POST("getConferenceList")
    fun getConferenceList(@Body arre: RequestBody): Flowable<MarketResponse<ConferenceBean>>

    @GET("getJournalLw/{id}")
    fun getJournalLw(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<JournalLwBean>>

    @POST("getAttention")
    fun getAttention(@Body arre: RequestBody): Flowable<MarketResponse<JSONObject>>

    @POST("getKycgProjectList/{sid}")
    fun getKycgProjectList(@Path("sid") sid: String, @Body arre: RequestBody): Flowable<MarketResponse<ProjectBean>>

    @POST("doRequestAddSubscribePro")
    fun doRequestAddSubscribePro(@Body arre: RequestBody): Flowable<MarketResponse<DataKnowledgeAllProSuscriber>>

    @POST("getKycgArticleList/{sid}")
    fun getKycgArticleList(@Path("sid") sid: String, @Body arre: RequestBody): Flowable<MarketResponse<ResourcesArticleBean>>

    @POST("getKycgAwardsList/{uid}")
    fun getKycgAwardsList(@Path("uid") uid: String, @Body arre: RequestBody): Flowable<MarketResponse<AwardsBean>>

    @POST("getKycgReportsList/{uid}")
    fun getKycgReportsList(@Path("uid") uid: String, @Body arre: RequestBody): Flowable<MarketResponse<ReportBean>>

    @POST("getKycgPatentsList/{uid}")
    fun getKycgPatentsList(@Path("uid") uid: String, @Body arre: RequestBody): Flowable<MarketResponse<PatentBean>>

    @POST("getKycgSoftwaresList/{sid}")
    fun getKycgSoftwaresList(@Path("sid") sid: String, @Body arre: RequestBody): Flowable<MarketResponse<SoftwareBean>>

    @POST("getKycgMonographsList/{uid}")
    fun getKycgMonographsList(@Path("uid") uid: String, @Body arre: RequestBody): Flowable<MarketResponse<MonographBean>>

    @DELETE
    fun getKnowledgeMinusSubscribeThemeList(@Url url: String): Flowable<MarketResponse<JSONObject>>

    /**
     * A cancellation sent as a GET with its parameters in the query string, unlike the removals
     * sent by DELETE.
     */
    @GET("getKnowledgeCancelSubscribeJournalList")
    fun getKnowledgeCancelSubscribeJournalList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<JournalBean>>

    @GET("GetCancelAttention")
    fun GetCancelAttention(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>

    @POST("getKnowledgeAddSubscribeJournal")
    fun getKnowledgeAddSubscribeJournal(@Body arre: RequestBody): Flowable<MarketResponse<JournalBean>>

    @DELETE
    fun GetCancelcollectiontwpo(@Url url: String): Flowable<MarketResponse<JSONObject>>

    @POST("getKnowledgeAddSubscribeThemeList/{uId}")
    fun getKnowledgeAddSubscribeThemeList(@Path("uId") uId: String, @Body arre: RequestBody): Flowable<MarketResponse<JSONObject>>

    @GET("getKnowledgeRecommenSubscribeThemeList/{uid}")
    fun getKnowledgeRecommenSubscribeThemeList(@Path("uid") uid: String): Flowable<MarketResponse<List<DataKnowledgeAllProSuscriber>>>

    @GET("getJournalDe/{id}")
    fun getJournalDe(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<JournalContent>>

    /**
     * The payload is a bare list of strings rather than a bean, so MarketResponse.data is a
     * List<String> or null.
     */
    @GET("getKnowledgeMySubscribeThemeList/{uid}")
    fun getKnowledgeMySubscribeThemeList(@Path("uid") uid: String): Flowable<MarketResponse<List<String>>>

    @GET("getKnowledgeAllSubscribeProList")
    fun getKnowledgeAllSubscribeProList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<List<DataKnowledgeAllProSuscriber>>>

    /**
     * Type and id fill the path in that order, and the map adds query parameters; the answer is a
     * list of relation beans.
     */
    @GET("getRelationsList/{type}/{id}")
    fun getRelationsList(@Path("type") type: String, @Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<List<ArticleDeRelationBean>>>

    @DELETE
    fun doRequestMinusSubscribePro(@Url url: String): Flowable<MarketResponse<DataKnowledgeAllProSuscriber>>

    @GET("getPatentDe/{id}")
    fun getPatentDe(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<PatentContent>>

    @GET("getInstitutionDe/{id}")
    fun getInstitutionDe(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<InstitutionContent>>

    @GET("getMonographDe/{id}")
    fun getMonographDe(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<MonographContent>>

    @GET("getAwardsDe/{id}")
    fun getAwardsDe(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<AwardsContent>>

    @GET("getReportDe/{id}")
    fun getReportDe(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<ReportContent>>

    @GET("getConferenceDe/{id}")
    fun getConferenceDe(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<ConferenceContent>>

    @GET("getSoftwareDe/{id}")
    fun getSoftwareDe(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<SoftwareContent>>

    @POST("getStandardList")
    fun getStandardList(@Body arre: RequestBody): Flowable<MarketResponse<StandardBean>>

    @POST("getInstitutionList")
    fun getInstitutionList(@Body arre: RequestBody): Flowable<MarketResponse<InstitutionBean>>

    @GET("getStandardDe/{id}")
    fun getStandardDe(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<StandardContent>>

    /**
     * Type comes before uid in the path; passing them reversed still builds a URL but puts each
     * value in the other's segment.
     */
    @GET("getHyandXmList/{type}/{uid}")
    fun getHyandXmList(@Path("type") type: String, @Path("uid") uid: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<CgBean>>

    @POST("getJournalList")
    fun getJournalList(@Body arre: RequestBody): Flowable<MarketResponse<JournalBean>>

    @GET("getXgNewsList/{type}/{id}")
    fun getXgNewsList(@Path("type") type: String, @Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<List<XgNewsBean>>>

    /**
     * The payload is typed as a plain string rather than a bean or JSONObject.
     */
    @POST("getVoters")
    fun getVoters(@Body arre: RequestBody): Flowable<MarketResponse<String>>

    /**
     * Unlike the other *De lookups, this one takes no query map; it carries the user id as a
     * second path segment after the id.
     */
    @GET("getScienceDe/{id}/{uid}")
    fun getScienceDe(@Path("id") id: String, @Path("uid") uid: String): Flowable<MarketResponse<ScrenceDeBean>>

    @GET("getHomeQkList")
    fun getHomeQkList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<List<HomeQkBean>>>

    @GET("getHomeDtList")
    fun getHomeDtList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<List<HomeDtBean>>>

    /**
     * Search results come back as one AllToolBean, not as a list like the home lists around it.
     */
    @GET("getSearchProductsList")
    fun getSearchProductsList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<AllToolBean>>

    @GET("getHomeReportList")
    fun getHomeReportList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<List<HomeReportBean>>>

    @GET("getHomeToolList")
    fun getHomeToolList(@QueryMap map: HashMap<String, Any>?): Flowable<MarketResponse<List<ToolBean>>>

    @GET("getHomeScienceList")
    fun getHomeScienceList(@QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<ScienceListBean>>

    @POST("getPatentList")
    fun getPatentList(@Body arre: RequestBody): Flowable<MarketResponse<PatentBean>>

    @POST("getNewsList")
    fun getNewsList(@Body arre: RequestBody): Flowable<MarketResponse<ResourcesNewsBean>>

    @POST("getProjectList")
    fun getProjectList(@Body arre: RequestBody): Flowable<MarketResponse<ProjectBean>>

    @POST("getArticleList")
    fun getArticleList(@Body arre: RequestBody): Flowable<MarketResponse<ResourcesArticleBean>>

    @POST("getScholarList")
    fun getScholarList(@Body arre: RequestBody): Flowable<MarketResponse<ScholarBean>>

    @POST("getReportList")
    fun getReportList(@Body arre: RequestBody): Flowable<MarketResponse<ReportBean>>

    /**
     * The id fills the path and the map adds query options; an id containing '/' is encoded rather
     * than split into segments.
     */
    @GET("getNewsDe/{id}")
    fun getNewsDe(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<NewsContent>>

    @GET("getProjectDe/{id}")
    fun getProjectDe(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<ProjectContent>>

    @GET("getArticleDe/{id}")
    fun getArticleDe(@Path("id") id: String, @QueryMap map: HashMap<String, Any>): Flowable<MarketResponse<ArticleContent>>
}
