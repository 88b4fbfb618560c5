/*
 * Connects in-app purchases through IabHelper and reports their outcome to the native layer
 * through Utils.CallNative. SetUpBilling creates the helper and, once setup succeeds, queries the
 * inventory. Any of twelve hard-coded SKUs found owned there is consumed. Payment launches a
 * purchase flow whose result comes back through onActivityResult. The purchase listener then
 * consumes the purchase, and the consume listener reports success or failure. The three listeners
 * are built in the constructor and share mHelper, and each returns early once OnDestroy has
 * cleared it.
 */
package com.bellaren.google;

import SDK.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bellaren.google.util.IabHelper;
import com.bellaren.google.util.IabResult;
import com.bellaren.google.util.Inventory;
import com.bellaren.google.util.Purchase;
import com.bellaren.my.ConstValue;

import java.util.ArrayList;

import org.json.JSONObject;

public class AppBilling {
    final String TAG = "Billing";
    final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Request code given to launchPurchaseFlow; the host activity must forward the result carrying
     * it to onActivityResult for the purchase listener to fire.
     */
    final static int RC_REQUEST = 10001;

    IabHelper mHelper;
    Context mContext;
    ArrayList<String> itemList;

    public AppBilling() {
        mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result,
                                                 Inventory inventory) {
                Log.d(TAG, "查询库存完毕.");
                // helper已释放则不再处理
                if (mHelper == null)
                    return;
                // 判断库存获取状态
                if (result.isFailure()) {
                    Log.d(TAG, "无法查询库存: " + result);
                    return;
                }
                Log.d(TAG, "库存查询完毕.");
                // Rebuilt on every inventory query, so the list always holds exactly these twelve
                // SKUs.
                itemList = new ArrayList<String>();
                itemList.add("com.casualgames.brickball01");
                itemList.add("com.casualgames.brickball02");
                itemList.add("com.casualgames.brickball03");
                itemList.add("com.casualgames.brickball04");
                itemList.add("com.casualgames.brickball05");
                itemList.add("com.casualgames.brickball06");
                itemList.add("com.casualgames.brickball07");
                itemList.add("com.casualgames.brickball08");
                itemList.add("com.casualgames.brickball09");
                itemList.add("com.casualgames.brickball10");
                itemList.add("com.casualgames.brickball11");
                itemList.add("com.casualgames.brickball12");
                // 查阅本地是否有商品未消耗数据存在，如果存在则调用mHelper.consumeAsync(inv,
                // mConsumeFinishedListener)方法进行消耗
                for (int i = 0; i < itemList.size(); i++) {
                    // 查询单个商品
                    Purchase inv = inventory.getPurchase(itemList.get(i));
                    // 商品存在
                    if (inv != null) {
                        if (verifyDeveloperPayload(inv)) {
                            // 调用进行消耗商品
                            mHelper.consumeAsync(inv, mConsumeFinishedListener);
                        }
                    }
                }
            }
        };
        mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                // helper已释放则不再处理
                if (mHelper == null)
                    return;
                // On failure this same object becomes the payload sent to the native layer.
                JSONObject object = new JSONObject();
                String responseData = "";
                // 判断商品消耗状态
                if (result.isSuccess()) {

                    try {
                        object.put("Payload", purchase.getDeveloperPayload());
                        object.put("item", purchase.getSku());
                        object.put("OrginalJson",
                                new JSONObject(purchase.getOriginalJson()));

                        // 签名长度补零到三位
                        String len = String
                                .valueOf(purchase.getSignature()
                                        .length());
                        if (purchase.getSignature().length() < 100)
                            len = "0" + len;
                        if (purchase.getSignature().length() < 10)
                            len = "0" + len;
                        responseData += len;
                        responseData += purchase.getSignature();
                        responseData += object.toString();
                        String sku=purchase.getSku();
                        Log.d(TAG, "购买成功，物品ID为 = " + sku );
                        // Success is reported only here, after consumption, and carries just the
                        // SKU string.
                        Utils.CallNative(ConstValue.COCOS_CALLBACK_PAYMENT_SUCCESS, sku);
                        System.out.print(ConstValue.COCOS_CALLBACK_PAYMENT_SUCCESS + " --- " + " " + sku);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 消耗失败时进行错误处理
                    Log.d(TAG, "购买失败.");
                    try {
                        object.put("eCode", result.getResponse());
                        object.put("msg", result.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called even if filling the object threw, in which case it holds only the
                    // fields set before the exception.
                    Utils.CallNative(ConstValue.COCOS_CALLBACK_PAYMENT_FAIL, object.toString());
                }
            }
        };
        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            public void onIabPurchaseFinished(IabResult result,
                                              Purchase purchase) {
                // 如果目前对象为空无法接受返回
                if (mHelper == null)
                    return;

                // 购买状态错误
                if (result.isFailure()) {
                    // A failed purchase returns here without any native callback, so only consume
                    // failures reach COCOS_CALLBACK_PAYMENT_FAIL.
                    Log.d(TAG, "购买失败." + result);
                    return;
                }
                // 购买验证错误
                if (!verifyDeveloperPayload(purchase)) {
                    Log.d(TAG, "购买错误 验证失败。");
                    return;
                }
                // Reset only on a successful, verified purchase, before consumption starts;
                // Payment sets isWatching to true.
                Utils.isWatching = false;
                Utils.switchBackTime = System.currentTimeMillis();
                // 购买成功
                Log.d(TAG, "购买成功." + result);
                // Consuming first means the SKU can be bought again, and the native success
                // callback waits for this to finish.
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
        };


    }

    /**
     * The context must be an Activity because Payment casts it to one for launchPurchaseFlow.
     */
    public void SetUpBilling(Context context) {
        mContext = context;
        Log.d(TAG, "创建 IAB helper.");
        mHelper = new IabHelper(mContext, base64EncodedPublicKey);
        mHelper.enableDebugLogging(true);
        Log.d(TAG, "开始安装购买");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "安装IAP完毕");
                if (!result.isSuccess()) {
                    Log.d(TAG, "安装IAP出现错误: " + result);
                    return;
                }
                // OnDestroy may run while setup is pending, so the inventory query is skipped once
                // the helper is gone.
                if (mHelper == null) {
                    return;
                }
                Log.d(TAG, "安装IAP 成功");
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    /**
     * Returns false when setup never ran or the helper did not handle this request, so the caller
     * can process the result itself.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果没有初始化则返回false
        if (mHelper == null)
            return false;
        // 继续由OnIabPurchaseFinishedListener继续后续流程
        if (!mHelper
                .handleActivityResult(requestCode, resultCode, data)) {
            return false;
        }
        return true;
    }

    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    public void Payment(String sku, String payLoad) {
        if(mHelper!=null){
            mHelper.flagEndAsync();
        }
        String payload;
        // A null payload becomes the empty string.
        if(payLoad == null){
            payload = "";
        }else{
            payload = payLoad;
        }

        String itemID = "";
        // Concatenation onto the empty string turns a null sku into the text "null".
        itemID += sku;
        Utils.isWatching = true;
        Log.d(TAG, "购买道具." + sku + "|" + itemID);
        mHelper.launchPurchaseFlow((Activity) mContext, itemID, RC_REQUEST,
                mPurchaseFinishedListener, payload);
    }

    /**
     * Nulling the field after dispose makes every pending listener callback return early.
     */
    public void OnDestroy() {
        if (mHelper != null) mHelper.dispose();
        mHelper = null;

    }

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;

    // 消耗完成后的回调，成功时通知原生层
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

    // 调用launchPurchaseFlow时用作回调
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;


}
