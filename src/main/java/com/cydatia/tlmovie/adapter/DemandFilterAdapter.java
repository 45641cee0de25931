/*
 * Renders filter groups, each a title above a TagFlowLayout of tag strings, and saves the tapped
 * tag through SpUtils. The adapter is its own tag click listener, and each flow layout carries its
 * row position. Row 0 maps the tap position onto a fixed array of sort keys, while rows 1 to 3
 * save the tag's own text as region, year and category.
 */
package com.cydatia.tlmovie.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.entity.DemandFilter;
import com.cydatia.tlmovie.utils.SpUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class DemandFilterAdapter extends BaseQuickAdapter<DemandFilter, BaseViewHolder> implements TagFlowLayout.OnTagClickListener {

    private Context context;
    /**
     * Sort keys for row 0, matched to tag positions by index, so that row must list its tags in
     * this order and must have at most three of them.
     */
    private String[] order = {"new","hits","star"};
    /**
     * The constructor's data list, which onTagClick reads by row index to get a row's tag text.
     */
    private List<DemandFilter> list;

    public DemandFilterAdapter(Context context, int layoutResId, @Nullable List<DemandFilter> data) {
        super(layoutResId, data);
        this.context = context;
        this.list= data;


    }

    @Override
    protected void convert(BaseViewHolder helper, DemandFilter item) {
        helper.setText(R.id.tv_title,item.getTitle());
        TagFlowLayout mFlowLayout = helper.getView(R.id.tag_flow_layout);
        List<String> list = item.getTagList();
        // A group with no tag list shows only its title; its flow layout gets no new adapter,
        // listener or position tag.
        if (list==null)return;
        TagAdapter<String> tagAdapter = new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Each tag is its own inflated TextView, created without being attached so that
                // the flow layout adds it itself.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_demand_filter_tag,mFlowLayout,false);
                textView.setText(o);
                return textView;
            }
        };

        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(this);
        // the row position tells onTagClick which filter group was tapped
        mFlowLayout.setTag(helper.getLayoutPosition());
        ScreenAdapterTools.getInstance().loadView(mFlowLayout);

    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The value read here is the row position stored in convert; rows past 3 match no case and
        // save nothing.
        Integer tag = (Integer) parent.getTag();
        String indexTag;
        switch (tag){
            case 0:
                indexTag = order[position];
                SpUtils.saveOrderTag(context,indexTag);
                break;
            case 1:
                indexTag = list.get(tag).getTagList().get(position);
                SpUtils.saveRegion(context,indexTag);
                break;
            case 2:
                indexTag = list.get(tag).getTagList().get(position);
                // Year tags must be plain integer text, because Integer.parseInt throws
                // NumberFormatException otherwise.
                SpUtils.saveYear(context,Integer.parseInt(indexTag));
                break;
            case 3:
                indexTag = list.get(tag).getTagList().get(position);
                SpUtils.saveCategoryTag(context,indexTag);
                break;


        }
        return false;
    }
}
