/*
 * Builds a label from a name and a set of chosen contacts, and submits it to the server. The
 * adapter, the title item decoration and the toolbar handler all read one shared member list.
 * Tapping the add row opens CreateLabelAddPersonActivity with request code 1001, and its result
 * replaces the list's contents in onActivityResult. The right toolbar action checks the name and
 * the members, joins the member ids with commas and calls addLabel. When that call succeeds, the
 * screen closes through finishResult.
 */
package com.torledor.module_home.ui.label;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.ClearEditText;
import com.library.android.widget.Toolbar;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.LabelPersonDto;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.adapter.LabelPersonAdapter;
import com.torledor.module_home.adapter.LabelPersonTitleItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CreateLabelActivity extends BaseActivity {

    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;
    @BindView(R2.id.ll_add)
    LinearLayout llAdd;
    @BindView(R2.id.rcy_person)
    RecyclerView rcyPerson;
    @BindView(R2.id.et_name)
    ClearEditText etName;
    /**
     * This list object is handed to both the adapter and the decoration in initView. It is only
     * cleared, refilled or edited in place and never reassigned, so both keep seeing the current
     * members.
     */
    private List<LabelPersonDto> contactPersonList = new ArrayList<>();
    private LabelPersonTitleItemDecoration mDecoration;
    private LabelPersonAdapter contactPersonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_create_label;
    }


    @Override
    public void initView() {
        contactPersonAdapter = new LabelPersonAdapter(mContext, contactPersonList);
        rcyPerson.setLayoutManager(new LinearLayoutManager(mContext));
        rcyPerson.setAdapter(contactPersonAdapter);
        mDecoration = new LabelPersonTitleItemDecoration(mContext, contactPersonList);
        rcyPerson.addItemDecoration(mDecoration);
    }

    @Override
    public void apiRequest() {

    }

    @Override
    public void initListener() {
        super.initListener();

        // An empty or whitespace-only name is rejected first, and an empty member list is rejected
        // after that.
        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are joined with a trailing comma, so ids 5 and 9 give "5,9,". The string
                // stays empty only when the list has no members.
                String userIds = "";
                for (LabelPersonDto dto : contactPersonList) {
                    userIds += dto.getId() + ",";
                }
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    toast("请输入标签名称");
                    return;
                }
                if (TextUtils.isEmpty(userIds)) {
                    toast("请添加标签成员");
                    return;
                }
                // This drops the trailing comma, so "5,9," becomes "5,9". It is reached only when
                // userIds is non-empty, so the substring end is never negative. The name is
                // trimmed here in the same way it was checked.
                addLabel(userIds.substring(0, userIds.length() - 1),etName.getText().toString().trim());
            }
        });

        contactPersonAdapter.setOnItemClickListener(new LabelPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LabelPersonDto dto) {

            }

            @Override
            public void onItemDelClick(View view, int position, LabelPersonDto dto) {
                // List.remove(Object) takes out the first entry equal to the reported one, and the
                // whole list is then redrawn.
                contactPersonList.remove(dto);
                contactPersonAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; a cancelled picker leaves the members as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1001 is the request code that onClick uses for the member picker.
                case 1001:
                    // The list is cleared and refilled rather than swapped for the returned one,
                    // so the adapter and decoration still share it. The picker's result fully
                    // replaces the members; it is not merged with them.
                    contactPersonList.clear();
                    contactPersonList.addAll((List<LabelPersonDto>) data.getSerializableExtra("selectContactPersonList"));
                    contactPersonAdapter.updateList(contactPersonList);
                    break;
            }

        }
    }

    /**
     * The view binding routes clicks on the add row here through a debouncing listener.
     */
    @OnClick(R2.id.ll_add)
    public void onClick(View view) {
        int id = view.getId();
        Bundle bundle =new Bundle();
        if (id == R.id.ll_add) {
            // Sends a copy of the current members so the picker opens with them already selected;
            // its result must not be this list itself, which onActivityResult clears first.
            bundle.putSerializable("selectContactPersonList", new ArrayList<>(contactPersonList));
            startActivityForResult(bundle, CreateLabelAddPersonActivity.class, 1001);
        }
    }


    /**
     * The comma-joined ids and the trimmed name are sent to the server. On success it shows a
     * toast and ends through finishResult; on error it passes the code and message to showError.
     */
    private void addLabel(String userIds, String name) {
        Http.http.createApi(ContactPersonAPi.class)
                .addLabel(userIds,name)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast("创建成功");
                        finishResult();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }
}
