/*
 * Side-effect consumer that serializes each received DiscoverChannelListModel to JSON. It hands
 * the JSON to the repository's keyValueCache under a key that depends on the tag, and does not
 * alter or emit the item itself.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.DiscoverChannelListModel;
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import com.bytedance.sdk.component.b.a.e;

public final class DiscoverChannelCacheConsumer implements Consumer {
    public final DiscoverRepository owner;
    public final int tag;

    @Override
    public final void accept(Object obj) {
        DiscoverRepository this$0 = this.owner;
        int $tag = this.tag;
        DiscoverChannelListModel it = (DiscoverChannelListModel) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        e this_apply = this$0.dataContainer.keyValueCache;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Throws NullPointerException before any serialization if the repository has no cache
        // object.
        Objects.requireNonNull(this_apply);
        // The adapter is built from the serializer held in the cache's field a, so the JSON format
        // follows that serializer's configuration.
        String json = new DiscoverChannelListModelJsonAdapter(this_apply.a.getSerializer()).toJson(it);
        // stringPlus concatenates the prefix with the tag: tag 3 gives the key
        // "discover_channel_list3".
        this_apply.m(Intrinsics.stringPlus("discover_channel_list", $tag), json);
    }

    public DiscoverChannelCacheConsumer(DiscoverRepository owner, int tag) {
        this.owner = owner;
        this.tag = tag;
    }
}
