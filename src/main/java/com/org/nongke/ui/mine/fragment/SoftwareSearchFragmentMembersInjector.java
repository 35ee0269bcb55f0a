/*
 * An injector object is created once per provider via create. Each injectMembers call then
 * forwards a SoftwareSearchFragment and that same provider to the shared base-fragment code.
 */
package com.org.nongke.ui.mine.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.presenter.mine.SoftwareSearchPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects SoftwareSearchFragment with a SoftwareSearchPresenter provider through the shared
 * base-fragment injector.
 */
public final class SoftwareSearchFragmentMembersInjector implements MembersInjector<SoftwareSearchFragment> {
    private final Provider<SoftwareSearchPresenter> presenterProvider;
    public SoftwareSearchFragmentMembersInjector(Provider<SoftwareSearchPresenter> presenterProvider) {
        // This assert has effect only when Java assertions are enabled, so a null provider may
        // otherwise be stored.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
    public static MembersInjector<SoftwareSearchFragment> create(Provider<SoftwareSearchPresenter> presenterProvider) {
        return new SoftwareSearchFragmentMembersInjector(presenterProvider);
    }
    @Override
    public void injectMembers(SoftwareSearchFragment instance) {
        // Throws NullPointerException for a null target instead of delegating it onward.
        if (null == instance){
            throw new NullPointerException("Cannot inject members into a null reference");
        }else {
            BaseFragmentMembersInjector.injectFragment(instance,presenterProvider);
        }
    }
}
