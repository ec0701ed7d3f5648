// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): touch listener reporting a tap on a row.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
