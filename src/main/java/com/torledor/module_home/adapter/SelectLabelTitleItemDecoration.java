package com.torledor.module_home.adapter;

import android.content.Context;

import com.torledor.common_resources.dto.LabelPersonDto;

import java.util.List;

/**
 * 选择标签成员列表的字母标题
 */
public class SelectLabelTitleItemDecoration extends TitleItemDecoration {

    private List<LabelPersonDto> mDatas;

    public SelectLabelTitleItemDecoration(Context context, List<LabelPersonDto> datas) {
        super(context);
        // The screen clears and refills this same list, so the titles follow every reload.
        this.mDatas = datas;
    }

    @Override
    String getLetters(int position) {
        return position < mDatas.size() ? mDatas.get(position).getLetters() : null;
    }
}
