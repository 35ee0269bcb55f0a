/*
 * Declares the backend calls. Every method returns a Flowable whose item is a MarketResponse
 * wrapping the bean that call yields, so a caller subscribes and then reads the payload out of the
 * wrapper. Inputs come in a few shapes: a query map, a RequestBody, a complete URL string, or
 * leading string arguments such as type, id, uid or sid placed before a map or body. Calls that
 * yield no bean answer with a raw JSONObject. The interface holds no state and fixes no order
 * between calls.
 */
package com.org.nongke.model.http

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
import com.org.nongke.model.http.response.MarketResponse
import io.reactivex.Flowable
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Every backend call the app makes; RetrofitHelper sends them, DataManager hands them on.
 */
interface HttpHelper {

    /**
     * Both arguments are plain strings, with type first and id second, so swapping them still
     * compiles but asks for the wrong thing.
     */
    fun DetailsInfo(type: String, id: String): Flowable<MarketResponse<DetailsInfoBean>>

    /**
     * Takes a complete URL rather than a map, so every value the call needs must already be in the
     * string; the answer is an untyped JSONObject.
     */
    fun getTokenByCode(url: String): Flowable<MarketResponse<JSONObject>>

    /**
     * uid selects whose profile is fetched, and the map carries any further query values.
     */
    fun GetUserInfo(uid: String, map: HashMap<String, Any>): Flowable<MarketResponse<UserInfoBean>>

    /**
     * The only call here whose map is an ArrayMap with nullable values, so a caller may put null
     * for a value it has not set.
     */
    fun getDynamicInfoList(map: ArrayMap<String, Any?>): Flowable<MarketResponse<List<KnowledgeServiceData>>>

