/*
 * Drives a multi-step sign-up screen held in a ViewFlipper: the phone step sends and then checks
 * an SMS code, the company step validates name, area and address before flipping ahead, and the
 * final step validates nickname and password before starting the registration request. All checks
 * run on the UI thread inside onClick, and each of the three network steps is a task started with
 * executeOnExecutor on a fresh cached thread pool, with the field values passed as string
 * arguments. The area comes from an AreasSelector rather than the keyboard. A result code of 101
 * from a started activity is passed back to this screen's caller before it closes.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mrwujay.cascade.model.Areas;
import com.evrinor.dh.task.PasswordSubmitTask;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.R;
import com.evrinor.web.widget.ClearEditText;
import com.evrinor.web.widget.CustomButtonTop;

import java.util.concurrent.Executors;

import utils.wheel.widget.AreasSelector;

public class RegisterActivity extends Activity implements View.OnClickListener {
    private static final String TAG = RegisterActivity.class.getSimpleName();
    // 分步注册
    ViewFlipper flipper;
    CustomButtonTop titleBar;
    AreasSelector areasSelector;
    ClearEditText phoneEdit;
    ClearEditText codeEdit;
    ClearEditText areaEdit;
    ClearEditText companyEdit;
    ClearEditText passwordEdit;
    private ClearEditText addressEdit;
    private ClearEditText confirmPasswordEdit;
    Button verifyButton,sendCodeButton,editPwdButton;
    private Button submitButton,nextButton;
    int verifyCountdown;
    int resendCountdown;
    TextView hintText;
    Handler handler = new RegisterCountdownHandler(this);
    WebView webView;
    private ClearEditText nicknameEdit;
    Areas province,city;
    /**
     * Null until set outside the code shown here; while it is null the registration request sends
     * empty strings for both the area id and its parent.
     */
    Areas selectedArea;
    /**
     * The context is cast to Activity so that the result can come back through onActivityResult
     * under request code 1, so passing a non-Activity context throws ClassCastException. CLEAR_TOP
     * closes any activities above an existing instance of this screen in the task.
     */
    public static void start(Context sourceActivity) {
        Intent intent = new Intent(sourceActivity, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity)sourceActivity).startActivityForResult(intent, 1);
    }
    /**
     * Both slides go into one set that does not share an interpolator. The set is attached to the
     * flipper view itself, so the whole flipper moves as one unit instead of using separate in and
     * out animations for its children.
     */
    public void applyFlipAnimation(ViewFlipper viewFlipper) {
        AnimationSet setRight = new AnimationSet(false);
        setRight.addAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
        setRight.addAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
        viewFlipper.setAnimation(setRight);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 is acted on: it is handed on through setResult and this screen
        // finishes, so the caller of start sees the same code. Any other code leaves the user
        // here.
        if (resultCode == 101) {
            setResult(101);
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topButton:
                onBackPressed();
                break;
            case R.id.verify_btn_1:
                // The raw phone text is validated and sent here, while the verify step trims it
                // first. On failure, break leaves the switch without starting a request.
                if (!MiscUtils.isMobileNumber(phoneEdit.getText().toString())) {
                    MessageHelper.showMessage(this, "请输入正确的手机号码");
                    break;
                }

                RegisterSendCodeTask sendTask = new RegisterSendCodeTask(this, this, this,
                        R.string.register_wait, R.string.register_reg_error);
                // A new cached thread pool is created on every tap, and the phone number is the
                // task's only argument.
                sendTask.executeOnExecutor(Executors.newCachedThreadPool(),
                        new String[]{phoneEdit.getText().toString()});

                break;
            case R.id.verify_btn_2://校验验证码
                // Checking the code needs both a valid phone number and a non-blank code. Both are
                // trimmed and passed in that order as the task's two arguments.
                if (MiscUtils.isMobileNumber(phoneEdit.getText().toString())) {
                    if(!TextUtils.isEmpty(codeEdit.getText().toString().trim())){
                         VerifyCodeTask verifyCodeTask = new VerifyCodeTask(this, this,
                                 R.string.register_wait,R.string.register_reg_error);
                         verifyCodeTask.executeOnExecutor(Executors.newCachedThreadPool()
                                         , new String[]{phoneEdit.getText().toString().trim()
                                 , codeEdit.getText().toString().trim()});
                      }else{
                        MessageHelper.showMessage(RegisterActivity.this,"请输入验证码");
                    }
                }else{
                    MessageHelper.showMessage(RegisterActivity.this, "请输入正确的手机号码");
                }
                break;
            case R.id.EditPwdBtn:
                // Opens the password change screen with whatever is in the phone field, without
                // validating it first.
                EditPwdActivity.start(this,phoneEdit.getText().toString());
                break;
            case R.id.nextButton://企业信息
                // The checks run in order and stop at the first failure, which shows a message and
                // moves focus to that field. For example, a company name of "A" passes the empty
                // check but fails the 2 to 12 length check, which is applied to the trimmed text.
                if (TextUtils.isEmpty(companyEdit.getText().toString().trim())) {
                    MessageHelper.showMessage(this, "请输入企业称");
                    companyEdit.getFocus();
                } else if (companyEdit.getText().toString().trim().length() < 2
                        || companyEdit.getText().toString().trim().length() > 12) {
                    MessageHelper.showMessage(this, "企业称长度2到12个字符");
                    companyEdit.getFocus();
                } else if (TextUtils.isEmpty(areaEdit.getText().toString().trim())) {
                    MessageHelper.showMessage(this, "请选择区域");
                    areaEdit.getFocus();
                } else if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
                    MessageHelper.showMessage(this, "请输入详细地址");
                    addressEdit.getFocus();
                } else if (addressEdit.getText().toString().trim().length()<5) {
                    MessageHelper.showMessage(this, "详细地址必须大于5字符");
                    addressEdit.getFocus();
                } else {
                    // Index 2 is the flipper's third child. The animation is applied after the
                    // switch, and focus then goes to the nickname field.
                    flipper.setDisplayedChild(2);
                    applyFlipAnimation(flipper);
                    nicknameEdit.getFocus();
                }
                break;
            case R.id.btnEnsure://////////////////////注册
                Log.i(TAG,"click ");
                // These checks stop at the first failure in the same way as the company step:
                // nickname first, then the password rules, then the confirmation match. Only the
                // length, character-set and confirmation failures move focus.
                if (TextUtils.isEmpty(nicknameEdit.getText().toString().trim())) {
                    MessageHelper.showMessage(RegisterActivity.this, "请输入昵称");
                } else if (nicknameEdit.getText().length() <2) {
                    MessageHelper.showMessage(RegisterActivity.this, "昵称不能小于2字");
                } else if (!MiscUtils.isValidName(nicknameEdit.getText().toString())) {
                    MessageHelper.showMessage(this, "昵称"
                            + getResources().getString(R.string.nickname_invalidtip2));
                } else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                    MessageHelper.showMessage(RegisterActivity.this, "请输入密码");
                } else if (passwordEdit.getText().toString().trim().contains(" ")) {
                    MessageHelper.showMessage(RegisterActivity.this, "密码不允许使用空格");
                } else if (passwordEdit.getText().toString().trim().length() < 6) {
                    MessageHelper.showMessage(RegisterActivity.this, "密码长度要>=6位");
                    passwordEdit.getFocus();
                } else if (!MiscUtils.isPrintableAscii(passwordEdit.getText().toString()
                        .trim())) {
                    MessageHelper.showMessage(RegisterActivity.this, R.string.password_rule);
                    passwordEdit.getFocus();
                } else if (!passwordEdit.getText().toString().trim()
                        .equals(confirmPasswordEdit.getText().toString().trim())) {
                    MessageHelper.showMessage(RegisterActivity.this, "密码不一致，请重新输入");
                    confirmPasswordEdit.getFocus();
                } else {
                    Boolean weakPassword = false;
                    // Each entry in PasswordSubmitTask.weakPasswords is compared with the trimmed
                    // password by exact, case-sensitive equality. A match sets the flag and shows
                    // the message, and the loop still runs to the end.
                    for (String item : PasswordSubmitTask.weakPasswords) {
                        if (passwordEdit.getText().toString().trim().equals(item)) {
                            weakPassword = true;
                            MessageHelper.showMessage(RegisterActivity.this, "密码过于简单，请更换");
                        }
                    }
                    if (!weakPassword) {
                        String areaStr = "";
                        String areaParent = "";
                        if(selectedArea!=null){
                            // The numeric id is turned into a string by concatenation, and the
                            // parent string is taken as it is.
                            areaStr = selectedArea.getId()+"";
                            areaParent = selectedArea.getParentStr();
                        }
                        RegisterLoginTask rtask = new RegisterLoginTask(this, this,
                                R.string.register_wait, R.string.register_reg_error);
                        // The arguments are positional and must match what RegisterLoginTask
                        // reads: phone, code, nickname, password, area id, area parent, address,
                        // company and area text. The last three are sent untrimmed.
                        rtask.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{
                                phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim(),
                                nicknameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(),
                                areaStr, areaParent, addressEdit.getText().toString(), companyEdit.getText().toString(),areaEdit.getText().toString()});
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        verifyButton = (Button) findViewById(R.id.verify_btn_2);
        submitButton = (Button) findViewById(R.id.btnEnsure);
        phoneEdit = (ClearEditText) findViewById(R.id.phoneEdit);
        codeEdit = (ClearEditText) findViewById(R.id.verifyEdit);
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        titleBar = (CustomButtonTop) findViewById(R.id.title_bar);
        sendCodeButton = (Button) findViewById(R.id.verify_btn_1);
        nicknameEdit = (ClearEditText) findViewById(R.id.nicknameEdit);
        hintText = (TextView) findViewById(R.id.hintText);
        editPwdButton = (Button)findViewById(R.id.EditPwdBtn);
        passwordEdit = (ClearEditText) findViewById(R.id.passwordEdit);
        confirmPasswordEdit = (ClearEditText) findViewById(R.id.confirmPasswordEdit);
        addressEdit = (ClearEditText)findViewById(R.id.addressEdit);
        areaEdit = (ClearEditText)findViewById(R.id.areaEdit);
        companyEdit = (ClearEditText)findViewById(R.id.companyEdit);
        areasSelector = (AreasSelector)findViewById(R.id.areasSelector1);
        nextButton = (Button)findViewById(R.id.nextButton);
        // TYPE_NULL keeps the soft keyboard from editing the area field. Focus changes on this
        // field go to RegisterFocusListener, and selector changes go to AreaPickListener; both
        // listeners receive this activity.
        areaEdit.setInputType(InputType.TYPE_NULL);
        areaEdit.setOnFocusChangeListener(new RegisterFocusListener(this));
        areasSelector.setAreasChangeListener(new AreaPickListener(this));
        webView = new WebView(this);
        titleBar.setTitle("新用户注册");
        // A tap on the title bar's top button arrives in onClick as topButton, which calls
        // onBackPressed.
        titleBar.setTopButtonClickEvent(this);
        verifyButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        editPwdButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

    }
}
