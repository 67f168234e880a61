/*
 * Shows up to three delivery options as a single-choice list and, on confirm, sends the user to
 * the screen or event that matches the chosen option. refresh must run first: it stores the
 * DeliveryConfig and the PaymentMode list, fills and reveals one row per mode, and selects the
 * first row. Row clicks set mCurrentState, the index into modes that acceptAction later reads, and
 * updateChecked keeps the three checkboxes and label colors in step with it. On accept, mode 1
 * opens an info-completion screen chosen by product type, mode 2 posts an AddressEditEvent, and
 * mode 3 opens the Alipay screen.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.PerfectAddressActivity;
import com.valrevel.win.flash.ui.activity.PerfectAlipayActivity;
import com.valrevel.win.flash.ui.activity.PerfectMobileActivity;
import com.valrevel.win.flash.ui.activity.PerfectQQActivity;
import com.valrevel.win.flash.ui.activity.WebViewActivity;

import java.util.List;

import unnamed.AddressEditEvent;
import unnamed.AndroidContext;
import unnamed.DeliveryConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.PaymentMode;
import unnamed.ProductTypeUtils;
import unnamed.ServerConfig;

public class AcceptAwardView extends FrameLayout implements View.OnClickListener{

    private Context mContext;

    @BindView(R.id.mFirstLayout)
    View mFirstLayout;
    @BindView(R.id.mFirstCB)
    CheckBox mFirstCB;
    @BindView(R.id.mFirstLabel)
    TextView mFirstLabel;
    @BindView(R.id.mFirstMarkLabel)
    TextView mFirstMarkLabel;


    @BindView(R.id.mSecondLayout)
    View mSecondLayout;
    @BindView(R.id.mSecondCB)
    CheckBox mSecondCB;
    @BindView(R.id.mSecondLabel)
    TextView mSecondLabel;
    @BindView(R.id.mSecondMarkLabel)
    TextView mSecondMarkLabel;



    @BindView(R.id.mThirdLayout)
    View mThirdLayout;
    @BindView(R.id.mThirdCB)
    CheckBox mThirdCB;
    @BindView(R.id.mThirdLabel)
    TextView mThirdLabel;
    @BindView(R.id.mThirdMarkLabel)
    TextView mThirdMarkLabel;

    @BindView(R.id.mAcceptAction)
    Button mAcceptAction;

    @BindView(R.id.mAggrementAction)
    View mAggrementAction;

    /**
     * Index of the selected row (0, 1 or 2), used directly as an index into modes; it starts at 0
     * and refresh resets it to 0.
     */
    private int mCurrentState;
    /**
     * Records the mode value of the first PaymentMode each time refresh runs.
     */
    private int mReceiveState;
    /**
     * info and modes stay null until refresh is called; acceptAction guards only modes, not info.
     */
    private DeliveryConfig info;
    private List<PaymentMode> modes;

    /**
     * Copied from info.product_type; it picks which completion screen a mode-1 accept opens.
     */
    private int productType;

    public AcceptAwardView(Context context) {
        this(context, null);
    }

    public AcceptAwardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcceptAwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Listeners attach to fields that initView binds, so this order is required; reversing it
        // would dereference null views.
        initView();
        initViewListener();
    }

    private void initView() {
        inflate(mContext, R.layout.view_accept_award, this);
        // Binding has to follow inflate, because the @BindView fields are looked up among the
        // children that inflate just added.
        ButterKnife.bind(this);
    }

    private void initViewListener() {

        mFirstLayout.setOnClickListener(this);
        mSecondLayout.setOnClickListener(this);
        mThirdLayout.setOnClickListener(this);

        mAggrementAction.setOnClickListener(this);
        mAcceptAction.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mFirstLayout:
                // updateChecked assigns mCurrentState again, so the two assignments always agree.
                mCurrentState = 0;
                updateChecked(mCurrentState);
                break;

            case R.id.mSecondLayout:
                mCurrentState = 1;
                updateChecked(mCurrentState);
                break;

            case R.id.mThirdLayout:
                mCurrentState = 2;
                updateChecked(mCurrentState);
                break;

            case R.id.mAggrementAction:

                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The target screen receives its title from a string resource and its URL from
                // ServerConfig.termsUrl.
                intent.putExtra("web_title", AndroidContext.getString(R.string.user_agreement));
                intent.putExtra("web_url", ServerConfig.termsUrl);
                mContext.startActivity(intent);
                break;

            case R.id.mAcceptAction:
                acceptAction();
                break;

        }
    }

    private void acceptAction() {
        // Before refresh, or with an empty list, accepting does nothing.
        if (modes == null || modes.isEmpty()){
            return;
        }

        // The selected row's mode value picks the route. A mode other than 1, 2 or 3 falls through
        // every branch and does nothing.
        if (modes.get(mCurrentState).mode == 1){
            //跳转至完善信息界面
            if (ProductTypeUtils.isAlipay(productType)){
                Intent intent = new Intent(mContext, PerfectAlipayActivity.class);
                // The mode extra tells the target screen which delivery mode started it; the
                // Alipay screen is opened with 1 here and with 3 in the mode-3 branch.
                intent.putExtra("mode",1);
                intent.putExtra("alipay_name", info.alipay_name);
                intent.putExtra("alipay", info.alipay_num);
                intent.putExtra("product_price", info.product_price);
                intent.putExtra("alipay_scale", info.scale_alipay);
                intent.putExtra("receiver_name", info.true_name);
                mContext.startActivity(intent);
            }else if (ProductTypeUtils.isQQ(productType)){
                Intent intent = new Intent(mContext, PerfectQQActivity.class);
                intent.putExtra("mode",1);
                intent.putExtra("qq", info.third_account);
                intent.putExtra("receiver_name", info.true_name);
                mContext.startActivity(intent);
            }else if (ProductTypeUtils.isMobile(productType)){
                Intent intent = new Intent(mContext, PerfectMobileActivity.class);
                intent.putExtra("mode",1);
                intent.putExtra("mobile", info.mobile_num);
                intent.putExtra("receiver_name", info.true_name);
                mContext.startActivity(intent);
            }else if (ProductTypeUtils.isAddress(productType)){
                Intent intent = new Intent(mContext, PerfectAddressActivity.class);
                intent.putExtra("mode",1);
                intent.putExtra("receiver_name", info.true_name);
                intent.putExtra("mobile", info.mobile_num);
                intent.putExtra("detail_address", info.address_detail);
                intent.putExtra("remark", info.address_remark);
                mContext.startActivity(intent);
            }else {
                // A product type that matches none of the four checks opens no screen; instead an
                // AddressEditEvent with code 1 goes to the default EventBus.
                AddressEditEvent editEvent = new AddressEditEvent(1);
                EventBus.getDefault().post(editEvent);

            }
        }else if (modes.get(mCurrentState).mode == 2){
            //跳转致选择地址信息
            AddressEditEvent addressEditEvent = new AddressEditEvent(2);
            // Mode 2 starts no activity here; it only posts code 2 on the default EventBus.
            EventBus.getDefault().post(addressEditEvent);

        }else if (modes.get(mCurrentState).mode == 3){

            // These extras match the mode-1 Alipay branch exactly, apart from the mode value.
            Intent intent = new Intent(mContext, PerfectAlipayActivity.class);
            intent.putExtra("mode",3);
            intent.putExtra("alipay_name", info.alipay_name);
            intent.putExtra("alipay", info.alipay_num);
            intent.putExtra("product_price", info.product_price);
            intent.putExtra("alipay_scale", info.scale_alipay);
            intent.putExtra("receiver_name", info.true_name);
            mContext.startActivity(intent);
        }
    }

    private void showFirstLayout(PaymentMode model){
        mFirstLayout.setVisibility(View.VISIBLE);
        mFirstLabel.setText(model.describe);
        // The remark is wrapped in parentheses, so "free" shows "(free)"; a null remark becomes
        // "(null)" through string concatenation.
        mFirstMarkLabel.setText("("+model.remark+")");
    }

    private void showSecondLayout(PaymentMode model){
        mSecondLayout.setVisibility(View.VISIBLE);
        mSecondLabel.setText(model.describe);
        mSecondMarkLabel.setText("("+model.remark+")");
    }

    private void showThirdLayout(PaymentMode model){
        mThirdLayout.setVisibility(View.VISIBLE);
        mThirdLabel.setText(model.describe);
        mThirdMarkLabel.setText("("+model.remark+")");
    }

    /**
     * At most one checkbox ends up checked. A state outside 0..2 unchecks all three and greys
     * every label.
     */
    private void updateChecked(int state){
        mCurrentState = state;
        mFirstCB.setChecked(state == 0);
        mSecondCB.setChecked(state == 1);
        mThirdCB.setChecked(state == 2);

        // The selected row's label gets flash_text_black and the other two get flash_text_normal,
        // each resolved through the context's resources.
        mFirstLabel.setTextColor(mContext.getResources().getColor(state == 0?
                R.color.flash_text_black:R.color.flash_text_normal));
        mSecondLabel.setTextColor(mContext.getResources().getColor(state == 1?
                R.color.flash_text_black:R.color.flash_text_normal));
        mThirdLabel.setTextColor(mContext.getResources().getColor(state == 2?
                R.color.flash_text_black:R.color.flash_text_normal));
    }

    /**
     * Both arguments are dereferenced, so neither may be null. Modes after the third are ignored.
     * Rows are only ever made VISIBLE and never hidden, so a later call with a shorter list leaves
     * the earlier extra rows showing.
     */
    public void refresh(List<PaymentMode> modes, DeliveryConfig info) {
        productType = info.product_type;
        this.info = info;
        this.modes = modes;
        for (int i = 0; i < modes.size(); i++) {
            PaymentMode paymentMode = modes.get(i);
            if (i == 0) {
                mReceiveState = paymentMode.mode;
                showFirstLayout(paymentMode);
            } else if (i == 1) {
                showSecondLayout(paymentMode);
            } else if (i == 2) {
                showThirdLayout(paymentMode);
            }
        }
        // Each refresh resets the selection to the first row, so an immediate accept uses
        // modes.get(0).
        updateChecked(0);
    }
}
