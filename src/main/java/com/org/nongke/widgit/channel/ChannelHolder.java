/*
 * Abstract base holder keeping the view a delegate builds and restyles.
 */
package com.org.nongke.widgit.channel;

import android.view.View;

public abstract class ChannelHolder {

    View itemView;

    public ChannelHolder(View itemView) {
        this.itemView = itemView;
    }
}
