/*
 * Supplies a presenter to every activity that has an inject overload, each presenter built over
 * the DataManager from the AppComponent. Builder checks its two dependencies and the private
 * constructor runs initialize. initialize creates the data-manager lambda first, then the
 * presenter lambdas over it, then the members injectors over those lambdas. No presenter exists
 * until something calls a provider's get(), so a null DataManager only shows up at that moment,
 * not at build(). Java picks the inject overload from the argument's compile-time type, so the
 * caller must hold the concrete activity type.
 */
package com.org.nongke.di.component;

import com.org.nongke.base.BaseActivityMembersInjector;
import com.org.nongke.di.module.ActivityModule;
import com.org.nongke.injection.binding.AddCategoryMemberActivityPresenter;
import com.org.nongke.injection.settings.WechatLoginPresenter;
import com.org.nongke.injection.settings.WelcomePresenter;
import com.org.nongke.model.DataManager;
import com.org.nongke.presenter.home.ArticleDePresenter;
import com.org.nongke.presenter.home.AwardsDePresenter;
import com.org.nongke.presenter.home.ConferenceDePresenter;
import com.org.nongke.presenter.home.DataBaseResultDetailPresenter;
import com.org.nongke.presenter.home.InstitutionDePresenter;
import com.org.nongke.presenter.home.JournalDePresenter;
import com.org.nongke.presenter.home.JournalInfoPresenter;
import com.org.nongke.presenter.home.MonographDePresenter;
import com.org.nongke.presenter.home.MuseumCollectionDePresenter;
import com.org.nongke.presenter.home.MuseumCollectionPresenter;
import com.org.nongke.presenter.home.NewsDePresenter;
import com.org.nongke.presenter.home.PatentDePresenter;
import com.org.nongke.presenter.home.ProjectDePresenter;
import com.org.nongke.presenter.home.ResearchReportPresenter;
import com.org.nongke.presenter.home.ReportDePresenter;
import com.org.nongke.presenter.home.ReportSearchDePresenter;
import com.org.nongke.presenter.home.ScienceDePresenter;
import com.org.nongke.presenter.home.SciencePresenter;
import com.org.nongke.presenter.home.ServiceProductPresenter;
import com.org.nongke.presenter.home.SoftwareDetailPresenter;
import com.org.nongke.presenter.home.StandardDePresenter;
import com.org.nongke.injection.binding.JournalSubscribePresenter;
import com.org.nongke.presenter.mine.AcademicPresenter;
import com.org.nongke.presenter.mine.AttentionMyPresenter;
import com.org.nongke.presenter.mine.FeedBackPresenter;
import com.org.nongke.presenter.mine.LoginPresenter;
import com.org.nongke.presenter.mine.MyAttentionPresenter;
import com.org.nongke.presenter.mine.MyCollectionPresenter;
import com.org.nongke.ui.home.activity.ArticleDeActivity;
import com.org.nongke.ui.home.activity.AwardsDeActivity;
import com.org.nongke.ui.home.activity.ConferenceDeActivity;
import com.org.nongke.ui.home.activity.DataBaseResultActivity;
import com.org.nongke.ui.home.activity.DataBaseResultDetailActivity;
import com.org.nongke.ui.home.activity.HomeScienceActivity;
import com.org.nongke.ui.home.activity.HomeTopActivity;
import com.org.nongke.ui.home.activity.InstitutionDeActivity;
import com.org.nongke.ui.home.activity.JournalDeActivity;
import com.org.nongke.ui.home.activity.JournalInfoActivity;
import com.org.nongke.ui.home.activity.MonographDeActivity;
import com.org.nongke.ui.home.activity.MuseumCollectionActivity;
import com.org.nongke.ui.home.activity.MuseumCollectionDeActivity;
import com.org.nongke.ui.home.activity.NewsDeActivity;
import com.org.nongke.ui.home.activity.PatentDeActivity;
import com.org.nongke.ui.home.activity.ProjectDeActivity;
import com.org.nongke.ui.home.activity.ReportDeActivity;
import com.org.nongke.ui.home.activity.ReportSearchDeActivity;
import com.org.nongke.ui.home.activity.ReportSearchDeActivityMembersInjector;
import com.org.nongke.ui.home.activity.ResearchReportActivity;
import com.org.nongke.ui.home.activity.ResearchReportActivityMembersInjector;
import com.org.nongke.ui.home.activity.ScienceDeActivity;
import com.org.nongke.ui.home.activity.ScienceDeActivityMembersInjector;
import com.org.nongke.ui.home.activity.SoftwareDeActivity;
import com.org.nongke.ui.home.activity.SoftwareDeActivityMembersInjector;
import com.org.nongke.ui.home.activity.StandardDeActivity;
import com.org.nongke.ui.home.activity.StandardDeActivityMembersInjector;
import com.org.nongke.ui.knowledge.activity.AddCategoryMemberActivityNew;
import com.org.nongke.ui.knowledge.activity.AddCategoryMemberActivityNewMembersInjector;
import com.org.nongke.ui.knowledge.activity.JournalSubscribeActivity;
import com.org.nongke.ui.knowledge.activity.JournalSubscribeActivityMembersInjector;
import com.org.nongke.ui.login.LoginActivity;
import com.org.nongke.ui.login.LoginActivityMembersInjector;
import com.org.nongke.ui.login.VerifyCodeActivity;
import com.org.nongke.ui.login.VerifyCodeActivityMembersInjector;
import com.org.nongke.ui.main.MainActivity;
import com.org.nongke.ui.main.MainActivityMembersInjector;
import com.org.nongke.ui.main.WelcomeActivity;
import com.org.nongke.ui.main.WelcomeActivityMembersInjector;
import com.org.nongke.ui.mine.activity.AcademicActivity;
import com.org.nongke.ui.mine.activity.AcademicActivityMembersInjector;
import com.org.nongke.ui.mine.activity.AttentionMyActivity;
import com.org.nongke.ui.mine.activity.AttentionMyActivityMembersInjector;
import com.org.nongke.ui.mine.activity.FeedbackActivity;
import com.org.nongke.ui.mine.activity.FeedbackActivityMembersInjector;
import com.org.nongke.ui.mine.activity.MyAttentionActivity;
import com.org.nongke.ui.mine.activity.MyAttentionActivityMembersInjector;
import com.org.nongke.ui.mine.activity.MyCollectionActivity;
import com.org.nongke.ui.mine.activity.MyCollectionActivityMembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Activity-level injector, written in the style of DaggerFragmentComponent: each presenter
 * provider builds a new presenter over the AppComponent's DataManager, and each inject overload
 * hands that provider to the activity's members injector (or straight to
 * BaseActivityMembersInjector where the activity has none).
 */
