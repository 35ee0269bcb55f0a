/*
 * Package-private mutable record pairing a PointF, offset, index and ChannelItem.
 */
package com.org.nongke.widgit.channel;

import android.graphics.PointF;

class DragState {
    PointF point;
    int offset;
    int index;
    ChannelItem channel;
}
