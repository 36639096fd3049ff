/*
 * Shows friends and groups from a searchable server list. Tapping an entry opens a confirmation
 * dialog, and confirming sends the image at imgUriStr into that contact's chat. Entries of type
 * "1" are friends, shown by remark or name and sent as private messages. Entries of type "2" are
 * groups, sent to the group conversation. The first load, each submitted search and each cleared
 * search call getCardFriend, which also switches the status layout between its empty and finished
 * states. A successful send shows a toast and closes the screen, while a failure shows a toast and
 * leaves it open.
 */
package com.torledor.module_home.ui.group;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.android.dialog.SendMsgDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.StatusLayout;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.CardFriendsDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

public class ShareContactListActivity extends BaseActivity {

    @BindView(R2.id.search_view)
    SearchView searchView;
    @BindView(R2.id.rcy_contact)
    RecyclerView rcyContact;
    @BindView(R2.id.status_layout)
    StatusLayout statusLayout;
    /**
     * Starts with an empty list; getCardFriend replaces its contents through setList.
     */
    private BaseQuickAdapter adapter;

    private String keyword = "";
    /**
     * Image location from the launching bundle, or an empty string when absent; sendMsg parses it
     * into the message Uri.
     */
    private String imgUriStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_share_contact_list;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        imgUriStr = bundle.getString("imgUriStr", "");
    }

    @Override
    public void initView() {
        initSearchView();
        addMultiStatusView(R.id.status_layout);
        // The adapter starts empty, and rows appear only after the first response.
        adapter = new BaseQuickAdapter<CardFriendsDto, BaseViewHolder>(R.layout.home_item_all_contact_person, new ArrayList<CardFriendsDto>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CardFriendsDto item) {
                // getType must not be null. Friends show their remark when it is set and their
                // name otherwise. Groups use the group image options. Any other type leaves the
                // row unbound.
                if (item.getType().equals("1")) {
                    Glide.with(mContext)
                            .load(item.getAvatar())
                            .apply(GlideUtils.avatarRequestOptions())
                            .into((ImageView) holder.getView(R.id.img_user));
                    holder.setText(R.id.txt_name, TextUtils.isEmpty(item.getRemark()) ? item.getName() : item.getRemark());
                } else if (item.getType().equals("2")) {
                    Glide.with(mContext)
                            .load(item.getAvatar())
                            .apply(GlideUtils.GroupRequestOptions())
                            .into((ImageView) holder.getView(R.id.img_user));
                    holder.setText(R.id.txt_name, item.getName());
                }
            }
        };
        rcyContact.setLayoutManager(new LinearLayoutManager(mContext));
        rcyContact.setAdapter(adapter);
    }

    private void initSearchView() {
        //修改字体大小
        TextView txt_search = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        //去掉下划线
        searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null);
        searchView.findViewById(androidx.appcompat.R.id.submit_area).setBackground(null);

        //修改叉叉
        ImageView searchCloseBtn = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        // The custom close handler is attached only when the close button is clickable.
        if (searchCloseBtn.isClickable()) {
            //自定义点击事件
            searchCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the text passes an empty query to onQueryTextChange, which reloads
                    // the full list.
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        //搜索框点击事件
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String search) {
                keyword = search;
                getCardFriend(keyword);
                //清空焦点
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied query triggers a request; non-empty text waits for submit.
                if (TextUtils.isEmpty(newText)) {
                    keyword = "";
                    getCardFriend(keyword);
                    //清空焦点
                    searchView.clearFocus();
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CardFriendsDto item = (CardFriendsDto) adapter.getItem(position);
                String name = "";
                // The name is resolved the same way as in convert, so the dialog shows the label
                // the row showed; other types give an empty name.
                if (item.getType().equals("1")) {
                    name = TextUtils.isEmpty(item.getRemark()) ? item.getName() : item.getRemark();
                } else if (item.getType().equals("2")) {
                    name = item.getName();
                }

                new SendMsgDialog.Builder(mContext)
                        .isShowTitle(true)
                        .setImgAvatar(item.getAvatar())
                        .setContentTxt(name)
                        .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                        .setOnBtnClickListener(new SendMsgDialog.Builder.OnBtnClickListener() {
                            @Override
                            public void onClick(boolean res) {
                                // Only a confirming answer sends the image; any other answer just
                                // closes the dialog.
                                if (res) {
                                    sendMsg(item);
                                }
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void apiRequest() {
        getCardFriend(keyword);
    }

    //获取好友或群
    private void getCardFriend(String key) {
        Http.http.createApi(ContactPersonAPi.class)
                .getCardFriend(key)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<CardFriendsDto>>(mContext, true) {
                    @Override
                    public void onSuccess(List<CardFriendsDto> model, String message) {
                        // The empty or finished state is chosen before the list is replaced, and
                        // setList runs in both cases.
                        if (model.size() <= 0) {
                            statusLayout.showEmpty();
                        } else {
                            statusLayout.showFinished();
                        }
                        adapter.setList(model);
                    }

                    @Override
                    public void onError(String code, String message) {
                        // The status layout is passed along with the error, so the failure can be
                        // shown in the same place as the list.
                        showError(code, message, statusLayout);
                    }
                });
    }

    //发送消息分享
    private void sendMsg(CardFriendsDto item) {
        Uri uri = Uri.parse(imgUriStr);
        // Private is the starting value, so every type other than "2" is sent as a private
        // message.
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        if (item.getType().equals("1")) {
            type = Conversation.ConversationType.PRIVATE;
        } else if (item.getType().equals("2")) {
            type = Conversation.ConversationType.GROUP;
        }
        String userId = item.getId();
        // The same Uri is given to ImageMessage both as the thumbnail and as the local image.
        ImageMessage imageMessage = ImageMessage.obtain(uri, uri);

        // The text "图片" is the push content for the message, and no extra push data is sent.
        IMCenter.getInstance().sendMediaMessage(Message.obtain(userId, type, imageMessage), "图片", null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                Log.e("message", "成功了");
                toast("分享成功");
                // The screen closes only after a confirmed send; on error it stays open so the
                // user can pick again.
                finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("message", "失败了:::" + errorCode);
                toast("分享失败");
            }

            @Override
            public void onCanceled(Message message) {
            }

            @Override
            public void onProgress(Message message, int i) {
            }
        });
    }
}
