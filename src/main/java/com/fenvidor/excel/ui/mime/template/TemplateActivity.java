/*
 * Shows document templates of one kind (excel, word or ppt, taken from the "type" intent extra) in
 * tabs, one tab per template class, and lets the user create a new blank file of that kind.
 * initView asks the presenter to load a template list named after the type. getMenuSuccess groups
 * the returned templates by class and builds a ViewPager2 with one TemplateFileFragment per group,
 * linked to the TabLayout. The create button goes through a storage permission prompt, a login
 * check and a VIP or video-ad gate before opening EditActivity through launcher. When the editor
 * returns code 0 with a file model, updateModelInfo fetches fresh file info from the network and
 * writes it to the local database on an io thread.
 */
package com.fenvidor.excel.ui.mime.template;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.smchat.nzhyyy.R;
import com.brarefen.basecore.AdManager;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.brarefen.common.utils.PermissionUtils;
import com.brarefen.common.utils.ToastUtil;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;
import com.vwps.network.api.WpsNetService;
import com.vwps.network.api.client.WpsNetClient;
import com.vwps.network.dao.WpsFileModelDao;
import com.vwps.network.dao.WpsFileModelDatabase;
import com.vwps.network.data.entity.ResultBase;
import com.vwps.network.data.entity.WpsFileModel;
import com.vwps.network.ui.EditActivity;
import com.fenvidor.excel.databinding.ActivityTemplateBinding;
import com.fenvidor.excel.entitys.TemplateFileModel;
import com.fenvidor.excel.utils.FileManager;
import com.fenvidor.excel.utils.VTBStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TemplateActivity extends BaseActivity<ActivityTemplateBinding, TemplateListPresenter> implements TemplateListView {
    private WpsFileModelDao wpsFileModelDao;
    /**
     * Raw "type" extra, compared against the WpsFileType enum names excel, word and ppt. Any other
     * value, including null, loads word_data, and the create button then does nothing.
     */
    private String type;
    /**
     * Created on the first initTabs call and reused after that; later calls clear and refill it.
     */
    private ViewPager2Adapter v2Adapter;
    /**
     * Kept so the previous mediator can be detached before a new one is attached on reload.
     */
    private TabLayoutMediator mMediator;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the Activity Result API requires. Results are handled only when the editor returns RESULT_OK
     * with data.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        // A missing code extra reads as -1. Like any nonzero code, it clears the
                        // stored user info, so the next create tap leads to LoginActivity.
                        int code = result.getData().getIntExtra("code", -1);
                        if (code == 0) {
                            WpsFileModel wpsFileModel = (WpsFileModel) result.getData().getSerializableExtra("wpsFileModel");
                            if (wpsFileModel != null) {
                                updateModelInfo(wpsFileModel);
                            }
                        } else {
                            UserInfoUtils.getInstance().setUserInfoEntity(null);
                        }
                    }

                }
            });
    private WpsNetService wpsNetService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_template);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void bindEvent() {
        binding.ivCreate.setOnClickListener(this);
    }

    @Override
    public void initView() {
        wpsNetService = WpsNetClient.getInstance().getWpsNetService();
        wpsFileModelDao = WpsFileModelDatabase.getInstance(mContext).wpsFileModelDao();
        // type must be read before loadTemplates, because both getFileNameWithType and the
        // fragments built in initTabs use it.
        type = getIntent().getStringExtra("type");
        createPresenter(new TemplateListPresenterImpl(this));
        presenter.loadTemplates(getFileNameWithType(type));
        // The banner and interstitial ads are shown only to non-VIP users.
        if(!VTBUserVipUtil.isVip()){
            AdManager.getInstance().showBanner(this, binding.container);
            AdManager.getInstance().showInterstitial(this);
        }
    }

    @Override
    public void getMenuSuccess(List<TemplateFileModel> modelList) {
        // A null list leaves any existing tabs unchanged.
        if (modelList != null) {
            initTabs(groupFilesByClass(modelList));
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_create) {
            // Maps type to the editor's file type code: excel to s, word to w, ppt to p. Any other
            // type makes the tap do nothing.
            if (WpsFileModel.WpsFileType.excel.name().equals(type)) {
                start("s");
            } else if (WpsFileModel.WpsFileType.word.name().equals(type)) {
                start("w");
            } else if (WpsFileModel.WpsFileType.ppt.name().equals(type)) {
                start("p");
            }
        }
    }

    /**
     * Sets the token and user id on the shared WpsNetClient session, then opens the editor. The
     * numeric id is stored as a string.
     */
    private void createFile(String token, int userId, String fileType) {
        WpsNetClient.getSession().setToken(token);
        WpsNetClient.getSession().setUserId(String.valueOf(userId));
        createWpsFile(fileType);
    }

    private void createWpsFile(String fileType) {
        Intent intent = new Intent(mContext, EditActivity.class);
        intent.putExtra("fileType", fileType);
        intent.putExtra("mode", 35);
        // The result arrives in launcher's callback, which may go on to call updateModelInfo.
        launcher.launch(intent);
    }

    private void updateFileToDB(WpsFileModel wpsFileModel) {
        // Runs the DAO update on an io thread by wrapping it in a one-item Observable. The
        // subscriber leaves every event empty, so nothing is shown to the user after the write.
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                wpsFileModelDao.update(wpsFileModel);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {

                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void updateWpsFile(WpsFileModel model) {
    }

    public void updateModelInfo(WpsFileModel wpsFileModel) {
        // A null model and a missing logged-in user both end the update without any message.
        if (wpsFileModel == null) return;
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity == null) return;
        // Requests the file by its id with the current user's token; the response is delivered on
        // the main thread.
        wpsNetService.getFileInfo(userInfoEntity.getToken(), String.valueOf(wpsFileModel.getFileId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBase<WpsFileModel>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull ResultBase<WpsFileModel> wpsFileModelResultBase) {
                        // Status 10000 counts as success. Any other status shows the server
                        // message as a toast, and a network error shows the exception message.
                        if (wpsFileModelResultBase.getStatus() == 10000) {
                            WpsFileModel wpsFileModel = wpsFileModelResultBase.getData();
                            // The file type is derived from the download URL before saving, so the
                            // stored model reflects the server's copy.
                            wpsFileModel.setFileType(VTBStringUtils.getModelType(wpsFileModel.getDownloadUrl()));
                            updateFileToDB(wpsFileModel);
                            updateWpsFile(wpsFileModel);
                        } else {
                            ToastUtil.show(wpsFileModelResultBase.getMsg());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Picks the template list name passed to the presenter: excel gives excel_template_with_img,
     * ppt gives ppt_data_with_img, and word or any other value gives word_data.
     */
    private String getFileNameWithType(String type) {
        if (WpsFileModel.WpsFileType.excel.name().equals(type)) {
            return "excel_template_with_img";
        } else if (WpsFileModel.WpsFileType.word.name().equals(type)) {
            return "word_data";
        } else if (WpsFileModel.WpsFileType.ppt.name().equals(type)) {
            return "ppt_data_with_img";
        }
        return "word_data";
    }

    private void initTabs(Map<String, List<TemplateFileModel>> modelList) {
        // One-time setup: the adapter, an offscreen limit of 3 pages and the tab color listener.
        // These must not be added again on reloads.
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            binding.viewpager.setOffscreenPageLimit(3);
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The cast relies on onConfigureTab having set a TextView as the custom view
                    // of every tab.
                    TextView view = (TextView) tab.getCustomView();
                    view.setTextColor(getResources().getColor(R.color.colorGreen00C, null));
                    view.setGravity(Gravity.CENTER);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView view = (TextView) tab.getCustomView();
                    view.setTextColor(getResources().getColor(R.color.colorGrey999, null));
                    view.setGravity(Gravity.CENTER);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            binding.viewpager.setAdapter(v2Adapter);
        }
        // Removes the previous fragments so that a reload replaces the tabs rather than appending
        // to them.
        v2Adapter.clearAllFragment();
        List<String> titles = new ArrayList<>();
        Set<Map.Entry<String, List<TemplateFileModel>>> entries = modelList.entrySet();
        // Titles and fragments are added in the same loop, so titles.get(position) matches the
        // fragment on that page. Tab order follows HashMap iteration, not the order of the loaded
        // list.
        for (Map.Entry<String, List<TemplateFileModel>> entry : entries) {
            titles.add(entry.getKey());
            v2Adapter.addFragment(TemplateFileFragment.newInstance(type, entry.getValue()));
        }
        // Detaching the old mediator first keeps two mediators from driving the same TabLayout and
        // ViewPager2.
        if (mMediator != null) {
            mMediator.detach();
        }
        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each new tab starts grey; the selection listener then turns the selected tab
                // green.
                String title = titles.get(position);
                TextView view = new TextView(mContext);
                view.setText(title);
                view.setTextColor(getResources().getColor(R.color.colorGrey999, null));
                view.setGravity(Gravity.CENTER);
                tab.setCustomView(view);
            }
        });
        mMediator.attach();
        // Refreshes the pager after the fragment list was rebuilt, so pages match the new titles.
        v2Adapter.notifyDataSetChanged();
    }

    // Groups templates that have a preview image by their class name
    private Map<String, List<TemplateFileModel>> groupFilesByClass(List<TemplateFileModel> modelList) {
        // A null list yields an empty map, which builds no tabs.
        if (modelList == null) {
            modelList = new ArrayList<>();
        }
        Map<String, List<TemplateFileModel>> map = new HashMap<>();
        for (int i = 0; i < modelList.size(); i++) {
            String url = modelList.get(i).getImg();
            // Templates without an image URL are skipped. For example, three items with classes X,
            // X and Y, where the second has an empty img, give X with the first item and Y with
            // the third.
            if (url != null && !url.isEmpty()) {
                // The class value is used directly as the map key and later becomes the tab title,
                // so templates with equal class strings share one tab.
                if (map.get(modelList.get(i).getClasses()) == null) {
                    List<TemplateFileModel> item = new ArrayList<>();
                    item.add(modelList.get(i));
                    map.put(modelList.get(i).getClasses(), item);
                } else {
                    List<TemplateFileModel> lastItem = map.get(modelList.get(i).getClasses());
                    lastItem.add(modelList.get(i));
                    map.put(modelList.get(i).getClasses(), lastItem);
                }
            }
        }
        return map;
    }

    private void start(String fileType) {
        // Requests read and write storage permissions, with the prompt text shown to the user. A
        // denial ends the flow without creating anything.
        PermissionUtils.requestPermissionsWithPrompt(TemplateActivity.this, true, true,
                "", "当前功能需要使用存储权限,点击确定获取", true,
                VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean isAccept) {
                        if (isAccept) {
                            // initWpsInfo runs on every granted tap, before the login check.
                            FileManager.getInstance(mContext).initWpsInfo(mContext);
                            UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
                            // Without stored user info the user is sent to LoginActivity and no
                            // file is created, so they must tap create again after logging in.
                            if (userInfoEntity != null) {
                                // When needShowVip is true, a file is created only if
                                // useFunctionWithFirstFree returns true. Otherwise a video ad is
                                // shown and the file is created in its finish callback.
                                if(VTBUserVipUtil.needShowVip()){
                                    if (VTBUserVipUtil.useFunctionWithFirstFree(TemplateActivity.this)) {
                                        createFile(userInfoEntity.getToken(), userInfoEntity.getUserInfo().getId(), fileType);
                                    }
                                }else{
                                    AdManager.getInstance().showVideoAd(TemplateActivity.this,new AdManager.OnAdFinishListener(){
                                        @Override
                                        public void onFinish() {
                                            // userInfoEntity is the one captured when permission
                                            // was granted; it is not read again after the ad
                                            // finishes.
                                            createFile(userInfoEntity.getToken(), userInfoEntity.getUserInfo().getId(), fileType);
                                        }
                                    });
                                }
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }
}
