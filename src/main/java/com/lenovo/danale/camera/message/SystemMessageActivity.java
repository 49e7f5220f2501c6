/*
 * Screen that shows a paged list of system messages in a RecyclerView and lets the user accept or
 * refuse shared-device messages. It requests the first page of 30 on create, again on
 * pull-to-refresh, and the next page when scrolling down near the end. Every request goes to the
 * presenter. showMessageList and showMessageListError receive a PULL_REFRESH or LOAD_MORE type and
 * clear the matching spinner or load-more flag. Accept and refuse taps also go to the presenter,
 * and updateMessageLayout rewrites the affected message's text.
 */
package com.lenovo.danale.camera.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.utils.DisplayUtil;

import java.util.List;

public class SystemMessageActivity extends BaseActivity implements SystemMessageMvpView {


  /**
   * Page size for every load request.
   */
  private static final int COUNT = 30;

  /**
   * Adds a 6dp gap above the item at adapter position 0, and draws a 1dp-wide vertical line
   * through the gap above the first visible child, 35dp in from its left padding.
   */
  private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;

    SpaceItemDecoration() {
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setColor(Color.parseColor("#e5e5e5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
        state) {
      int position = parent.getChildAdapterPosition(view);
      if (position == 0) {
        outRect.set(0, DisplayUtil.dp2px(parent.getContext(), 6), 0, 0);
      } else {
        outRect.set(0, 0, 0, 0);
      }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
      if (parent.getChildCount() > 0) {
        View child = parent.getChildAt(0);// 第一个child，也只有第一个child需要重绘分割线
        int left = child.getPaddingLeft() + DisplayUtil.dp2px(parent.getContext(), 35);
        int top = child.getTop() - DisplayUtil.dp2px(parent.getContext(), 6);
        int right = left + DisplayUtil.dp2px(parent.getContext(), 1);
        int bottom = child.getTop();
        c.drawRect(left, top, right, bottom, paint);
      }
    }
  }


  private List<SystemMessage> messageList;
  private SystemMessageAdapter systemMessageAdapter;

  private SystemMessageMvpPresenter<SystemMessageMvpView> presenter;

  /**
   * Set when a load-more request is sent and cleared when its page or error arrives, so further
   * scrolling sends no duplicate request in the meantime.
   */
  private boolean isLoadingMore = false;
  /**
   * Request types passed back to showMessageList and showMessageListError to tell a refresh from
   * an appended page.
   */
  public static final int PULL_REFRESH = 1;
  public static final int LOAD_MORE = 2;

  private LinearLayoutManager linearLayoutManager;

  @BindView(R.id.rv_sys_msg)
  RecyclerView rvSysMsg;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Views must be bound before initView uses rvSysMsg and swipeRefreshLayout.
    ButterKnife.bind(this);
    initToolbar();
    initView();

    // The presenter is given this activity, then attached to it as its view before the first page
    // is requested.
    presenter = new SystemMessagePresenter<>(this);
    presenter.onAttach(this);
    presenter.onLoadMessageList(PULL_REFRESH, System.currentTimeMillis(), COUNT);
  }

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, SystemMessageActivity.class);
    context.startActivity(intent);
  }

  private void initToolbar() {
    mToolbar.setVisibility(View.VISIBLE);
    mToolbar.setMiddleText(getString(R.string.message), Color.parseColor("#000000"));
    mToolbar.setDividerVisible(true);
  }

  private void initView() {
    linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvSysMsg.setLayoutManager(linearLayoutManager);
    rvSysMsg.addItemDecoration(new SpaceItemDecoration());

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.onLoadMessageList(PULL_REFRESH, System.currentTimeMillis(), COUNT);
      }
    });

    rvSysMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // getItemCount is the total number of items, not just the visible ones. With 30 items and
        // last visible position 28, 30 - 28 = 2 triggers a load; dy > 0 limits this to downward
        // scrolls.
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int visibleItemCount = linearLayoutManager.getItemCount();
        if (!isLoadingMore && (visibleItemCount - lastVisibleItemPosition) <= 2 && dy > 0) {
          isLoadingMore = true;
          showMessage(getString(R.string.loading_more));
          SystemMessage lastVisibleMessage = messageList.get(messageList.size() - 1);
          // One millisecond before the last entry's time, so the request's time bound falls just
          // below that entry.
          long time = lastVisibleMessage.time - 1;
          presenter.onLoadMessageList(LOAD_MORE, time, COUNT);
        }
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_system_message;
  }

  @Override
  public void showMessageList(int type, List<SystemMessage> messageList) {
    // A null or empty page adds nothing; it only ends the spinner or the load-more state for its
    // type.
    if (messageList == null || messageList.size() == 0) {
      if (type == PULL_REFRESH) {
        swipeRefreshLayout.setRefreshing(false);
      } else if (type == LOAD_MORE) {
        isLoadingMore = false;
      }
    } else {
      // The first non-empty page creates the adapter whatever its type, and the accept/refuse
      // listener is registered only then.
      if (systemMessageAdapter == null) {
        this.messageList = messageList;
        systemMessageAdapter = new SystemMessageAdapter(this.messageList);
        rvSysMsg.setAdapter(systemMessageAdapter);
        swipeRefreshLayout.setRefreshing(false);
        systemMessageAdapter.setOnClickAgreeRefuseListener(new SystemMessageAdapter
            .OnClickAgreeRefuseListener() {
          @Override
          public void onClick(String devId, String messageId, int action) {
            // 0: accept, 1: refuse
            if (action == 0) {
              presenter.onAcceptSharedDevice(devId, messageId);
            } else if (action == 1) {
              presenter.onRefuseSharedDevice(devId, messageId);
            }
          }
        });
      } else {
        if (type == PULL_REFRESH) {
          this.messageList = messageList;
          systemMessageAdapter.setData(this.messageList);
          systemMessageAdapter.notifyDataSetChanged();
          swipeRefreshLayout.setRefreshing(false);
        } else if (type == LOAD_MORE) {
          // Appended items are announced as a range: with 30 loaded and 30 new, this calls
          // notifyItemRangeInserted(30, 30).
          int sizeBeforeAdd = this.messageList.size();
          this.messageList.addAll(messageList);
          systemMessageAdapter.notifyItemRangeInserted(sizeBeforeAdd, messageList.size());
          isLoadingMore = false;
        }
      }
    }
  }

  @Override
  public void showMessageListError(int type, String errorMessage) {
    if (type == PULL_REFRESH) {
      swipeRefreshLayout.setRefreshing(false);
    } else if (type == LOAD_MORE) {
      isLoadingMore = false;
    }
    showMessage(errorMessage);
  }

  @Override
  public void updateMessageLayout(String messageId, boolean actionAccept) {
    if (messageList == null) {
      return;
    }
    // Linear search by id; TextUtils.equals tolerates null ids, and an unknown id leaves the
    // screen unchanged.
    int position = -1;
    for (int i = 0; i < messageList.size(); i++) {
      String messageId1 = messageList.get(i).id;
      if (TextUtils.equals(messageId, messageId1)) {
        position = i;
        break;
      }
    }
    if (position == -1) {
      return;
    }
    SystemMessage message = messageList.get(position);
    message.showAcceptRefuse = false;
    // Content is split on single spaces; the reject branch uses parts 0 and 2, so it needs at
    // least three parts.
    String[] contents = message.content.split(" ");
    if (actionAccept) {
      message.shareMessageState = getString(R.string.msg_shared_agreed);

      // The accepted text is the agreed prefix plus the first part, with the share word replaced
      // and the give-me word removed.
      message.content = getString(R.string.msg_shared_agreed_1) +
          contents[0].replace(getString(R.string.share), getString(R.string.msg_shared_part1)).replace(getString(R.string.system_msg_give_me), "");
    } else {
      message.shareMessageState = getString(R.string.msg_shared_reject);

      message.content = getString(R.string.msg_shared_reject) + contents[0] + getString(R.string
          .msg_shared_part1) + contents[2];
    }
    // Only the changed row is rebound.
    systemMessageAdapter.notifyItemChanged(position);
  }

  @Override
  protected void onDestroy() {
    // Detaches the presenter before the activity's own teardown.
    presenter.onDetach();
    super.onDestroy();
  }
}
