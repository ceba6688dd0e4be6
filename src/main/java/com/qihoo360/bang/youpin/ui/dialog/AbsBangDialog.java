/*
 * Base dialog that inflates a fixed layout with a title, a content container and cancel/OK
 * buttons, and fills the title and container from two abstract methods that subclasses implement.
 * Button texts, window animation and click listener are stored in fields and read once in
 * onCreate, so they must be set before the dialog is first shown. onCreate then calls the hooks
 * onInitViews, onInitListeners and onInitData, in that order, once the views are bound. Button
 * clicks go through onClick to the OnButtonClickListener, if one is set.
 */
package com.qihoo360.bang.youpin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qihoo360.bang.youpin.R;

/**
 * 带标题、内容区和确定/取消按钮的弹窗基类，子类提供标题和内容视图。
 */

public abstract class AbsBangDialog extends Dialog implements View.OnClickListener{

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.container)
    FrameLayout mContainer;

    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    @BindView(R.id.btn_ok)
    Button mBtnYes;

    @BindView(R.id.button_line)
    View mBtnLine;

    @BindView(R.id.container_line)
    View mContainerLine;

    @BindView(R.id.root_view)
    View mRootView;

    public View getRootView(){
        return mRootView;
    }

    private static final int ANIM_FLAG_DEFAULT = 1;
    private static final int ANIM_FLAG_CUSTEM_SET = 2;
    /**
     * Bit set of animation choices: ANIM_FLAG_CUSTEM_SET takes precedence over ANIM_FLAG_DEFAULT.
     * With neither bit set, the theme's animation is left alone. For example, useDefaultAnim()
     * followed by setWindowAnim(x) gives flags 3, and onCreate applies x.
     */
    private int mAnimFlags = 0;
    private int mWindowAnim = 0;
    /**
     * Shown on the buttons unless setCancelText or setOkText replace them before onCreate runs.
     */
    private CharSequence mCancelText = "取消"; // default
    private CharSequence mOkText = "确定";

    public AbsBangDialog(Context context) {
        this(context, R.style.BangDialogTheme);
    }

    private AbsBangDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom bit is tested first, so a custom animation wins even when the default was
        // also requested.
        if((mAnimFlags & ANIM_FLAG_CUSTEM_SET) != 0){
            getWindow().getAttributes().windowAnimations = mWindowAnim;
        }else if((mAnimFlags & ANIM_FLAG_DEFAULT) != 0){
            getWindow().getAttributes().windowAnimations = R.style.BangDialogAnim;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(getDimAmount());
        setContentView(View.inflate(getContext(), R.layout.dialog_bang, null));
        // Binding has to come after setContentView, because the binder looks views up in the
        // window's decor view. Every @BindView field is null before this line.
        ButterKnife.bind(this);
        mTitle.setText(getTitleText());
        // getContentView is called on every onCreate, and the returned view must not already have
        // a parent, or addView throws.
        mContainer.addView(getContentView());
        mBtnCancel.setOnClickListener(this);
        mBtnYes.setOnClickListener(this);
        // Texts are applied only here, so changing them after the dialog is created does not
        // update the buttons.
        mBtnCancel.setText(mCancelText);
        mBtnYes.setText(mOkText);

        onInitViews();
        onInitListeners();
        onInitData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void onInitViews(){
    }

    protected void onInitData(){
    }

    protected void onInitListeners(){
    }

    protected abstract View getContentView();
    protected abstract CharSequence getTitleText();

    /**
     * Only takes effect if it is called before onCreate, because the flag and resource are read
     * there once.
     */
    public void setWindowAnim(@StyleRes int res){
        mAnimFlags |= ANIM_FLAG_CUSTEM_SET;
        mWindowAnim = res;
    }

    protected float getDimAmount() {
        return 0.7f;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons are ignored. With no listener set, clicks do nothing and
        // the dialog stays open.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if(mListener != null) mListener.onCancel();
                break;
            case R.id.btn_ok:
                if(mListener != null) mListener.onOk();
                break;
            default:
                break;
        }
    }

    public final AbsBangDialog setCancelText(@NonNull CharSequence cancelBtnText){
        // TextUtils.isEmpty is true for both null and "", so either one throws instead of blanking
        // the button.
        if(TextUtils.isEmpty(cancelBtnText)) throw new IllegalArgumentException("参数错误");
        mCancelText = cancelBtnText;
        return this;
    }

    public final AbsBangDialog setOkText(@NonNull CharSequence okBtnText){
        if(TextUtils.isEmpty(okBtnText)) throw new IllegalArgumentException("参数错误");
        mOkText = okBtnText;
        return this;
    }

    public TextView getTitleView(){
        return mTitle;
    }

    public FrameLayout getContainer(){
        return mContainer;
    }

    public Button getCancelButton(){
        return mBtnCancel;
    }

    public Button getOkButton(){
        return mBtnYes;
    }

    public View getButtonLine(){
        return mBtnLine;
    }

    public View getContainerLine(){
        return mContainerLine;
    }

    //------------------ action button click listener --------------------------------------------

    public interface OnButtonClickListener{
        void onOk();
        void onCancel();
    }

    private OnButtonClickListener mListener;

    public AbsBangDialog setButtonListener(OnButtonClickListener onButtonClickListener){
        this.mListener = onButtonClickListener;
        return this;
    }

    /**
     * Passing false leaves any listener already set in place; it does not clear it.
     */
    public void setDefaultListenerEnabled(boolean clickable){
        if(clickable) this.mListener = new DefaultButtonListener();
    }

    /**
     * Both buttons call cancel(), which also fires the dialog's own cancel listener if one is
     * registered.
     */
    public class DefaultButtonListener implements OnButtonClickListener{

        @Override
        public void onOk() {
            cancel();
        }

        @Override
        public void onCancel() {
            cancel();
        }
    }

    public void useDefaultAnim(){
        // Idempotent; it only ever adds the default bit, so it cannot undo setWindowAnim.
        if((mAnimFlags & ANIM_FLAG_DEFAULT) == 0) mAnimFlags |= ANIM_FLAG_DEFAULT;
    }

}
