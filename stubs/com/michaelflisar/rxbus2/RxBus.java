// Stand-in for RxBus2 (com.michaelflisar.rxbus2): one app-wide bus; every sent event goes to the current
// subscribers of its type, on the sender's thread.
package com.michaelflisar.rxbus2;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public final class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();

    public static RxBus get() {
        return INSTANCE;
    }

    public void send(Object event) {
        processor.onNext(event);
    }

    <T> Flowable<T> observe(Class<T> type) {
        return processor.ofType(type);
    }
}
