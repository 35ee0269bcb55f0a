/*
 * Injects a MonographSearchFragment by delegating to the shared base-fragment injector with a
 * MonographSearchPresenter provider. create is the factory, and the held provider is reused on
 * every injectMembers call.
 */
package com.org.nongke.ui.mine.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.presenter.mine.MonographSearchPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MonographSearchFragmentMembersInjector implements MembersInjector<MonographSearchFragment> {
    private final Provider<MonographSearchPresenter> presenterProvider;

    public MonographSearchFragmentMembersInjector(Provider<MonographSearchPresenter> presenterProvider) {
        // Enforced only if assertions are switched on.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
    public static MembersInjector<MonographSearchFragment> create(Provider<MonographSearchPresenter> presenterProvider) {
        return new MonographSearchFragmentMembersInjector(presenterProvider);
    }
    @Override
    public void injectMembers(MonographSearchFragment instance) {
        // A null instance is refused with a NullPointerException before delegation.
        if (null == instance){
            throw new NullPointerException("Cannot inject members into a null reference");
        }else {
            BaseFragmentMembersInjector.injectFragment(instance,presenterProvider);
        }
    }
}
