/*
 * Dagger-style member injector for ScademicFragment, whose presenter source is a
 * ServiceProductPresenter from the home presenter package. create wraps a provider of that
 * presenter. injectMembers hands the fragment and that provider to
 * BaseFragmentMembersInjector.injectFragment.
 */
package com.org.nongke.ui.scademic.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.presenter.home.ServiceProductPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects ScademicFragment, whose presenter source is a ServiceProductPresenter provider, through
 * the shared base-fragment injector.
 */
public final class ScademicFragmentMembersInjector implements MembersInjector<ScademicFragment> {
    /**
     * Held but never called here; each injection passes it on as it is.
     */
    private final Provider<ServiceProductPresenter> presenterProvider;

    public ScademicFragmentMembersInjector(Provider<ServiceProductPresenter> presenterProvider) {
        // Only checked when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ScademicFragment> create(Provider<ServiceProductPresenter> presenterProvider) {
        // Same as calling the constructor. Nothing is cached, so each call gives a new injector.
        return new ScademicFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ScademicFragment instance) {
        // Null input throws NullPointerException.
        if (null == instance) {

            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
        }
    }
}
