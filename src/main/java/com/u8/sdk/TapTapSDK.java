/*
 * Connects the U8 framework to the TapTap SDK: it runs TapTap init after a one-time privacy
 * agreement, sends login into the compliance flow, and on a passing compliance result trades the
 * TapTap token for a game account on the game server. One shared instance holds the settings read
 * by paserParams, which must run before the real init because the client id, token, game and
 * packet ids and server URL all come from it. Results reach the game through U8SDK.onResult and
 * onLoginResult, with network posts on background threads and dialogs on the main looper. Payment,
 * sharing, forum, review and role reporting wrap TapTap calls or server posts.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.bean.CheckPaymentResult;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.AccessToken;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.moment.TapTapMoment;
import com.taptap.sdk.review.TapTapReview;
import com.taptap.sdk.share.TapTapShareBuilder;
import com.u8.sdk.utils.LocalStorage;
import com.u8.sdk.utils.U8HttpUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TapTapSDK {

    private final String TAG = "TapTapSDK";
    /**
     * Created on the first getInstance call and shared by TapTapUser and TapTapShare, so the
     * fields below live for the whole process.
     */
    private static TapTapSDK instance;

    /**
     * Bound to the main looper so the agreement dialog in initSDK(Activity, SDKParams) is built on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Key under which the server-issued device id is cached in LocalStorage; /init is called only
     * while the cached value is empty.
     */
    public static String DEVICE_ID = "device_id";

    /**
     * Static and filled only by paserParams; used for the TapTap init options and again as
     * client_id in the account login post.
     */
    private static String taptapClientId ;
    private static String tpatapClientToken ;
    private String mzGameId ;
    private String mzPacketId ;

    /**
     * Used only by submitExtraData when role data is encrypted and signed.
     */
    private String roleAesKey ;
    private String roleApiKey ;

    public static TapTapSDK getInstance() {
        if (instance == null) {
            instance = new TapTapSDK();
        }
        return instance;
    }

    /**
     * Parses params first, then defers to the main thread, where the real init either waits for
     * the agreement dialog's OK or runs at once.
     */
    public void initSDK(Activity context, SDKParams param) {
        paserParams(param);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Treats 0 as "agreement not yet accepted"; the flag is written as 1 only in the
                // OK handler below.
                if (LocalStorage.getInstance(U8SDK.getInstance().getContext()).getLong("privacy_showed") == 0) {
                    AgreementDialog dialog = new AgreementDialog(U8SDK.getInstance().getContext());
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Init runs before the flag is stored, so the agreement is marked as
                            // shown only after the SDK has started.
                            initSDK(context);
                            LocalStorage.getInstance(U8SDK.getInstance().getContext()).putLong("privacy_showed", 1);
                        }
                    });
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only shows the exit dialog; init is never started on this
                            // path.
                            AgreementExitDialog agreementExitDialog = new AgreementExitDialog(U8SDK.getInstance().getContext());
                            agreementExitDialog.show();
                        }
                    });
                    dialog.show();
                } else {

                    initSDK(context);
                }
            }
        });
    }

    /**
     * Does the real startup: activation report, TapTap init, compliance callback registration,
     * then a background device-id and activation exchange.
     */
    public void initSDK(Activity context) {
        // 激活全埋点
        Log.d("U8SDK", "初始化SDK,上报用户设备号开始");
        ActivationUtils.getInstance().postActivationImformation(U8SDK.getInstance().getContext()); // 激活全埋点
        Log.d("U8SDK", "初始化SDK,上报用户设备号结束");
        // sdk初始化
        TapTapSdkOptions tapTapSdkOptions = new TapTapSdkOptions(taptapClientId, tpatapClientToken, 0);
        // 开启调试日志
         tapTapSdkOptions.setEnableLog(true);

        // The compliance callback and later TapTapLogin calls depend on this init having run.
        TapTapSdk.init(context, tapTapSdkOptions);

        // 注册防沉迷状态监听回调
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int code, Map<String, ?> extra) {
                // Only 1001 and 500 do anything beyond logging; 1001 reports a logout to U8, and
                // 500 is the point where the game's login result is produced.
                switch (code) {
                    case 1000:
                        Log.d(TAG,"退出防沉迷认证及检查，当开发者调用 Exit 接口时或用户认证信息无效时触发，游戏应返回到登录页");
                        break;
                    case 1001:
                        Log.d(TAG,"用户点击切换账号，游戏应返回到登录页");
                        U8SDK.getInstance().onLogout();
                        break;

                    case 500:
                        Log.d(TAG,"玩家未受到限制，正常进入游戏");
                        // A separate thread is used because httpPost blocks until the server
                        // answers.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                TapTapAccount currentTapAccount = TapTapLogin.getCurrentTapAccount();
                                // With no current TapTap account neither onResult nor
                                // onLoginResult is called, so the game gets no login answer.
                                if (currentTapAccount == null) {
                                    return;
                                }
                                String url = MZYW_SDK.SERVER_URL+"/thirdAccountLogin/loginOrReg.do";
                                String result = "";
                                // 让 client 请求拿到结果
                                JSONObject json = new JSONObject();
                                // If a put fails, the partly filled object is still posted below.
                                try {
                                    AccessToken accessToken = currentTapAccount.getAccessToken();
                                    json.put("packet_id", mzPacketId);
                                    json.put("game_id",mzGameId);
                                    json.put("ver", MZYW_SDK.ver);

                                    json.put("kid",accessToken.getKid());
                                    json.put("client_id",taptapClientId);

                                    json.put("mac_key", accessToken.getMacKey());
                                    json.put("platType","TAPTAP");
                                    json.put("newSign","accountSignStrUpg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                result = U8HttpUtils.httpPost(url, json.toString());
                                try {
                                    // A null response is parsed as an empty object, so hasAccount
                                    // becomes false and the game gets code 5 with empty strings.
                                    JSONObject jsObject = new JSONObject(result != null ? result : "{}");
                                    JSONObject jsRes = new JSONObject();
                                    boolean hasAccount = !TextUtils.isEmpty(jsObject.optString("ACCOUNT_ID"));
                                    // MZYW_SDK.userID is set only when ACCOUNT_ID is non-empty;
                                    // submitExtraData refuses to report until it is.
                                    if (hasAccount) {
                                        MZYW_SDK.username =  jsObject.optString("LOGIN_ACCOUNT");
                                        MZYW_SDK.userID = jsObject.optString("ACCOUNT_ID");
                                    }
                                    jsRes.put("userName", jsObject.optString("LOGIN_ACCOUNT"));

                                    jsRes.put("userId", jsObject.optString("ACCOUNT_ID"));
                                    jsRes.put("sign", jsObject.optString("sign"));

                                    // Example: a response with ACCOUNT_ID "42" yields onResult(4,
                                    // {"userName":…,"userId":"42",…}); a response without it
                                    // yields onResult(5, …) with an empty userId.
                                    U8SDK.getInstance().onResult(hasAccount ? 4 : 5, jsRes.toString());

                                    U8SDK.getInstance().onLoginResult(jsRes.toString());

                                } catch (JSONException e) {
                                    // A body that is not valid JSON is passed through raw with
                                    // code 5, and the login result is an empty object.
                                    e.printStackTrace();
                                    U8SDK.getInstance().onResult(5, result);
                                    U8SDK.getInstance().onLoginResult(new JSONObject().toString());
                                }

                            }
                        }).start();

                        break;

                    case 1050:
                        Log.d(TAG,"用户无可玩时长，此时用户只能退出游戏或切换账号");
                        break;

                    case 1030:
                        Log.d(TAG,"用户当前时间无法进行游戏，此时用户只能退出游戏或切换账号");
                        break;

                    case 1100:
                        Log.d(TAG,"当前用户因触发应用设置的年龄限制无法进入游戏");
                        break;

                    case 1200:
                        Log.d(TAG,"数据请求失败，游戏需检查当前设置的应用信息是否正确及判断当前网络连接是否正常");
                        break;

                    default:
                        break;
                }
            }
        });

        // Runs on its own thread: gets a device id once, caches it, then always posts the
        // activation request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean firstLaunch = false;
                LocalStorage localStorage = LocalStorage.getInstance(context);
                MZYW_SDK.deviceId = localStorage.getString(DEVICE_ID);
                // First launch is detected purely by the missing cached device id.
                if (TextUtils.isEmpty(MZYW_SDK.deviceId)) {
                    String initUrl = MZYW_SDK.SERVER_URL+"/init";
                    String result = "";

                    JSONObject json = new JSONObject();
                    try {
                        json.put("packageId", mzPacketId);
                        json.put("platform", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result = U8HttpUtils.httpPost(initUrl, json.toString());

                    try {
                        JSONObject jsObject = new JSONObject(result != null ? result : "{}");
                        // optString yields "" when device_id is absent, and that empty value is
                        // cached, so the next launch calls /init again.
                        MZYW_SDK.deviceId = jsObject.optString("device_id");
                        localStorage.putString(DEVICE_ID, MZYW_SDK.deviceId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Set even when /init failed, since it only marks that the cache was empty.
                    firstLaunch = true;
                }

                String activateUrl = MZYW_SDK.SERVER_URL+"/activate";

                String result = "";
                // The sign is the MD5 of the device id followed by a fixed suffix.
                String token = Rsa.getMD5(MZYW_SDK.deviceId + "mzGame");

                JSONObject json = new JSONObject();
                try {
                    json.put("device_id", MZYW_SDK.deviceId);
                    json.put("packet_id", mzPacketId);
                    json.put("game_id", mzGameId);
                    json.put("sign", token);
                    json.put("first_launch", firstLaunch);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result = U8HttpUtils.httpPost(activateUrl, json.toString());

                // INIT SUCCESS is reported only when the activation post returns non-null;
                // otherwise the game gets no init result.
                if (result != null) {
                    U8SDK.getInstance().onResult(1, "INIT SUCCESS");
                }


            }
        }).start();

    }

    /**
     * If TapTap already holds an account the login UI is skipped; both routes end in loginSuccess,
     * and the game's login result arrives later through compliance code 500.
     */
    public void login() {
        TapTapAccount tapTapAccount = TapTapLogin.getCurrentTapAccount();
        if (tapTapAccount != null) {
            loginSuccess();
            return;
        }
        //自定义获取权限
        String[] permissions = {"public_profile"};
        // Asks only for the public_profile scope; cancel and failure send nothing back to U8.
        TapTapLogin.loginWithScopes(U8SDK.getInstance().getContext(), permissions, new TapTapCallback<TapTapAccount>() {
            @Override
            public void onSuccess(TapTapAccount result) {
                loginSuccess();
            }
            @Override
            public void onCancel() {

            }
            @Override
            public void onFail(TapTapException exception) {

            }
        });

    }

    /**
     * Reads the current account again and starts compliance with its union id; the outcome arrives
     * at the callback registered in initSDK.
     */
    private void loginSuccess() {
        TapTapAccount tapTapAccount = TapTapLogin.getCurrentTapAccount();
        if (tapTapAccount != null) {
            String unionId = tapTapAccount.getUnionId();
            TapTapCompliance.startup(U8SDK.getInstance().getContext(), unionId);
        }
    }

    /**
     * Order matters: TapTap logout, then compliance exit, then U8 is told of the logout.
     */
    public void logout() {
        Log.d("U8SDK", "退出！！！");
        TapTapLogin.logout();

        TapTapCompliance.exit();

        U8SDK.getInstance().onLogout();

    }

    /**
     * Shows a confirm dialog; confirming logs out, finishes the activity and ends the process, and
     * cancelling just closes the dialog.
     */
    public void exitSDK() {
        Log.d("U8SDK", "Quick退出！");
        new AlertDialog.Builder(U8SDK.getInstance().getContext()).setTitle("退出").setMessage("是否退出游戏？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                        U8SDK.getInstance().getContext().finish();
                        System.exit(0);

                        Log.d("U8SDK", "*************setAntiAddictGameEnd*****************");

                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Fills static and instance fields and mirrors the game id, packet id and server URL into
     * MZYW_SDK statics used by the posts in initSDK and by subRoleInfo.
     */
    public void paserParams(SDKParams params) {
        taptapClientId = params.getString("TaptapClientId");
        tpatapClientToken = params.getString("TpatapClientToken");
        MZYW_SDK.gameId =  mzGameId  = params.getString("MzGameId");
        MZYW_SDK.packetId =  mzPacketId  = params.getString("MzPacketId");

        roleAesKey = params.getString("ROLE_AES_KEY");
        roleApiKey = params.getString("ROLE_API_KEY");
        MZYW_SDK.SERVER_URL = params.getString("MzServerUrl");

    }

    /**
     * Params go into MZYW_SDK.u8Params before the check, and the payment screen opens only when
     * compliance returns a true status.
     */
    public void pay(Activity context, PayParams params) {
        MZYW_SDK.u8Params = params;
        // The amount is the price times 100, e.g. a price of 6 is checked as 600.
        TapTapCompliance.checkPaymentLimit(context, params.getPrice()*100, new TapTapCallback<CheckPaymentResult>() {
            @Override
            public void onSuccess(CheckPaymentResult result) {
                // A false status, cancel or failure all end silently with no result to the game.
                if (result.getStatus()) {
                    Intent intent = new Intent(context, PaymentActivity.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(TapTapException exception) {

            }
        });
    }

    /**
     * Always returns true once CscActivity has been started.
     */
    public boolean showAccountCenter() {
        Activity context = U8SDK.getInstance().getContext();
        Intent intent = new Intent(context, CscActivity.class);
        context.startActivity(intent);
        return true;
    }

    public void showForum() {
        TapTapMoment.open();
    }

    public void showReview() {
        TapTapReview.openReview();
    }

    /**
     * A null params object becomes an empty ShareParams so the builder calls below still run.
     */
    public void share(ShareParams params) {
        if (params == null) {
            params = new ShareParams();
        }
        ArrayList<Uri> uris = new ArrayList<>();

        try {
            // Uri.parse throws on a null URL; the exception is caught and sharing goes ahead with
            // no footer image.
            uris.add(Uri.parse(params.getImgUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        int i = new TapTapShareBuilder()
                .addTitle(params.getTitle())
                .addContents(params.getContent())
                .addFooterImageUrls(uris)
                .build()
                .share(U8SDK.getInstance().getContext());
        // The share result code is only logged, never reported to U8.
        Log.d(TAG, "share: resultCode="+i);
    }

    /**
     * Requires the user id set by a successful account login; String.valueOf turns null fields
     * into the text "null".
     */
    public void submitExtraData(UserExtraData data) {
        if (TextUtils.isEmpty(MZYW_SDK.userID)) {
            Log.e("U8SDK","submitExtraData fail, userID is null");
            return;
        }

        String serverid = String.valueOf(data.getServerID());
        String servername = String.valueOf(data.getServerName());
        String roleid = String.valueOf(data.getRoleID());
        String rolename = String.valueOf(data.getRoleName());
        String rolelevel = String.valueOf(data.getRoleLevel());
        String roleviplv = String.valueOf(data.getRoleVip());

        subRoleInfo(roleAesKey,roleApiKey,serverid,servername,roleid,rolename,rolelevel,roleviplv);
    }

    /**
     * Builds a one-element JSON array for the role, encrypts it with AES using AesKey for both
     * constructor arguments, signs it with MD5, and sends it through RoleDataSubmit.setRoleInfo.
     */
    public static void subRoleInfo(String AesKey, String apikey, String serverid, String servername, String roleid, String rolename, String rolelevel, String roleviplv){
        String userid = MZYW_SDK.userID;
        if(userid == null  ||  userid.isEmpty() ){
            Log.e("SetRoleInfoResult","未取得userid，上报失败");
            return ;
        }

        String gameid = MZYW_SDK.gameId;
        String reqData="";//json by aes
        try{
            JSONObject rd= new JSONObject();
            rd.put("user_id",userid.trim());
            rd.put("game_id",gameid.trim());
            rd.put("ServerId",serverid.trim());
            rd.put("ServerName",servername.trim());
            rd.put("RoleId",roleid.trim());
            rd.put("RoleName",rolename.trim());
            rd.put("RoleLevel",rolelevel.trim());
            rd.put("RoleVipLv",roleviplv.trim());
            // Brackets wrap the object so the server receives a one-element array.
            String rolestr = "["+rd.toString()+"]";
            AES aes = new AES(AesKey,AesKey);
            reqData = aes.encrypt(rolestr.getBytes("UTF8")); //加密
        }catch (UnsupportedEncodingException | JSONException e){
            e.printStackTrace();
            reqData = "";
        }
        // Example: reqData "X" and apikey "K" give the string "data=Xapikey=K", whose MD5 is sent
        // as the sign.
        String str = "data="+reqData+"apikey="+apikey; //md5
        String md5str = Rsa.getMD5(str);
        RoleDataSubmit.setRoleInfo(reqData,gameid,"md5",md5str);
    }

}
