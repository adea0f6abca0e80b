/*
 * Builds a filter bar: a row of equal-width tabs and, under it, one panel rebuilt each time a tab
 * opens. addFilterItem stores each tab's label, data and popupType at the same index of parallel
 * lists; clicking a tab opens its panel or, if already open, closes it. open clears the panel and
 * dispatches on the type to twoLevel, more or list, whose row clicks write selection flags back
 * into the data entities, so choices survive closing and reopening. Confirmed choices relabel the
 * tab, close the panel and go to the OnSelectResultListener as a FilterResultBean or, for type 4,
 * a list of them.
 */
package com.torrara.kdzf.screen;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrara.kdzf.R;
import com.torrara.kdzf.screen.base.FilterAreaEntity;
import com.torrara.kdzf.screen.base.FilterChildAreasEntity;
import com.torrara.kdzf.screen.base.FilterMulSelectEntity;
import com.torrara.kdzf.screen.base.FilterSelectedEntity;
import com.torrara.kdzf.screen.listener.OnSelectResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选栏：一排标签，点击标签在其下方展开筛选面板。
 * popupType 0 区域（两级），1 价格列表+自定义区间，2 单选列表，3 更多（多组），4 多选列表，5 两级价格+自定义区间
 */
public class FilterTabView extends LinearLayout {
    private final LinearLayout tabRow;
    /**
     * Holds only the open tab's views; close empties and hides it.
     */
    private final LinearLayout panel;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<String> tabNames = new ArrayList<>();
    /**
     * Raw lists whose element type must fit the tab's popupType, as open casts them:
     * FilterAreaEntity for 0 and 5, FilterMulSelectEntity for 3, FilterSelectedEntity otherwise.
     */
    private final List<List> tabData = new ArrayList<>();
    private final List<Integer> popupTypes = new ArrayList<>();
    /**
     * Index of the open tab, or -1 when the panel is closed.
     */
    private int openIndex = -1;
    private OnSelectResultListener listener;

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSelectResultListener(OnSelectResultListener listener) {
        this.listener = listener;
    }

    /**
     * Drops every tab and its data and closes the panel, so tabs can be added again from index 0.
     */
    public void removeViews() {
        tabRow.removeAllViews();
        tabs.clear();
        tabNames.clear();
        tabData.clear();
        popupTypes.clear();
        close();
    }

