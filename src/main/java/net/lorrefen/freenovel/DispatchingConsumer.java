/*
 * RxJava Consumer that pushes each received value into a subject owned by the captured view model,
 * with kind choosing the route. Kind 0 wraps a parameter map and the stored page name in a
 * BaseActivity.PageConfig and emits it on the model's login events subject. Any other kind pairs
 * the stored Integer position with the received PageMessage and emits the pair on the ads model's
 * state subject.
 */
package net.lorrefen.freenovel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import app.model2.PageMessage;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

import net.lorrefen.freenovel.ads.AdsDelegateViewModel;

public final class DispatchingConsumer implements Consumer {
   // 0: page event of BaseFragmentViewModel, 1: ads state of AdsDelegateViewModel
   public final int kind;
   public final Object model;
   /**
    * Holds the page name String for kind 0 and the Integer position otherwise. A model or argument
    * that doesn't match kind fails with a ClassCastException in accept.
    */
   public final Object argument;

   public DispatchingConsumer(ViewModel model, Object argument, int kind) {
      this.kind = kind;
      this.model = model;
      this.argument = argument;
   }

   public final void accept(Object value) {
      switch(this.kind) {
      case 0:
         BaseFragmentViewModel fragmentModel = (BaseFragmentViewModel)this.model;
         String page = (String)this.argument;
         Map params = (Map)value;
         Intrinsics.checkNotNullParameter(fragmentModel, "this$0");
         Intrinsics.checkNotNullParameter(page, "$page");
         PublishSubject<BaseActivity.PageConfig> loginEvents = fragmentModel.getLoginEvents();
         Intrinsics.checkNotNullExpressionValue(params, "it");
         loginEvents.onNext(new BaseActivity.PageConfig(page, params));
         return;
      default:
         AdsDelegateViewModel adsModel = (AdsDelegateViewModel)this.model;
         Integer position = (Integer)this.argument;
         PageMessage message = (PageMessage)value;
         Intrinsics.checkNotNullParameter(adsModel, "this$0");
         adsModel.getStateSubject().onNext(new Pair(position, message));
      }
   }
}
