package com.valrevel.win.flash.widget.takephoto.permission;

/**
 * Runs a camera or gallery step once the runtime permissions it needs are granted. TakePhoto asks
 * it before it starts such a step; TakePhotoActivity answers by asking the user when needed.
 */
public interface InvokeListener {
    /**
     * Runs action now when every permission is granted, else asks for them and runs it once they
     * are.
     */
    void invoke(String[] permissions, Runnable action);
}
