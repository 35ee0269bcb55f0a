/*
 * Builds and holds the wiring that gives each fragment screen its presenter. A caller gets a
 * Builder from builder(), supplies a FragmentModule and an AppComponent, and calls build(), which
 * checks that both are present. The constructor then runs initialize once. initialize turns the
 * AppComponent into a DataManager provider, passes that provider to every presenter factory, and
 * wraps each presenter provider in a members injector for one fragment type. After that, each
 * inject call forwards the fragment to its matching injector, which fills the fragment's injected
 * members from the presenter provider.
 */
package com.org.nongke.di.component;

import android.app.Activity;

import com.org.nongke.di.module.FragmentModuleActivityFactory;
import com.org.nongke.di.module.FragmentModule;
import com.org.nongke.model.DataManager;
import com.org.nongke.presenter.home.AcademicSearchPresenter;
import com.org.nongke.presenter.home.AcademicSearchPresenterFactory;
import com.org.nongke.presenter.home.CgPresenter;
import com.org.nongke.presenter.home.ConferenceSearchPresenter;
import com.org.nongke.presenter.home.HomePresenterFactory;
import com.org.nongke.presenter.home.StandardSearchPresenterFactory;
import com.org.nongke.presenter.home.ConferenceSearchPresenterFactory;
import com.org.nongke.presenter.home.ServiceProductPresenterFactory;
import com.org.nongke.presenter.home.CgPresenterFactory;
import com.org.nongke.presenter.home.JournalSearchPresenterFactory;
import com.org.nongke.presenter.home.InstitutionSearchPresenterFactory;
import com.org.nongke.presenter.home.HomePresenter;
import com.org.nongke.presenter.home.InstitutionSearchPresenter;
import com.org.nongke.presenter.home.JournalSearchPresenter;
import com.org.nongke.presenter.home.NewsSearchPresenter;
import com.org.nongke.presenter.home.NewsSearchPresenterFactory;
import com.org.nongke.presenter.home.PatentSearchPresenter;
import com.org.nongke.presenter.home.PatentSearchPresenterFactory;
import com.org.nongke.presenter.home.ProjectSearchPresenter;
import com.org.nongke.presenter.home.ProjectSearchPresenterFactory;
import com.org.nongke.presenter.home.ReportSearchPresenter;
import com.org.nongke.presenter.home.ReportSearchPresenterFactory;
import com.org.nongke.presenter.home.ScholarSearchPresenter;
import com.org.nongke.presenter.home.ScholarSearchPresenterFactory;
import com.org.nongke.presenter.home.ServiceProductPresenter;
import com.org.nongke.presenter.home.StandardSearchPresenter;
import com.org.nongke.injection.profile.KnowledgeDynamicFragmentPresenter;
import com.org.nongke.injection.profile.KnowledgeFragmentPresenter;
import com.org.nongke.injection.profile.KnowledgeFragmentPresenterFactory;
import com.org.nongke.injection.profile.KnowledgeDynamicFragmentPresenterFactory;
import com.org.nongke.injection.profile.WebFragmentPresenterFactory;
import com.org.nongke.injection.profile.WebFragmentPresenter;
import com.org.nongke.presenter.mine.AcademicPortraitPresenter;
import com.org.nongke.presenter.mine.AwardSearchPresenter;
import com.org.nongke.presenter.mine.MinePresenterFactory;
import com.org.nongke.presenter.mine.AwardSearchPresenterFactory;
import com.org.nongke.presenter.mine.ScientificPresenter;
import com.org.nongke.presenter.mine.ScientificPresenterFactory;
import com.org.nongke.presenter.mine.SoftwareSearchPresenterFactory;
import com.org.nongke.presenter.mine.AcademicPortraitPresenterFactory;
import com.org.nongke.presenter.mine.MonographSearchPresenterFactory;
import com.org.nongke.presenter.mine.MinePresenter;
import com.org.nongke.presenter.mine.MonographSearchPresenter;
import com.org.nongke.presenter.mine.SoftwareSearchPresenter;
import com.org.nongke.injection.binding.JournalSubscribePresenterFactory;
import com.org.nongke.injection.binding.ProjectSubscribePresenterFactory;
import com.org.nongke.injection.binding.JournalSubscribePresenter;
import com.org.nongke.injection.binding.ProjectSubscribePresenter;
import com.org.nongke.ui.home.fragment.AcademicSearchFragment;
import com.org.nongke.ui.home.fragment.AcademicSearchFragmentMembersInjector;
import com.org.nongke.ui.home.fragment.ConferenceSearchFragment;
import com.org.nongke.ui.home.fragment.ConferenceSearchFragmentMembersInjector;
import com.org.nongke.ui.home.fragment.HomeFragment;
import com.org.nongke.ui.home.fragment.HomeFragmentMembersInjector;
import com.org.nongke.ui.home.fragment.InstitutionSearchFragment;
import com.org.nongke.ui.home.fragment.InstitutionSearchFragmentMembersInjector;
import com.org.nongke.ui.home.fragment.JournalSearchFragment;
import com.org.nongke.ui.home.fragment.JournalSearchFragmentMembersInjector;
import com.org.nongke.ui.home.fragment.NewsSearchFragment;
import com.org.nongke.ui.home.fragment.NewsSearchFragmentMembersInjector;
import com.org.nongke.ui.home.fragment.PatentSearchFragment;
import com.org.nongke.ui.home.fragment.PatentSearchFragmentMembersInjector;
import com.org.nongke.ui.home.fragment.ProjectCgFragment;
import com.org.nongke.ui.home.fragment.ProjectCgFragmentMembersInjector;
import com.org.nongke.ui.home.fragment.ProjectSearchFragment;
import com.org.nongke.ui.home.fragment.ProjectSearchFragmentMembersInjector;
import com.org.nongke.ui.home.fragment.ReportSearchFragment;
import com.org.nongke.ui.home.fragment.ReportSearchFragmentMembersInjector;
import com.org.nongke.ui.home.fragment.ScholarSearchFragment;
import com.org.nongke.ui.home.fragment.ScholarSearchFragmentMembersInjector;
import com.org.nongke.ui.home.fragment.StandardSearchFragment;
import com.org.nongke.ui.home.fragment.StandardSearchFragmentMembersInjector;
import com.org.nongke.ui.knowledge.fragment.JournalSubscribeFragment;
import com.org.nongke.ui.knowledge.fragment.JournalSubscribeFragmentMembersInjector;
import com.org.nongke.ui.knowledge.fragment.KnowledgeFragment;
import com.org.nongke.ui.knowledge.fragment.KnowledgeFragmentMembersInjector;
import com.org.nongke.ui.knowledge.fragment.KnowledgeSubscriptionFragment;
import com.org.nongke.ui.knowledge.fragment.KnowledgeSubscriptionFragmentMembersInjector;
import com.org.nongke.ui.knowledge.fragment.ProjectSubscribeFragment;
import com.org.nongke.ui.knowledge.fragment.ProjectSubscribeFragmentMembersInjector;
import com.org.nongke.ui.knowledge.fragment.ThemeManagementFragment;
import com.org.nongke.ui.knowledge.fragment.ThemeManagementFragmentMembersInjector;
import com.org.nongke.ui.mine.fragment.AcademicPortraitFragment;
import com.org.nongke.ui.mine.fragment.AcademicPortraitFragmentMembersInjector;
import com.org.nongke.ui.mine.fragment.AwardSearchFragment;
import com.org.nongke.ui.mine.fragment.AwardSearchFragmentMembersInjector;
import com.org.nongke.ui.mine.fragment.MineFragment;
import com.org.nongke.ui.mine.fragment.MineFragmentMembersInjector;
import com.org.nongke.ui.mine.fragment.MonographSearchFragment;
import com.org.nongke.ui.mine.fragment.MonographSearchFragmentMembersInjector;
import com.org.nongke.ui.mine.fragment.ScientificFragment;
import com.org.nongke.ui.mine.fragment.ScientificFragmentMembersInjector;
import com.org.nongke.ui.mine.fragment.SoftwareSearchFragment;
import com.org.nongke.ui.mine.fragment.SoftwareSearchFragmentMembersInjector;
import com.org.nongke.ui.scademic.fragment.ScademicFragment;
import com.org.nongke.ui.scademic.fragment.ScademicFragmentMembersInjector;
import com.org.nongke.ui.webview.WebFragment;
import com.org.nongke.ui.webview.WebFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps one presenter provider and one members injector per fragment type, all created once in
 * initialize and reused by every inject call. Each component made through builder() has its own
 * separate set of providers.
 */
