/*
 * Lists the user's private, group and system conversations and offers create-group, add-friend,
 * scan and my-QR actions. initView builds the action list and the conversation adapter.
 * initListener needs that adapter and wires chat opening, pin toggling and deletion.
 * conversationList pages conversations into the adapter and calls itself again until a short page
 * arrives; pin and delete both reload through refreshCallback. A scan result comes back in
 * onActivityResult: app QR JSON leads to a person or group page, and any other text is shown as a
 * toast.
 */
package com.torledor.module_home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.lxj.xpopup.XPopup;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseFragment;
import com.torledor.common_resources.dto.MsgMoreDto;
import com.torledor.common_resources.dto.QrResultDto;
import com.torledor.common_resources.dto.UserInfoDto;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.ui.addFriend.AddFriendActivity;
import com.torledor.module_home.ui.addFriend.AddFriendInfoActivity;
import com.torledor.module_home.ui.group.CreateGroupActivity;
import com.torledor.module_home.ui.group.GroupInfoActivity;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HomeFragment extends BaseFragment {
    @BindView(R2.id.img_more)
    ImageView imgMore;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;
    @BindView(R2.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R2.id.rcy_msg)
    RecyclerView rcyMsg;

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_home;
    }

    @Override
    public void initView(View view) {
        // Order matters: onClick maps popup positions 0 to 3 to exactly these four entries, so
        // reordering here needs the same change there.
        moreDtos = new ArrayList<>();
        moreDtos.add(new MsgMoreDto(R.mipmap.icon_msg_qun, "创建群聊"));
        moreDtos.add(new MsgMoreDto(R.mipmap.icon_msg_friend, "添加好友"));
        moreDtos.add(new MsgMoreDto(R.mipmap.icon_msg_sao, "扫一扫"));
        moreDtos.add(new MsgMoreDto(R.mipmap.icon_msg_qr, "二维码"));

        // Starts empty; conversationList fills it.
        msgAdapter = new BaseQuickAdapter<Conversation, BaseViewHolder>(R.layout.home_item_msg, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, Conversation data) {
                Glide.with(mContext).load(data.getPortraitUrl()).into((ImageView) holder.getView(R.id.img_user));
                holder.setText(R.id.txt_nick_name,data.getConversationTitle());
                holder.setText(R.id.txt_time, ToolUtil.millionToYMDHM(data.getReceivedTime()));
                holder.setText(R.id.txt_content, data.getLatestMessage() == null ? "" : RongConfigCenter.conversationConfig().getMessageSummary(mContext, data.getLatestMessage()));
                // Counts above 99 collapse, so 150 shows "99+" while 7 shows "7". The next line
                // hides the badge entirely at 0.
                holder.setText(R.id.txt_red_count,(data.getUnreadMessageCount()>99?"99+":data.getUnreadMessageCount())+"");
                holder.setGone(R.id.txt_red_count, data.getUnreadMessageCount() == 0);
                // The label names the action the button will take: unpin for a pinned
                // conversation, pin otherwise.
                holder.setText(R.id.btn_zhiding, data.isTop() ? "取消置顶" : "置顶");
            }
        };
        rcyMsg.setLayoutManager(new LinearLayoutManager(mContext));
        rcyMsg.setAdapter(msgAdapter);
    }

    private BaseQuickAdapter msgAdapter;
    private List<MsgMoreDto> moreDtos;

    @Override
    public void initListener() {
        super.initListener();
        // Must run after initView, since msgAdapter is created there.
        msgAdapter.addChildClickViewIds(R.id.ll_content,R.id.btn_zhiding,R.id.btn_del);
        msgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                Conversation conversation = (Conversation) adapter.getItem(position);
                if (id == R.id.ll_content) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", conversation.getConversationTitle());
                    RouteUtils.routeToConversationActivity(mContext, conversation.getConversationType(), conversation.getTargetId(), bundle);
                } else if (id == R.id.btn_zhiding) {
                    // Passing the negated pin state flips it; refreshCallback reloads the list on
                    // success.
                    RongIMClient.getInstance().setConversationToTop(conversation.getConversationType(), conversation.getTargetId(), !conversation.isTop(), refreshCallback);
                } else if (id == R.id.btn_del) {
                    IMCenter.getInstance().removeConversation(conversation.getConversationType(), conversation.getTargetId(), refreshCallback);
                }
            }
        });
    }

    /**
     * 置顶、删除后刷新会话列表
     */
    private final RongIMClient.ResultCallback<Boolean> refreshCallback = new RongIMClient.ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
            conversationList();
        }

        // A failed pin or delete leaves the list as it was.
        @Override
        public void onError(RongIMClient.ErrorCode e) {
        }
    };

    @Override
    public void apiRequest() {
        mHasLoadedOnce = false;
        Timber.e(TAG + ":lazyLoad");
        // Whether this replaces or appends depends on timeStamp, which is 0 except while a paging
        // chain is running.
        conversationList();
    }


    @OnClick({R2.id.img_more, R2.id.ll_search})
    public void onClick(View view) {
        if (view.getId() == R.id.img_more) {
            // A transparent shadow with the popup anchored to the top bar.
            XPopup.Builder builder = new XPopup.Builder(mContext)
                    .shadowBgColor(Color.parseColor("#00ffffff"))
                    .atView(rlTop);
            MsgMorePopupView popupView = new MsgMorePopupView(mContext,moreDtos, new MsgMorePopupView.OnSelectListener() {
                @Override
                public void onSelect(int position, MsgMoreDto dto) {
                    // Positions follow the order of moreDtos built in initView.
                    if (position==0){
                        startActivity(CreateGroupActivity.class);
                    }else if (position==1){
                        startActivity(AddFriendActivity.class);
                    }else if (position==2){
                        // Scans QR codes only, with camera 0, a beep and no saved barcode image.
                        // The result returns to this fragment's onActivityResult under
                        // IntentIntegrator.REQUEST_CODE.
                        IntentIntegrator.forSupportFragment(HomeFragment.this)
                                .setCaptureActivity(ScanCodeActivity.class)
                                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                                .setPrompt("")
                                .setCameraId(0)
                                .setBeepEnabled(true)
                                .setBarcodeImageEnabled(false)
                                .initiateScan();
                    }else if (position==3){
                            // Opens another module's my-QR-code page by route path instead of by
                            // class.
                            ARouter.getInstance()
                                    .build("/module_mine/my_qrcode")
                                    .navigation();

                    }
                }
            });
            builder.asCustom(popupView).show();
        }else if (view.getId() == R.id.ll_search){
            startActivity(SearchConversationActivity.class);
        }
    }

    /**
     * 0 means the next request is the first page. Otherwise it holds the sent time of the last
     * conversation on the previous full page, which is the starting point of the next request.
     */
    private  long timeStamp = 0;
    private int count = 10;// 每个页面的数量
    private void conversationList() {
        // Requests at most count conversations of the three listed types, starting from timeStamp;
        // errors are ignored.
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                // 第一页替换列表，之后的页接在后面；取满一页时接着取下一页
                if (timeStamp == 0) {
                    msgAdapter.setList(conversationList);
                } else {
                    msgAdapter.addData(conversationList);
                }
                // Example with 25 conversations and count 10. The first call replaces the list
                // with 10 items and sets timeStamp to the 10th item's sent time. The second call
                // appends 10 more. The third gets 5, appends them, and resets timeStamp to 0
                // because 5 < 10, which ends the chain. A page of exactly 10 always triggers one
                // more request, which may come back empty.
                timeStamp = conversationList.size() < count ? 0 : conversationList.get(count - 1).getSentTime();
                if (timeStamp != 0) {
                    conversationList();
                }
                Timber.e("List<Conversation>==="+ JSON.toJSONString(conversationList));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }


        }, timeStamp, count,  Conversation.ConversationType.PRIVATE,Conversation.ConversationType.GROUP,Conversation.ConversationType.SYSTEM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and any other non-OK result are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case IntentIntegrator.REQUEST_CODE:
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null) {
                    if (!TextUtils.isEmpty(result.getContents())){
                        // 本应用的二维码：{"id":"","type":"1"}个人，"2"群聊；其他内容照旧提示
                        QrResultDto qrResultDto = null;
                        try {
                            // Contents that are not JSON make parseObject throw. The catch leaves
                            // qrResultDto null, so the raw text is toasted below; JSON with any
                            // other type ends up there too.
                            qrResultDto = JSON.parseObject(result.getContents(), QrResultDto.class);
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                        if (qrResultDto != null && "1".equals(qrResultDto.getType())) {
                            getUserInfo(qrResultDto.getId());
                        } else if (qrResultDto != null && "2".equals(qrResultDto.getType())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("groupId", qrResultDto.getId());
                            // GroupInfoActivity receives the scanned id under "groupId".
                            startActivity(bundle, GroupInfoActivity.class);
                        } else {
                            toast(result.getContents());
                        }
                    }
                }
                Timber.e("result==="+ JSON.toJSONString(result));
                break;
            default:
                break;
        }
    }

    /**
     * 扫到个人二维码：好友打开详情，否则打开添加好友页
     */
    private void getUserInfo(String userId) {
        Http.http.createApi(ContactPersonAPi.class).getUserInfo(userId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<UserInfoDto>(mContext, true) {
                    @Override
                    public void onSuccess(UserInfoDto userInfoDto, String msg) {
                        Bundle bundle = new Bundle();
                        // For an existing friend, the friend record id fid is passed as "id",
                        // which is the key ContactPersonInfoActivity reads. Otherwise the plain
                        // user id goes to AddFriendInfoActivity with source "1".
                        if (userInfoDto.isIsAdd()) {
                            bundle.putString("id", userInfoDto.getFid());
                            startActivity(bundle, ContactPersonInfoActivity.class);
                        } else {
                            bundle.putString("userId", userInfoDto.getId());
                            bundle.putString("source", "1");
                            startActivity(bundle, AddFriendInfoActivity.class);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }
}
