/*
 * A settings screen for a one-to-one chat with the contact whose id arrives in the intent bundle
 * under "id". When it starts, apiRequest fetches that contact's block-list flag and shows it as an
 * on/off switch image. Tapping the switch sends the opposite flag, and a successful change is
 * followed by a fresh fetch, so blackStatus and the icon change only from a server reply. Deleting
 * history first asks for confirmation and then clears the private conversation's messages through
 * IMManager. The complaint row opens ComplaintActivity with the same id under "fid".
 */
package com.torledor.module_home.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.android.dialog.CommonDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.Toolbar;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.im.IMManager;
import com.torledor.module_home.ui.group.ComplaintActivity;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;

public class ConversationMoreActivity extends BaseActivity {


    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;
    @BindView(R2.id.ll_del)
    LinearLayout llDel;
    @BindView(R2.id.switch_btn)
    ImageView switchBtn;
    @BindView(R2.id.ll_complaint)
    LinearLayout llComplaint;

    /**
     * Contact id from the intent, or empty if the bundle has no "id"; every request, IM call and
     * complaint launch on this screen uses it.
     */
    private String targetId = "";
    /**
     * The server's block flag as a string: "1" shows the switch as on, and any other value counts
     * as off. It starts at "0", so a tap before getBlStatus answers requests "1".
     */
    private String blackStatus = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_conversation_more;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // A missing key falls back to an empty string rather than null.
        targetId = bundle.getString("id", "");
    }

    @Override
    public void apiRequest() {
        getBlStatus(this.targetId);
    }


    @OnClick({R2.id.ll_del, R2.id.switch_btn, R2.id.ll_complaint})
    public void onClick(View v) {

        int id = v.getId();
        // Only the complaint branch fills this bundle; the other branches leave it unused.
        Bundle bundle = new Bundle();
        if (id == R.id.ll_del) {

            // Nothing is cleared until the user confirms. A touch outside the dialog does not
            // dismiss it, so a button has to be chosen.
            new CommonDialog.Builder(mContext).setCanceledOnTouchOutside(false)
                    .isShowTitle(false).setContentTxt("确定删除聊天记录吗？").setSubmitTxt("确定").setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                    .setCancelTxt("再想想").setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                @Override
                public void onClick(boolean isSubmit) {
                    // isSubmit is false for the cancel button, which leaves the history untouched.
                    if (isSubmit) {
                        //此处进行清空融云聊天记录
                        IMManager.getInstance().clearConversationMessage(targetId, Conversation.ConversationType.PRIVATE);
                    }
                }
            }).show();
        } else if (id == R.id.switch_btn) {
            // Sends the opposite of the last known flag: "1" requests "0", and "0" or any other
            // value requests "1". blackStatus is not changed here; it updates only when the
            // follow-up getBlStatus succeeds.
            blackListSetting(targetId, blackStatus.equals("1") ? "0" : "1");


        } else if (id == R.id.ll_complaint) {
            bundle.putString("fid", this.targetId);
            startActivity(bundle, ComplaintActivity.class);
        }
    }

    /**
     * On success, stores the flag and picks the icon: "1" gives switch_true and anything else
     * gives switch_false. On error, showError runs and the previous flag and icon stay.
     */
    private void getBlStatus(String fid) {
        Http.http.createApi(ContactPersonAPi.class)
                .getBlStatus(fid)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext) {
                    @Override
                    public void onSuccess(String result, String message) {
                        blackStatus = result;
                        switchBtn.setImageResource(result.equals("1") ? R.mipmap.switch_true : R.mipmap.switch_false);
                    }

                    @Override
                    public void onError(String result, String message) {
                        ConversationMoreActivity.this.showError(result, message);
                    }
                });
    }

    /**
     * On success, blocking ("1") also removes the private conversation from the IM conversation
     * list. In both directions the status is then read again, so the switch shows the stored value
     * rather than the requested one.
     */
    private void blackListSetting(final String fid, final String isBlackList) {
        Http.http.createApi(ContactPersonAPi.class)
                .blackListSetting(fid, isBlackList)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String result, String message) {
                        if (isBlackList.equals("1")) {
                            //拉到黑名单要删除融云会话
                            IMCenter.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, fid, null);
                        }
                        getBlStatus(fid);
                    }

                    @Override
                    public void onError(String result, String message) {
                        ConversationMoreActivity.this.showError(result, message);
                    }
                });
    }
}
