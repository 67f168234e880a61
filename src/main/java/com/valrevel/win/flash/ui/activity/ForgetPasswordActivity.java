/*
 * Resets a password in two stages on the same button. The first click with an email loads security
 * questions through QuestionListRequest. If any arrive, the answer and password section is shown
 * and hasSecurityQuestions is set. The next click then validates the answers and passwords and
 * sends ResetPasswordRequest with MD5-hashed passwords, and success leads to LoginActivity. The
 * email is re-read from its field on every click.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

import java.util.List;

import unnamed.DataCallback;
import unnamed.Md5Utils;
import unnamed.QuestionItem;
import unnamed.QuestionListRequest;
import unnamed.ResetPasswordRequest;
import unnamed.SpanUtils;
import unnamed.ToastUtils;

public class ForgetPasswordActivity extends BaseActivity {


    @BindView(R.id.mNextStepAction)
    Button nextStep;
    @BindView(R.id.et_email_address)
    EditText emailAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_forgot_Password_one)
    EditText questionOne;
    @BindView(R.id.et_forgot_Password_two)
    EditText questionTwo;
    @BindView(R.id.tv_forgot_Password_one)
    TextView forgotPwdOne;
    @BindView(R.id.tv_forgot_Password_two)
    TextView forgotPwdTwo;
    @BindView(R.id.et_new_pwd)
    EditText newPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText confirmPwd;

    private String email;
    /**
     * Keys of the first and last returned questions, sent back with the answers. With a single
     * question, both hold the same key.
     */
    private String questionKeyOne,questionKeyTwo;
    private String newPassword;
    private String confirmPassword;
   // 判断是否有security question;
    private boolean hasSecurityQuestions=false;
    private String answerOne;
    private String answerTwo;


    @Override
    protected int initViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }


    /**
     * Checks in this order: email, both answers, new password (present and passing
     * SpanUtils.isPasswordValid), confirmation (present and equal). It stops at the first failure
     * with a toast, and for the empty-field cases it also moves focus to the field.
     */
    @OnClick(R.id.mNextStepAction)
    void nextStep(){
        email=emailAddress.getText().toString().trim();
        if(TextUtils.isEmpty(email)){
            ToastUtils.showToastResource(mContext,R.string.please_input_email);
            focusView(emailAddress);
           return;
        }

        if(hasSecurityQuestions){
             answerOne=questionOne.getText().toString().trim();
             answerTwo=questionTwo.getText().toString().trim();
            if(TextUtils.isEmpty(answerOne)){
                ToastUtils.showToast(this,"Please enter the answer");
                focusView(questionOne);
                return;
            }
            if(TextUtils.isEmpty(answerTwo)){
                ToastUtils.showToast(this,"Please enter the answer");
                focusView(questionTwo);
                return;
            }

             newPassword=newPwd.getText().toString().trim();
            if(TextUtils.isEmpty(newPassword)){
                ToastUtils.showToast(this,"Please enter your password");
                focusView(newPwd);
                return;
            }
            if (!SpanUtils.isPasswordValid(newPassword)) {
                ToastUtils.showToastResource(this, R.string.pwd_valid);
                return;
            }

            confirmPassword=confirmPwd.getText().toString().trim();
            if(TextUtils.isEmpty(confirmPassword)){
                ToastUtils.showToast(this,"Confirm Password Again");
                focusView(confirmPwd);
                return;
            }
            if (!newPassword.equals(confirmPassword)) {
                ToastUtils.showToastResource(mContext, R.string.pwd_checkout);
                return;
            }
            if (!SpanUtils.isPasswordValid(confirmPassword)) {
                ToastUtils.showToastResource(this, R.string.pwd_valid);
                return;
            }
            resetPassword(answerOne,answerTwo,newPassword,confirmPassword);


        }else{
            // Stage one: only the email is known, so the questions are fetched instead of
            // resetting.
            loadSecurityQuestions();
        }
    }

    /**
     * Sets the view focusable in touch mode as well, because requestFocus does not move focus in
     * touch mode without it.
     */
    private void focusView(View view) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
    }


    /**
     * Both passwords are hashed with Md5Utils.md5Text before sending, together with the email
     * captured by nextStep and both question keys. A failure leaves the user on this screen with
     * the server message.
     */
    private void resetPassword(String answer1,String answer2,String password,String confirmPwd) {
        ResetPasswordRequest request=new ResetPasswordRequest(mContext);
        request.setCredentials(email,questionKeyOne,answer1,questionKeyTwo,answer2, Md5Utils.md5Text(password),Md5Utils.md5Text(confirmPwd));
        request.setCallback(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                ToastUtils.showToast(ForgetPasswordActivity.this,"Successfully Reset");
                startActivity(new Intent(ForgetPasswordActivity.this,LoginActivity.class));
                finish();
            }

            @Override
            public void onDataFail(String status, String message) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext,message);
            }
        });
        request.execute();

    }




    private void loadSecurityQuestions() {
        QuestionListRequest request=new QuestionListRequest(mContext);
        request.appendParams(email);
        request.setCallback(new DataCallback<List<QuestionItem>>() {
            @Override
            public void onDataSuccess(List<QuestionItem> data) {
                // A null or empty list keeps the screen in stage one, so the next click requests
                // the questions again.
                if(data!=null&&data.size()>0){
                    hasSecurityQuestions=true;
                    llAddress.setVisibility(View.VISIBLE);
                    for(int i=0;i<data.size();i++){
                         // Only the first and last entries are used. Example: with three
                         // questions, the middle one is never shown.
                         questionKeyOne = data.get(0).question_key;
                         String questionOne = data.get(0).question_value;
                         questionKeyTwo = data.get(data.size() - 1).question_key;
                        String questionTwo = data.get(data.size() - 1).question_value;
                         forgotPwdOne.setText(questionOne);
                         forgotPwdTwo.setText(questionTwo);
                    }
                }else{
                    llAddress.setVisibility(View.GONE);
                    hasSecurityQuestions=false;
                }
            }

            @Override
            public void onDataFail(String status, String message) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext,message);
            }
        });
        request.execute();

    }
}
