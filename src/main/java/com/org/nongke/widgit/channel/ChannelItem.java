/*
 * Mutable package-private channel record; toString prints only channelName and obj, leaving type
 * and order out.
 */
package com.org.nongke.widgit.channel;

public class ChannelItem {
    int type;
    Object obj;
    int order;
    String channelName;


    @Override
    public String toString() {
        return "Channel{" +
                "channelName='" + channelName + '\'' +
                ", obj=" + obj +
                '}';
    }
}
