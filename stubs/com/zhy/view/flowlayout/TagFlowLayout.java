// Stand-in for the com.zhy flowlayout-lib, which no registry serves: a FlowLayout of the
// adapter's tags, where a tap selects or unselects a tag. The XML attribute max_select limits
// how many can be selected at once (unlimited when absent); with 1, a tap moves the selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private final Set<Integer> selected = new HashSet<>();

    private int maxSelect = -1;

    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("max_select".equals(attrs.getAttributeName(i))) {
                maxSelect = attrs.getAttributeIntValue(i, -1);
            }
        }
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        onChanged();
    }

    /**
     * Positions of the selected tags.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    void onChanged() {
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.getPreCheckedList());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            // The frame takes the tag's margins so the rows keep the spacing the tag asks for.
            MarginLayoutParams tagParams = tag.getLayoutParams() instanceof MarginLayoutParams
                    ? (MarginLayoutParams) tag.getLayoutParams() : null;
            MarginLayoutParams frameParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (tagParams != null) {
                frameParams.setMargins(tagParams.leftMargin, tagParams.topMargin, tagParams.rightMargin, tagParams.bottomMargin);
            }
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tagView.setChecked(selected.contains(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(position);
                }
            });
            addView(tagView, frameParams);
        }
    }

    private void onTagClicked(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelect == 1 && selected.size() == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            selected.add(position);
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(selected.contains(i));
        }
    }
}
