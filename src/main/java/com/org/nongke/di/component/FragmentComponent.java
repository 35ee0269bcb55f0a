/*
 * Declares the injection entry points for the fragment screens: one inject overload per fragment
 * type, 25 in all, and each one sets up that fragment's injected presenter.
 * DaggerFragmentComponent implements it. Callers get an instance from
 * DaggerFragmentComponent.builder() after supplying a FragmentModule and an AppComponent.
 */
package com.org.nongke.di.component;

import com.org.nongke.ui.home.fragment.AcademicSearchFragment;
import com.org.nongke.ui.home.fragment.ConferenceSearchFragment;
import com.org.nongke.ui.home.fragment.HomeFragment;
import com.org.nongke.ui.home.fragment.InstitutionSearchFragment;
import com.org.nongke.ui.home.fragment.JournalSearchFragment;
import com.org.nongke.ui.home.fragment.NewsSearchFragment;
import com.org.nongke.ui.home.fragment.PatentSearchFragment;
import com.org.nongke.ui.home.fragment.ProjectCgFragment;
import com.org.nongke.ui.home.fragment.ProjectSearchFragment;
import com.org.nongke.ui.home.fragment.ReportSearchFragment;
import com.org.nongke.ui.home.fragment.ScholarSearchFragment;
import com.org.nongke.ui.home.fragment.StandardSearchFragment;
import com.org.nongke.ui.knowledge.fragment.JournalSubscribeFragment;
import com.org.nongke.ui.knowledge.fragment.KnowledgeFragment;
import com.org.nongke.ui.knowledge.fragment.KnowledgeSubscriptionFragment;
import com.org.nongke.ui.knowledge.fragment.ProjectSubscribeFragment;
import com.org.nongke.ui.knowledge.fragment.ThemeManagementFragment;
import com.org.nongke.ui.mine.fragment.AcademicPortraitFragment;
import com.org.nongke.ui.mine.fragment.AwardSearchFragment;
import com.org.nongke.ui.mine.fragment.MineFragment;
import com.org.nongke.ui.mine.fragment.MonographSearchFragment;
import com.org.nongke.ui.mine.fragment.ScientificFragment;
import com.org.nongke.ui.mine.fragment.SoftwareSearchFragment;
import com.org.nongke.ui.scademic.fragment.ScademicFragment;
import com.org.nongke.ui.webview.WebFragment;

/**
 * Each overload is chosen by the compile-time type of its argument, so a fragment must be passed
 * as its own type to get its own injector. A fragment type with no overload here cannot be
 * injected through this interface.
 */
public interface FragmentComponent {
	/**
	 * The home-area fragments are listed first; the implementation gives each a presenter from its
	 * paired presenter factory.
	 */
	void inject(AcademicSearchFragment academicSearchFragment);

	void inject(ConferenceSearchFragment conferenceSearchFragment);

	void inject(HomeFragment homeFragment);

	void inject(InstitutionSearchFragment institutionSearchFragment);

	void inject(JournalSearchFragment journalSearchFragment);

	void inject(NewsSearchFragment newsSearchFragment);

	void inject(PatentSearchFragment patentSearchFragment);

	/**
	 * The implementation fills this fragment with a CgPresenter.
	 */
	void inject(ProjectCgFragment projectCgFragment);

	void inject(ProjectSearchFragment projectSearchFragment);

	void inject(ReportSearchFragment reportSearchFragment);

	void inject(ScholarSearchFragment scholarSearchFragment);

	void inject(StandardSearchFragment standardSearchFragment);

	/**
	 * The knowledge-area fragments start here.
	 */
	void inject(JournalSubscribeFragment journalSubscribeFragment);

	void inject(KnowledgeFragment knowledgeFragment);

	void inject(KnowledgeSubscriptionFragment knowledgeSubscriptionFragment);

	void inject(ProjectSubscribeFragment projectSubscribeFragment);

	/**
	 * Filled from the same ProjectSubscribePresenter provider as ProjectSubscribeFragment.
	 */
	void inject(ThemeManagementFragment themeManagementFragment);

	/**
	 * The mine-area fragments start here.
	 */
	void inject(AcademicPortraitFragment academicPortraitFragment);

	void inject(AwardSearchFragment awardSearchFragment);

	void inject(MineFragment mineFragment);

	void inject(MonographSearchFragment monographSearchFragment);

	void inject(ScientificFragment scientificFragment);

	void inject(SoftwareSearchFragment softwareSearchFragment);

	/**
	 * The implementation fills this fragment with a ServiceProductPresenter.
	 */
	void inject(ScademicFragment scademicFragment);

	/**
	 * The implementation fills this fragment with a WebFragmentPresenter.
	 */
	void inject(WebFragment webFragment);

}