public final class DaggerActivityComponent implements ActivityComponent {
   /**
    * Holds no DataManager itself; each get() asks the AppComponent again and rejects a null
    * answer.
    */
   private Provider<DataManager> dataManagerProvider;
   /**
    * The presenter providers have no scoping or caching, so each get() constructs a new presenter.
    * Two injections never share one, even for the same activity class.
    */
   private Provider<AcademicPresenter> academicPresenterProvider;
   private Provider<AttentionMyPresenter> attentionMyPresenterProvider;
   private Provider<FeedBackPresenter> feedBackPresenterProvider;
   private Provider<MyAttentionPresenter> myAttentionPresenterProvider;
   private Provider<MyCollectionPresenter> myCollectionPresenterProvider;
   private Provider<AddCategoryMemberActivityPresenter> addCategoryMemberActivityPresenterProvider;
   private Provider<JournalSubscribePresenter> journalSubscribePresenterProvider;
   private Provider<LoginPresenter> loginPresenterProvider;
   private Provider<WechatLoginPresenter> wechatLoginPresenterProvider;
   private Provider<WelcomePresenter> welcomePresenterProvider;
   private Provider<MuseumCollectionPresenter> museumCollectionPresenterProvider;
   private Provider<DataBaseResultDetailPresenter> dataBaseResultDetailPresenterProvider;
   private Provider<SciencePresenter> sciencePresenterProvider;
   private Provider<ServiceProductPresenter> serviceProductPresenterProvider;
   private Provider<ArticleDePresenter> articleDePresenterProvider;
   private Provider<AwardsDePresenter> awardsDePresenterProvider;
   private Provider<ConferenceDePresenter> conferenceDePresenterProvider;
   private Provider<InstitutionDePresenter> institutionDePresenterProvider;
   private Provider<JournalDePresenter> journalDePresenterProvider;
   private Provider<MonographDePresenter> monographDePresenterProvider;
   private Provider<NewsDePresenter> newsDePresenterProvider;
   private Provider<PatentDePresenter> patentDePresenterProvider;
   private Provider<ProjectDePresenter> projectDePresenterProvider;
   private Provider<ReportDePresenter> reportDePresenterProvider;
   private Provider<ReportSearchDePresenter> reportSearchDePresenterProvider;
   private Provider<ScienceDePresenter> scienceDePresenterProvider;
   private Provider<SoftwareDetailPresenter> softwareDetailPresenterProvider;
   private Provider<StandardDePresenter> standardDePresenterProvider;
   private Provider<MuseumCollectionDePresenter> museumCollectionDePresenterProvider;
   private Provider<JournalInfoPresenter> journalInfoPresenterProvider;
   private Provider<ResearchReportPresenter> researchReportPresenterProvider;
   /**
    * There is one field for each activity that has its own MembersInjector class. The remaining
    * activities are served inside their inject overload through BaseActivityMembersInjector and
    * have no field here.
    */
   private MembersInjector<AcademicActivity> academicActivityInjector;
   private MembersInjector<AttentionMyActivity> attentionMyActivityInjector;
   private MembersInjector<FeedbackActivity> feedbackActivityInjector;
   private MembersInjector<MyAttentionActivity> myAttentionActivityInjector;
   private MembersInjector<MyCollectionActivity> myCollectionActivityInjector;
   private MembersInjector<AddCategoryMemberActivityNew> addCategoryMemberActivityNewInjector;
   private MembersInjector<JournalSubscribeActivity> journalSubscribeActivityInjector;
   private MembersInjector<LoginActivity> loginActivityInjector;
   private MembersInjector<VerifyCodeActivity> verifyCodeActivityInjector;
   private MembersInjector<MainActivity> mainActivityInjector;
   private MembersInjector<WelcomeActivity> welcomeActivityInjector;
   private MembersInjector<ReportSearchDeActivity> reportSearchDeActivityInjector;
   private MembersInjector<ScienceDeActivity> scienceDeActivityInjector;
   private MembersInjector<SoftwareDeActivity> softwareDeActivityInjector;
   private MembersInjector<StandardDeActivity> standardDeActivityInjector;
   private MembersInjector<ResearchReportActivity> researchReportActivityInjector;

