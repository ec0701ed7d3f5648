/*
 * Routes one ComponentResource emitted for the account settings screen into the view model. With
 * success set, the resource goes to the link-state stream; otherwise an empty Content state is
 * pushed on the unbind stream and the resource's data becomes the account list.
 */
package net.lorrefen.freenovel.app.settings.account;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import java.util.List;

import app.common.data.ComponentResource;
import app.common.data.ResourceState;

public final class AccountUpdateConsumer implements Consumer {
    public final boolean success;
    public final AccountSettingViewModel viewModel;

    public AccountUpdateConsumer(boolean b, AccountSettingViewModel accountSettingViewModel) {
        success = b;
        viewModel = accountSettingViewModel;
    }

    @Override
    public final void accept(Object object) {
        boolean success = this.success;
        AccountSettingViewModel viewModel = this.viewModel;
        ComponentResource componentResource2 = (ComponentResource) object;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        if (success) {
            viewModel.getLinkStates().onNext(componentResource2);
        } else {
            viewModel.getUnbindStates().onNext(new ComponentResource(ResourceState.Content.INSTANCE, ""));
            // The payload is cast unchecked to List, so data of any other type throws
            // ClassCastException here.
            viewModel.setAccounts((List) componentResource2.getData());
        }
    }
}
