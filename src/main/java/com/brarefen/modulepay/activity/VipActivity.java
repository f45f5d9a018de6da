/*
 * Runs the VIP purchase screen. Setting the layout triggers initView, which makes the presenter
 * and the product grid and starts both the product load and the user refresh; bindEvent then wires
 * the buttons and rows. A row click stores selectedProduct, and a pay button shows the loading
 * dialog and asks the presenter for an order. The presenter reports back through the VipView
 * callbacks, each of which hides the dialog and shows a toast. A successful payment fetches the
 * user again so the shown VIP state updates.
 */
package com.brarefen.modulepay.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.config.AppConfig;
import com.brarefen.common.utils.ToastUtil;
import com.brarefen.modulenet.callback.NetCallback;
import com.brarefen.modulepay.R;
import com.brarefen.modulepay.adapter.AppProductAdapter;
import com.brarefen.modulepay.databinding.ActivityVipBinding;
import com.brarefen.modulepay.entity.AppProductInfo;
import com.brarefen.modulepay.model.PayApiClient;
import com.brarefen.modulepay.model.PayViewModel;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * VIP screen: lists the app's products, pays for the chosen one by Alipay or WeChat Pay and shows
 * the signed-in user's VIP state.
 */
public class VipActivity extends BaseActivity<ActivityVipBinding, VipActivityContract> implements VipView {

    private AppProductAdapter productAdapter;
    private AppProductInfo selectedProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before bindEvent here, and bindEvent needs the productAdapter that
        // initView creates.
        setDataBindingLayout(R.layout.activity_vip);
    }

    @Override
    public void initView() {
        // The presenter must exist before refreshUserInfo at the end of initView.
        createPresenter(new VipActivityPresenter(this, this));
        // Starts on its own empty list; addAllAndClear later copies the loaded products into it.
        productAdapter = new AppProductAdapter(this, new ArrayList<>(), R.layout.item_vip_product);
        // Three products per row.
        binding.rvPayProduct.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvPayProduct.setAdapter(productAdapter);
        loadProducts();
        presenter.refreshUserInfo(this);
    }

    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
        binding.tvAliPay.setOnClickListener(this);
        binding.tvWxPay.setOnClickListener(this);
        productAdapter.setOnItemClickLitener((view, position, product) -> selectProduct(product));
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvAliPay) {
            pay(PayViewModel.PAY_TYPE_ALI);
        } else if (id == R.id.tvWxPay) {
            pay(PayViewModel.PAY_TYPE_WX);
        }
    }

    /**
     * The server answers {"code": 200, "data": [products]}; the product marked is_default starts
     * selected, the first one if none is.
     */
    private void loadProducts() {
        PayApiClient.getProductList(this, AppConfig.appId, new NetCallback<ResponseBody>() {
            @Override
            public void onHandlerStart() {
            }

            @Override
            public void onSuccess(ResponseBody body) {
                List<AppProductInfo> products;
                try {
                    // Any parse problem, a missing data field included, leaves products null and
                    // ends in the same toast as an empty list.
                    JsonObject result = JsonParser.parseString(body.string()).getAsJsonObject();
                    products = new Gson().fromJson(result.get("data"), new TypeToken<List<AppProductInfo>>() {
                    }.getType());
                } catch (Exception e) {
                    products = null;
                }
                if (products == null || products.isEmpty()) {
                    ToastUtil.show(getString(R.string.vip_product_failed));
                    return;
                }
                productAdapter.addAllAndClear(products);
                // The loop keeps the last product with a nonzero is_default: flags 0, 1, 1 select
                // the third, and all zeros keep the first.
                AppProductInfo select = products.get(0);
                for (AppProductInfo product : products) {
                    if (product.getIs_default() != 0) {
                        select = product;
                    }
                }
                selectProduct(select);
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(getString(R.string.vip_product_failed));
            }

            @Override
            public void onError(int code, String message) {
                // Shows the server's own message rather than the fixed text.
                ToastUtil.show(message);
            }
        });
    }

    private void selectProduct(AppProductInfo product) {
        selectedProduct = product;
        // The adapter's highlight is set by the product's vip type, not its position.
        productAdapter.setSelectType(product.getVipType());
    }

    private void pay(int payType) {
        // Nothing is selected until products have loaded, so a press before then or after a failed
        // load only gets a toast.
        if (selectedProduct == null) {
            ToastUtil.show(getString(R.string.vip_product_failed));
            return;
        }
        // The dialog stays up until one of the callbacks below or hideLoading takes it down.
        showLoadingDialog();
        presenter.createPayOrder(this, String.valueOf(selectedProduct.getId()), AppConfig.appId, payType,
                selectedProduct.getVipType());
    }

    @Override
    public void hideLoading() {
        // hideLoading is the BaseView method; here it only hides the base class dialog.
        hideLoadingDialog();
    }

    @Override
    public void createOrderIdFinish(boolean success) {
        hideLoadingDialog();
        ToastUtil.show(getString(success ? R.string.vip_pay_started : R.string.vip_order_failed));
    }

    @Override
    public void startPayError(String error) {
        hideLoadingDialog();
        ToastUtil.show(error);
    }

    @Override
    public void tokenFaild() {
        hideLoadingDialog();
        ToastUtil.show(getString(R.string.vip_token_invalid));
    }

    @Override
    public void PayStatus(boolean paySuccess) {
        hideLoadingDialog();
        ToastUtil.show(getString(paySuccess ? R.string.vip_pay_success : R.string.vip_pay_failed));
        if (paySuccess) {
            // Fetches the user again so the screen shows the new VIP state.
            presenter.refreshUserInfo(this);
        }
    }

    @Override
    public void refreshPayInfo(boolean success, UserInfoEntity userInfoEntity) {
        if (!success) {
            // A failed refresh leaves the screen showing not signed in and an unknown status.
            binding.tvNickName.setText(R.string.vip_not_login);
            binding.tvVipStatus.setText(R.string.vip_status_unknown);
            ToastUtil.show(getString(R.string.vip_user_failed));
            return;
        }
        // The fresh data becomes the signed-in user's, so isVip() follows the server after a purchase.
        UserInfoUtils.getInstance().setUserInfoEntity(userInfoEntity);
        binding.tvNickName.setText(userInfoEntity.getUserInfo().getNickname());
        // Only vip 1 counts as VIP; any other value shows the normal status.
        binding.tvVipStatus.setText(userInfoEntity.getUserInfo().getVip() == 1 ? R.string.vip_status_vip
                : R.string.vip_status_normal);
    }
}