   /**
    * Private, so build() is its only caller and has already rejected a missing AppComponent. The
    * assert runs only when assertions are enabled, so it adds nothing in a normal run.
    */
   private DaggerActivityComponent(Builder builder) {
      assert builder != null;
      initialize(builder);
   }

   /**
    * Start of the only construction path: set both dependencies, then call build().
    */
   public static Builder builder() {
      return new Builder();
   }

   /**
    * dataManagerProvider is set first: every presenter provider reads it on each get().
    */
   private void initialize(final Builder builder) {
      // Copied to a final local so the lambdas capture just the AppComponent and don't keep the
      // Builder alive.
      final AppComponent appComponent = builder.appComponent;
      // The lambda calls getDataManager() on every get(), not once here. A null result throws
      // NullPointerException with this message at that point. With DaggerAppComponent behind it,
      // every call returns that component's single DataManager.
      this.dataManagerProvider = () -> Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
      // Each presenter lambda fetches a DataManager as it constructs. For example, two get() calls
      // give two distinct AcademicPresenter objects, both over the same DataManager when the
      // AppComponent returns one instance.
      this.academicPresenterProvider = () -> new AcademicPresenter(dataManagerProvider.get());
      this.attentionMyPresenterProvider = () -> new AttentionMyPresenter(dataManagerProvider.get());
      this.feedBackPresenterProvider = () -> new FeedBackPresenter(dataManagerProvider.get());
      this.myAttentionPresenterProvider = () -> new MyAttentionPresenter(dataManagerProvider.get());
      this.myCollectionPresenterProvider = () -> new MyCollectionPresenter(dataManagerProvider.get());
      this.addCategoryMemberActivityPresenterProvider = () -> new AddCategoryMemberActivityPresenter(dataManagerProvider.get());
      this.journalSubscribePresenterProvider = () -> new JournalSubscribePresenter(dataManagerProvider.get());
      this.loginPresenterProvider = () -> new LoginPresenter(dataManagerProvider.get());
      // WechatLoginPresenter is built here but goes to MainActivity's injector below.
      this.wechatLoginPresenterProvider = () -> new WechatLoginPresenter(dataManagerProvider.get());
      this.welcomePresenterProvider = () -> new WelcomePresenter(dataManagerProvider.get());
      // This provider serves both MuseumCollectionActivity and DataBaseResultActivity.
      this.museumCollectionPresenterProvider = () -> new MuseumCollectionPresenter(dataManagerProvider.get());
      this.dataBaseResultDetailPresenterProvider = () -> new DataBaseResultDetailPresenter(dataManagerProvider.get());
      this.sciencePresenterProvider = () -> new SciencePresenter(dataManagerProvider.get());
      // ServiceProductPresenter serves HomeTopActivity.
      this.serviceProductPresenterProvider = () -> new ServiceProductPresenter(dataManagerProvider.get());
      this.articleDePresenterProvider = () -> new ArticleDePresenter(dataManagerProvider.get());
      this.awardsDePresenterProvider = () -> new AwardsDePresenter(dataManagerProvider.get());
      this.conferenceDePresenterProvider = () -> new ConferenceDePresenter(dataManagerProvider.get());
      this.institutionDePresenterProvider = () -> new InstitutionDePresenter(dataManagerProvider.get());
      this.journalDePresenterProvider = () -> new JournalDePresenter(dataManagerProvider.get());
      this.monographDePresenterProvider = () -> new MonographDePresenter(dataManagerProvider.get());
      this.newsDePresenterProvider = () -> new NewsDePresenter(dataManagerProvider.get());
      this.patentDePresenterProvider = () -> new PatentDePresenter(dataManagerProvider.get());
      this.projectDePresenterProvider = () -> new ProjectDePresenter(dataManagerProvider.get());
      this.reportDePresenterProvider = () -> new ReportDePresenter(dataManagerProvider.get());
      this.reportSearchDePresenterProvider = () -> new ReportSearchDePresenter(dataManagerProvider.get());
      this.scienceDePresenterProvider = () -> new ScienceDePresenter(dataManagerProvider.get());
      this.softwareDetailPresenterProvider = () -> new SoftwareDetailPresenter(dataManagerProvider.get());
      this.standardDePresenterProvider = () -> new StandardDePresenter(dataManagerProvider.get());
      this.museumCollectionDePresenterProvider = () -> new MuseumCollectionDePresenter(dataManagerProvider.get());
      this.journalInfoPresenterProvider = () -> new JournalInfoPresenter(dataManagerProvider.get());
      this.researchReportPresenterProvider = () -> new ResearchReportPresenter(dataManagerProvider.get());
      // The injectors come after all providers because create() receives the provider field
      // values. Placed above the provider assignments, these lines would pass null.
      this.academicActivityInjector = AcademicActivityMembersInjector.create(academicPresenterProvider);
      this.attentionMyActivityInjector = AttentionMyActivityMembersInjector.create(attentionMyPresenterProvider);
      this.feedbackActivityInjector = FeedbackActivityMembersInjector.create(feedBackPresenterProvider);
      this.myAttentionActivityInjector = MyAttentionActivityMembersInjector.create(myAttentionPresenterProvider);
      this.myCollectionActivityInjector = MyCollectionActivityMembersInjector.create(myCollectionPresenterProvider);
      this.addCategoryMemberActivityNewInjector = AddCategoryMemberActivityNewMembersInjector.create(addCategoryMemberActivityPresenterProvider);
      this.journalSubscribeActivityInjector = JournalSubscribeActivityMembersInjector.create(journalSubscribePresenterProvider);
      this.loginActivityInjector = LoginActivityMembersInjector.create(loginPresenterProvider);
      // LoginActivity and VerifyCodeActivity both take loginPresenterProvider, so both screens get
      // a LoginPresenter, but separate instances.
      this.verifyCodeActivityInjector = VerifyCodeActivityMembersInjector.create(loginPresenterProvider);
      // MainActivity's presenter is WechatLoginPresenter, not a presenter named after
      // MainActivity.
      this.mainActivityInjector = MainActivityMembersInjector.create(wechatLoginPresenterProvider);
      this.welcomeActivityInjector = WelcomeActivityMembersInjector.create(welcomePresenterProvider);
      this.reportSearchDeActivityInjector = ReportSearchDeActivityMembersInjector.create(reportSearchDePresenterProvider);
      this.scienceDeActivityInjector = ScienceDeActivityMembersInjector.create(scienceDePresenterProvider);
      this.softwareDeActivityInjector = SoftwareDeActivityMembersInjector.create(softwareDetailPresenterProvider);
      this.standardDeActivityInjector = StandardDeActivityMembersInjector.create(standardDePresenterProvider);
      this.researchReportActivityInjector = ResearchReportActivityMembersInjector.create(researchReportPresenterProvider);
   }