public final class DaggerFragmentComponent implements FragmentComponent {

   /**
    * Only Builder.build() can reach this private constructor, and build() has already checked both
    * inputs. The assert is a second guard and only fires when Java assertions are enabled.
    */
   private DaggerFragmentComponent(Builder builder )
   {
      assert builder != null;
      initialize(builder);
   }

   /**
    * Callers must set both fragmentModule and appComponent on the returned Builder before calling
    * build(), or build() throws IllegalStateException.
    */
   public static Builder builder()
   {
      return new Builder();
   }

   /**
    * Wires providers in dependency order: the DataManager provider first, then each presenter
    * factory that captures it, then each members injector that captures that presenter provider.
    * Each line reads a field set on an earlier line. If a line moved above the one it depends on,
    * it would capture a null provider, and the failure would only show up later when a fragment is
    * injected.
    */
   private void initialize(final Builder builder)
   {

      // DoubleCheck wraps the module factory, so the activity is read from the FragmentModule at
      // most once and every later get returns that same instance.
      this.activityProvider = DoubleCheck.provider(FragmentModuleActivityFactory.create(builder.fragmentModule));

      // This provider is not wrapped in DoubleCheck, so every get goes back to the AppComponent's
      // getDataManager. Any caching of the DataManager is left to the AppComponent.
      this.dataManagerProvider = new DataManagerProvider(builder.appComponent);

      // MembersInjectors.noOp() means nothing is injected into the presenter's own fields after it
      // is built; the factory only receives the DataManager provider. No DoubleCheck is added
      // here, so this class does not cache presenters between injections.
      this.homePresenterProvider = HomePresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.homeFragmentInjector = HomeFragmentMembersInjector.create(homePresenterProvider);

      this.knowledgePresenterProvider = KnowledgeFragmentPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.knowledgeFragmentInjector = KnowledgeFragmentMembersInjector.create(knowledgePresenterProvider);

      // The scademic fields are paired with the ServiceProductPresenter factory, so
      // ScademicFragment receives a ServiceProductPresenter.
      this.scademicPresenterProvider = ServiceProductPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.scademicFragmentInjector = ScademicFragmentMembersInjector.create(scademicPresenterProvider);

      this.minePresenterProvider = MinePresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.mineFragmentInjector = MineFragmentMembersInjector.create(minePresenterProvider);

      this.academicSearchPresenterProvider = AcademicSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.academicSearchFragmentInjector = AcademicSearchFragmentMembersInjector.create(academicSearchPresenterProvider);

      this.newsSearchPresenterProvider = NewsSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.newsSearchFragmentInjector = NewsSearchFragmentMembersInjector.create(newsSearchPresenterProvider);

      this.projectSearchPresenterProvider = ProjectSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.projectSearchFragmentInjector = ProjectSearchFragmentMembersInjector.create(projectSearchPresenterProvider);

      this.patentSearchPresenterProvider = PatentSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.patentSearchFragmentInjector = PatentSearchFragmentMembersInjector.create(patentSearchPresenterProvider);

      this.scholarSearchPresenterProvider = ScholarSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.scholarSearchFragmentInjector = ScholarSearchFragmentMembersInjector.create(scholarSearchPresenterProvider);

      this.institutionSearchPresenterProvider = InstitutionSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.institutionSearchFragmentInjector = InstitutionSearchFragmentMembersInjector.create(institutionSearchPresenterProvider);

      this.journalSearchPresenterProvider = JournalSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.journalSearchFragmentInjector = JournalSearchFragmentMembersInjector.create(journalSearchPresenterProvider);

      this.conferenceSearchPresenterProvider = ConferenceSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.conferenceSearchFragmentInjector = ConferenceSearchFragmentMembersInjector.create(conferenceSearchPresenterProvider);

      this.reportSearchPresenterProvider = ReportSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.reportSearchFragmentInjector = ReportSearchFragmentMembersInjector.create(reportSearchPresenterProvider);

      this.monographSearchPresenterProvider = MonographSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.monographSearchFragmentInjector = MonographSearchFragmentMembersInjector.create(monographSearchPresenterProvider);

      this.standardSearchPresenterProvider = StandardSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.standardSearchFragmentInjector = StandardSearchFragmentMembersInjector.create(standardSearchPresenterProvider);

      // KnowledgeSubscriptionFragment is served by the KnowledgeDynamicFragmentPresenter factory
      // rather than by a presenter named after the fragment.
      this.knowledgeSubscriptionPresenterProvider = KnowledgeDynamicFragmentPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.knowledgeSubscriptionFragmentInjector = KnowledgeSubscriptionFragmentMembersInjector.create(knowledgeSubscriptionPresenterProvider);

      this.academicPortraitPresenterProvider = AcademicPortraitPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.academicPortraitFragmentInjector = AcademicPortraitFragmentMembersInjector.create(academicPortraitPresenterProvider);

      this.awardSearchPresenterProvider = AwardSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.awardSearchFragmentInjector = AwardSearchFragmentMembersInjector.create(awardSearchPresenterProvider);

      this.scientificPresenterProvider = ScientificPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.scientificFragmentInjector = ScientificFragmentMembersInjector.create(scientificPresenterProvider);

      this.softwareSearchPresenterProvider = SoftwareSearchPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.softwareSearchFragmentInjector = SoftwareSearchFragmentMembersInjector.create(softwareSearchPresenterProvider);

      this.webFragmentPresenterProvider = WebFragmentPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.webFragmentInjector = WebFragmentMembersInjector.create(webFragmentPresenterProvider);

      // This single provider feeds two injectors, one for ProjectSubscribeFragment and one for
      // ThemeManagementFragment, so both fragments receive a ProjectSubscribePresenter.
      this.subscribePresenterProvider = ProjectSubscribePresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.projectSubscribeFragmentInjector = ProjectSubscribeFragmentMembersInjector.create(subscribePresenterProvider);

      // Reuses subscribePresenterProvider from the line above. Because that provider is not
      // wrapped in DoubleCheck, sharing it does not by itself make the two fragments share one
      // presenter instance.
      this.themeManagementFragmentInjector = ThemeManagementFragmentMembersInjector.create(subscribePresenterProvider);

      this.journalSubscribePresenterProvider = JournalSubscribePresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.journalSubscribeFragmentInjector = JournalSubscribeFragmentMembersInjector.create(journalSubscribePresenterProvider);

      // ProjectCgFragment is paired with the CgPresenter factory.
      this.projectCgPresenterProvider = CgPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);

