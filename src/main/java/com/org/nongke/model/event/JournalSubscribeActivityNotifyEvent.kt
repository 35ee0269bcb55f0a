package com.org.nongke.model.event

/**
 * Posted on RxBus when the journal subscriptions changed.
 */
data class JournalSubscribeActivityNotifyEvent(var isSubscribed: Boolean?)