   /**
    * Delegates to the injector built in initialize from academicPresenterProvider; that injector
    * object is fixed for the component's lifetime.
    */
   @Override
   public void inject(AcademicActivity academicActivity) {
      academicActivityInjector.injectMembers(academicActivity);
   }

   /**
    * The presenter type here comes from attentionMyPresenterProvider, through the injector made
    * once in initialize.
    */
   @Override
   public void inject(AttentionMyActivity attentionMyActivity) {
      attentionMyActivityInjector.injectMembers(attentionMyActivity);
   }

   @Override
   public void inject(FeedbackActivity feedbackActivity) {
      feedbackActivityInjector.injectMembers(feedbackActivity);
   }

   /**
    * MyAttentionActivity and AttentionMyActivity use different presenter providers despite their
    * similar names.
    */
   @Override
   public void inject(MyAttentionActivity myAttentionActivity) {
      myAttentionActivityInjector.injectMembers(myAttentionActivity);
   }

   /**
    * MyCollectionPresenter reaches this activity only through its injector; no other overload uses
    * that provider.
    */
   @Override
   public void inject(MyCollectionActivity myCollectionActivity) {
      myCollectionActivityInjector.injectMembers(myCollectionActivity);
   }

   /**
    * AddCategoryMemberActivityNew takes AddCategoryMemberActivityPresenter from the
    * injection.binding package.
    */
   @Override
   public void inject(AddCategoryMemberActivityNew addCategoryMemberActivityNew) {
      addCategoryMemberActivityNewInjector.injectMembers(addCategoryMemberActivityNew);
   }

