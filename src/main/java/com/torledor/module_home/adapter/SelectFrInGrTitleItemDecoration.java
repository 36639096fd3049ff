package com.torledor.module_home.adapter;

import android.content.Context;

import com.torledor.common_resources.dto.FrInGrPersonDto;

import java.util.List;

/**
 * 邀请好友进群列表的字母标题
 */
public class SelectFrInGrTitleItemDecoration extends TitleItemDecoration {

    private List<FrInGrPersonDto> mDatas;

    public SelectFrInGrTitleItemDecoration(Context context, List<FrInGrPersonDto> datas) {
        super(context);
        // The screen clears and refills this same list, so the titles follow every reload.
        this.mDatas = datas;
    }

    @Override
    String getLetters(int position) {
        return position < mDatas.size() ? mDatas.get(position).getLetters() : null;
    }
}
