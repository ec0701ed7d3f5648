/*
 * Handles a tap on one entry of the feedback type picker. It passes the entry's position and tag
 * to the fragment, hides the type list group, and reports the click to analytics.
 */
package net.lorrefen.freenovel.app.feedback.submit;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.binding.FeedbackBinding;

public final class SubmitImageClickListener implements View.OnClickListener {

    public SubmitImageClickListener(SubmitFeedBackFragment submitFeedBackFragment, int i, String str) {
        fragment = submitFeedBackFragment;
        position = i;
        imageTag = str;
    }

    public final SubmitFeedBackFragment fragment;
    public final int position;
    public final String imageTag;

    @Override
    public final void onClick(View view) {
        SubmitFeedBackFragment submitFeedBackFragment = this.fragment;
        // The selection is applied before the list is hidden. The fragment therefore already holds
        // the new type when the list goes away.
        submitFeedBackFragment.selectFeedType(this.position, this.imageTag);
        ViewBinding viewBinding = submitFeedBackFragment.getBinding();
        ((FeedbackBinding) viewBinding).typeListGroup.setVisibility(View.GONE);
        // Runs last, after the selection and hiding have been done.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
