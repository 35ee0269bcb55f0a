/*
 * Implements both HttpHelper and PreferencesHelper by forwarding each call to the matching helper
 * given at construction, so callers depend on one object for network requests and for the stored
 * token and config values. The token and config methods go to preferencesHelper, and every request
 * method goes to httpHelper, passing its arguments in the same order without change and returning
 * the helper's Flowable of MarketResponse as is. No state is kept beyond the two helper
 * references, and no caching, threading, retry or error mapping happens here, so subscribers must
 * choose schedulers and handle failures themselves. This class never reads the stored token to
 * build a request itself.
 */
package com.org.nongke.model

import android.util.ArrayMap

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
import com.org.nongke.model.bean.DataBaseDetailBean
import com.org.nongke.model.bean.DataBaseResultBean
import com.org.nongke.model.bean.DataKnowledgeAllProSuscriber
import com.org.nongke.model.bean.DetailsInfoBean
import com.org.nongke.model.bean.DocumentLinkBean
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
import com.org.nongke.model.bean.MuseumCollectionBean
import com.org.nongke.model.bean.MuseumCollectionResponse
import com.org.nongke.model.bean.MuseumZyBean
import com.org.nongke.model.bean.MyAttentionBean
import com.org.nongke.model.bean.MyCollectionBean
import com.org.nongke.model.bean.MyCollectionTabBean
import com.org.nongke.model.bean.MyCollectionTwoBean
import com.org.nongke.model.bean.NewsContent
import com.org.nongke.model.bean.PatentBean
import com.org.nongke.model.bean.PatentContent
import com.org.nongke.model.bean.ProfileBean
import com.org.nongke.model.bean.ProjectBean
import com.org.nongke.model.bean.ProjectContent
import com.org.nongke.model.bean.ReportBean
import com.org.nongke.model.bean.ReportCommentBean
import com.org.nongke.model.bean.ReportContent
import com.org.nongke.model.bean.ReportDeBean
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
import com.org.nongke.model.http.HttpHelper
import com.org.nongke.model.http.response.MarketResponse
import com.org.nongke.model.prefs.PreferencesHelper

import io.reactivex.Flowable

import java.util.HashMap

import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Single entry point for remote requests and stored preferences; delegates to the two helpers.
 */
class DataManager : HttpHelper, PreferencesHelper
{

    // Public and read-only, so callers can reach the request helper directly; doing so skips this
    // class but loses nothing, since each request method here only forwards.
    val httpHelper: HttpHelper
    // Also public and read-only; the four token and config methods below are the only ones that
    // use it.
    val preferencesHelper: PreferencesHelper

    // Secondary constructor with no primary one: because both properties are val without
    // initializers, Kotlin requires each to be assigned exactly once here, so the class cannot
    // exist without both helpers.
    constructor(httpHelper: HttpHelper, preferencesHelper: PreferencesHelper)
    {
        this.httpHelper = httpHelper
        this.preferencesHelper = preferencesHelper
    }

    // Returns whatever the preferences helper gives back, with no default put in here. The
    // non-null String return type comes from the interface, while setToken accepts null, so the
    // preferences helper alone decides how a cleared token reads back.
    override fun getToken(): String
    {
        return preferencesHelper.getToken()
    }

    // Null is forwarded as is; this layer neither validates nor trims the token before it is
    // stored.
    override fun setToken(token: String?)
    {
        preferencesHelper.setToken(token)
    }

    // Same pass-through pattern as the token pair: null may be stored here, while getConfig
    // promises a non-null String, and the preferences helper decides what a stored null reads back
    // as.
    override fun setConfig(config: String?)
    {
        preferencesHelper.setConfig(config)
    }

    override fun getConfig(): String
    {
        return preferencesHelper.getConfig()
    }

    // The caller builds the whole request body before calling; it reaches the request helper
    // untouched, and the Flowable comes back unchanged.
    override fun doLoginByPhone(arre: RequestBody): Flowable<MarketResponse<LoginResp>>
    {
        return httpHelper.doLoginByPhone(arre)
    }

    // Unlike the body-based logins, this one takes two separate strings, nonce then code, and
    // leaves it to the request helper to place them in the request; swapping them still compiles.
    override fun doLoginByEmail(nonce: String, code: String): Flowable<MarketResponse<LoginResp>>
    {
        return httpHelper.doLoginByEmail(nonce, code)
    }