    /**
     * The click handler uses tabIndex to look up the parallel lists. It must therefore equal the
     * number of tabs added since the last removeViews, e.g. 0, 1, 2 in order; a mismatch opens
     * another tab's data.
     */
    public void addFilterItem(String tabName, List data, int popupType, final int tabIndex) {
        TextView tab = text(tabName);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openIndex == tabIndex) {
                    close();
                } else {
                    open(tabIndex);
                }
            }
        });
        // Zero width with weight 1 gives every tab an equal share of the row.
        tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tabs.add(tab);
        tabNames.add(tabName);
        tabData.add(data);
        popupTypes.add(popupType);
    }

    private void close() {
        openIndex = -1;
        panel.removeAllViews();
        panel.setVisibility(GONE);
    }

    private void open(int index) {
        // Closing first clears the previous tab's views and resets openIndex before the new panel
        // is built.
        close();
        openIndex = index;
        List data = tabData.get(index);
        int type = popupTypes.get(index);
        if (type == 0 || type == 5) {
            twoLevel(index, type, (List<FilterAreaEntity>) data);
        } else if (type == 3) {
            more(index, (List<FilterMulSelectEntity>) data);
        } else {
            list(index, type, (List<FilterSelectedEntity>) data);
        }
        panel.setVisibility(VISIBLE);
    }

    private TextView text(String s) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setPadding(24, 20, 24, 20);
        return t;
    }

    private void mark(TextView t, boolean selected) {
        t.setTextColor(getResources().getColor(selected ? R.color.theme_color : R.color.colorTextG2));
    }

    /** 选中后：标签显示所选值（"不限"显示标签名），关闭面板并回调 */
    private void result(int index, String label, FilterResultBean bean) {
        // A null label also restores the original tab name; the listener, if set, is called after
        // the panel closes.
        tabs.get(index).setText(label == null || "不限".equals(label) ? tabNames.get(index) : label);
        close();
        if (listener != null) {
            listener.onSelectResult(bean);
        }
    }

    private LinearLayout scrollColumn(LinearLayout parent) {
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        scroll.addView(column);
        // Each column is 600 px tall. In twoLevel's horizontal row, the two MATCH_PARENT columns
        // with equal weight split the width in halves.
        parent.addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 600, 1));
        return column;
    }

    private void twoLevel(final int index, final int type, final List<FilterAreaEntity> data) {
        LinearLayout columns = new LinearLayout(getContext());
        panel.addView(columns);
        LinearLayout left = scrollColumn(columns);
        final LinearLayout right = scrollColumn(columns);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final FilterAreaEntity parent = data.get(i);
            TextView item = text(parent.getName());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A parent without children finishes at once with childId -1 and a null label,
                    // so the tab keeps its name. E.g. the third parent of a type 0 list yields
                    // itemId 2.
                    if (parent.getChildAreas() == null || parent.getChildAreas().isEmpty()) {
                        result(index, null, new FilterResultBean(type, "", type == 5 ? parent.getId() : position, -1, null));
                    } else {
                        children(index, type, right, position, parent);
                    }
                }
            });
            left.addView(item);
        }
        // Type 5 fills the right column with the first parent's children at once; for type 0 it
        // stays empty until a parent is clicked.
        if (type == 5 && !data.isEmpty()) {
            children(index, type, right, 0, data.get(0));
        }
    }

    private void children(final int index, final int type, LinearLayout right, final int position, final FilterAreaEntity parent) {
        // Only one parent's children are shown at a time.
        right.removeAllViews();
        final int itemId = type == 5 ? parent.getId() : position;
        for (final FilterChildAreasEntity child : parent.getChildAreas()) {
            TextView item = text(child.getName());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A child with id -1 means no limit. Type 0 labels the tab with the parent's
                    // name and reports it as the name; type 5 reports "不限" and the tab reverts to
                    // its own label.
                    if (child.getId() == -1) {
                        String name = type == 5 ? "不限" : parent.getName();
                        result(index, type == 5 ? null : name, new FilterResultBean(type, name, itemId, -1, null));
                    } else {
                        result(index, child.getName(), new FilterResultBean(type, child.getName(), itemId, child.getId(), null));
                    }
                }
            });
            right.addView(item);
        }
        if (type == 5) {
            // The custom range reuses this parent's itemId and sits below the children of
            // whichever parent is shown.
            range(index, type, right, itemId);
        }
    }

    /** 自定义区间：返回 "最低-最高"，childId 为 0 */
    private void range(final int index, final int type, LinearLayout parent, final int itemId) {
        LinearLayout row = new LinearLayout(getContext());
        final EditText min = new EditText(getContext());
        final EditText max = new EditText(getContext());
        min.setHint("最低");
        max.setHint("最高");
        min.setInputType(InputType.TYPE_CLASS_NUMBER);
        max.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button ok = new Button(getContext());
        ok.setText("确定");
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be filled, otherwise the click does nothing. The texts are
                // joined unchanged, e.g. 100 and 300 give "100-300".
                if (min.length() > 0 && max.length() > 0) {
                    String name = min.getText() + "-" + max.getText();
                    result(index, name, new FilterResultBean(type, name, itemId, 0, null));
                }
            }
        });
        row.addView(min, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(text("-"));
        row.addView(max, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(ok);
        parent.addView(row);
    }

    /**
     * Handles every type other than 0, 3 and 5. Single-choice rows report at once, with their
     * position as itemId and tid as childId; type 4 rows only toggle until the confirm button is
     * pressed.
     */
    private void list(final int index, final int type, final List<FilterSelectedEntity> data) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        panel.addView(column);
        final List<TextView> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final FilterSelectedEntity entity = data.get(i);
            final TextView item = text(entity.getName());
            // Only type 4 shows the stored selection; other types draw every row unselected.
            mark(item, type == 4 && entity.getSelected() == 1);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles change the entities immediately. A panel closed without confirming
                    // keeps them on the next open, while the tab label stays as it was.
                    if (type == 4) {
                        toggle(data, entity, true);
                        // All rows are recolored because toggle can also change the "不限" row.
                        for (int j = 0; j < data.size(); j++) {
                            mark(items.get(j), data.get(j).getSelected() == 1);
                        }
                    } else {
                        result(index, entity.getName(), new FilterResultBean(type, entity.getName(), position, entity.getTid(), null));
                    }
                }
            });
            items.add(item);
            column.addView(item);
        }
        if (type == 1) {
            // Type 1 adds a custom range with itemId 0 under the list.
            range(index, type, column, 0);
        } else if (type == 4) {
            Button ok = new Button(getContext());
            ok.setText("确定");
            ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects every selected row, "不限" included, with its position and tid.
                    // Labels join with commas, e.g. rows A and C give "A,C".
                    List<FilterResultBean> selected = new ArrayList<>();
                    StringBuilder label = new StringBuilder();
                    for (int j = 0; j < data.size(); j++) {
                        FilterSelectedEntity entity = data.get(j);
                        if (entity.getSelected() == 1) {
                            selected.add(new FilterResultBean(type, entity.getName(), j, entity.getTid(), null));
                            label.append(label.length() > 0 ? "," : "").append(entity.getName());
                        }
                    }
                    // An empty label, or one that is just "不限", restores the tab name; the
                    // listener gets the list even when it is empty.
                    tabs.get(index).setText(label.length() == 0 || "不限".equals(label.toString()) ? tabNames.get(index) : label);
                    close();
                    if (listener != null) {
                        listener.onSelectResultList(selected);
                    }
                }
            });
            column.addView(ok);
        }
    }

    /** 选中/取消一项："不限"(tid -1) 与其他项互斥；单选时只留这一项 */
    private void toggle(List<FilterSelectedEntity> group, FilterSelectedEntity entity, boolean multi) {
        boolean select = !multi || entity.getTid() == -1 || entity.getSelected() != 1;
        FilterSelectedEntity any = null;
        boolean none = true;
        for (FilterSelectedEntity e : group) {
            if (e.getTid() == -1) {
                any = e;
            }
            if (!multi || entity.getTid() == -1 || e.getTid() == -1) {
                e.setSelected(0);
            }
        }
        entity.setSelected(select ? 1 : 0);
        for (FilterSelectedEntity e : group) {
            none &= e.getSelected() != 1;
        }
        if (none && any != null) {
            any.setSelected(1);
        }
    }

    /**
     * Shows each group's sortname above a horizontally scrolling row of its options. isCan 1 makes
     * a group multi-choice through toggle. views keeps each group's row views in group order for
     * reset.
     */
    private void more(final int index, final List<FilterMulSelectEntity> groups) {
        LinearLayout column = scrollColumn(panel);
        final List<List<TextView>> views = new ArrayList<>();
        for (final FilterMulSelectEntity group : groups) {
            column.addView(text(group.getSortname()));
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            LinearLayout row = new LinearLayout(getContext());
            scroll.addView(row);
            column.addView(scroll);
            final List<TextView> groupViews = new ArrayList<>();
            for (final FilterSelectedEntity entity : group.getSortdata()) {
                TextView item = text(entity.getName());
                mark(item, entity.getSelected() == 1);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(group.getSortdata(), entity, group.getIsCan() == 1);
                        markGroup(group, groupViews);
                    }
                });
                groupViews.add(item);
                row.addView(item);
            }
            views.add(groupViews);
        }
        LinearLayout buttons = new LinearLayout(getContext());
        Button reset = new Button(getContext());
        reset.setText("重置");
        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset puts every group back to only its "不限" row selected; it neither closes the
                // panel nor notifies the listener.
                for (int i = 0; i < groups.size(); i++) {
                    for (FilterSelectedEntity e : groups.get(i).getSortdata()) {
                        e.setSelected(e.getTid() == -1 ? 1 : 0);
                    }
                    markGroup(groups.get(i), views.get(i));
                }
            }
        });
        Button ok = new Button(getContext());
        ok.setText("确定");
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FilterResultBean.MulTypeBean> selected = new ArrayList<>();
                for (FilterMulSelectEntity group : groups) {
                    for (FilterSelectedEntity e : group.getSortdata()) {
                        // "不限" rows are left out, so a result may carry an empty selectList.
                        if (e.getSelected() == 1 && e.getTid() != -1) {
                            selected.add(new FilterResultBean.MulTypeBean(group.getSortkey(), e.getName(), e.getTid()));
                        }
                    }
                }
                // The tab shows its name with a count, e.g. a tab named 更多 with two choices shows
                // "更多(2)"; with none it reverts. Type 3, itemId 0 and childId 0 are fixed.
                result(index, selected.isEmpty() ? null : tabNames.get(index) + "(" + selected.size() + ")",
                        new FilterResultBean(3, tabNames.get(index), 0, 0, selected));
            }
        });
        buttons.addView(reset, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);
    }

    /**
     * Views and sortdata share indices because more adds one view per option in sortdata order.
     */
    private void markGroup(FilterMulSelectEntity group, List<TextView> groupViews) {
        for (int i = 0; i < groupViews.size(); i++) {
            mark(groupViews.get(i), group.getSortdata().get(i).getSelected() == 1);
        }
    }
}
