/*
 * Injects WebFragment by delegating to the shared base-fragment injector with a
 * WebFragmentPresenter provider. The provider is stored once and reused for every instance passed
 * to injectMembers.
 */
package com.org.nongke.ui.webview;

import com.org.nongke.base.BaseFragmentMembersInjector;
import com.org.nongke.injection.profile.WebFragmentPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebFragmentMembersInjector implements MembersInjector<WebFragment> {
    private final Provider<WebFragmentPresenter> presenterProvider;

    public WebFragmentMembersInjector(Provider<WebFragmentPresenter> presenterProvider) {
        // Checked only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WebFragment> create(Provider<WebFragmentPresenter> presenterProvider) {
        return new WebFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WebFragment instance) {
        // A null fragment throws here, before delegation.
        if (null == instance) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragmentMembersInjector.injectFragment(instance, presenterProvider);
        }
    }
}
