/*
 * Drives a demo screen for the platform SDK. It reads the app id, sign key, packet id and debug
 * mode from saved state or the launching intent, initializes SDKManager, and on success shows a
 * login button. Clicks are dispatched by view id in onClick to login, pay, data collection,
 * account switching, reward checks, identifier dialogs and rewarded-ad load or show. SDK callbacks
 * move the screen between a login state, a one-second simulated loading state, and a container
 * showing user info built into mInfo. Lifecycle, result, permission and focus callbacks are
 * forwarded to SuperPlatform after the superclass call, and back presses go through the SDK logout
 * flow.
 */
package cn.mibetia.supersdk.demo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.mibetia.supersdk.ad.open.RewardVideoCallback;
import cn.mibetia.supersdk.ad.open.RewardVideoData;
import cn.mibetia.supersdk.ad.open.RewardVideoInfo;
import cn.mibetia.supersdk.demo.utils.BaseActivity;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperPlatform;
import cn.mibetia.supersdk.open.SuperRewardListener;
import cn.mibetia.supersdk.openapi.ErrorInfo;
import cn.mibetia.supersdk.openapi.InitCallback;
import cn.mibetia.supersdk.openapi.InitConfig;
import cn.mibetia.supersdk.openapi.InitData;
import cn.mibetia.supersdk.openapi.LoginCallback;
import cn.mibetia.supersdk.openapi.SDKManager;
import cn.mibetia.supersdk.openapi.UserData;

import com.xcsp.sdk.core.R;
import com.xcsp.sdk.entrance.XCSDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the click listener itself, so every clickable view registered in initViews shares the
 * single onClick dispatcher.
 */
