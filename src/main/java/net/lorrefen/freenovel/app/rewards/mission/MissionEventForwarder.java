/*
 * Forwards each item from an RxJava stream into one of two subjects on a MissionViewModel, with
 * the constructor's kind choosing the route. Kind 0 casts the item to ComponentResource and emits
 * it on the mission page subject.
 */
package net.lorrefen.freenovel.app.rewards.mission;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import app.common.data.ComponentResource;

import app.model2.User;

public final class MissionEventForwarder
implements Consumer {
    public final int kind;
    public final MissionViewModel owner;

    public MissionEventForwarder(MissionViewModel missionViewModel, int kind) {
        this.kind = kind;
        this.owner = missionViewModel;
    }

    @Override
    public final void accept(Object object) {
        // Every kind other than 0 takes the User branch. An item of the wrong type for its branch
        // throws ClassCastException at the cast.
        switch (this.kind) {
            case 0: {
                MissionViewModel owner = this.owner;
                ComponentResource resource = (ComponentResource) object;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.getMissionPageSubject().onNext(resource);
                return;
            }
            default: {
                MissionViewModel owner = this.owner;
                User user = (User) object;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.getStateSubject().onNext(user);
                return;
            }
        }
    }
}