    // Calls typed MarketResponse<JSONObject> give no typed payload, so the caller reads any fields
    // from the JSONObject by key.
    override fun getSaveCollection(arre: RequestBody): Flowable<MarketResponse<JSONObject>>
    {
        return httpHelper.getSaveCollection(arre)
    }

    // Overloaded with the next method. Kotlin picks this one for a single RequestBody, with a
    // response typed as CommentsContent, and the other for a map of named RequestBody parts, with
    // an untyped JSONObject response, so the argument shape decides both the call made and the
    // response type.
    override fun getSaveComment(arre: RequestBody): Flowable<MarketResponse<CommentsContent>>
    {
        return httpHelper.getSaveComment(arre)
    }
    override fun getSaveComment(map: HashMap<String, RequestBody>): Flowable<MarketResponse<JSONObject>>
    {
        return httpHelper.getSaveComment(map)
    }

    override fun getAttention(arre: RequestBody): Flowable<MarketResponse<JSONObject>>
    {
        return httpHelper.getAttention(arre)
    }

    // The map-based calls pass the caller's HashMap object itself; nothing is added to it here,
    // such as paging or token entries, so every query value must already be in it when the call is
    // made.
    override fun getHomeQkList(map: HashMap<String, Any>): Flowable<MarketResponse<List<HomeQkBean>>>
    {
        return httpHelper.getHomeQkList(map)
    }

    override fun getHomeDtList(map: HashMap<String, Any>): Flowable<MarketResponse<List<HomeDtBean>>>
    {
        return httpHelper.getHomeDtList(map)
    }

    override fun getHomeReportList(map: HashMap<String, Any>): Flowable<MarketResponse<List<HomeReportBean>>>
    {
        return httpHelper.getHomeReportList(map)
    }

    override fun getHomeScienceList(map: HashMap<String, Any>): Flowable<MarketResponse<ScienceListBean>>
    {
        return httpHelper.getHomeScienceList(map)
    }

    override fun getServiceProductList(map: HashMap<String, Any>): Flowable<MarketResponse<AllToolBean>>
    {
        return httpHelper.getServiceProductList(map)
    }

    // The only HashMap parameter here that may be null; a null map is forwarded untouched, and the
    // request helper decides what a missing map means.
    override fun getHomeToolList(map: HashMap<String, Any>?): Flowable<MarketResponse<List<ToolBean>>>
    {
        return httpHelper.getHomeToolList(map)
    }

    override fun getResearchReportList(map: HashMap<String, Any>): Flowable<MarketResponse<ResearchReportBean>>
    {
        return httpHelper.getResearchReportList(map)
    }

    override fun getDocumentLink(map: HashMap<String, Any>): Flowable<MarketResponse<DocumentLinkBean>>
    {
        return httpHelper.getDocumentLink(map)
    }

    override fun getVerifyCode(arre: RequestBody): Flowable<MarketResponse<JSONObject>>
    {
        return httpHelper.getVerifyCode(arre)
    }


    override fun doLoginByWechat(arre: RequestBody): Flowable<MarketResponse<LoginResp>>
    {
        return httpHelper.doLoginByWechat(arre)
    }

    override fun getKnowledgeAddSubscribeJournal(arre: RequestBody): Flowable<MarketResponse<JournalBean>>
    {
        return httpHelper.getKnowledgeAddSubscribeJournal(arre)
    }

    override fun getKnowledgeCancelSubscribeJournalList(map: HashMap<String, Any>): Flowable<MarketResponse<JournalBean>>
    {
        return httpHelper.getKnowledgeCancelSubscribeJournalList(map)
    }

    // This family takes an id string followed by a request body, both forwarded in the same order;
    // the members differ only in the response bean, and an empty id is not rejected here.
    override fun getKycgPatentsList(uid: String, arre: RequestBody): Flowable<MarketResponse<PatentBean>>
    {
        return httpHelper.getKycgPatentsList(uid, arre)
    }

    override fun getKycgReportsList(uid: String, arre: RequestBody): Flowable<MarketResponse<ReportBean>>
    {
        return httpHelper.getKycgReportsList(uid, arre)
    }

    override fun getKycgSoftwaresList(sid: String, arre: RequestBody): Flowable<MarketResponse<SoftwareBean>>
    {
        return httpHelper.getKycgSoftwaresList(sid, arre)
    }

    override fun getKycgProjectList(sid: String, arre: RequestBody): Flowable<MarketResponse<ProjectBean>>
    {
        return httpHelper.getKycgProjectList(sid, arre)
    }

