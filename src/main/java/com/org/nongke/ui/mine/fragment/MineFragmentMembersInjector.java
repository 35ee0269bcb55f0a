/*
 * Injects MineFragment by delegating to the shared base-fragment injector with a MinePresenter
 * provider. The provider is fixed at construction and reused for every injectMembers call.
 */
package com.org.nongke.ui.mine.fragment;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.presenter.mine.MinePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineFragmentMembersInjector implements MembersInjector<MineFragment> {
    private final Provider<MinePresenter> presenterProvider;

    public MineFragmentMembersInjector(Provider<MinePresenter> presenterProvider) {
        // The provider is checked only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MineFragment> create(Provider<MinePresenter> presenterProvider) {
        return new MineFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MineFragment instance) {
        // A null fragment throws immediately, so the delegate never sees null.
        if (null == instance) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);

        }
    }
}
