package com.org.nongke.model.event

/**
 * Posted on RxBus when the category subscriptions changed.
 */
data class SubscribeEvent(var isSubscribed: Boolean?)
