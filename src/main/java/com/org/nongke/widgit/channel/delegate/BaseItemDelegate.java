/*
 * Gives the four ItemDelegate styling hooks empty bodies, so subclasses override only the states
 * they style; getGroups and createHolder stay abstract.
 */
package com.org.nongke.widgit.channel.delegate;

import com.org.nongke.widgit.channel.ChannelHolder;

abstract public class BaseItemDelegate<VH extends ChannelHolder> implements ItemDelegate<VH> {

    @Override
    public void applyNormal(VH holder) {

    }

    @Override
    public void applySelected(VH holder) {

    }

    @Override
    public void applyFocused(VH holder) {

    }

    @Override
    public void applyDisabled(VH holder) {

    }

}