    override fun getKycgArticleList(sid: String, arre: RequestBody): Flowable<MarketResponse<ResourcesArticleBean>>
    {
        return httpHelper.getKycgArticleList(sid, arre)
    }

    override fun getKycgMonographsList(uid: String, arre: RequestBody): Flowable<MarketResponse<MonographBean>>
    {
        return httpHelper.getKycgMonographsList(uid, arre)
    }

    override fun getKycgAwardsList(uid: String, arre: RequestBody): Flowable<MarketResponse<AwardsBean>>
    {
        return httpHelper.getKycgAwardsList(uid, arre)
    }

    // Returns only an untyped JSONObject, so the result of adding a theme must be read by key.
    override fun getKnowledgeAddSubscribeThemeList(uId: String, arre: RequestBody): Flowable<MarketResponse<JSONObject>>
    {
        return httpHelper.getKnowledgeAddSubscribeThemeList(uId, arre)
    }

    override fun getKnowledgeAllSubscribeProList(map: HashMap<String, Any>): Flowable<MarketResponse<List<DataKnowledgeAllProSuscriber>>>
    {
        return httpHelper.getKnowledgeAllSubscribeProList(map)
    }

    // Takes only the uid, with no map or body, so no extra filters can be passed through this
    // method.
    override fun getKnowledgeRecommenSubscribeThemeList(uid: String): Flowable<MarketResponse<List<DataKnowledgeAllProSuscriber>>>
    {
        return httpHelper.getKnowledgeRecommenSubscribeThemeList(uid)

    }

    // The caller supplies the whole url string, forwarded without encoding or checks, so any path
    // or query values must already be built into it; getMuseumCollectList, getTokenByCode,
    // getCancelCollectiontwo and doRequestMinusSubscribePro follow the same url-only pattern.
    override fun getKnowledgeMinusSubscribeThemeList(url: String): Flowable<MarketResponse<JSONObject>>
    {
        return httpHelper.getKnowledgeMinusSubscribeThemeList(url)
    }

    // The payload is a plain list of strings rather than beans, so no other fields arrive with
    // each entry.
    override fun getKnowledgeMySubscribeThemeList(uid: String): Flowable<MarketResponse<List<String>>>
    {
        return httpHelper.getKnowledgeMySubscribeThemeList(uid)
    }

    override fun getKnowledgeMySubscribeJournalList(map: HashMap<String, Any>): Flowable<MarketResponse<JournalBean>>
    {
        return httpHelper.getKnowledgeMySubscribeJournalList(map)
    }

    // The body-based list calls take one prebuilt RequestBody; any paging or filter values must
    // already be encoded in it.
    override fun getConferenceList(arre: RequestBody): Flowable<MarketResponse<ConferenceBean>>
    {
        return httpHelper.getConferenceList(arre)
    }

    override fun getStandardList(arre: RequestBody): Flowable<MarketResponse<StandardBean>>
    {
        return httpHelper.getStandardList(arre)
    }

    override fun getJournalInfor(map: HashMap<String, Any>): Flowable<MarketResponse<JournalInfoBean>>
    {
        return httpHelper.getJournalInfor(map)
    }

    override fun getNewsList(arre: RequestBody): Flowable<MarketResponse<ResourcesNewsBean>>
    {
        return httpHelper.getNewsList(arre)
    }

    override fun getProjectList(arre: RequestBody): Flowable<MarketResponse<ProjectBean>>
    {
        return httpHelper.getProjectList(arre)
    }

