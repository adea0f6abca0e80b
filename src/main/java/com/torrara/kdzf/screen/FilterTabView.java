package com.torrara.kdzf.screen;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrara.kdzf.screen.base.FilterAreaEntity;
import com.torrara.kdzf.screen.base.FilterChildAreasEntity;
import com.torrara.kdzf.screen.base.FilterMulSelectEntity;
import com.torrara.kdzf.screen.base.FilterSelectedEntity;
import com.torrara.kdzf.screen.listener.OnSelectResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 筛选栏：一行标签，点击标签弹出它的选项列表，选中后把结果交给 OnSelectResultListener。
 * popupType 0 区域(先区域后板块), 1/2/5 单选列表, 3 更多(多组多选), 4 多选列表(onSelectResultList)
 */
public class FilterTabView extends LinearLayout {
    private OnSelectResultListener onSelectResultListener;

    public FilterTabView(Context context) {
        this(context, null);
    }

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSelectResultListener(OnSelectResultListener onSelectResultListener) {
        this.onSelectResultListener = onSelectResultListener;
    }

    public void removeViews() {
        removeAllViews();
    }

    public TextView addFilterItem(final String tabName, final List data, final int popupType, final int tabIndex) {
        final TextView tab = new TextView(getContext());
        tab.setText(tabName);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 24, 0, 24);
        addView(tab, Math.min(tabIndex, getChildCount()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tab.setOnClickListener(v -> showPopup(tab, tabName, data, popupType));
        return tab;
    }

    private void showPopup(final TextView tab, final String tabName, final List data, final int popupType) {
        final List<String> names = new ArrayList<>();
        final List<FilterResultBean.MulTypeBean> more = new ArrayList<>();
        for (Object o : data) {
            if (o instanceof FilterAreaEntity) {
                names.add(((FilterAreaEntity) o).getName());
            } else if (o instanceof FilterSelectedEntity) {
                names.add(((FilterSelectedEntity) o).getName());
            } else if (o instanceof FilterMulSelectEntity) {
                FilterMulSelectEntity group = (FilterMulSelectEntity) o;
                for (FilterSelectedEntity item : group.getSortdata()) {
                    if (item.getTid() != -1) {
                        more.add(new FilterResultBean.MulTypeBean(group.getSortkey(), item.getName(), item.getTid()));
                        names.add(group.getSortname() + "：" + item.getName());
                    }
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(tabName);
        if (popupType == 3) {
            final boolean[] checked = new boolean[names.size()];
            builder.setMultiChoiceItems(names.toArray(new String[0]), checked, (d, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton("确定", (d, w) -> {
                        FilterResultBean result = new FilterResultBean();
                        result.setPopupType(3);
                        int n = 0;
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                result.getSelectList().add(more.get(i));
                                n++;
                            }
                        }
                        tab.setText(n > 0 ? tabName + "(" + n + ")" : tabName);
                        onSelectResultListener.onSelectResult(result);
                    });
        } else {
            builder.setItems(names.toArray(new String[0]), (d, which) -> {
                Object item = data.get(which);
                FilterResultBean result = new FilterResultBean();
                result.setPopupType(popupType);
                result.setItemId(which);
                result.setName(names.get(which));
                if (item instanceof FilterAreaEntity) {
                    showChildAreas(tab, tabName, (FilterAreaEntity) item, which);
                    return;
                }
                tab.setText("不限".equals(names.get(which)) ? tabName : names.get(which));
                if (popupType == 4) {
                    onSelectResultListener.onSelectResultList(Collections.singletonList(result));
                } else {
                    onSelectResultListener.onSelectResult(result);
                }
            });
        }
        builder.show();
    }

    /** 区域：不限给出空名称；有板块时再选板块(板块不限 childId -1, 名称为区域名) */
    private void showChildAreas(final TextView tab, final String tabName, final FilterAreaEntity area, final int index) {
        final FilterResultBean result = new FilterResultBean();
        result.setPopupType(0);
        result.setItemId(index);
        if (area.getId() == -1 || "不限".equals(area.getName())) {
            result.setName("");
            tab.setText(tabName);
            onSelectResultListener.onSelectResult(result);
            return;
        }
        final List<FilterChildAreasEntity> children = area.getChildAreas() == null ? new ArrayList<>() : area.getChildAreas();
        if (children.isEmpty()) {
            result.setName(area.getName());
            result.setChildId(-1);
            tab.setText(area.getName());
            onSelectResultListener.onSelectResult(result);
            return;
        }
        String[] names = new String[children.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = children.get(i).getName();
        }
        new AlertDialog.Builder(getContext()).setTitle(area.getName()).setItems(names, (d, which) -> {
            FilterChildAreasEntity child = children.get(which);
            result.setChildId(child.getId());
            result.setName(child.getId() == -1 ? area.getName() : child.getName());
            tab.setText(result.getName());
            onSelectResultListener.onSelectResult(result);
        }).show();
    }
}
