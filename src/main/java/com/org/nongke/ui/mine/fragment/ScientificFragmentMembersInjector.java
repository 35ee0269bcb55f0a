/*
 * One injector is built per presenter provider, through create or the constructor. injectMembers
 * can then be called for each ScientificFragment instance, and the same provider is reused each
 * time.
 */
package com.org.nongke.ui.mine.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.presenter.mine.ScientificPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects ScientificFragment with a ScientificPresenter provider as its presenter source, via the
 * shared base-fragment injector.
 */
public final class ScientificFragmentMembersInjector implements MembersInjector<ScientificFragment> {
    private final Provider<ScientificPresenter> presenterProvider;
    public ScientificFragmentMembersInjector(Provider<ScientificPresenter> presenterProvider) {
        // The assert guards against a null provider only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
    public static MembersInjector<ScientificFragment> create(Provider<ScientificPresenter> presenterProvider) {
        return new ScientificFragmentMembersInjector(presenterProvider);
    }
    @Override
    public void injectMembers(ScientificFragment instance) {
        // A null fragment is rejected before the shared injector is called, so delegation always
        // receives a real instance.
        if (null == instance){
            throw new NullPointerException("Cannot inject members into a null reference");
        }else {
            BaseFragmentMembersInjector.injectFragment(instance,presenterProvider);
        }
    }
}
