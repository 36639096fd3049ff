package com.torledor.module_home.adapter;

import android.content.Context;

import com.torledor.common_resources.dto.SelectContactPersonDto;

import java.util.List;

/**
 * 选择联系人列表的字母标题
 */
public class SelectContactTitleItemDecoration extends TitleItemDecoration {

    private List<SelectContactPersonDto> mDatas;

    public SelectContactTitleItemDecoration(Context context, List<SelectContactPersonDto> datas) {
        super(context);
        // The screen clears and refills this same list, so the titles follow every reload.
        this.mDatas = datas;
    }

    @Override
    String getLetters(int position) {
        return position < mDatas.size() ? mDatas.get(position).getLetters() : null;
    }
}
