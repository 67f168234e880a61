/*
 * Numeric stepper that inflates minus and plus images around an EditText and keeps the current
 * count in num. A button click recomputes num from the text, snaps it to a step length and writes
 * it back. Every text change, whether typed or written by code, passes through the inner watcher.
 * The watcher parses num, replaces zero or negative values with the step length, and otherwise
 * passes num to each registered listener in the order they were added. The keyboard action rounds
 * num down to a multiple of the step. setTextNum with false writes a value while the watcher is
 * detached.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevel.win.flash.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidContext;
import unnamed.ToastUtils;

public class MyNumEditer extends LinearLayout implements View.OnTouchListener {
    private ImageView add, sub;
    private EditText edt;
    private Context context;
    private InputMethodManager inputMethodManager;

    private List<OnAfterTextChangedListener> mListenerList = new ArrayList<>();
    private OnTextChangeListener mInnerListener;

    public MyNumEditer(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public MyNumEditer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.my_num_editer, this);
        add = (ImageView) findViewById(R.id.add);
        sub = (ImageView) findViewById(R.id.sub);
        edt = (EditText) findViewById(R.id.edt);
        add.setOnClickListener(new OnButtonClickListener());
        sub.setOnClickListener(new OnButtonClickListener());
        mInnerListener = new OnTextChangeListener();
        edt.addTextChangedListener(mInnerListener);
        // 监听键盘的完成事件
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (num % priceStepLength != 0) {
                    if (num < priceStepLength) {
                        num = priceStepLength;
                    } else {
                        num = (num / priceStepLength) * priceStepLength;
                    }
                    edt.setText(num + "");
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * 设置edit字体颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        edt.setTextColor(color);
    }

    private int num;
    /**
     * Step used by both buttons and by the keyboard rounding. It defaults to 1, so values move one
     * at a time until setStepLength is called.
     */
    private int priceStepLength = 1;// 商品配置步长
    /**
     * Read only by the plus button, and only while priceStepLength is 1.
     */
    private int specialStepLength = 1;

    public void setStepLength(int priceStepLength) {
        this.priceStepLength = priceStepLength;
    }

    public void setRequireTotalNum(int requireTotalNum) {
        // Picks the plus increment from the required total: below 2000 gives 1, 2000 to 4999 gives
        // 5, and 5000 or more gives 10.
        if (requireTotalNum < 2000?true:false){
            specialStepLength = 1;
        } else if (requireTotalNum < 5000){
            specialStepLength = 5;
        } else {
            specialStepLength = 10;
        }
    }

    public void setOnAfterTextChangedListener(OnAfterTextChangedListener listener) {
        // Listeners accumulate in a list, so the same listener added twice is called twice for
        // each change.
        mListenerList.add(listener);
    }


    // 获取输入框中的num
    public String getTextNum() {
        return edt.getText().toString().trim();
    }

    // 设置输入框中的num
    public void setTextNum(int num) {
        this.num = num;
        // This write goes through the inner watcher, which re-parses the value and, if it is
        // positive, notifies every listener.
        edt.setText(num + "");
    }

    // 设置输入框中的num(style:是否触发代码的回调。true为触发层层叠加的回调，false为不触发回调)
    public void setTextNum(int num, boolean style) {

        if (style) {
            setTextNum(num);
        } else {
            // With the watcher detached, num is still stored but zero or negative values are not
            // corrected and no listener is called.
            edt.removeTextChangedListener(mInnerListener);
            setTextNum(num);
            edt.addTextChangedListener(mInnerListener);
        }

    }

    public EditText getEdt() {
        return edt;
    }

    public interface OnAfterTextChangedListener {
        void OnAfterTextChanged(int num);
    }

    class OnButtonClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            String numStr = edt.getText().toString().trim();
            // Empty text resets to one step whichever button was pressed. Minus with step 5: 23 is
            // 4 whole steps and gives 15, while 7 is 1 step and gives the minimum 5. Plus with
            // step 5 turns 23 into 25; with step 1 and a special step of 10, 23 becomes 30.
            if (TextUtils.isEmpty(numStr)) {
                num = priceStepLength;
            } else {
                num = Integer.parseInt(numStr);
                if (v.getId() == R.id.sub) {
                    if ((num / priceStepLength) > 1) {
                        num = ((num / priceStepLength) - 1) * priceStepLength;
                    } else {
                        num = priceStepLength;// 不足两个步长时恢复成priceStepLength，保证最少就是priceStepLength
                    }
                } else if (v.getId() == R.id.add) {
                    if (priceStepLength == 1){
                        num = ((num / specialStepLength) + 1) *  specialStepLength;
                    }else {
                        num = ((num / priceStepLength) + 1) * priceStepLength;// 向下取整到priceStepLength的整倍数后再加一个步长
                    }
                }
            }
            // Listeners hear about the new value through the inner watcher, not directly from
            // here.
            edt.setText(num + "");
        }

    }

    class OnTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String currentNum = s.toString().trim();
            if (!TextUtils.isEmpty(currentNum)) {
                try {
                    // If the text does not parse as an int, the previous num is written back, and
                    // that write re-enters this method with valid text.
                    num = Integer.parseInt(currentNum);
                } catch (NumberFormatException e) {
                    edt.setText(num + "");
                    return;
                }
                if (num < 0) {
                    ToastUtils.show(AndroidContext.getContext(), "请输入一个大于" + priceStepLength + "的数字");
                    num = priceStepLength;
                    edt.setText(num + "");
                } else if (num == 0) {
                    num = priceStepLength;
                    edt.setText(num + "");
                } else {
                    // The cursor moves to the end before listeners run, so a value written by code
                    // leaves the caret after the last digit.
                    edt.setSelection(edt.getText().toString().length());
                    for (int i = 0; i < mListenerList.size(); i++) {
                        mListenerList.get(i).OnAfterTextChanged(num);
                    }
                }
            }

        }
    }
}
