/*
 * Lists the activities whose members can be filled from one shared source, with one inject method
 * per concrete screen across the mine, knowledge, login, main and home areas. Every method returns
 * nothing and provides no objects. The caller passes the activity itself, and the implementing
 * side writes that activity's fields.
 */
package com.org.nongke.di.component;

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
import com.org.nongke.ui.home.activity.ResearchReportActivity;
import com.org.nongke.ui.home.activity.ScienceDeActivity;
import com.org.nongke.ui.home.activity.SoftwareDeActivity;
import com.org.nongke.ui.home.activity.StandardDeActivity;
import com.org.nongke.ui.knowledge.activity.AddCategoryMemberActivityNew;
import com.org.nongke.ui.knowledge.activity.JournalSubscribeActivity;
import com.org.nongke.ui.login.LoginActivity;
import com.org.nongke.ui.login.VerifyCodeActivity;
import com.org.nongke.ui.main.MainActivity;
import com.org.nongke.ui.main.WelcomeActivity;
import com.org.nongke.ui.mine.activity.AcademicActivity;
import com.org.nongke.ui.mine.activity.AttentionMyActivity;
import com.org.nongke.ui.mine.activity.FeedbackActivity;
import com.org.nongke.ui.mine.activity.MyAttentionActivity;
import com.org.nongke.ui.mine.activity.MyCollectionActivity;

/**
 * Java already treats an interface and its methods as abstract, so the abstract modifiers here
 * change nothing.
 */
public abstract interface ActivityComponent
{
  /**
   * Java picks an overload from the argument's static type at compile time, so callers must hold
   * the concrete activity type. No overload takes BaseActivity, so a call made through that type
   * does not compile.
   */
  public abstract void inject(AcademicActivity academicActivity);

  public abstract void inject(AttentionMyActivity attentionMyActivity);

  public abstract void inject(FeedbackActivity feedbackActivity);

  public abstract void inject(MyAttentionActivity myAttentionActivity);

  public abstract void inject(MyCollectionActivity myCollectionActivity);

  /**
   * These are the knowledge screens. A new activity needs its own overload added here, because the
   * 33 methods cover only the classes listed.
   */
  public abstract void inject(AddCategoryMemberActivityNew addCategoryMemberActivityNew);

  public abstract void inject(JournalSubscribeActivity journalSubscribeActivity);

  /**
   * The order of the declarations has no effect on which overload is chosen. They are only grouped
   * by the activity's package.
   */
  public abstract void inject(LoginActivity loginActivity);

  public abstract void inject(VerifyCodeActivity verifyCodeActivity);

  /**
   * The main and welcome screens come from the same package. Like every entry here, the activity's
   * fields are set by this interface only if something calls the matching method.
   */
  public abstract void inject(MainActivity mainActivity);

  public abstract void inject(WelcomeActivity welcomeActivity);

  /**
   * The home group is the largest, with 22 overloads running to the end of the interface. 15 of
   * them take classes whose names end in DeActivity.
   */
  public abstract void inject(DataBaseResultActivity dataBaseResultActivity);

  public abstract void inject(DataBaseResultDetailActivity dataBaseResultDetailActivity);

  public abstract void inject(HomeScienceActivity homeScienceActivity);

  public abstract void inject(HomeTopActivity homeTopActivity);

  public abstract void inject(ArticleDeActivity articleDeActivity);

  public abstract void inject(AwardsDeActivity awardsDeActivity);

  public abstract void inject(ConferenceDeActivity conferenceDeActivity);

  public abstract void inject(InstitutionDeActivity institutionDeActivity);

  public abstract void inject(JournalDeActivity journalDeActivity);

  public abstract void inject(MonographDeActivity monographDeActivity);

  public abstract void inject(NewsDeActivity newsDeActivity);

  public abstract void inject(PatentDeActivity patentDeActivity);

  public abstract void inject(ProjectDeActivity projectDeActivity);

  public abstract void inject(ReportDeActivity reportDeActivity);

  public abstract void inject(ReportSearchDeActivity reportSearchDeActivity);

  public abstract void inject(ScienceDeActivity scienceDeActivity);

  public abstract void inject(SoftwareDeActivity softwareDeActivity);

  public abstract void inject(StandardDeActivity standardDeActivity);

  /**
   * The museum list and its detail screen are separate classes, so each needs its own overload
   * even though they sit side by side.
   */
  public abstract void inject(MuseumCollectionActivity museumCollectionActivity);

  public abstract void inject(MuseumCollectionDeActivity museumCollectionDeActivity);

  public abstract void inject(JournalInfoActivity journalInfoActivity);

  public abstract void inject(ResearchReportActivity researchReportActivity);
}
