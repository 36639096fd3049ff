package com.torledor.module_home.adapter;

import android.content.Context;

import com.torledor.common_resources.dto.DeleteFrInGrPersonDto;

import java.util.List;

/**
 * 删除群成员列表的字母标题
 */
public class DeleteFrInGrTitleItemDecoration extends TitleItemDecoration {

    private List<DeleteFrInGrPersonDto> mDatas;

    public DeleteFrInGrTitleItemDecoration(Context context, List<DeleteFrInGrPersonDto> datas) {
        super(context);
        // The screen clears and refills this same list, so the titles follow every reload.
        this.mDatas = datas;
    }

    @Override
    String getLetters(int position) {
        return position < mDatas.size() ? mDatas.get(position).getLetters() : null;
    }
}
