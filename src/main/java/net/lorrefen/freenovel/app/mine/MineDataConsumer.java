/*
 * An RxJava Consumer for the "mine" screen whose behavior depends on kind. Kind 0 treats the value
 * as a click signal and opens the message screen once the session is ready. Any other kind
 * receives a list of motion menus and splits it by position between the upper and lower adapters.
 * It then shows each menu row only if that row received items.
 */
package net.lorrefen.freenovel.app.mine;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.binding.MineFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import net.lorrefen.freenovel.app.message.MessageActivity;

import app.model2.MotionMenu;

public final class MineDataConsumer implements Consumer {
    public final int kind;
    public final MineFragment fragment;

    public MineDataConsumer(MineFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object it) {
        ArrayList down;
        switch (kind) {
            default:
                List items = (List) it;
                int flag = MineFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(items, "it");
                Iterator iterator = items.iterator();
                ArrayList<MotionMenu> up = new ArrayList();
                down = new ArrayList();

                // Both adapters and both visibilities are updated only when the iterator is
                // exhausted. An empty list still reaches that step, clearing the adapters and
                // hiding both rows.
                while (true) {
                    if (!iterator.hasNext()) {
                        fragment.getMotionMenuUpAdapter().setNewData(up);
                        fragment.getMotionMenuDownAdapter().setNewData(down);
                        ViewBinding viewBinding = fragment.getBinding();
                        // The binding must be non-null when data arrives, otherwise this throws.
                        Intrinsics.checkNotNull(viewBinding);
                        View menuView = ((MineFragmentBinding) viewBinding).motionMenuUp;
                        Intrinsics.checkNotNullExpressionValue(menuView, "mBinding.motionMenuUp");
                        byte visible = 0;
                        // up.isEmpty() ^ true is the negation, so a non-empty list gives 0
                        // (VISIBLE) and an empty one gives 8 (GONE).
                        menuView.setVisibility(up.isEmpty() ^ true ? visible : 8);
                        viewBinding = fragment.getBinding();
                        Intrinsics.checkNotNull(viewBinding);
                        menuView = ((MineFragmentBinding) viewBinding).motionMenuDown;
                        Intrinsics.checkNotNullExpressionValue(menuView, "mBinding.motionMenuDown");
                        menuView.setVisibility(down.isEmpty() ^ true ? visible : 8);
                        break;
                    }

                    Object item = iterator.next();
                    MotionMenu menu = (MotionMenu) item;
                    // Only an exact "up" position goes to the upper menu. Any other value,
                    // including null, goes to the lower one.
                    if (Intrinsics.areEqual(menu.getPosition(), "up")) {
                        up.add(menu);
                    } else {
                        down.add(menu);
                    }
                }
                break;
            case 0:
                MineFragment mineFragment = fragment;
                Unit unit = (Unit) it;
                int uid = MineFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                // The message screen opens only through whenSessionReady. Returning Unit satisfies
                // the Kotlin function type it expects.
                mineFragment.whenSessionReady(() -> {
                    MessageActivity.Companion.start(mineFragment.requireContext());
                    return Unit.INSTANCE;
                });
                break;
        }
    }
}
