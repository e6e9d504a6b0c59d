// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh, served only as an apklib): pull to
// refresh over a real ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

  public PullToRefreshListView(Context context) {
    super(context, null, Mode.PULL_FROM_START);
  }

  public PullToRefreshListView(Context context, AttributeSet attrs) {
    super(context, attrs, Mode.PULL_FROM_START);
  }

  public PullToRefreshListView(Context context, Mode mode) {
    super(context, null, mode);
  }

  public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
    super(context, null, mode);
  }

  /** The list takes the layout's list attributes; its id is android.R.id.list, this view keeps its own. */
  @Override
  protected ListView createRefreshableView(Context context, AttributeSet attrs) {
    ListView list = new ListView(context, attrs);
    list.setId(android.R.id.list);
    return list;
  }

  public void setAdapter(ListAdapter adapter) {
    getRefreshableView().setAdapter(adapter);
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    getRefreshableView().setOnItemClickListener(listener);
  }

  public void setEmptyView(View emptyView) {
    getRefreshableView().setEmptyView(emptyView);
  }
}
