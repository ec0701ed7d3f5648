/*
 * Success handler for user data that switches on kind. Kind 0 serialises a UserWzInfoModel with
 * its Moshi adapter, hands it to the key-value cache's m under a per-user key, then calls
 * CacheTransform.evict. Any other kind gives a UserVipOwnerModel to the database holder's j.
 */
package com.elritix.data;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.component.b.a.e;
import com.google.android.play.core.appupdate.g_2;
import com.elritix.data.network.model.UserVipOwnerModel;
import com.elritix.data.network.model.UserWzInfoModel;
import com.elritix.data.network.model.UserWzInfoModelJsonAdapter;
import com.elritix.data.transform.CacheTransform;

import java.util.Objects;

public final class UserDataConsumer implements Consumer {
    public final int kind;
    public final UserDataRepository repository;

    public UserDataConsumer(UserDataRepository userDataRepository, int kind) {
        this.kind = kind;
        this.repository = userDataRepository;
    }

    @Override
    public final void accept(Object obj) {
        UserDataRepository userDataRepository;
        // kind is fixed per instance, and obj must be the model type of that branch or the cast
        // throws ClassCastException.
        switch (this.kind) {
            case 0: {
                userDataRepository = this.repository;
                UserWzInfoModel it = (UserWzInfoModel) obj;
                Intrinsics.checkNotNullParameter(userDataRepository, "this$0");
                DataStore dataStore = userDataRepository.dataContainer;
                e cache = dataStore.keyValueCache;
                int userId = dataStore.getUserId();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                Objects.requireNonNull(cache);
                // The key is the user id, a colon and "user_wz_info"; for example, user 42 gives
                // "42:user_wz_info".
                cache.m(((userId + ":") + "user_wz_info"), new UserWzInfoModelJsonAdapter(cache.a.getSerializer()).toJson(it));
                CacheTransform cacheTransform = CacheTransform.INSTANCE;
                // Runs after the new JSON is handed to the cache, and passes only the
                // "user_wz_info" suffix, without the user id.
                CacheTransform.evict("user_wz_info");
            }
            break;
            default: {
                userDataRepository = this.repository;
                UserVipOwnerModel vipOwner = (UserVipOwnerModel) obj;
                Intrinsics.checkNotNullParameter(userDataRepository, "this$0");
                g_2 database = userDataRepository.dataContainer.database;
                Intrinsics.checkNotNullExpressionValue(vipOwner, "it");
                database.j(vipOwner);
            }
            break;
        }
    }
}
