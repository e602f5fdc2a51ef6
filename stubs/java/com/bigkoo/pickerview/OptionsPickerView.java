// Stand-in for com.bigkoo.pickerview.OptionsPickerView: a dialog with two linked wheels (first level, then its second-level list) reporting the chosen indexes.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<T> items1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> items2 = new ArrayList<>();
    private boolean linkage;
    private String title;
    private boolean cyclic1, cyclic2;
    private int selected1, selected2;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        items1 = options1Items;
        items2 = options2Items;
        this.linkage = linkage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The third flag is ignored here, because this stub builds only two wheels, unlike the
     * library, which can show a third wheel and applies the flag to it.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
    }

    /**
     * The third index is likewise dropped, and on confirm the listener always gets 0 as its third
     * argument.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        selected1 = option1;
        selected2 = option2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        listener = optionsSelectListener;
    }

    public void show() {
        final NumberPicker wheel1 = new NumberPicker(context);
        final NumberPicker wheel2 = new NumberPicker(context);
        fill(wheel1, items1, selected1, cyclic1);
        fill(wheel2, second(selected1), selected2, cyclic2);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, second(newVal), 0, cyclic2));
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (items1.isEmpty()) return;
                    selected1 = wheel1.getValue();
                    selected2 = wheel2.getValue();
                    if (listener != null) listener.onOptionsSelect(selected1, selected2, 0);
                })
                .show();
    }

    private List<T> second(int option1) {
        int i = linkage ? option1 : 0;
        return i < items2.size() ? items2.get(i) : new ArrayList<T>();
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected, boolean cyclic) {
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) texts[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(selected, texts.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
    }
}
