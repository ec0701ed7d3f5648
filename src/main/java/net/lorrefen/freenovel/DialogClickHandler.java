/*
 * Click listener shared by two kinds of dialog button, chosen by the constructor and recorded in
 * kind. For action dialogs (kind 0) the type string decides whether to leave the host activity:
 * exit-style types go back when the page is one of PageRoutes.TABS and finish the activity
 * otherwise. Every kind 0 click is then reported through the SensorsData auto-track helper. For
 * reader dialogs (kind 1) the click opens an issue report on the reader with the stored text and
 * layer.
 */
package net.lorrefen.freenovel;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew;
import net.lorrefen.freenovel.view.actiondialog.PageRoutes;

public final class DialogClickHandler implements View.OnClickListener {
   // 0: action dialog button, 1: reader dialog button
   public final int kind;
   public final String text;
   /**
    * first and second are untyped because their meaning depends on kind: page and fragment for
    * kind 0, reader and layer for kind 1.
    */
   public final Object first;
   public final Object second;

   public DialogClickHandler(String type, String page, ActionDialogDelegateFragment fragment) {
      this.kind = 0;
      this.text = type;
      this.first = page;
      this.second = fragment;
   }

   public DialogClickHandler(ReaderFragmentNew reader, String text, per.goweii.anylayer.Layer layer) {
      this.kind = 1;
      this.first = reader;
      this.text = text;
      this.second = layer;
   }

   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         String type = this.text;
         String page = (String)this.first;
         ActionDialogDelegateFragment fragment = (ActionDialogDelegateFragment)this.second;
         int flags;
         flags = ActionDialogDelegateFragment.NO_FLAGS;
         Intrinsics.checkNotNullParameter(type, "$type");
         Intrinsics.checkNotNullParameter(page, "$page");
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         byte action;
         findAction: {
            // Types are matched by hash first and then confirmed with equals, so an unknown type
            // whose hash collides still ends at -1.
            switch(type.hashCode()) {
            case -1084159016:
               if (type.equals("exit_from_unlock")) {
                  action = 0;
                  break findAction;
               }
               break;
            case 3127582:
               if (type.equals("exit")) {
                  action = 1;
                  break findAction;
               }
               break;
            case 96667352:
               if (type.equals("enter")) {
                  action = 2;
                  break findAction;
               }
               break;
            case 860226569:
               if (type.equals("exit_from_vip")) {
                  action = 3;
                  break findAction;
               }
               break;
            case 896751616:
               if (type.equals("exit_from_free")) {
                  action = 4;
                  break findAction;
               }
            }

            action = -1;
         }

         // "exit_from_unlock" and "enter" leave the screen open
         switch(action) {
         case 1:
         case 3:
         case 4:
            PageRoutes routes = PageRoutes.INSTANCE;
            if (kotlin.collections.ArraysKt.contains(PageRoutes.TABS, page)) {
               fragment.requireActivity().onBackPressed();
            } else {
               fragment.requireActivity().finish();
            }
         // The exit branches fall through to here, so the click is tracked after navigating.
         // Unmatched types (-1) and "exit_from_unlock" (0) land in default and are only tracked.
         case 2:
         default:
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
         }
      // Only kind 1 reaches this branch, because every kind 0 path returns above; reader clicks
      // are not tracked.
      default:
         ((ReaderFragmentNew)this.first).openIssueReport(this.text, (per.goweii.anylayer.Layer)this.second);
      }

   }
}
