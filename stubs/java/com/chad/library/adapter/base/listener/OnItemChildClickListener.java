// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): touch listener reporting a tap on a registered child view of a row.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
