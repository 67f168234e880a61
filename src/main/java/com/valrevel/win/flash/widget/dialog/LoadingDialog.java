package com.valrevel.win.flash.widget.dialog;

/**
 * show and setLoadingMsg return the dialog so calls can be chained.
 */
public interface LoadingDialog {
    LoadingDialog show();

    LoadingDialog setLoadingMsg(String msg);

    void dismiss();
    
    /**
     * 判断当前Dialog显示状态
     * 
     * @return true 显示状态 false 不显示状态
     */
    boolean isShowing();
}
