package com.pridavio.wawaji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose RadioButtons may also sit inside nested layouts (a tier button together with
 * its labels): checking any of them unchecks the one checked before, as RadioGroup does for its
 * direct children.
 */
public class RadioGroupView extends RadioGroup {

    private final CompoundButton.OnCheckedChangeListener nestedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // check() unchecks the previous button, found by id anywhere below this group.
                check(buttonView.getId());
            } else if (buttonView.getId() == getCheckedRadioButtonId()) {
                clearCheck();
            }
        }
    };

    public RadioGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Direct RadioButton children are handled by RadioGroup itself.
        if (!(child instanceof RadioButton) && child instanceof ViewGroup) {
            watchNested((ViewGroup) child);
        }
    }

    private void watchNested(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof RadioButton) {
                if (v.getId() == View.NO_ID) {
                    v.setId(View.generateViewId());
                }
                ((RadioButton) v).setOnCheckedChangeListener(nestedListener);
            } else if (v instanceof ViewGroup) {
                watchNested((ViewGroup) v);
            }
        }
    }
}
