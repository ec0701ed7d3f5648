/*
 * Reacts to a tap in the chapter catalog list. Tapping the chapter already being read does
 * nothing. Tapping any other chapter closes the side drawer, resets the reading offset to the
 * chapter start and asks the view model to fetch that chapter. The adapter's chapter list is
 * indexed by the tapped position, so it must hold the same rows the list view shows.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;
import android.widget.AdapterView;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.binding.ReaderActivityBinding;
import app.model2.Chapter;
import net.lorrefen.freenovel.app.reader.ChapterIndexAdapter;

public final class ReaderChapterItemClickListener implements AdapterView.OnItemClickListener {

    public final ReaderFragmentNew fragment;

    public ReaderChapterItemClickListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ReaderFragmentNew fragment = this.fragment;
        int flag = ReaderFragmentNew.readerFlag;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ChapterIndexAdapter chapterIndexAdapter = fragment.mAdapter;
        if (chapterIndexAdapter != null) {
            Chapter chapter = chapterIndexAdapter.getChapters().get(position);
            // When the id matches the current chapter, only the tap is tracked: the drawer stays
            // open and nothing is fetched again.
            if (chapter.getId() == fragment.getViewModel().getCurrentChapter().getId()) {
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
                return;
            }
            // The value 8388611 passed to closeDrawer is the well-known Gravity.START, so the
            // drawer at the start edge is closed before the new chapter loads.
            ViewBinding viewBinding = fragment.getBinding();
            Intrinsics.checkNotNull(viewBinding);
            ((ReaderActivityBinding) viewBinding).drawer.closeDrawer(8388611);
            ChapterIndexAdapter currentAdapter = fragment.mAdapter;
            if (currentAdapter != null) {
                // Locked chapters are fetched without showing the loading indicator, and unlocked
                // ones show it first. Both paths reset startPosition to 0 and record
                // selectedChapterId before fetching, so both fields already hold the new chapter
                // when the fetch is requested.
                if (currentAdapter.isLockedAt(position)) {
                    fragment.startPosition = 0;
                    fragment.selectedChapterId = chapter.getId();
                    fragment.getViewModel().fetchChapter(chapter.getId(), 0L, false, false);
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
                    return;
                }
                fragment.setLoadingVisible(true);
                fragment.startPosition = 0;
                fragment.selectedChapterId = chapter.getId();
                fragment.getViewModel().fetchChapter(chapter.getId(), 0L, false, false);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
                return;
            }
            // A null adapter means mAdapter was never set, and this call throws
            // UninitializedPropertyAccessException, so the throw after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
}