    // Both this map-based save and getSaveCollection, which takes a body, return an untyped
    // JSONObject; which one a caller uses decides whether its values go as a map or in a body.
    override fun saveCollect(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>
    {
        return httpHelper.saveCollect(map)
    }

    override fun getCollectionListtwo(map: HashMap<String, Any>): Flowable<MarketResponse<MyCollectionTwoBean>>
    {
        return httpHelper.getCollectionListtwo(map)
    }

    // Detail lookups take the item id separately from the extra query map; both reach the request
    // helper unchanged in that order, and the id is not checked for emptiness here.
    override fun getNewsDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<NewsContent>>
    {
        return httpHelper.getNewsDe(id, map)
    }


    override fun getConferenceDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<ConferenceContent>>
    {
        return httpHelper.getConferenceDe(id, map)
    }

    override fun getSoftwareDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<SoftwareContent>>
    {
        return httpHelper.getSoftwareDe(id, map)
    }

    override fun getProjectDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<ProjectContent>>
    {
        return httpHelper.getProjectDe(id, map)
    }

    override fun getReportDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<ReportContent>>
    {
        return httpHelper.getReportDe(id, map)
    }

    override fun getAwardsDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<AwardsContent>>
    {
        return httpHelper.getAwardsDe(id, map)
    }

    override fun getStandardDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<StandardContent>>
    {
        return httpHelper.getStandardDe(id, map)
    }

    override fun getMonographDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<MonographContent>>
    {
        return httpHelper.getMonographDe(id, map)
    }


    override fun getPatentDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<PatentContent>>
    {
        return httpHelper.getPatentDe(id, map)
    }

    override fun getReportList(arre: RequestBody): Flowable<MarketResponse<ReportBean>>
    {
        return httpHelper.getReportList(arre)
    }

    // The report detail and report comment calls take only a map, so any report id must be carried
    // inside it, unlike getReportDe, which takes the id as a separate argument.
    override fun getReportDeList(map: HashMap<String, Any>): Flowable<MarketResponse<ReportDeBean>>
    {
        return httpHelper.getReportDeList(map)
    }

    override fun getReportCommentList(map: HashMap<String, Any>): Flowable<MarketResponse<ReportCommentBean>>
    {
        return httpHelper.getReportCommentList(map)
    }

    override fun getJournalLw(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<JournalLwBean>>
    {
        return httpHelper.getJournalLw(id, map)
    }

    override fun getJournalList(arre: RequestBody): Flowable<MarketResponse<JournalBean>>
    {
        return httpHelper.getJournalList(arre)
    }
    override fun getArticleList(arre: RequestBody): Flowable<MarketResponse<ResourcesArticleBean>> {
        return httpHelper.getArticleList(arre)
    }

    override fun getPatentList(arre: RequestBody): Flowable<MarketResponse<PatentBean>> {
        return httpHelper.getPatentList(arre)
    }

    override fun getArticleDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<ArticleContent>>
    {
        return httpHelper.getArticleDe(id, map)
    }
    override fun getJournalDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<JournalContent>>
    {
        return httpHelper.getJournalDe(id, map)
    }

    override fun getScholarList(arre: RequestBody): Flowable<MarketResponse<ScholarBean>>
    {
        return httpHelper.getScholarList(arre)
    }

    override fun getInstitutionList(arre: RequestBody): Flowable<MarketResponse<InstitutionBean>>
    {
        return httpHelper.getInstitutionList(arre)
    }

    override fun getInstitutionDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<InstitutionContent>>
    {
        return httpHelper.getInstitutionDe(id, map)
    }
    // Takes id first and uid second; both are plain strings, so passing them swapped compiles and
    // is forwarded without complaint.
    override fun getScienceDe(id: String, uid:String): Flowable<MarketResponse<ScrenceDeBean>>
    {
        return httpHelper.getScienceDe(id,uid)
    }


    // Takes no arguments at all, so nothing from the caller can narrow the tab list at this layer.
    override fun getMyCollectionTabList(): Flowable<MarketResponse<List<MyCollectionTabBean>>>
    {
        return httpHelper.getMyCollectionTabList()
    }
    override fun cancelCollect(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>
    {
        return httpHelper.cancelCollect(map)
    }

    override fun getCollectionList(map: HashMap<String, Any>): Flowable<MarketResponse<MyCollectionBean>>
    {
        return httpHelper.getCollectionList(map)
    }

    // This add call and doRequestMinusSubscribePro return the same single
    // DataKnowledgeAllProSuscriber wrapper, but the add takes a body while the minus takes a url
    // string.
    override fun doRequestAddSubscribePro(arre: RequestBody): Flowable<MarketResponse<DataKnowledgeAllProSuscriber>>
    {
        return  httpHelper.doRequestAddSubscribePro(arre)
    }

    // Forwards type before id; like the other two-string calls, a swapped pair compiles and is
    // passed on unchecked.
    override fun DetailsInfo(type: String, id: String): Flowable<MarketResponse<DetailsInfoBean>>
    {
        return httpHelper.DetailsInfo(type, id)
    }

    override fun getMuseumCollectList(url: String): Flowable<MarketResponse<MuseumCollectionResponse>>
    {
        return httpHelper.getMuseumCollectList(url)
    }

    override fun getMuseumCollectDeList(map: HashMap<String, Any>): Flowable<MarketResponse<MuseumCollectionBean>>
    {
        return httpHelper.getMuseumCollectDeList(map)
    }

    override fun getMuseumZyList(map: HashMap<String, Any>): Flowable<MarketResponse<MuseumZyBean>>
    {
        return httpHelper.getMuseumZyList(map)
    }

    override fun getTokenByCode(url: String): Flowable<MarketResponse<JSONObject>>
    {
        return httpHelper.getTokenByCode(url)
    }

    override fun getMyAttention(map: HashMap<String, Any>): Flowable<MarketResponse<MyAttentionBean>>
    {
        return httpHelper.getMyAttention(map)
    }

    override fun getCancelAttention(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>> {
        return httpHelper.getCancelAttention(map)
    }

    override fun getAttentionMy(map: HashMap<String, Any>): Flowable<MarketResponse<AttentionMyBean>> {
        return httpHelper.getAttentionMy(map)
    }

    override fun getDataBaseResultList(map: HashMap<String, Any>): Flowable<MarketResponse<DataBaseResultBean>> {
        return httpHelper.getDataBaseResultList(map)
    }

    override fun getDataBaseResultDetailList(map: HashMap<String, Any>): Flowable<MarketResponse<DataBaseDetailBean>> {
        return httpHelper.getDataBaseResultDetailList(map)
    }

    // This cancel call and saveThumbsUp both take a query map and return an untyped JSONObject, so
    // the caller tells them apart only by which method it calls.
    override fun cancelThumbsUp(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>
    {
        return httpHelper.cancelThumbsUp(map)
    }

    override fun saveThumbsUp(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>> {
        return httpHelper.saveThumbsUp(map)
    }

    override fun getCommentsList(map: HashMap<String, Any>): Flowable<MarketResponse<CommentsBean>> {
       return httpHelper.getCommentsList(map)
    }

    // Capitalized names such as GetProfile, RelationsList, XgNewsList, GetUserInfo, DetailsInfo
    // and Voters are overrides and must keep the interface's spelling exactly.
    override fun GetProfile(uid: String): Flowable<MarketResponse<ProfileBean>> {
        return httpHelper.GetProfile(uid)
    }

    // Three arguments go through in order, type, uid and then the query map; the two leading
    // strings are unchecked and can be swapped without a compile error.
    override fun getHyandXmList(type: String, uid: String, map: HashMap<String, Any>): Flowable<MarketResponse<CgBean>> {
        return httpHelper.getHyandXmList(type, uid, map)
    }

    override fun RelationsList(type: String, id: String, map: HashMap<String, Any>): Flowable<MarketResponse<List<ArticleDeRelationBean>>> {
        return httpHelper.RelationsList(type, id, map)
    }

    override fun XgNewsList(type: String, id: String, map: HashMap<String, Any>): Flowable<MarketResponse<List<XgNewsBean>>> {
        return httpHelper.XgNewsList(type, id, map)
    }

    override fun GetUserInfo(uid: String, map: HashMap<String, Any>): Flowable<MarketResponse<UserInfoBean>> {
        return httpHelper.GetUserInfo(uid, map)
    }

    // The only method taking an android.util.ArrayMap, and the only map here whose values may be
    // null; null values are forwarded as they are, so the request helper decides how they are
    // sent.
    override fun getDynamicInfoList(map: ArrayMap<String, Any?>): Flowable<MarketResponse<List<KnowledgeServiceData>>> {
        return httpHelper.getDynamicInfoList(map)
    }

    // The payload is typed as a plain String, so any structure in the response is left for the
    // caller to parse.
    override fun Voters(arre: RequestBody): Flowable<MarketResponse<String>> {
        return httpHelper.Voters(arre)
    }

    override fun getCancelCollectiontwo(url: String): Flowable<MarketResponse<JSONObject>> {
        return httpHelper.getCancelCollectiontwo(url)

    }

    // The only method taking both a map of RequestBody parts and a plain query map; they are
    // forwarded in that order, parts first.
    override fun getFeedBackData(params: HashMap<String, RequestBody>, map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>> {
        return  httpHelper.getFeedBackData(params,map)
    }

    override fun doRequestMinusSubscribePro(url: String): Flowable<MarketResponse<DataKnowledgeAllProSuscriber>> {
        return httpHelper.doRequestMinusSubscribePro(url)
    }

    // Returns a list of the same KnowledgeServiceData type as getDynamicInfoList, but takes a
    // HashMap rather than an ArrayMap, so the two calls are not interchangeable at the call site.
    override fun doRequestRecommonSubscribeJournal(map: HashMap<String, Any>): Flowable<MarketResponse<List<KnowledgeServiceData>>> {
        return httpHelper.doRequestRecommonSubscribeJournal(map)
    }

}