    /**
     * params holds RequestBody parts and map holds plain values, so anything placed in params must
     * first be wrapped as a RequestBody.
     */
    fun getFeedBackData(params: HashMap<String, RequestBody>, map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>

    fun doRequestRecommonSubscribeJournal(map: HashMap<String, Any>): Flowable<MarketResponse<List<KnowledgeServiceData>>>

    fun getKnowledgeMySubscribeJournalList(map: HashMap<String, Any>): Flowable<MarketResponse<JournalBean>>

    /**
     * Overload of getSaveComment: this form takes a map of RequestBody parts and yields a
     * JSONObject, while the single-RequestBody form yields the saved CommentsContent; the argument
     * type alone decides which one runs.
     */
    fun getSaveComment(map: HashMap<String, RequestBody>): Flowable<MarketResponse<JSONObject>>

    fun getReportDeList(map: HashMap<String, Any>): Flowable<MarketResponse<ReportDeBean>>

    fun getReportCommentList(map: HashMap<String, Any>): Flowable<MarketResponse<ReportCommentBean>>

    fun getMyCollectionTabList(): Flowable<MarketResponse<List<MyCollectionTabBean>>>

    /**
     * Yields MyCollectionBean, while getCollectionListtwo takes the same kind of map and yields
     * MyCollectionTwoBean; both pages hold MyCollectionTwoContent rows, so their rows can be
     * handled alike.
     */
    fun getCollectionList(map: HashMap<String, Any>): Flowable<MarketResponse<MyCollectionBean>>

    fun getMuseumZyList(map: HashMap<String, Any>): Flowable<MarketResponse<MuseumZyBean>>

    fun getJournalInfor(map: HashMap<String, Any>): Flowable<MarketResponse<JournalInfoBean>>

    fun getDocumentLink(map: HashMap<String, Any>): Flowable<MarketResponse<DocumentLinkBean>>

    fun getMyAttention(map: HashMap<String, Any>): Flowable<MarketResponse<MyAttentionBean>>

    fun getAttentionMy(map: HashMap<String, Any>): Flowable<MarketResponse<AttentionMyBean>>

    fun getMuseumCollectDeList(map: HashMap<String, Any>): Flowable<MarketResponse<MuseumCollectionBean>>

    fun getCollectionListtwo(map: HashMap<String, Any>): Flowable<MarketResponse<MyCollectionTwoBean>>

    /**
     * Takes a complete URL, so paging and any chosen facet must already be encoded in it before
     * the call.
     */
    fun getMuseumCollectList(url: String): Flowable<MarketResponse<MuseumCollectionResponse>>

    fun getDataBaseResultDetailList(map: HashMap<String, Any>): Flowable<MarketResponse<DataBaseDetailBean>>

    fun getCommentsList(map: HashMap<String, Any>): Flowable<MarketResponse<CommentsBean>>

    fun getDataBaseResultList(map: HashMap<String, Any>): Flowable<MarketResponse<DataBaseResultBean>>

    /**
     * The WeChat, email and phone sign-in calls all yield LoginResp, so token, uid and cookie are
     * handled the same way whichever route was used.
     */
    fun doLoginByWechat(arre: RequestBody): Flowable<MarketResponse<LoginResp>>

    fun GetProfile(uid: String): Flowable<MarketResponse<ProfileBean>>

    /**
     * Unlike the other sign-in calls, this one takes nonce and code as two separate strings
     * instead of a body.
     */
    fun doLoginByEmail(nonce: String, code: String): Flowable<MarketResponse<LoginResp>>

    fun doLoginByPhone(arre: RequestBody): Flowable<MarketResponse<LoginResp>>

    fun getVerifyCode(arre: RequestBody): Flowable<MarketResponse<JSONObject>>

    fun getSaveCollection(arre: RequestBody): Flowable<MarketResponse<JSONObject>>

    fun getResearchReportList(map: HashMap<String, Any>): Flowable<MarketResponse<ResearchReportBean>>

    fun getSaveComment(arre: RequestBody): Flowable<MarketResponse<CommentsContent>>

    fun getConferenceList(arre: RequestBody): Flowable<MarketResponse<ConferenceBean>>

    fun getJournalLw(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<JournalLwBean>>

    /**
     * Adds a follow from a body, while getCancelAttention removes one from a map; both answer with
     * a JSONObject.
     */
    fun getAttention(arre: RequestBody): Flowable<MarketResponse<JSONObject>>

    /**
     * Like the other getKycg calls, this takes an owner id ahead of the search body and yields the
     * page type of its resource; the id parameter is named sid for projects, articles and software
     * and uid for the rest.
     */
    fun getKycgProjectList(sid: String, arre: RequestBody): Flowable<MarketResponse<ProjectBean>>

    /**
     * Adding takes a body, while doRequestMinusSubscribePro takes a complete URL; both answer with
     * a DataKnowledgeAllProSuscriber.
     */
    fun doRequestAddSubscribePro(arre: RequestBody): Flowable<MarketResponse<DataKnowledgeAllProSuscriber>>

    fun getKycgArticleList(sid: String, arre: RequestBody): Flowable<MarketResponse<ResourcesArticleBean>>

    fun getKycgAwardsList(uid: String, arre: RequestBody): Flowable<MarketResponse<AwardsBean>>

    fun getKycgReportsList(uid: String, arre: RequestBody): Flowable<MarketResponse<ReportBean>>

    fun getKycgPatentsList(uid: String, arre: RequestBody): Flowable<MarketResponse<PatentBean>>

    fun getKycgSoftwaresList(sid: String, arre: RequestBody): Flowable<MarketResponse<SoftwareBean>>

    fun getKycgMonographsList(uid: String, arre: RequestBody): Flowable<MarketResponse<MonographBean>>

    /**
     * Removal takes a ready-made URL, whereas adding a theme takes uId plus a body.
     */
    fun getKnowledgeMinusSubscribeThemeList(url: String): Flowable<MarketResponse<JSONObject>>

    /**
     * This call, getKnowledgeAddSubscribeJournal and getKnowledgeMySubscribeJournalList all yield
     * JournalBean, so their results can share one handler.
     */
    fun getKnowledgeCancelSubscribeJournalList(map: HashMap<String, Any>): Flowable<MarketResponse<JournalBean>>

    fun getCancelAttention(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>

    fun getKnowledgeAddSubscribeJournal(arre: RequestBody): Flowable<MarketResponse<JournalBean>>

    /**
     * Takes a complete URL, whereas cancelCollect takes a map; both answer with a JSONObject.
     */
    fun getCancelCollectiontwo(url: String): Flowable<MarketResponse<JSONObject>>

    fun getKnowledgeAddSubscribeThemeList(uId: String, arre: RequestBody): Flowable<MarketResponse<JSONObject>>

    fun getKnowledgeRecommenSubscribeThemeList(uid: String): Flowable<MarketResponse<List<DataKnowledgeAllProSuscriber>>>

    fun getJournalDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<JournalContent>>

    /**
     * Yields bare strings rather than beans, so any title or detail must come from another call.
     */
    fun getKnowledgeMySubscribeThemeList(uid: String): Flowable<MarketResponse<List<String>>>

    fun getKnowledgeAllSubscribeProList(map: HashMap<String, Any>): Flowable<MarketResponse<List<DataKnowledgeAllProSuscriber>>>

    /**
     * Like DetailsInfo and XgNewsList, type comes before id, and both are strings, so their order
     * matters.
     */
    fun RelationsList(type: String, id: String, map: HashMap<String, Any>): Flowable<MarketResponse<List<ArticleDeRelationBean>>>

    fun doRequestMinusSubscribePro(url: String): Flowable<MarketResponse<DataKnowledgeAllProSuscriber>>

    fun getPatentDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<PatentContent>>

    fun getInstitutionDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<InstitutionContent>>

    fun getMonographDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<MonographContent>>

    fun getAwardsDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<AwardsContent>>

    fun getReportDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<ReportContent>>

    fun getConferenceDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<ConferenceContent>>

    fun getSoftwareDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<SoftwareContent>>

    fun getStandardList(arre: RequestBody): Flowable<MarketResponse<StandardBean>>

    fun getInstitutionList(arre: RequestBody): Flowable<MarketResponse<InstitutionBean>>

    /**
     * cancelThumbsUp and saveThumbsUp both take a map and answer with a JSONObject.
     */
    fun cancelThumbsUp(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>

    fun getStandardDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<StandardContent>>

    /**
     * Three leading arguments, type, uid and then the map; the two strings share a type, so their
     * order matters.
     */
    fun getHyandXmList(type: String, uid: String, map: HashMap<String, Any>): Flowable<MarketResponse<CgBean>>

    fun getJournalList(arre: RequestBody): Flowable<MarketResponse<JournalBean>>

    fun XgNewsList(type: String, id: String, map: HashMap<String, Any>): Flowable<MarketResponse<List<XgNewsBean>>>

    fun saveThumbsUp(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>

    /**
     * The only call here whose payload is a bare String rather than a bean or JSONObject.
     */
    fun Voters(arre: RequestBody): Flowable<MarketResponse<String>>

    /**
     * saveCollect takes a map, while getSaveCollection takes a body; both answer with a
     * JSONObject.
     */
    fun saveCollect(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>

    /**
     * Unlike the other detail calls, which take an id and a map, this one takes id and uid as two
     * bare strings.
     */
    fun getScienceDe(id: String, uid: String): Flowable<MarketResponse<ScrenceDeBean>>

    /**
     * The home-page calls for journals, news and reports yield plain lists with no totals, while
     * getHomeScienceList yields a page with totalElements.
     */
    fun getHomeQkList(map: HashMap<String, Any>): Flowable<MarketResponse<List<HomeQkBean>>>

    fun getHomeDtList(map: HashMap<String, Any>): Flowable<MarketResponse<List<HomeDtBean>>>

    fun getServiceProductList(map: HashMap<String, Any>): Flowable<MarketResponse<AllToolBean>>

    fun getHomeReportList(map: HashMap<String, Any>): Flowable<MarketResponse<List<HomeReportBean>>>

    /**
     * The only call whose map may itself be null, so a caller can pass null when it has nothing to
     * add.
     */
    fun getHomeToolList(map: HashMap<String, Any>?): Flowable<MarketResponse<List<ToolBean>>>

    fun getHomeScienceList(map: HashMap<String, Any>): Flowable<MarketResponse<ScienceListBean>>

    /**
     * The search calls from getPatentList to getReportList each take only a body; the page beans
     * shown carry first, last and totalPages for deciding when to stop loading more.
     */
    fun getPatentList(arre: RequestBody): Flowable<MarketResponse<PatentBean>>

    fun getNewsList(arre: RequestBody): Flowable<MarketResponse<ResourcesNewsBean>>

    fun getProjectList(arre: RequestBody): Flowable<MarketResponse<ProjectBean>>

    fun getArticleList(arre: RequestBody): Flowable<MarketResponse<ResourcesArticleBean>>

    fun getScholarList(arre: RequestBody): Flowable<MarketResponse<ScholarBean>>

    fun getReportList(arre: RequestBody): Flowable<MarketResponse<ReportBean>>

    fun getNewsDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<NewsContent>>

    fun getProjectDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<ProjectContent>>

    fun getArticleDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<ArticleContent>>

    /**
     * Takes a map and answers with a JSONObject, whereas getCancelCollectiontwo takes a complete
     * URL.
     */
    fun cancelCollect(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>>
}
