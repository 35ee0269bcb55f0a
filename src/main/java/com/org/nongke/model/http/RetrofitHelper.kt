/*
 * Implements HttpHelper by forwarding each call, one to one, to exactly one of three injected API
 * objects and returning that object's Flowable of MarketResponse unchanged. Callers pass in a
 * query map, a map of RequestBody parts, a RequestBody, a URL string or separate id strings, and
 * the helper hands them on in the same order without reading or checking them. No subscription,
 * scheduler, retry or response mapping happens here, so threading and error handling belong to
 * whoever subscribes. The only state is the three API references, and the API each method uses is
 * fixed in its body.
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
import com.org.nongke.model.http.api.FkApi
import com.org.nongke.model.http.api.OfficialApi
import com.org.nongke.model.http.api.ThirdPartyApi
import com.org.nongke.model.http.response.MarketResponse

import io.reactivex.Flowable

import okhttp3.RequestBody

import org.json.JSONObject

/**
 * The three APIs are vals set once at construction, and the class holds no other state.
 * officialApi serves the map-based comment save, the report detail and report comment lists, the
 * collection tab and collection list, the museum calls, the document link, the database results,
 * thumbs-up, and saveCollect and cancelCollect. getTokenByCode alone uses thirdPartyApi, and every
 * other method uses fkApi.
 */