public class OwnActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Ewan_Demo_OwnActivity";

    /**
     * These keys serve both as launching intent extras and as saved instance state entries, so
     * initData can read either source with the same names.
     */
    public static final String KEY_APP_ID = "APP_ID";
    public static final String KEY_SIGN_KEY = "SIGN_KEY";

    public static final String KEY_PACKET_ID = "PACKET_ID";

    /**
     * Read as an int: 0 selects the development environment in doSDKInit, and a missing value
     * defaults to 1.
     */
    public static final String KEY_DEBUG_MODE = "DEBUG_MODE";

    /**
     * Shown only after the simulated loading finishes; it is hidden in both the login and loading
     * states.
     */
    private View containerView;//容器
    /**
     * Visible only during the one-second simulated load in showUserView.
     */
    private View loadingView;

    private Button loginBtn;
    private TextView infoTv, titleTv;

    //应用参数
    private String mAppId; //app id
    private String mSignKey; //sign key

    //渠道参数
    private String mPacketId;


    //调试模式
    private int mDebugMode;

    /**
     * Text for infoTv. It is built from login or switch-account data, set to null on logout, and
     * read at the moment showInfoView runs.
     */
    private String mInfo;

    //广告
    private EditText adTypeEt;
    /**
     * Both ad fields are looked up again on each ad load or show rather than once in initViews.
     */
    private EditText adIdEt;  //广告位id

    /**
     * Parsed by doSDKPay as a whole number; anything else counts as no price.
     */
    private EditText priceEt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must fill the credential fields before initEvents runs, because initEvents
        // starts SDK init with them.
        super.onCreate(savedInstanceState);
        setContentView(R.style.super_style_input);
        initData(savedInstanceState);
        initViews();
        initEvents();
    }

    /**
     * A non-null bundle means the activity is being recreated, so the values saved by
     * onSaveInstanceState are used instead of the intent. Either way, a missing debug mode reads
     * as 1. Example: an intent with no DEBUG_MODE extra gives mDebugMode 1, which doSDKInit turns
     * into setDevelopmentEnv(false).
     */
    private void initData(Bundle bundle) {
        if (bundle != null) {
            mAppId = bundle.getString(KEY_APP_ID);
            mSignKey = bundle.getString(KEY_SIGN_KEY);
            mPacketId = bundle.getString(KEY_PACKET_ID);
            mDebugMode = bundle.getInt(KEY_DEBUG_MODE, 1);
        } else {
            mAppId = getIntent().getStringExtra(KEY_APP_ID);
            mSignKey = getIntent().getStringExtra(KEY_SIGN_KEY);
            mPacketId = getIntent().getStringExtra(KEY_PACKET_ID);
            mDebugMode = getIntent().getIntExtra(KEY_DEBUG_MODE, 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same four keys that initData reads back from the restored bundle.
        outState.putString(KEY_APP_ID, mAppId);
        outState.putString(KEY_SIGN_KEY, mSignKey);
        outState.putString(KEY_PACKET_ID, mPacketId);
        outState.putInt(KEY_DEBUG_MODE, mDebugMode);
        super.onSaveInstanceState(outState);
    }


    /**
     * 初始化布局
     */
    private void initViews() {

        containerView = findViewById(com.kwad.sdk.R.layout.ksad_split_mini_video);
        loadingView = findViewById(com.kwad.sdk.R.layout.ksad_video_actionbar_app_portrait);
        titleTv = findViewById(com.kwad.sdk.R.layout.ksad_video_tf_view_portrait_horizontal);
        infoTv = findViewById(com.kwad.sdk.R.layout.ksad_video_actionbar_app_landscape);

        // Lets the info text scroll within its own bounds; the touch listener below keeps a
        // scrolling parent from taking those drags.
        infoTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        infoTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down or moving, the parent is told not to intercept, so drags
                // scroll the text instead of the enclosing container.
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Releases the parent on lift, so later gestures outside the text reach it
                    // normally.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the TextView's scrolling
                // movement method still handles it.
                return false;
            }
        });

        priceEt = findViewById(com.kwad.sdk.R.layout.ksad_video_tf_bar_h5_portrait_vertical);

        loginBtn = findViewById(com.kwad.sdk.R.layout.ksad_video_actionbar_h5);
        // This and each view registered below route to onClick, which tells them apart by view id.
        loginBtn.setOnClickListener(this);

        findViewById(com.kwad.sdk.R.layout.ksad_video_tf_view_portrait_vertical).setOnClickListener(this);
        findViewById(com.kwad.sdk.R.layout.ksad_video_tf_view_landscape_vertical).setOnClickListener(this);
        findViewById(com.kwad.sdk.R.layout.ksad_video_tf_bar_h5_landscape).setOnClickListener(this);
        findViewById(com.kwad.sdk.R.layout.ksad_splash_shake_layout).setOnClickListener(this);
        findViewById(com.kwad.sdk.R.layout.ksad_splash_slide_combo_layout).setOnClickListener(this);
        findViewById(com.kwad.sdk.R.layout.ksad_split_land_page).setOnClickListener(this);
        findViewById(com.kwad.sdk.R.layout.ksad_splash_slidelayout).setOnClickListener(this);

        findViewById(com.kwad.sdk.R.layout.ksad_splash_shake_combo_layout).setOnClickListener(this);
        findViewById(com.kwad.sdk.R.layout.ksad_web_exit_intercept_content_layout).setOnClickListener(this);

        findViewById(com.kwad.sdk.R.layout.ksad_video_action_bar_portrait_layout).setOnClickListener(this);

        findViewById(com.kwad.sdk.R.layout.ksad_video_tk_dialog_layout).setOnClickListener(this);
        findViewById(com.kwad.sdk.R.layout.ksad_video_close_dialog).setOnClickListener(this);

        findViewById(com.kwad.sdk.R.layout.ksad_splash_rotate_combo_layout).setOnClickListener(this);
        findViewById(com.kwad.sdk.R.layout.ksad_splash_rotate_layout).setOnClickListener(this);

    }

    /**
     * 初始化数据
     */
    private void initEvents() {
        // Forwards creation to SuperPlatform before SDK init starts, in line with the other
        // lifecycle forwards.
        SuperPlatform.getInstance().onCreate(this);

        doSDKInit();
    }

    private void doSDKInit() {
        InitInfo initInfo = new InitInfo();
        initInfo.setAppId(mAppId);
        initInfo.setSignKey(mSignKey);
        initInfo.setPacketId(mPacketId);
        initInfo.setDebugMode(mDebugMode);

        // The development environment is on only when mDebugMode is exactly 0; the default of 1,
        // or any other value, selects the non-development environment.
        XCSDKManager.getInstance().setDevelopmentEnv(mDebugMode == 0);

        InitConfig initConfig = new InitConfig(mAppId, mSignKey, mPacketId);

        // The init result arrives through the callback. Only success reveals the login button;
        // failure just shows a toast and leaves the views as they are.
        SDKManager.getInstance().init(this, initConfig, new InitCallback() {
            @Override
            public void onInitSuccess(InitData data) {
                showToast("Demo:初始化成功！AppId: " + SDKManager.getInstance().getAppId());
                showLoginViews();
            }

            @Override
            public void onInitFailed(ErrorInfo msg) {
                showToast("Demo:初始化失败: " + msg);
            }
        });
    }

    /**
     * Registers one callback for the whole session. Success and account switch rebuild mInfo and
     * run the simulated loading, logout clears mInfo and returns to the login views, and failure
     * and cancel only show toasts.
     */
    protected void doSDKLogin() {
        SDKManager.getInstance().login(OwnActivity.this, new LoginCallback() {
            @Override
            public void onLoginSuccess(UserData data) {
                Log.d("wb.z", data.toString());
                // The info text is captured now but displayed only after showUserView's one-second
                // delay.
                mInfo = getInfoContent(new SuperLogin(data));
                showToast("Demo:登入成功\n加载数据角色！");
                showUserView(false);
            }

            @Override
            public void onLogout() {
                // Cleared together with the info view, which showLoginViews hides and empties.
                mInfo = null;
                showToast("Demo:游戏弹出登入页面");
                showLoginViews();
            }

            @Override
            public void onLoinFailed(ErrorInfo msg) {
                showToast("Demo:登入失败 msg = " + msg);
            }

            @Override
            public void onSwitchAccountSuccess(UserData data) {
                mInfo = getInfoContent(new SuperLogin(data));
                showToast("切换帐号成功\n先释放旧角色，再重新加载游戏角色！");
                // Passing true changes only the loading title; the rest of the flow matches a
                // first login.
                showUserView(true);
            }

            @Override
            public void onLoginCancel() {
                showToast("Demo:取消登入");
            }
        });

    }

    private void doSDKPay() {
        // price stays 0 when the field is empty or not an integer, because the parse exception is
        // swallowed, and the check below rejects it along with zero and negative entries. Example:
        // the text "6" passes as 6, while "abc" and "-3" both stop here with a toast.
        int price = 0;
        try { price = Integer.parseInt(priceEt.getText().toString());} catch (Exception ignored) {}
        if (price <= 0) {
            showToast("支付金额");
            return;
        }
        PayInfo payInfo = getPayInfo(price);
        // The listener reports completion, cancel or failure by toast only; the failure message is
        // not shown.
        SuperPlatform.getInstance().pay(this, payInfo,new SuperPayListener(){

            @Override
            public void onComplete() {
                showToast("Demo:支付完成！");
            }

            @Override
            public void onCancel() {
                showToast("Demo:取消支付！");
            }

            @Override
            public void onFail(String msg) {
                showToast("Demo:支付失败！");
            }
        });
    }

    /**
     * Everything except the price is fixed: server "1", a fixed custom info string, and a product
     * count of ten per price unit. Example: price 6 gives product number 60. Because this is int
     * multiplication, prices above 214748364 wrap around.
     */
    private PayInfo getPayInfo(int price) {
        PayInfo payInfo = new PayInfo();
        payInfo.setPrice(price);
        payInfo.setServerId("1");
        payInfo.setProductName("元宝");
        payInfo.setProductNumber(price * 10);
        payInfo.setCutsomInfo("20130412191122-001-001");
        return payInfo;
    }


    private CollectInfo getCollectInfo(int where) {
        // A fresh map is created on each call, and only the level-up case adds an entry.
        Map<String, String> extra = new HashMap<>();
        switch (where) {
            case 1:
            // default shares case 1, so any unexpected value reports a role login.
            default:
                return new CollectInfo(1,
                        "1",
                        "益玩测试服",
                        "12000",
                        "superSdkDemo测试",
                        119,
                        "role login", extra);
            case 2:
                return new CollectInfo(2,
                        "1",
                        "益玩测试服",
                        "12000",
                        "superSdkDemo测试",
                        0,
                        "role create", extra);
            case 3:
                // The level-up event carries its time as epoch milliseconds from
                // System.currentTimeMillis.
                extra.put("lvuptime", String.valueOf(System.currentTimeMillis()));
                return new CollectInfo(3,
                        "1",
                        "益玩测试服",
                        "12000",
                        "superSdkDemo测试",
                        120,
                        "role level up", extra);
            case 4:
                return new CollectInfo(4,
                        "1",
                        "益玩测试服",
                        "12000",
                        "superSdkDemo测试",
                        120,
                        "role exit", extra);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed fall through to default and do
        // nothing.
        int id = view.getId();
            switch (id) {
                // The four collect cases map to getCollectInfo codes 1 to 4: role login, role
                // create, level up and role exit.
                case com.kwad.sdk.R.layout.ksad_splash_slide_combo_layout:
                    SuperPlatform.getInstance().collectData(this, getCollectInfo(1));//进入游戏
                    break;
                case com.kwad.sdk.R.layout.ksad_splash_shake_layout:
                    SuperPlatform.getInstance().collectData(this, getCollectInfo(2));//创建角色
                    break;
                case com.kwad.sdk.R.layout.ksad_split_land_page:
                    SuperPlatform.getInstance().collectData(this, getCollectInfo(3));//角色升级
                    break;
                case com.kwad.sdk.R.layout.ksad_splash_slidelayout:
                    SuperPlatform.getInstance().collectData(this, getCollectInfo(4));//角色退出
                    break;
                case com.kwad.sdk.R.layout.ksad_video_actionbar_h5:
                    doSDKLogin();
                    break;
                case com.kwad.sdk.R.layout.ksad_video_tf_bar_h5_landscape:
                    doSDKPay();
                    break;
                case com.kwad.sdk.R.layout.ksad_video_tf_view_portrait_vertical:
                    SuperPlatform.getInstance().enterPlatform(this);
                    break;
                case com.kwad.sdk.R.layout.ksad_video_tf_view_landscape_vertical:
                    SuperPlatform.getInstance().switchAccount(this);
                    break;
                case com.kwad.sdk.R.layout.ksad_video_action_bar_portrait_layout:
                    // Runs the same exit flow that the back key triggers.
                    showExitDialog();
                    break;
                case com.kwad.sdk.R.layout.ksad_splash_shake_combo_layout:
                    doSDKBindReward();//绑定有奖
                    break;
                case com.kwad.sdk.R.layout.ksad_web_exit_intercept_content_layout:
                    doSDKVerifyReward();
                    break;
                case com.kwad.sdk.R.layout.ksad_video_tk_dialog_layout:
                    // The identifier is fetched at click time and shown in a one-button dialog
                    // whose button only dismisses it.
                    showOneBtnDialog("UUID", SuperPlatform.getInstance().getSdkUUID(), "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    break;
                case com.kwad.sdk.R.layout.ksad_video_close_dialog:
                    showOneBtnDialog("OAID", SuperPlatform.getInstance().getOAID(this), "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    break;

                case com.kwad.sdk.R.layout.ksad_splash_rotate_combo_layout:
                    doAdLoad();
                    break;
                case com.kwad.sdk.R.layout.ksad_splash_rotate_layout:
                    doAdShow();
                    break;

                default:
                    break;
        }

    }

    private void doAdLoad() {
        // The ad fields are looked up on every call and cached in the fields; doAdShow repeats the
        // same lookup.
        adTypeEt = findViewById(com.kwad.sdk.R.layout.ksad_splash_end_card_native);
        adIdEt = findViewById(com.kwad.sdk.R.layout.ksad_splash_end_card_area_land);

        RewardVideoInfo info = new RewardVideoInfo();
        // Empty or non-numeric text in the ad type field leaves the info's default type 0.
        try { info.setAdType(Integer.parseInt(adTypeEt.getText().toString()));} catch (NumberFormatException ignored) {}
        // The unit id is passed exactly as typed, including an empty string.
        info.setAdUnitId(adIdEt.getText().toString());
        // Each load result comes back as a toast; only the load-failure toast includes the error
        // message.
        SDKManager.getInstance().loadRewardedAd(this, info, new RewardVideoCallback() {
            @Override
            public void onRewardedAdLoaded() {
                Toast.makeText(OwnActivity.this,"demo 接收到 onRewardedAdLoaded",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedAdLoadFailed(ErrorInfo code) {
                Toast.makeText(OwnActivity.this,"demo 接收到 onRewardedAdLoadFailed" + code.getErrorMsg(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedAdPlayFinished(RewardVideoData rewardData) {
                Toast.makeText(OwnActivity.this,"demo 接收到 onRewardedAdPlayFinished",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedAdPlayFailed(ErrorInfo code) {
                Toast.makeText(OwnActivity.this,"demo 接收到 onRewardedAdPlayFailed",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedAdSkipped() {
                Toast.makeText(OwnActivity.this,"demo 接收到 onRewardedAdSkipped",Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void doAdShow() {
        adTypeEt = findViewById(com.kwad.sdk.R.layout.ksad_splash_end_card_native);
        adIdEt = findViewById(com.kwad.sdk.R.layout.ksad_splash_end_card_area_land);

        RewardVideoInfo info = new RewardVideoInfo();
        try { info.setAdType(Integer.parseInt(adTypeEt.getText().toString()));} catch (NumberFormatException ignored) {}
        info.setAdUnitId(adIdEt.getText().toString());
        // Passes getAct() rather than this as the activity. The callback toasts mirror doAdLoad's,
        // except that the load-failure toast leaves out the error message.
        SDKManager.getInstance().showRewardedAd(getAct(), info, new RewardVideoCallback() {
            @Override
            public void onRewardedAdLoaded() {
                Toast.makeText(OwnActivity.this,"demo 接收到 onRewardedAdLoaded",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedAdLoadFailed(ErrorInfo code) {
                Toast.makeText(OwnActivity.this,"demo 接收到 onRewardedAdLoadFailed",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedAdPlayFinished(RewardVideoData rewardData) {
                Toast.makeText(OwnActivity.this,"demo 接收到 onRewardedAdPlayFinished",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedAdPlayFailed(ErrorInfo code) {
                Toast.makeText(OwnActivity.this,"demo 接收到 onRewardedAdPlayFailed",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedAdSkipped() {
                Toast.makeText(OwnActivity.this,"demo 接收到 onRewardedAdSkipped",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 用户主动触发，绑定有奖
     */
    private void doSDKBindReward() {
        // Passes fixed role and server id strings. onCompleted ignores its status code and
        // message, and the toast defers to the server notification for the actual result.
        SuperPlatform.getInstance().checkBindReward(this, "角色Id", "服务器Id", new SuperRewardListener() {
            @Override
            public void onCompleted(String strStatusCode, String strMessage) {
                showToast("绑定完成: 具体结果请以服务端通知为准");
            }

            @Override
            public void onFail(String msg) {
                showToast("绑定失败: " + msg);
            }
        });
    }

    /**
     * 用户主动触发，认证奖励
     */
    private void doSDKVerifyReward() {
        // Same shape as doSDKBindReward, but for the authentication reward check: fixed ids, and
        // the completion status is not inspected.
        SuperPlatform.getInstance().checkAuthReward(this, "角色Id", "服务器Id", new SuperRewardListener() {
            @Override
            public void onCompleted(String strStatusCode, String strMessage) {
                showToast("认证完成: 具体结果请以服务端通知为准");
            }

            @Override
            public void onFail(String msg) {
                showToast("认证失败: " + msg);
            }
        });
    }


    @Override
    protected void onStart() {
        // Each lifecycle override from here on calls the superclass first and then forwards the
        // same event to SuperPlatform.
        super.onStart();
        SuperPlatform.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SuperPlatform.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SuperPlatform.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SuperPlatform.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SuperPlatform.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SuperPlatform.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SuperPlatform.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the neighbouring forwards, the activity result is passed on without the activity.
        SuperPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SuperPlatform.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SuperPlatform.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never finishes the activity directly; leaving always goes
        // through the SDK logout flow.
        showExitDialog();
    }

    /**
     * SuperPlatform.logout decides which callback runs: either the game shows its own
     * confirmation, or it exits at once. Both paths end with SuperPlatform.exit followed by
     * exitGame.
     */
    public void showExitDialog() {
        //Demo弹出框 仅供参考
        SuperPlatform.getInstance().logout(OwnActivity.this, new SuperLogoutListener() {
            @Override
            public void onGamePopExitDialog() {
                // Not cancelable, so back or an outside tap cannot close it; only the two buttons
                // can.
                new AlertDialog.Builder(OwnActivity.this).setTitle("游戏自带退出框")
                        .setCancelable(false)
                        .setMessage("您确定要退出游戏吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // exit is called before exitGame, the same order used in
                                // onGameExit.
                                SuperPlatform.getInstance().exit(OwnActivity.this);
                                exitGame();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }


            @Override
            public void onGameExit() {
                SuperPlatform.getInstance().exit(OwnActivity.this);
                exitGame();
            }
        });

    }

    /**
     * 显示登入界面
     */
    private void showLoginViews() {
        // Wrapped in runOnUiThread so it works whichever thread the init or logout callback runs
        // on; the info view is emptied as well.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginBtn.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                containerView.setVisibility(View.GONE);
                hideInfoView();
            }
        });
    }

    /**
     * 显示加载中 -> 隐藏加载中
     *
     * @param isSwitchAccount 是否切换账号
     */
    private void showUserView(boolean isSwitchAccount) {
        // Runs in two steps. First it immediately hides the login button and shows the loading
        // view, with a title chosen by isSwitchAccount. Then, 1000 ms later on the main looper, it
        // shows the container and the info text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginBtn.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.GONE);
                if (isSwitchAccount) {
                    titleTv.setText("模拟重新加载数据角色中，请稍候...");
                } else {
                    titleTv.setText("模拟加载数据角色中，请稍候...");
                }
                // showInfoView reads mInfo only when this delayed step runs, one second after
                // login or switch.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginBtn.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        containerView.setVisibility(View.VISIBLE);
                        showInfoView();
                    }
                }, 1000);
            }
        });
    }

    private String getInfoContent(SuperLogin login) {
        // Returns an empty string for null; the callers here always pass a new SuperLogin.
        if (login == null) {
            return "";
        }
        // Builds one line per field, joined with newlines. The SDK identifiers are queried fresh
        // on each call, and mDebugMode is the value read in initData.
        return "OAID: " + SuperPlatform.getInstance().getOAID(this) + "\n"
                + "UUID: " + SuperPlatform.getInstance().getSdkUUID() + "\n"
                + "AppId: " + SuperPlatform.getInstance().getAppId(this) + "\n"
                + "TpUid: " + SuperPlatform.getInstance().getTpUid() + "\n"
                + "Mode: " + mDebugMode + "\n"
                + "OpenId: " + login.getOpenId() + "\n"
                + "AreaId: " + login.getAreaId() + "\n"
                + "isAuth: " + login.isAuthenticated() + "\n"
                + "Birthday: " + login.getBirthday();
    }

    /**
     * It is called from the main-looper handler, where runOnUiThread runs the block immediately.
     */
    private void showInfoView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infoTv.setText(mInfo);
                infoTv.setVisibility(View.VISIBLE);
            }
        });

    }

    private void hideInfoView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the text as well as hiding it, so the previous user's details are gone
                // before the next login.
                infoTv.setText("");
                infoTv.setVisibility(View.GONE);
            }
        });
    }
}
