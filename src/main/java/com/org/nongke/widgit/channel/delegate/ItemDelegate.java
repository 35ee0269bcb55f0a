/*
 * Contract a delegate fills: groups of ChannelItems keyed by String and kept in insertion order by
 * LinkedHashMap, a holder factory per title, and a restyle hook for each of four states.
 */
package com.org.nongke.widgit.channel.delegate;

import android.view.ViewGroup;

import com.org.nongke.widgit.channel.ChannelHolder;
import com.org.nongke.widgit.channel.ChannelItem;

import java.util.LinkedHashMap;
import java.util.List;

public interface ItemDelegate<VH extends ChannelHolder> {

    LinkedHashMap<String, List<ChannelItem>> getGroups();

    VH createHolder(ViewGroup parent, String title);

    void applyNormal(VH holder);

    void applySelected(VH holder);

    void applyFocused(VH holder);

    void applyDisabled(VH holder);

}