      this.projectCgFragmentInjector = ProjectCgFragmentMembersInjector.create(projectCgPresenterProvider);

   }

   /**
    * Each inject method only forwards to the injector built for that exact fragment type in
    * initialize. Java picks the overload by the argument's compile-time type, so a fragment passed
    * as some other declared type gets that type's injector instead.
    */
   @Override
   public void inject(AcademicSearchFragment academicSearchFragment)
   {
      academicSearchFragmentInjector.injectMembers(academicSearchFragment);
   }

   @Override
   public void inject(ConferenceSearchFragment conferenceSearchFragment)
   {
      conferenceSearchFragmentInjector.injectMembers(conferenceSearchFragment);
   }

   @Override
   public void inject(HomeFragment homeFragment)
   {
      homeFragmentInjector.injectMembers(homeFragment);
   }

   @Override
   public void inject(InstitutionSearchFragment institutionSearchFragment)
   {
      institutionSearchFragmentInjector.injectMembers(institutionSearchFragment);
   }

   @Override
   public void inject(JournalSearchFragment journalSearchFragment)
   {
      journalSearchFragmentInjector.injectMembers(journalSearchFragment);
   }

   @Override
   public void inject(NewsSearchFragment newsSearchFragment)
   {
      newsSearchFragmentInjector.injectMembers(newsSearchFragment);
   }

   @Override
   public void inject(PatentSearchFragment patentSearchFragment)
   {
      patentSearchFragmentInjector.injectMembers(patentSearchFragment);
   }

   /**
    * Fills ProjectCgFragment from the CgPresenter provider.
    */
   @Override
   public void inject(ProjectCgFragment projectCgFragment)
   {
      projectCgFragmentInjector.injectMembers(projectCgFragment);
   }

   @Override
   public void inject(ProjectSearchFragment projectSearchFragment)
   {
      projectSearchFragmentInjector.injectMembers(projectSearchFragment);
   }

   @Override
   public void inject(ReportSearchFragment reportSearchFragment)
   {
      reportSearchFragmentInjector.injectMembers(reportSearchFragment);
   }

   @Override
   public void inject(ScholarSearchFragment scholarSearchFragment)
   {
      scholarSearchFragmentInjector.injectMembers(scholarSearchFragment);
   }

   @Override
   public void inject(StandardSearchFragment standardSearchFragment)
   {
      standardSearchFragmentInjector.injectMembers(standardSearchFragment);
   }

   @Override
   public void inject(JournalSubscribeFragment journalSubscribeFragment)
   {
      journalSubscribeFragmentInjector.injectMembers(journalSubscribeFragment);
   }

   /**
    * Fills KnowledgeFragment from the KnowledgeFragmentPresenter provider.
    */
   @Override
   public void inject(KnowledgeFragment knowledgeFragment)
   {
      knowledgeFragmentInjector.injectMembers(knowledgeFragment);
   }

   /**
    * Fills KnowledgeSubscriptionFragment from the KnowledgeDynamicFragmentPresenter provider.
    */
   @Override
   public void inject(KnowledgeSubscriptionFragment knowledgeSubscriptionFragment)
   {
      knowledgeSubscriptionFragmentInjector.injectMembers(knowledgeSubscriptionFragment);
   }

   /**
    * Uses the injector built on the shared ProjectSubscribePresenter provider.
    */
   @Override
   public void inject(ProjectSubscribeFragment projectSubscribeFragment)
   {
      projectSubscribeFragmentInjector.injectMembers(projectSubscribeFragment);
   }

   /**
    * ThemeManagementFragment has no presenter provider of its own; its injector draws from the
    * same ProjectSubscribePresenter provider as ProjectSubscribeFragment.
    */
   @Override
   public void inject(ThemeManagementFragment themeManagementFragment)
   {
      themeManagementFragmentInjector.injectMembers(themeManagementFragment);
   }

   @Override
   public void inject(AcademicPortraitFragment academicPortraitFragment)
   {
      academicPortraitFragmentInjector.injectMembers(academicPortraitFragment);
   }

   @Override
   public void inject(AwardSearchFragment awardSearchFragment)
   {
      awardSearchFragmentInjector.injectMembers(awardSearchFragment);
   }

   @Override
   public void inject(MineFragment mineFragment)
   {
      mineFragmentInjector.injectMembers(mineFragment);
   }

   @Override
   public void inject(MonographSearchFragment monographSearchFragment)
   {
      monographSearchFragmentInjector.injectMembers(monographSearchFragment);
   }

   @Override
   public void inject(ScientificFragment scientificFragment)
   {
      scientificFragmentInjector.injectMembers(scientificFragment);
   }

   @Override
   public void inject(SoftwareSearchFragment softwareSearchFragment)
   {
      softwareSearchFragmentInjector.injectMembers(softwareSearchFragment);
   }

   /**
    * Fills ScademicFragment from the ServiceProductPresenter provider.
    */
   @Override
   public void inject(ScademicFragment scademicFragment)
   {
      scademicFragmentInjector.injectMembers(scademicFragment);
   }

   /**
    * Fills WebFragment from the WebFragmentPresenter provider.
    */
   @Override
   public void inject(WebFragment webFragment)
   {
      webFragmentInjector.injectMembers(webFragment);
   }

   /**
    * Memoized by DoubleCheck in initialize, so the activity comes from the FragmentModule once per
    * component.
    */
   private Provider<Activity> activityProvider;
   /**
    * Shared input to every presenter factory in initialize; it must be assigned before any of them
    * are created.
    */
   private Provider<DataManager> dataManagerProvider;
   /**
    * The fields from here on come in pairs: a presenter provider, then the members injector built
    * from it. All of them are written only in initialize and read only by the inject methods.
    */
   private Provider<HomePresenter> homePresenterProvider;
   private MembersInjector<HomeFragment> homeFragmentInjector;
   private Provider<KnowledgeFragmentPresenter> knowledgePresenterProvider;
   private MembersInjector<KnowledgeFragment> knowledgeFragmentInjector;
   private Provider<ServiceProductPresenter> scademicPresenterProvider;
   private MembersInjector<ScademicFragment> scademicFragmentInjector;
   private Provider<MinePresenter> minePresenterProvider;
   private MembersInjector<MineFragment> mineFragmentInjector;
   private Provider<AcademicSearchPresenter> academicSearchPresenterProvider;
   private MembersInjector<AcademicSearchFragment> academicSearchFragmentInjector;
   private Provider<NewsSearchPresenter> newsSearchPresenterProvider;
   private MembersInjector<NewsSearchFragment> newsSearchFragmentInjector;
   private Provider<ProjectSearchPresenter> projectSearchPresenterProvider;
   private MembersInjector<ProjectSearchFragment> projectSearchFragmentInjector;
   private Provider<PatentSearchPresenter> patentSearchPresenterProvider;
   private MembersInjector<PatentSearchFragment> patentSearchFragmentInjector;
   private Provider<ScholarSearchPresenter> scholarSearchPresenterProvider;
   private MembersInjector<ScholarSearchFragment> scholarSearchFragmentInjector;
   private Provider<InstitutionSearchPresenter> institutionSearchPresenterProvider;
   private MembersInjector<InstitutionSearchFragment> institutionSearchFragmentInjector;
   private Provider<JournalSearchPresenter> journalSearchPresenterProvider;
   private MembersInjector<JournalSearchFragment> journalSearchFragmentInjector;
   private Provider<ConferenceSearchPresenter> conferenceSearchPresenterProvider;
   private MembersInjector<ConferenceSearchFragment> conferenceSearchFragmentInjector;
   private Provider<ReportSearchPresenter> reportSearchPresenterProvider;
   private MembersInjector<ReportSearchFragment> reportSearchFragmentInjector;
   private Provider<MonographSearchPresenter> monographSearchPresenterProvider;
   private MembersInjector<MonographSearchFragment> monographSearchFragmentInjector;
   private Provider<StandardSearchPresenter> standardSearchPresenterProvider;
   private MembersInjector<StandardSearchFragment> standardSearchFragmentInjector;
   private Provider<KnowledgeDynamicFragmentPresenter> knowledgeSubscriptionPresenterProvider;
   private MembersInjector<KnowledgeSubscriptionFragment> knowledgeSubscriptionFragmentInjector;
   private Provider<AcademicPortraitPresenter> academicPortraitPresenterProvider;
   private MembersInjector<AcademicPortraitFragment> academicPortraitFragmentInjector;
   private Provider<AwardSearchPresenter> awardSearchPresenterProvider;
   private MembersInjector<AwardSearchFragment> awardSearchFragmentInjector;
   private Provider<ScientificPresenter> scientificPresenterProvider;
   private MembersInjector<ScientificFragment> scientificFragmentInjector;
   private Provider<SoftwareSearchPresenter> softwareSearchPresenterProvider;
   private MembersInjector<SoftwareSearchFragment> softwareSearchFragmentInjector;
   private Provider<WebFragmentPresenter> webFragmentPresenterProvider;
   private MembersInjector<WebFragment> webFragmentInjector;
   /**
    * Read by two injectors, projectSubscribeFragmentInjector and themeManagementFragmentInjector.
    */
   private Provider<ProjectSubscribePresenter> subscribePresenterProvider;
   private MembersInjector<ProjectSubscribeFragment> projectSubscribeFragmentInjector;
   private MembersInjector<ThemeManagementFragment> themeManagementFragmentInjector;
   private Provider<JournalSubscribePresenter> journalSubscribePresenterProvider;
   private MembersInjector<JournalSubscribeFragment> journalSubscribeFragmentInjector;
   private Provider<CgPresenter> projectCgPresenterProvider;
   private MembersInjector<ProjectCgFragment> projectCgFragmentInjector;

   /**
    * Collects the two inputs the component needs. Its constructor is private, so builder() is the
    * only way to obtain one.
    */
   public static final class Builder {
      /**
       * Both fields start null, and build() refuses to proceed while either one is still null.
       */
      private FragmentModule fragmentModule;
      private AppComponent appComponent;

      private Builder() {
      }

      /**
       * Rejects null at once with a NullPointerException, and returns this so calls can be
       * chained. Calling it a second time replaces the earlier module.
       */
      public Builder fragmentModule(FragmentModule fragmentModule) {
         this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
         return this;
      }

      /**
       * Same checks as fragmentModule: a null argument throws immediately, and a later call
       * overwrites an earlier one.
       */
      public Builder appComponent(AppComponent appComponent) {
         this.appComponent = Preconditions.checkNotNull(appComponent);
         return this;
      }

      /**
       * fragmentModule is checked first, so when both inputs are missing the message names only
       * FragmentModule. For example, setting only the module and then calling build() gives the
       * message "com.org.nongke.di.component.AppComponent must be set".
       */
      public FragmentComponent build() {
         if (fragmentModule == null) {
            throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
         }
         if (appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
         }
         // Every call creates a new component that runs initialize again, so two builds from one
         // Builder share no providers.
         return new DaggerFragmentComponent(this);
      }
   }

   /**
    * Adapts the AppComponent into a Provider so the presenter factories can ask for the
    * DataManager lazily, at injection time rather than during initialize.
    */
   private static class DataManagerProvider implements Provider<DataManager> {
      private final AppComponent appComponent;

      /**
       * Stored as given; build() has already ensured it is not null.
       */
      DataManagerProvider(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      /**
       * Asks the AppComponent again on each call. A null result throws NullPointerException with
       * the message below instead of handing null to a presenter.
       */
      @Override
      public DataManager get() {
         return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
      }
   }
}
