/*
 * SingleTransformer that binds a DataStore, so the same flat-map step can be applied to any Single
 * with compose.
 */
package com.elritix.data.transform;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.DataStore;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class StoreFlatMapTransformer implements SingleTransformer {
    public final DataStore store;

    public StoreFlatMapTransformer(DataStore store) {
        this.store = store;
    }

    @Override
    public final SingleSource apply(Single single) {
        DataStore $store = this.store;
        Intrinsics.checkNotNullParameter($store, "$store");
        // A new a_2 is built from the store and the int 4 each time the transformer is applied.
        androidx.core.view.a_2 mapper = new androidx.core.view.a_2($store, 4);
        // Each upstream success is flat-mapped through a_2 into a new SingleSource, and upstream
        // errors pass through without reaching the mapper.
        return new SingleFlatMap<>(single, mapper);
    }
}
