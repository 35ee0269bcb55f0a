// Stand-in for RxBus2 (com.michaelflisar.rxbus2): builds the stream of one event type.
package com.michaelflisar.rxbus2;

import io.reactivex.Flowable;

public final class RxBusBuilder<T> {
    private final Class<T> type;

    private RxBusBuilder(Class<T> type) {
        this.type = type;
    }

    public static <T> RxBusBuilder<T> create(Class<T> type) {
        return new RxBusBuilder<>(type);
    }

    public Flowable<T> build() {
        return RxBus.get().observe(type);
    }
}
