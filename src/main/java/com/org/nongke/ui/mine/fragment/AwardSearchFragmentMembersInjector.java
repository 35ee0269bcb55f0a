/*
 * Injects an AwardSearchFragment by passing its AwardSearchPresenter provider to the shared
 * base-fragment injector. One injector, made through create, can serve any number of fragment
 * instances.
 */
package com.org.nongke.ui.mine.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.presenter.mine.AwardSearchPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AwardSearchFragmentMembersInjector implements MembersInjector<AwardSearchFragment> {
    private final Provider<AwardSearchPresenter> presenterProvider;
    public AwardSearchFragmentMembersInjector(Provider<AwardSearchPresenter> presenterProvider) {
        // This null check depends on assertions being enabled at runtime.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
    public static MembersInjector<AwardSearchFragment> create(Provider<AwardSearchPresenter> presenterProvider) {
        return new AwardSearchFragmentMembersInjector(presenterProvider);
    }
    @Override
    public void injectMembers(AwardSearchFragment instance) {
        // A null target fails fast here rather than reaching the shared injector.
        if (null == instance){
            throw new NullPointerException("Cannot inject members into a null reference");
        }else {
            BaseFragmentMembersInjector.injectFragment(instance,presenterProvider);
        }
    }
}
