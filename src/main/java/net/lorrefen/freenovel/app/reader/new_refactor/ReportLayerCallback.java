/*
 * Binds a report action into a popup layer. When the layer binds its data, the pop_report view, if
 * the layer has one, gets a DialogClickHandler built from the fragment, the selected text and the
 * layer.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.richnovel.app.R;

import net.lorrefen.freenovel.DialogClickHandler;

import per.goweii.anylayer.Layer;

public final class ReportLayerCallback implements Layer.DataBinder {
    public final ReaderFragmentNew fragment;
    /**
     * The text that was selected when the popup was created; it is passed to the handler
     * unchanged.
     */
    public final String selectedText;

    public ReportLayerCallback(ReaderFragmentNew readerFragmentNew, String str) {
        this.fragment = readerFragmentNew;
        this.selectedText = str;
    }

    @Override
    public final void bindData(Layer layer) {
        ReaderFragmentNew this$0 = this.fragment;
        String selectedText = this.selectedText;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(selectedText, "$selectedText");
        Intrinsics.checkNotNullParameter(layer, "layer");
        View reportView = layer.getView(R.id.pop_report);
        // If the layout has no pop_report view, no listener is set and the layer binds without a
        // report action.
        if (reportView != null) {
            reportView.setOnClickListener(new DialogClickHandler(this$0, selectedText, layer));
        }
    }
}
