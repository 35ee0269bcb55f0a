/*
 * Injects an AcademicPortraitFragment by passing the held presenter provider to the shared
 * base-fragment injector. create builds the injector, and injectMembers is then called once per
 * fragment instance.
 */
package com.org.nongke.ui.mine.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.presenter.mine.AcademicPortraitPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AcademicPortraitFragmentMembersInjector implements MembersInjector<AcademicPortraitFragment> {
    private final Provider<AcademicPortraitPresenter> presenterProvider;
    public AcademicPortraitFragmentMembersInjector(Provider<AcademicPortraitPresenter> presenterProvider) {
        // The assert runs only when Java assertions are enabled; otherwise the provider is stored
        // unchecked.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
    public static MembersInjector<AcademicPortraitFragment> create(Provider<AcademicPortraitPresenter> presenterProvider) {
        return new AcademicPortraitFragmentMembersInjector(presenterProvider);
    }
    @Override
    public void injectMembers(AcademicPortraitFragment instance) {
        // A null fragment is rejected with a NullPointerException before any injection starts.
        if (null == instance){
            throw new NullPointerException("Cannot inject members into a null reference");
        }else {
            BaseFragmentMembersInjector.injectFragment(instance,presenterProvider);
        }
    }
}
