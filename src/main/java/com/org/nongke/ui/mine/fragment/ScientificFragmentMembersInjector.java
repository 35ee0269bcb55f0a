package com.org.nongke.ui.mine.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.presenter.mine.DashboardFilter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects ScientificFragment with a DashboardFilter provider as its presenter source, via the
 * shared base-fragment injector.
 */
public final class ScientificFragmentMembersInjector implements MembersInjector<ScientificFragment> {
    private final Provider<DashboardFilter> presenterProvider;
    public ScientificFragmentMembersInjector(Provider<DashboardFilter> presenterProvider) {
        // Only active when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
    public static MembersInjector<ScientificFragment> create(Provider<DashboardFilter> presenterProvider) {
        return new ScientificFragmentMembersInjector(presenterProvider);
    }
    @Override
    public void injectMembers(ScientificFragment instance) {
        // Null input throws NullPointerException.
        if (null == instance){
            throw new NullPointerException("Cannot inject members into a null reference");
        }else {
            BaseFragmentMembersInjector.injectFragment(instance,presenterProvider);
        }
    }
}
