// Stands in for hongyang's TagFlowLayout: shows its adapter's tags in wrapping rows; a tap toggles a tag's
// selection (at most max_select tags, -1 = no limit) and is reported to the click and select listeners.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter tagAdapter;
    private int maxSelect = -1;
    private final Set<Integer> selectedView = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // The attribute is matched by its bare name in any namespace, while the real
                // layout reads max_select through its declared styleable.
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    maxSelect = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setLayout(this);
        selectedView.clear();
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            Object item = tagAdapter.getItem(i);
            View tagView = tagAdapter.getView(this, i, item);
            if (tagAdapter.setSelected(i, item)) {
                selectedView.add(i);
            }
            tagView.setSelected(selectedView.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(v, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            // Each tag view becomes a direct child, so getChildAt(position) in doSelect finds it;
            // the real TagFlowLayout wraps each tag in a TagView container.
            addView(tagView);
        }
    }

    private void doSelect(View view, int position) {
        if (selectedView.contains(position)) {
            selectedView.remove(position);
            view.setSelected(false);
        } else if (maxSelect == 1 && selectedView.size() == 1) {
            Integer old = selectedView.iterator().next();
            View oldView = getChildAt(old);
            if (oldView != null) {
                oldView.setSelected(false);
            }
            selectedView.clear();
            selectedView.add(position);
            view.setSelected(true);
        } else if (maxSelect > 0 && selectedView.size() >= maxSelect) {
            return;
        } else {
            selectedView.add(position);
            view.setSelected(true);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }
}