   /**
    * JournalSubscribeActivity, from the knowledge package, takes JournalSubscribePresenter from
    * injection.binding.
    */
   @Override
   public void inject(JournalSubscribeActivity journalSubscribeActivity) {
      journalSubscribeActivityInjector.injectMembers(journalSubscribeActivity);
   }

   /**
    * Shares loginPresenterProvider with VerifyCodeActivity's overload below, but each injection
    * still builds its own LoginPresenter.
    */
   @Override
   public void inject(LoginActivity loginActivity) {
      loginActivityInjector.injectMembers(loginActivity);
   }

   @Override
   public void inject(VerifyCodeActivity verifyCodeActivity) {
      verifyCodeActivityInjector.injectMembers(verifyCodeActivity);
   }

   /**
    * Goes through the injector created with wechatLoginPresenterProvider.
    */
   @Override
   public void inject(MainActivity mainActivity) {
      mainActivityInjector.injectMembers(mainActivity);
   }

   /**
    * Only WelcomeActivity draws on welcomePresenterProvider.
    */
   @Override
   public void inject(WelcomeActivity welcomeActivity) {
      welcomeActivityInjector.injectMembers(welcomeActivity);
   }

   /**
    * Goes straight to BaseActivityMembersInjector.injectActivity with
    * museumCollectionPresenterProvider, the same provider MuseumCollectionActivity uses. Each call
    * still yields its own MuseumCollectionPresenter.
    */
   @Override
   public void inject(DataBaseResultActivity dataBaseResultActivity) {
      BaseActivityMembersInjector.injectActivity(dataBaseResultActivity, museumCollectionPresenterProvider);
   }