class RetrofitHelper(
        val officialApi: OfficialApi,
        val fkApi: FkApi,
        val thirdPartyApi: ThirdPartyApi) : HttpHelper {

    /**
     * type comes first and id second. Both are Strings, so swapped arguments at a call site still
     * compile and are forwarded as given.
     */
    override fun DetailsInfo(type: String, id: String): Flowable<MarketResponse<DetailsInfoBean>> {
        return fkApi.getDetailsInfo(type, id)
    }

    /**
     * The url string is forwarded untouched. This is the only route to thirdPartyApi, and the
     * JSONObject result is left for the caller to read.
     */
    override fun getTokenByCode(url: String): Flowable<MarketResponse<JSONObject>> {
        return thirdPartyApi.getTokenByCode(url)
    }

    /**
     * An expression body that works the same as the block-bodied forwards. uid is passed on its
     * own, ahead of the map.
     */
    override fun GetUserInfo(uid: String, map: HashMap<String, Any>): Flowable<MarketResponse<UserInfoBean>> = fkApi.getUserInfo(uid, map)

    /**
     * Unlike the other map-taking methods, this one takes an android.util.ArrayMap whose values
     * may be null, and it forwards those nulls without filtering.
     */
    override fun getDynamicInfoList(map: ArrayMap<String, Any?>): Flowable<MarketResponse<List<KnowledgeServiceData>>> {
        return fkApi.getDynamicInfoList(map)
    }

    /**
     * params carries RequestBody parts and map carries plain values, and both reach
     * fkApi.getFeedback in that order. The helper name and the API name differ.
     */
    override fun getFeedBackData(params: HashMap<String, RequestBody>, map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>> {
        return fkApi.getFeedback(params, map)
    }

    override fun doRequestRecommonSubscribeJournal(map: HashMap<String, Any>): Flowable<MarketResponse<List<KnowledgeServiceData>>> {
        return fkApi.doRequestRecommonSubscribeJournal(map)
    }

    override fun getKnowledgeMySubscribeJournalList(map: HashMap<String, Any>): Flowable<MarketResponse<JournalBean>> {
        return fkApi.getKnowledgeMySubscribeJournalList(map)
    }

    /**
     * This overload, taking a map of RequestBody parts, goes to officialApi and yields a
     * JSONObject. The RequestBody overload further down goes to fkApi and yields CommentsContent,
     * so the argument type alone decides which backend a comment is saved to.
     */
    override fun getSaveComment(map: HashMap<String, RequestBody>): Flowable<MarketResponse<JSONObject>> {
        return officialApi.getSaveComment(map)
    }

    override fun getReportDeList(map: HashMap<String, Any>): Flowable<MarketResponse<ReportDeBean>> {
        return officialApi.getReportDeList(map)
    }

    override fun getReportCommentList(map: HashMap<String, Any>): Flowable<MarketResponse<ReportCommentBean>> {
        return officialApi.getReportCommentList(map)
    }

    /**
     * Takes no arguments. The list arrives wrapped in MarketResponse, and an empty or absent list
     * is passed through without a check.
     */
    override fun getMyCollectionTabList(): Flowable<MarketResponse<List<MyCollectionTabBean>>> {
        return officialApi.GetMyCollectionTabList()
    }

    /**
     * getCollectionList uses officialApi and MyCollectionBean, while getCollectionListtwo uses
     * fkApi and MyCollectionTwoBean. Both take the same map type, so the caller must pick the
     * method that matches the bean it expects.
     */
    override fun getCollectionList(map: HashMap<String, Any>): Flowable<MarketResponse<MyCollectionBean>> {
        return officialApi.GetMycollectionList(map)
    }

    override fun getMuseumZyList(map: HashMap<String, Any>): Flowable<MarketResponse<MuseumZyBean>> {
        return officialApi.GetMuseumZy(map)
    }

    override fun getJournalInfor(map: HashMap<String, Any>): Flowable<MarketResponse<JournalInfoBean>> {
        return fkApi.GetJournalInfo(map)
    }

    override fun getDocumentLink(map: HashMap<String, Any>): Flowable<MarketResponse<DocumentLinkBean>> {
        return officialApi.GetDocumentLink(map)
    }

    override fun getMyAttention(map: HashMap<String, Any>): Flowable<MarketResponse<MyAttentionBean>> {
        return fkApi.GetMyAttentionList(map)
    }

    override fun getAttentionMy(map: HashMap<String, Any>): Flowable<MarketResponse<AttentionMyBean>> {
        return fkApi.GetAttentionMyList(map)
    }

    override fun getMuseumCollectDeList(map: HashMap<String, Any>): Flowable<MarketResponse<MuseumCollectionBean>> {
        return officialApi.GetMuseumCollect(map)
    }

    override fun getCollectionListtwo(map: HashMap<String, Any>): Flowable<MarketResponse<MyCollectionTwoBean>> {
        return fkApi.GetMycollectiontwoList(map)
    }

    /**
     * The only input is a URL string, so any parameters have to be built into that string by the
     * caller. No map reaches officialApi here.
     */
    override fun getMuseumCollectList(url: String): Flowable<MarketResponse<MuseumCollectionResponse>> {
        return officialApi.getMuseumCollectList(url)
    }

    override fun getDataBaseResultDetailList(map: HashMap<String, Any>): Flowable<MarketResponse<DataBaseDetailBean>> {
        return officialApi.getDataBaseResultDetailList(map)
    }

    override fun getCommentsList(map: HashMap<String, Any>): Flowable<MarketResponse<CommentsBean>> {
        return fkApi.GetCommentsList(map)
    }

    override fun getDataBaseResultList(map: HashMap<String, Any>): Flowable<MarketResponse<DataBaseResultBean>> {
        return officialApi.getDataBaseResultList(map)
    }

    /**
     * The three login methods all yield LoginResp but take different inputs: a RequestBody for
     * WeChat and for phone, and two strings for email.
     */
    override fun doLoginByWechat(arre: RequestBody): Flowable<MarketResponse<LoginResp>> =
            fkApi.doLoginByWechat(arre)

    override fun GetProfile(uid: String): Flowable<MarketResponse<ProfileBean>> {
        return fkApi.getProfile(uid)
    }

    /**
     * nonce comes before code. Both are Strings, so a swap still compiles.
     */
    override fun doLoginByEmail(nonce: String, code: String): Flowable<MarketResponse<LoginResp>> =
            fkApi.doLoginByEmail(nonce, code)

    override fun doLoginByPhone(arre: RequestBody): Flowable<MarketResponse<LoginResp>> {
        return fkApi.doLoginByPhone(arre)
    }

    override fun getVerifyCode(arre: RequestBody): Flowable<MarketResponse<JSONObject>> {
        return fkApi.getVerifyCode(arre)
    }

    /**
     * This save goes to fkApi with a RequestBody. It is separate from saveCollect and
     * cancelCollect, which take a map and go to officialApi.
     */
    override fun getSaveCollection(arre: RequestBody): Flowable<MarketResponse<JSONObject>> {
        return fkApi.getSaveCollect(arre)
    }

    override fun getResearchReportList(map: HashMap<String, Any>): Flowable<MarketResponse<ResearchReportBean>> {
        return fkApi.getResearchReportList(map)
    }

    /**
     * This overload goes to fkApi and returns CommentsContent instead of a JSONObject.
     */
    override fun getSaveComment(arre: RequestBody): Flowable<MarketResponse<CommentsContent>> {
        return fkApi.getSaveComment(arre)
    }

    override fun getConferenceList(arre: RequestBody): Flowable<MarketResponse<ConferenceBean>> {
        return fkApi.getConferenceList(arre)
    }

    override fun getJournalLw(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<JournalLwBean>> {
        return fkApi.getJournalLw(id, map)
    }

    /**
     * Following is added through a RequestBody on fkApi, while getCancelAttention removes it with
     * a plain map. The two directions take different input shapes.
     */
    override fun getAttention(arre: RequestBody): Flowable<MarketResponse<JSONObject>> {
        return fkApi.getAttention(arre)
    }

    /**
     * Each getKycg*List method forwards the id as its own argument, separate from the body. It
     * is named sid for some methods and uid for others; only the name differs.
     */
    override fun getKycgProjectList(sid: String, arre: RequestBody): Flowable<MarketResponse<ProjectBean>> {
        return fkApi.getKycgProjectList(sid, arre)
    }

    /**
     * Adding a subscription takes a RequestBody, while doRequestMinusSubscribePro takes only a URL
     * string. Both return a single DataKnowledgeAllProSuscriber.
     */
    override fun doRequestAddSubscribePro(arre: RequestBody): Flowable<MarketResponse<DataKnowledgeAllProSuscriber>> {
        return fkApi.doRequestAddSubscribePro(arre)
    }

    override fun getKycgArticleList(sid: String, arre: RequestBody): Flowable<MarketResponse<ResourcesArticleBean>> {
        return fkApi.getKycgArticleList(sid, arre)
    }

    override fun getKycgAwardsList(uid: String, arre: RequestBody): Flowable<MarketResponse<AwardsBean>> {
        return fkApi.getKycgAwardsList(uid, arre)
    }

    override fun getKycgReportsList(uid: String, arre: RequestBody): Flowable<MarketResponse<ReportBean>> {
        return fkApi.getKycgReportsList(uid, arre)
    }

    override fun getKycgPatentsList(uid: String, arre: RequestBody): Flowable<MarketResponse<PatentBean>> {
        return fkApi.getKycgPatentsList(uid, arre)
    }

    override fun getKycgSoftwaresList(sid: String, arre: RequestBody): Flowable<MarketResponse<SoftwareBean>> {
        return fkApi.getKycgSoftwaresList(sid, arre)
    }

    override fun getKycgMonographsList(uid: String, arre: RequestBody): Flowable<MarketResponse<MonographBean>> {
        return fkApi.getKycgMonographsList(uid, arre)
    }

    /**
     * Removing a theme takes just a URL, while adding one takes a uId plus a body. The caller
     * builds each input in its own shape.
     */
    override fun getKnowledgeMinusSubscribeThemeList(url: String): Flowable<MarketResponse<JSONObject>> {
        return fkApi.getKnowledgeMinusSubscribeThemeList(url)
    }

    /**
     * Cancelling, adding and listing subscribed journals all answer with JournalBean, so one
     * parser on the caller's side serves all three.
     */
    override fun getKnowledgeCancelSubscribeJournalList(map: HashMap<String, Any>): Flowable<MarketResponse<JournalBean>> {
        return fkApi.getKnowledgeCancelSubscribeJournalList(map)
    }

    override fun getCancelAttention(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>> {
        return fkApi.GetCancelAttention(map)
    }

    override fun getKnowledgeAddSubscribeJournal(arre: RequestBody): Flowable<MarketResponse<JournalBean>> {
        return fkApi.getKnowledgeAddSubscribeJournal(arre)
    }

    /**
     * Forwards to fkApi.GetCancelcollectiontwpo. That spelling differs from this method's name and
     * must match the fkApi member exactly.
     */
    override fun getCancelCollectiontwo(url: String): Flowable<MarketResponse<JSONObject>> {
        return fkApi.GetCancelcollectiontwpo(url)
    }

    override fun getKnowledgeAddSubscribeThemeList(uId: String, arre: RequestBody): Flowable<MarketResponse<JSONObject>> {
       return fkApi.getKnowledgeAddSubscribeThemeList(uId,arre)
    }

    /**
     * The recommended themes come back as beans, while getKnowledgeMySubscribeThemeList below
     * returns plain strings. Both take only a uid.
     */
    override fun getKnowledgeRecommenSubscribeThemeList(uid: String): Flowable<MarketResponse<List<DataKnowledgeAllProSuscriber>>> {
        return fkApi.getKnowledgeRecommenSubscribeThemeList(uid)
    }

    override fun getJournalDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<JournalContent>> {
        return fkApi.getJournalDe(id, map)
    }

    override fun getKnowledgeMySubscribeThemeList(uid: String): Flowable<MarketResponse<List<String>>> {
       return  fkApi.getKnowledgeMySubscribeThemeList(uid)
    }

    /**
     * The full subscription list takes a map and returns a list of the same bean type as the
     * recommended themes.
     */
    override fun getKnowledgeAllSubscribeProList(map: HashMap<String, Any>): Flowable<MarketResponse<List<DataKnowledgeAllProSuscriber>>> {
        return fkApi.getKnowledgeAllSubscribeProList(map)
    }

    /**
     * type, id and map are forwarded in that order to fkApi.getRelationsList. XgNewsList further
     * down takes the same three arguments.
     */
    override fun RelationsList(type: String, id: String, map: HashMap<String, Any>): Flowable<MarketResponse<List<ArticleDeRelationBean>>> {
        return fkApi.getRelationsList(type, id, map)
    }

    override fun doRequestMinusSubscribePro(url: String): Flowable<MarketResponse<DataKnowledgeAllProSuscriber>> {
        return fkApi.doRequestMinusSubscribePro(url)
    }

    /**
     * From here the detail methods share one shape: an id passed separately from a map of extra
     * values, each returning the single Content bean for its kind. getJournalDe above follows the
     * same shape.
     */
    override fun getPatentDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<PatentContent>> {
        return fkApi.getPatentDe(id, map)
    }

    override fun getInstitutionDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<InstitutionContent>> {
        return fkApi.getInstitutionDe(id, map)
    }

    override fun getMonographDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<MonographContent>> {
        return fkApi.getMonographDe(id, map)
    }

    override fun getAwardsDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<AwardsContent>> {
        return fkApi.getAwardsDe(id, map)
    }

    override fun getReportDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<ReportContent>> {
        return fkApi.getReportDe(id, map)
    }

    override fun getConferenceDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<ConferenceContent>> {
        return fkApi.getConferenceDe(id, map)
    }

    override fun getSoftwareDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<SoftwareContent>> {
        return fkApi.getSoftwareDe(id, map)
    }

    /**
     * The list methods that take a RequestBody receive a body the caller has already built. The
     * helper never inspects it, so a malformed body reaches fkApi as is.
     */
    override fun getStandardList(arre: RequestBody): Flowable<MarketResponse<StandardBean>> {
        return fkApi.getStandardList(arre)
    }

    override fun getInstitutionList(arre: RequestBody): Flowable<MarketResponse<InstitutionBean>> {
        return fkApi.getInstitutionList(arre)
    }

    /**
     * Thumbs-up save and cancel both go to officialApi with a map and return JSONObject. The
     * helper keeps no record of likes, so repeated or mismatched save and cancel calls pass
     * through without a check.
     */
    override fun cancelThumbsUp(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>> {
        return officialApi.cancelThumbsUp(map)
    }

    override fun getStandardDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<StandardContent>> {
        return fkApi.getStandardDe(id, map)
    }

    /**
     * type precedes uid, and both are Strings. The map goes last.
     */
    override fun getHyandXmList(type: String, uid: String, map: HashMap<String, Any>): Flowable<MarketResponse<CgBean>> {
        return fkApi.getHyandXmList(type, uid, map)
    }

    override fun getJournalList(arre: RequestBody): Flowable<MarketResponse<JournalBean>> {
        return fkApi.getJournalList(arre)
    }


    override fun XgNewsList(type: String, id: String, map: HashMap<String, Any>): Flowable<MarketResponse<List<XgNewsBean>>> {
        return fkApi.getXgNewsList(type, id, map)
    }

    override fun saveThumbsUp(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>> {
        return officialApi.saveThumbsUp(map)
    }

    /**
     * Returns MarketResponse of String rather than JSONObject and forwards to fkApi.getVoters.
     */
    override fun Voters(arre: RequestBody): Flowable<MarketResponse<String>> {
        return fkApi.getVoters(arre)
    }

    override fun saveCollect(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>> {
        return officialApi.saveCollect(map)
    }

    /**
     * Unlike the other detail methods, this one takes id and uid as two Strings with no map.
     */
    override fun getScienceDe(id: String, uid: String): Flowable<MarketResponse<ScrenceDeBean>> {
        return fkApi.getScienceDe(id,uid)
    }

    /**
     * The home list methods take a map and return lists wrapped in MarketResponse, except
     * getHomeScienceList, which returns a single ScienceListBean.
     */
    override fun getHomeQkList(map: HashMap<String, Any>): Flowable<MarketResponse<List<HomeQkBean>>> {
       return fkApi.getHomeQkList(map)
    }

    override fun getHomeDtList(map: HashMap<String, Any>): Flowable<MarketResponse<List<HomeDtBean>>> {
        return fkApi.getHomeDtList(map)
    }

    /**
     * Backed by fkApi.getSearchProductsList, whose name differs from this method's. Tracing the
     * call needs both names.
     */
    override fun getServiceProductList(map: HashMap<String, Any>): Flowable<MarketResponse<AllToolBean>> {
        return fkApi.getSearchProductsList(map)
    }

    override fun getHomeReportList(map: HashMap<String, Any>): Flowable<MarketResponse<List<HomeReportBean>>> {
        return fkApi.getHomeReportList(map)
    }


    /**
     * This is the only method with a nullable map. A null is forwarded as null, and no empty map
     * is substituted.
     */
    override fun getHomeToolList(map: HashMap<String, Any>?): Flowable<MarketResponse<List<ToolBean>>> {
        return fkApi.getHomeToolList(map)
    }

    override fun getHomeScienceList(map: HashMap<String, Any>): Flowable<MarketResponse<ScienceListBean>> {
        return fkApi.getHomeScienceList(map)
    }


    override fun getPatentList(arre: RequestBody): Flowable<MarketResponse<PatentBean>> {
        return fkApi.getPatentList(arre)
    }


    /**
     * Like the other list calls, this one returns a single bean for the whole result rather than a
     * Kotlin List.
     */
    override fun getNewsList(arre: RequestBody): Flowable<MarketResponse<ResourcesNewsBean>> {
        return fkApi.getNewsList(arre)
    }

    override fun getProjectList(arre: RequestBody): Flowable<MarketResponse<ProjectBean>> {
        return fkApi.getProjectList(arre)
    }

    override fun getArticleList(arre: RequestBody): Flowable<MarketResponse<ResourcesArticleBean>> {
        return fkApi.getArticleList(arre)
    }

    override fun getScholarList(arre: RequestBody): Flowable<MarketResponse<ScholarBean>> {
        return fkApi.getScholarList(arre)
    }



    override fun getReportList(arre: RequestBody): Flowable<MarketResponse<ReportBean>> {
        return fkApi.getReportList(arre)
    }



    /**
     * News, project and article details follow the same id-plus-map shape as the other detail
     * methods, each on fkApi.
     */
    override fun getNewsDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<NewsContent>> {
        return fkApi.getNewsDe(id, map)
    }

    override fun getProjectDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<ProjectContent>> {
        return fkApi.getProjectDe(id, map)
    }

    override fun getArticleDe(id: String, map: HashMap<String, Any>): Flowable<MarketResponse<ArticleContent>> {
        return fkApi.getArticleDe(id, map)
    }


    /**
     * Mirrors saveCollect. Both use officialApi with a map and return JSONObject, with nothing
     * checked or remembered between the two calls.
     */
    override fun cancelCollect(map: HashMap<String, Any>): Flowable<MarketResponse<JSONObject>> {
        return officialApi.cancelCollect(map)
    }
}
