/*
 * Binds each ResultDataBase row of a BaseQuickAdapter list to five text views: the title as it is,
 * and four labelled fields, three of which are lists joined into one string. The layout and the
 * data list go straight to the base adapter.
 */
package com.org.nongke.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.nongke.R;
import com.org.nongke.model.bean.ResultDataBase;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DatabaseResultDetailListAdapter extends BaseQuickAdapter<ResultDataBase, BaseViewHolder> {
    public DatabaseResultDetailListAdapter(int layoutRes, @Nullable List<ResultDataBase> data) {
        super(layoutRes, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ResultDataBase item) {
        // A null holder leaves the row unbound rather than throwing.
        if (helper == null) {
            return;
        }
        // Each list is joined with ", " and no prefix, suffix or length limit, so ["A","B"] shows
        // as "A, B". A null item or list yields null, which string concatenation writes after the
        // label as the text null.
        helper.setText(R.id.tv_database_result_title, item == null ? null : item.getTitle())
                .setText(R.id.tv_database_article_type, "文献类型：" + (item == null || item.getContent_type() == null ? null : CollectionsKt.joinToString(item.getContent_type(), ", ", "", "", -1, "...", null)))
                .setText(R.id.tv_database_result_sjksx, "数据库缩写：" + (item == null ? null : item.getTitle_abbreviation()))
                .setText(R.id.tv_database_result_subject, "学科：" + (item == null || item.getSubject_ik() == null ? null : CollectionsKt.joinToString(item.getSubject_ik(), ", ", "", "", -1, "...", null)))
                .setText(R.id.tv_database_type, "数据库类型：" + (item == null || item.getType() == null ? null : CollectionsKt.joinToString(item.getType(), ", ", "", "", -1, "...", null)));
    }
}