   /**
    * DataBaseResultDetailActivity gets its matching presenter; only the result screen above
    * borrows another activity's provider.
    */
   @Override
   public void inject(DataBaseResultDetailActivity dataBaseResultDetailActivity) {
      BaseActivityMembersInjector.injectActivity(dataBaseResultDetailActivity, dataBaseResultDetailPresenterProvider);
   }

   /**
    * HomeScienceActivity uses SciencePresenter, while ScienceDeActivity below uses
    * ScienceDePresenter through its own injector.
    */
   @Override
   public void inject(HomeScienceActivity homeScienceActivity) {
      BaseActivityMembersInjector.injectActivity(homeScienceActivity, sciencePresenterProvider);
   }

   /**
    * HomeTopActivity is served by ServiceProductPresenter, whose name doesn't follow the
    * activity's.
    */
   @Override
   public void inject(HomeTopActivity homeTopActivity) {
      BaseActivityMembersInjector.injectActivity(homeTopActivity, serviceProductPresenterProvider);
   }

   /**
    * From here through ReportDeActivity, each home detail screen passes its own matching presenter
    * provider straight to BaseActivityMembersInjector.
    */
   @Override
   public void inject(ArticleDeActivity articleDeActivity) {
      BaseActivityMembersInjector.injectActivity(articleDeActivity, articleDePresenterProvider);
   }

   @Override
   public void inject(AwardsDeActivity awardsDeActivity) {
      BaseActivityMembersInjector.injectActivity(awardsDeActivity, awardsDePresenterProvider);
   }

   @Override
   public void inject(ConferenceDeActivity conferenceDeActivity) {
      BaseActivityMembersInjector.injectActivity(conferenceDeActivity, conferenceDePresenterProvider);
   }

   @Override
   public void inject(InstitutionDeActivity institutionDeActivity) {
      BaseActivityMembersInjector.injectActivity(institutionDeActivity, institutionDePresenterProvider);
   }

   @Override
   public void inject(JournalDeActivity journalDeActivity) {
      BaseActivityMembersInjector.injectActivity(journalDeActivity, journalDePresenterProvider);
   }

   @Override
   public void inject(MonographDeActivity monographDeActivity) {
      BaseActivityMembersInjector.injectActivity(monographDeActivity, monographDePresenterProvider);
   }

   @Override
   public void inject(NewsDeActivity newsDeActivity) {
      BaseActivityMembersInjector.injectActivity(newsDeActivity, newsDePresenterProvider);
   }

