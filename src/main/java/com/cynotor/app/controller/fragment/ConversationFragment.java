/*
 * Shows the chat conversation list, made of private and group conversations from the messaging SDK
 * plus at most one friend-request entry, kept sorted in a RecyclerView. ConversationPresenter
 * reports through the ConversationView callbacks and FriendshipManagerPresenter through
 * onGetFriendshipLastMessage. All of these edit the shared conversationList, which is the same
 * list object the adapter displays, so each change is followed by notifyDataSetChanged or refresh.
 * loadData has to run before any callback, because it creates mAdapter and both presenters.
 */
package com.cynotor.app.controller.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.chat.adapter.ConverAdapter;
import com.cynotor.app.chat.event.RefreshEvent;
import com.cynotor.app.chat.model.Conversation;
import com.cynotor.app.chat.model.CustomMessage;
import com.cynotor.app.chat.model.FriendshipConversation;
import com.cynotor.app.chat.model.MessageFactory;
import com.cynotor.app.chat.model.NomalConversation;
import com.cynotor.app.chat.presenter.ConversationPresenter;
import com.cynotor.app.chat.presenter.FriendshipManagerPresenter;
import com.cynotor.app.chat.utils.FriendshipMessageView;
import com.cynotor.app.chat.utils.PushUtil;
import com.cynotor.app.chat.viewfeatures.ConversationView;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.model.GroupDataBean;
import com.cynotor.app.model.OrganizeItem;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.JsonUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ConversationFragment extends BaseFragment implements ConversationView, FriendshipMessageView {

    @BindView(R.id.rv_conversation)
    RecyclerView mRecyclerView;

    /**
     * Shared with mAdapter and changed in place; it is never reassigned, otherwise the adapter
     * would keep showing the old list.
     */
    private List<Conversation> conversationList = new LinkedList<>();
    private ConverAdapter mAdapter;
    private ConversationPresenter presenter;

    private FriendshipManagerPresenter friendshipManagerPresenter;
    /**
     * The single friend-request entry; null means it is not in conversationList yet and the next
     * onGetFriendshipLastMessage will add it.
     */
    private FriendshipConversation friendshipConversation;
    /**
     * Peer ids of the private and group conversations collected by the last initView.
     */
    private List<String> groupList;
    /**
     * Organization data given through setData or, if none was given, read from the cache in
     * onResume.
     */
    private List<GroupDataBean> strings;
    private Handler mHandler;

    private void initRecycler(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 1));
        mAdapter = new ConverAdapter(R.layout.item_conversation, conversationList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes conversationList directly, which works because the adapter
                // displays that same list.
                conversationList.get(position).navToDetail(getActivity());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click deletes the conversation; it leaves the list only when the
                // presenter reports that the delete succeeded.
                NomalConversation conversation = (NomalConversation)conversationList.get(position);
                if (presenter.delConversation(conversation.getType(), conversation.getIdentify())){
                    conversationList.remove(conversation);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public static ConversationFragment newInstance() {
        ConversationFragment fragment = new ConversationFragment();
        return fragment;
    }

    @Override
    public void initView(List<TIMConversation> conversationList) {
        // Rebuilds the list from scratch: private and group conversations are wrapped, system ones
        // dropped. The friend-request entry is cleared as well, so it returns only with the next
        // getFriendshipLastMessage reply; this method does not redraw by itself.
        this.conversationList.clear();
        friendshipConversation = null;
        groupList = new ArrayList<>();
        for (TIMConversation item : conversationList){
            switch (item.getType()){
                case C2C:
                case Group:
                    this.conversationList.add(new NomalConversation(item));
                    groupList.add(item.getPeer());
                    break;
                case System:
                    break;
            }
        }
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void loadData() {
        // The adapter must exist before any presenter callback calls notifyDataSetChanged or
        // refresh.
        initRecycler();//先初始化列表
        friendshipManagerPresenter = new FriendshipManagerPresenter(this);//好友申请界面的presenter
        presenter = new ConversationPresenter(this);//初始化界面
        //延迟2秒执行会话列表的拉取
        mHandler = new Handler();
        // The first fetch waits 2000 ms; onDestroyView cancels it if the view goes away first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getConversation();//列表获取
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // Passing null removes every pending runnable on this handler, including the delayed
            // fetch, so it cannot touch a destroyed view.
            mHandler.removeCallbacksAndMessages(null);
        }
        presenter.stop();
        super.onDestroyView();
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unRead) {
        //未读数或最后一条消息发生变化
        if (friendshipConversation == null){
            friendshipConversation = new FriendshipConversation(message);//创建加好友对象
            this.conversationList.add(friendshipConversation);//添加好友对象
        } else {
            friendshipConversation.setLastMessage(message);//已有最后一条消息,设置消息
        }
        friendshipConversation.setUnreadCount(unRead);//设置未读
        Collections.sort(conversationList);//重新排个序
        refresh();
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> message) {
        //好友申请关系发生变化,重新获取好友申请消息
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cache is read only while strings is still null, so data passed through setData takes
        // precedence.
        if (strings==null){
            String cache = ConstantTools.getAcaChe(getActivity(), "http://api.learning.example/api/v1/organization");
            if (cache!=null && !cache.isEmpty()){
                OrganizeItem organizeItem = JsonUtils.stringToObject(cache, OrganizeItem.class);
                strings = organizeItem.getData();
            }
        }

        // Relies on loadData having already created mAdapter and presenter.
        refresh();//刷新界面
        presenter.getConversation();//获取列表
        RefreshEvent.getInstance().onRefresh();
        PushUtil.getInstance().reset();//重置消息推送
    }

    @Override
    public void refresh() {
        Collections.sort(conversationList);//消息排序
        mAdapter.notifyDataSetChanged();//刷新显示
    }

    @Override
    public void removeConversation(String removeId) {
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()){
            Conversation conversation = iterator.next();
            if (conversation.getIdentify() != null && conversation.getIdentify().equals(removeId)){
                // Only the first conversation whose id matches is removed, and entries with a null
                // id are skipped.
                iterator.remove();//此处一定要使用迭代器直接删除,不可使用集合删除命令,会出现异常
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Non-null data here makes onResume skip loading the cached organization data.
     */
    public void setData(List<GroupDataBean> strings) {
        this.strings = strings;
    }

    @Override
    public void updateFriendshipMessage() {
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {
        // The list itself is not changed; a matching group id only triggers a redraw so the row
        // can show the new group info.
        for (Conversation conversation : conversationList){
            if (conversation.getIdentify() != null && conversation.getIdentify().equals(info.getGroupInfo().getGroupId())){
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void updateMessage(TIMMessage message) {
        // A null message only redraws the current list.
        if (message == null){
            mAdapter.notifyDataSetChanged();
            return;
        }
        // System conversations are ignored here, just as initView drops them.
        if (message.getConversation().getType() == TIMConversationType.System){
            return;
        }
        //自定义消息不加入会话列表
        if (MessageFactory.getMessage(message) instanceof CustomMessage){
            return;
        }
        // A fresh wrapper is built only to look up an existing entry through equals. If one
        // matches, that entry is reused so its state is kept, and it is taken out of the list.
        // Example: with the list [A, B] and a message for B, B is removed, gets the new last
        // message, is appended and is sorted back into place; a message for an unknown C adds a
        // new entry.
        NomalConversation conversation = new NomalConversation(message.getConversation());
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()){
            Conversation c = iterator.next();
            if (conversation.equals(c)){
                conversation = (NomalConversation) c;
                iterator.remove();
                break;
            }
        }
        conversation.setLastMessage(MessageFactory.getMessage(message));
        conversationList.add(conversation);
        Collections.sort(conversationList);//会话列表重新排序
        refresh();
    }
}
