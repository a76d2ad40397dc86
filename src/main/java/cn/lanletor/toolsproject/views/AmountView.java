/*
 * Compound quantity picker made of a decrease button, an editable amount and an increase button,
 * inflated from view_amount. The amount stays between 1 and goods_storage through the buttons, and
 * typed or set text is clamped to goods_storage in afterTextChanged. Every accepted change reaches
 * OnAmountChangeListener. Styled attributes set button and field widths and text sizes.
 */
package cn.lanletor.toolsproject.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.utils.ToastUtils;

/**
 * Description: 购物车中加减操作
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private static final String TAG = "AmountView";
    private Button btnDecrease;
    private Button btnIncrease;

    private EditText etAmount;
    private OnAmountChangeListener mListener;
    private int amount = 1;                 // 购买数量，用户的选择
    private int goods_storage = 1;              // 库存
    /**
     * With type 1 and an empty specsName, button clicks only show a toast; setSpecsName sets both.
     */
    private int type;
    private String specsName = "";

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);

        etAmount = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);

        // Buttons default to wrap-content width and the field to 80 px; a text size of 0 means the
        // layout's own size is kept.
        int btnWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tvWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        int tvTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        typedArray.recycle();
        // One LayoutParams instance is shared by both buttons.
        LayoutParams btnParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        LayoutParams amountParams = new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        amountParams.gravity = Gravity.CENTER;
        etAmount.setLayoutParams(amountParams);
        etAmount.setGravity(Gravity.CENTER);
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }

    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /**
     * 设置库存
     *
     * @param storage
     */
    public void setGoods_storage(int storage) {
        //如果storage（库存）小于商品数量，强制把商品数量改为库存
        if (amount > storage) {
            // setText runs afterTextChanged, which updates amount from the new text.
            etAmount.setText(storage + "");
        }
        goods_storage = storage;
    }

    //设置数量
    public void setGoods_Num(int goods_num) {
        // Goes through afterTextChanged, so with storage 5, setGoods_Num(8) makes the text "5",
        // amount 5 and the listener sees 5.
        etAmount.setText(goods_num + "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 未选择商品规格时先提示选择
        if (type == 1 && "".equals(specsName)) {
            ToastUtils.showToast("请选择商品尺寸");
            return;
        }
        if (id == R.id.btnDecrease) {
            // Decrease stops at 1; below that the click changes nothing.
            if (amount > 1) {
                amount--;
                etAmount.setText("" + amount);
            }
        } else if (id == R.id.btnIncrease) {
            // Increase stops at goods_storage and shows a toast instead.
            if (amount < goods_storage) {
                amount++;
                // This setText also fires afterTextChanged, which notifies the listener before the
                // call below does.
                etAmount.setText("" + amount);
            } else {
                ToastUtils.showToast("数量已达上限");
            }
        }
        // Drops focus from the field after a button press.
        etAmount.clearFocus();
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    //手动输入文本改变监听
    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is ignored, so amount keeps its previous value.
        if (s.toString().isEmpty()) return;
        if (s.toString().length() > 1 && s.toString().startsWith("0")) {
            // Strips a leading zero, e.g. "05" becomes "5", before parsing.
            s.replace(0, 1, "");
        }
        amount = Integer.valueOf(s.toString());
        if (amount > goods_storage) {
            // Typing 15 with storage 10 sets the text to "10"; that re-enters this method, which
            // sets amount to 10 and notifies the listener.
            etAmount.setText(goods_storage + "");
        } else if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    /**
     * 根据不同的操作赋值
     *
     * @param type
     * @param specsName
     */
    public void setSpecsName(int type, String specsName) {
        this.type = type;
        this.specsName = specsName;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