   @Override
   public void inject(PatentDeActivity patentDeActivity) {
      BaseActivityMembersInjector.injectActivity(patentDeActivity, patentDePresenterProvider);
   }

   @Override
   public void inject(ProjectDeActivity projectDeActivity) {
      BaseActivityMembersInjector.injectActivity(projectDeActivity, projectDePresenterProvider);
   }

   @Override
   public void inject(ReportDeActivity reportDeActivity) {
      BaseActivityMembersInjector.injectActivity(reportDeActivity, reportDePresenterProvider);
   }

   /**
    * ReportSearchDe, ScienceDe, SoftwareDe and StandardDe switch back to their own injector
    * fields.
    */
   @Override
   public void inject(ReportSearchDeActivity reportSearchDeActivity) {
      reportSearchDeActivityInjector.injectMembers(reportSearchDeActivity);
   }

   @Override
   public void inject(ScienceDeActivity scienceDeActivity) {
      scienceDeActivityInjector.injectMembers(scienceDeActivity);
   }

   /**
    * The provider behind this injector builds SoftwareDetailPresenter; the activity and presenter
    * names differ.
    */
   @Override
   public void inject(SoftwareDeActivity softwareDeActivity) {
      softwareDeActivityInjector.injectMembers(softwareDeActivity);
   }

   @Override
   public void inject(StandardDeActivity standardDeActivity) {
      standardDeActivityInjector.injectMembers(standardDeActivity);
   }

   /**
    * Same provider as DataBaseResultActivity's overload, each call building a fresh
    * MuseumCollectionPresenter.
    */
   @Override
   public void inject(MuseumCollectionActivity museumCollectionActivity) {
      BaseActivityMembersInjector.injectActivity(museumCollectionActivity, museumCollectionPresenterProvider);
   }

   /**
    * The detail screen has its own MuseumCollectionDePresenter provider, separate from the list
    * screen's.
    */
   @Override
   public void inject(MuseumCollectionDeActivity museumCollectionDeActivity) {
      BaseActivityMembersInjector.injectActivity(museumCollectionDeActivity, museumCollectionDePresenterProvider);
   }

   /**
    * JournalInfoActivity is served directly through BaseActivityMembersInjector and has no
    * injector field.
    */
   @Override
   public void inject(JournalInfoActivity journalInfoActivity) {
      BaseActivityMembersInjector.injectActivity(journalInfoActivity, journalInfoPresenterProvider);
   }

   /**
    * The last injector-backed overload; its injector was the last one created in initialize.
    */
   @Override
   public void inject(ResearchReportActivity researchReportActivity) {
      researchReportActivityInjector.injectMembers(researchReportActivity);
   }

   /**
    * Both dependencies must be set; the setters reject null at the call site.
    */
   public static final class Builder {
      /**
       * Checked for presence in build() just as appComponent is; nothing supplies a default.
       */
      private ActivityModule activityModule;
      private AppComponent appComponent;

      /**
       * Private, so builder() is the only way to obtain one.
       */
      private Builder() {
      }

      /**
       * Calling a setter twice keeps the last value; returning this lets the calls chain.
       */
      public Builder setActivityModule(ActivityModule activityModule) {
         this.activityModule = Preconditions.checkNotNull(activityModule);
         return this;
      }

      public Builder setAppComponent(AppComponent appComponent) {
         this.appComponent = Preconditions.checkNotNull(appComponent);
         return this;
      }

      /**
       * ActivityModule is checked first, so when both are missing the exception names
       * ActivityModule. Unlike DaggerAppComponent's Builder, no default is filled in.
       */
      public ActivityComponent build() {
         if (activityModule == null) {
            throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
         }
         if (appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
         }
         // Each build() makes a separate component with new provider and injector objects. The
         // component keeps no reference to this Builder, so setter calls made after build() don't
         // reach it.
         return new DaggerActivityComponent(this);
      }
   }
}
