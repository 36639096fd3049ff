/*
 * Shows one label's name and member friends, lets the user delete a member after a confirmation
 * dialog, and opens EditLabelAddPersonActivity to add more. myLabelDetails fetches the label and
 * rebuilds contactPersonList, which the adapter and the item decoration share. A successful
 * delete, or an add screen returning RESULT_OK for request 1001, sets isHaveOperation and reloads
 * the details. onBackPressed returns that flag to the caller, so it can tell whether the label's
 * members changed.
 */
package com.torledor.module_home.ui.label;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.android.dialog.CommonDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.ClearEditText;
import com.library.android.widget.Toolbar;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.LabelPersonDto;
import com.torledor.common_resources.dto.MyLabelDetailsDto;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.adapter.LabelPersonAdapter;
import com.torledor.module_home.adapter.LabelPersonTitleItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑标签
 */
public class EditLabelActivity extends BaseActivity {


    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;
    @BindView(R2.id.ll_add)
    LinearLayout llAdd;
    @BindView(R2.id.rcy_person)
    RecyclerView rcyPerson;
    @BindView(R2.id.et_name)
    ClearEditText etName;
    @BindView(R2.id.txt_name)
    TextView txtName;
    private LabelPersonTitleItemDecoration mDecoration;

    /**
     * The adapter and the decoration are given this same list object, so it is cleared and
     * refilled in place; assigning a new list would leave both showing the old rows.
     */
    private List<LabelPersonDto> contactPersonList = new ArrayList<>();
    private LabelPersonAdapter contactPersonAdapter;
    /**
     * Defaults to empty when the launching bundle has no "labelId". It is passed unchanged to
     * every request and to the add screen.
     */
    private String labelId = "";
    /**
     * Starts false and is only ever set to true, after a successful delete or add, so it records
     * whether anything changed during this visit.
     */
    private boolean isHaveOperation;//是否有改项操作


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    public int bindLayout() {

        return R.layout.home_activity_edit_label;
    }


    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);

        // The "" default keeps labelId non-null even when the caller omits the extra.
        labelId = bundle.getString("labelId", "");

    }

    @Override
    public void initView() {

        contactPersonAdapter = new LabelPersonAdapter(mContext, contactPersonList);
        rcyPerson.setLayoutManager(new LinearLayoutManager(mContext));
        rcyPerson.setAdapter(contactPersonAdapter);

        // Receives the same list as the adapter, so each refill in myLabelDetails reaches both
        // without re-creating either.
        mDecoration = new LabelPersonTitleItemDecoration(mContext, contactPersonList);
        rcyPerson.addItemDecoration(mDecoration);

    }

    @Override
    public void initListener() {
        super.initListener();
        // Uses contactPersonAdapter, so initView must already have run. Plain row taps do nothing;
        // only the delete action has behaviour.
        contactPersonAdapter.setOnItemClickListener(new LabelPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LabelPersonDto labelPersonDto) {

            }

            @Override
            public void onItemDelClick(View v, int position, LabelPersonDto labelPersonDto) {

                // Tapping outside the dialog does not dismiss it, so the user must pick delete or
                // cancel; only the submit button sends the delete request.
                new CommonDialog.Builder(mContext)
                        .setCanceledOnTouchOutside(false)
                        .isShowTitle(false)
                        .setContentTxt("确定删除该成员吗？")
                        .setSubmitTxt("删除")
                        .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                        .setCancelTxt("再想想")
                        .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                            @Override
                            public void onClick(boolean isSubmit) {
                                if (isSubmit) {
                                    deleteLabelMember(labelId, labelPersonDto.getId());
                                }
                            }
                        })
                        .show();

            }
        });

    }

    @Override
    public void apiRequest() {

        // Initial load of the label name and members for labelId.
        myLabelDetails(labelId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return from the add screen leaves the list and isHaveOperation
        // untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1001 is the request code used in onClick for the add screen, so this branch runs only
        // after members were added there.
        if (requestCode == 1001) {
            isHaveOperation = true;
            myLabelDetails(labelId);
        }

    }

    @Override
    public void onBackPressed() {

        // Always hands back an intent carrying the flag, which is false if the user neither
        // deleted nor added anyone.
        finishResult(new Intent().putExtra("isHaveOperation", isHaveOperation));
    }

    @OnClick({R2.id.ll_add})
    public void onClick(View view) {
        int id = view.getId();
        Bundle bundle = new Bundle();
        if (id == R.id.ll_add) {
            bundle.putString("labelId", labelId);
            // Request code 1001 must match the check in onActivityResult, or the list will not
            // reload after adding.
            startActivityForResult(bundle, EditLabelAddPersonActivity.class, 1001);
        }
    }

    /**
     * 好友标签详情
     *
     * @param labelId
     */
    private void myLabelDetails(String labelId) {

        // Replaces the whole member list with the server's copy. For example, an "A" group with
        // two friends and a "B" group with one give three rows, each tagged with its group's index
        // letter.
        Http.http.createApi(ContactPersonAPi.class)
                .myLabelDetails(labelId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<MyLabelDetailsDto>(mContext, true) {
                    @Override
                    public void onSuccess(MyLabelDetailsDto data, String msg) {

                        txtName.setText(data.getName());

                        // Clearing first keeps a reload after a delete or add from appending
                        // duplicate rows.
                        contactPersonList.clear();

                        for (MyLabelDetailsDto.MyFriendsListsBean item : data.getMyFriendsLists()) {
                            for (MyLabelDetailsDto.MyFriendsBean friendsBean : item.getMyFriends()) {
                                LabelPersonDto contactPersonDto = new LabelPersonDto();

                                contactPersonDto.setLetters(item.getIndex());
                                contactPersonDto.setId(friendsBean.getId());
                                contactPersonDto.setName(friendsBean.getName());
                                contactPersonDto.setAvatar(friendsBean.getAvatar());
                                contactPersonDto.setGroupMember(friendsBean.isIsGroupMember());

                                contactPersonList.add(contactPersonDto);
                            }
                        }

                        // Passes the shared list back to the adapter so it redraws with the
                        // refilled contents.
                        contactPersonAdapter.updateList(contactPersonList);

                    }

                    @Override
                    public void onError(String str, String msg) {
                        showError(str, msg);
                    }
                });

    }

    /**
     * 好友标签成员删除
     *
     * @param labelId
     * @param memberId
     */
    private void deleteLabelMember(String labelId, String memberId) {

        // On success the list is fetched again rather than the row being removed locally, so the
        // screen matches the server.
        Http.http.createApi(ContactPersonAPi.class)
                .deleteLabelMember(labelId, memberId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast("删除成功");
                        isHaveOperation = true;
                        myLabelDetails(labelId);

                    }

                    @Override
                    public void onError(String str, String msg) {
                        showError(str, msg);
                    }
                });

    }

}
