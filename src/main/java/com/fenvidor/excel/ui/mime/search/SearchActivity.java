/*
 * Search screen with two tabs, documents and templates, that filters both lists in memory by the
 * typed text. On start the presenter is asked for templates, which come back through
 * getMenuSuccess into allTemplate. Files are read from the local DAO, or fetched from the network
 * and then cached when the table is empty. Either way they pass through showWpsFileInfo to
 * showList, which keeps only one file type in allFileList. A search action builds a map of matches
 * on an io thread and hands each list to its tab's fragment on the main thread.
 */
package com.fenvidor.excel.ui.mime.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.smchat.nzhyyy.R;
import com.brarefen.basecore.AdManager;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.brarefen.common.utils.ToastUtil;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;
import com.vwps.network.api.WpsNetService;
import com.vwps.network.api.client.WpsNetClient;
import com.vwps.network.dao.WpsFileModelDao;
import com.vwps.network.dao.WpsFileModelDatabase;
import com.vwps.network.data.entity.ResultBase;
import com.vwps.network.data.entity.WpsFileModel;
import com.fenvidor.excel.databinding.ActivitySearchBinding;
import com.fenvidor.excel.entitys.TemplateFileModel;
import com.fenvidor.excel.ui.mime.template.TemplateFileFragment;
import com.fenvidor.excel.ui.mime.template.TemplateListPresenter;
import com.fenvidor.excel.ui.mime.template.TemplateListView;
import com.fenvidor.excel.ui.mime.template.TemplateListPresenterImpl;
import com.fenvidor.excel.utils.VTBStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the TemplateListView for its presenter, so template results and loading callbacks come
 * back into this activity.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding, TemplateListPresenter> implements TemplateListView {


    private FileFragment fileFra;
    private TemplateFileFragment templateFra;
    private ViewPager2Adapter v2Adapter;
    private WpsFileModelDao wpsFileModelDao;

    /**
     * Written by the DAO read in loadWpsFile on an io thread and read back in that chain's onNext
     * on the main thread.
     */
    private List<WpsFileModel> list;
    /**
     * Source for file matches in serach; showList is the only place that adds to it.
     */
    private List<WpsFileModel> allFileList;
    /**
     * Source for template matches in serach; filled by getMenuSuccess.
     */
    private List<TemplateFileModel> allTemplate;
    /**
     * Intent extra "type", converted by VTBStringUtils.getFileNameWithType into the argument for
     * loadTemplates.
     */
    private String type;
    /**
     * Kept so that a later initTabs call can detach the old mediator before attaching a new one.
     */
    private TabLayoutMediator mMediator;

    private WpsNetService wpsNetService;


    /**
     * Filters nothing despite its name: every model is kept in order and changed in place, with
     * its file type derived from its download URL. The returned list is new but holds the same
     * objects.
     */
    private List<WpsFileModel> filterFileWithType(List<WpsFileModel> data) {
        //根据下载地址标记每个文件的类型
        List<WpsFileModel> dataList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            WpsFileModel fileModel = data.get(i);
            String modelType = VTBStringUtils.getModelType(fileModel.getDownloadUrl());
            fileModel.setFileType(modelType);
            dataList.add(fileModel);
        }
        return dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_search);
    }

    /**
     * Order matters here. The service and DAO must exist before loadWpsFile uses them, and both
     * lists must exist before getMenuSuccess or showList add to them. initTabs runs first so
     * fileFra and templateFra exist before a search can call setData on them.
     */
    @Override
    public void initView() {
        wpsNetService = WpsNetClient.getInstance().getWpsNetService();
        wpsFileModelDao = WpsFileModelDatabase.getInstance(mContext).wpsFileModelDao();
        allTemplate = new ArrayList<>();
        allFileList = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        initTabs();

        createPresenter(new TemplateListPresenterImpl(this));
        presenter.loadTemplates(VTBStringUtils.getFileNameWithType(type));
        loadWpsFile();


        // Banner and interstitial ads are shown only to users who are not VIP.
        if (!VTBUserVipUtil.isVip()) {
            AdManager.getInstance().showBanner(this, binding.container);
            AdManager.getInstance().showInterstitial(this);
        }
    }

    /**
     * Adapter, page limit and tab listener are set up only on the first call; later calls clear
     * the fragments and rebuild them. menuName order must match the addFragment order, because
     * onConfigureTab looks up a title by the page position.
     */
    private void initTabs() {
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            // ViewPager2 keeps up to this many pages alive on each side of the current one, so
            // both pages here stay created.
            binding.viewpager.setOffscreenPageLimit(3);
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The cast holds because onConfigureTab gives every tab a TextView as its
                    // custom view. The selected tab turns green and unselected ones go back to
                    // black.
                    TextView tabSelect = (TextView) tab.getCustomView();
                    tabSelect.setTextColor(getResources().getColor(R.color.colorGreen00C, null));
                    tabSelect.setGravity(Gravity.CENTER);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView tabNoselect = (TextView) tab.getCustomView();
                    tabNoselect.setTextColor(getResources().getColor(com.kwad.sdk.R.color.black, null));
                    tabNoselect.setGravity(Gravity.CENTER);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            binding.viewpager.setAdapter(v2Adapter);
        }
        v2Adapter.clearAllFragment();
        List<String> menuName = new ArrayList<>();
        menuName.add("文档");
        menuName.add("模板");
        fileFra = FileFragment.newInstance();
        // Starts with the excel type and an empty list; results reach it only through setData in
        // serach.
        templateFra = TemplateFileFragment.newInstance(WpsFileModel.WpsFileType.excel.name(),new ArrayList<>());
        v2Adapter.addFragment(fileFra);
        v2Adapter.addFragment(templateFra);
        // Detaching first stops the old mediator from still driving the same TabLayout and
        // ViewPager2.
        if (mMediator != null) mMediator.detach();
        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String title = menuName.get(position);
                TextView textView = new TextView(mContext);
                textView.setText(title);
                textView.setTextColor(getResources().getColor(com.kwad.sdk.R.color.black, null));
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);

            }
        });
        mMediator.attach();
        v2Adapter.notifyDataSetChanged();
    }

    /**
     * Reached only from loadWpsFile when the local table is empty, after that method has checked
     * that user info exists. The loading dialog opens on subscribe and closes on either a result
     * or an error.
     */
    private void loadWpsFileFromServer() {

        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        wpsNetService.getFileList(userInfoEntity.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBase<List<WpsFileModel>>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull ResultBase<List<WpsFileModel>> listResultBase) {
                        hideLoadingDialog();
                        // Only status 10000 counts as success: the files are tagged by type,
                        // shown, then cached. Any other status shows the server's message.
                        if (listResultBase.getStatus() == 10000) {
                            List<WpsFileModel> data = listResultBase.getData();
                            List<WpsFileModel> files = filterFileWithType(data);
                            showWpsFileInfo(files);
                            saveModelToDB(files);
                        } else {
                            ToastUtil.show(listResultBase.getMsg());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        hideLoadingDialog();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Observable.just(1) only carries insertAll onto the io scheduler. The observer ignores every
     * outcome, so a failed insert gives no feedback.
     */
    private void saveModelToDB(List<WpsFileModel> models) {
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                wpsFileModelDao.insertAll(models);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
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

    /**
     * Keeps only models whose file type equals "s". A null or empty list adds nothing. Items are
     * appended rather than replaced, so each call adds to what earlier calls stored.
     */
    private void showList(List<WpsFileModel> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                WpsFileModel model = list.get(i);
                if ("s".equals(model.getFileType())) {
                    allFileList.add(model);
                }
            }
        }
    }

    /**
     * Same pattern as saveModelToDB, running the DAO update on the io scheduler with every result
     * ignored.
     */
    private void updateFileToDB(WpsFileModel model) {
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                wpsFileModelDao.update(model);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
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

    /**
     * With no logged-in user, an empty list is passed on, which adds nothing to allFileList.
     * Otherwise the cached rows are read off the main thread. A non-empty cache is used as is, and
     * an empty one triggers the server request.
     */
    public void loadWpsFile() {
        if (UserInfoUtils.getInstance().getUserInfoEntity()==null){
            showWpsFileInfo(new ArrayList<>());
            return;
        }
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                list = wpsFileModelDao.getAll();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {
                // list is read here on the main thread, after the io step in doOnNext has assigned
                // it.
                if (list != null && list.size() > 0) {
                    showWpsFileInfo(list);
                } else {
                    loadWpsFileFromServer();
                }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Only feeds showList; nothing is drawn here. Files reach the document tab only when a search
     * runs.
     */
    public void showWpsFileInfo(List<WpsFileModel> list) {
        showList(list);
    }

    public void updateWpsFile(WpsFileModel model) {
    }

    /**
     * Fetches one file by its id, sent as a string, then derives its type from the download URL.
     * It writes the result to the database and passes it to updateWpsFile. It returns silently
     * without user info, and network errors are ignored.
     */
    public void updateModelInfo(WpsFileModel wpsFileModel) {

        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity == null) {
            return;
        }
        wpsNetService.getFileInfo(userInfoEntity.getToken(), String.valueOf(wpsFileModel.getFileId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBase<WpsFileModel>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull ResultBase<WpsFileModel> wpsFileModelResultBase) {
                        if (wpsFileModelResultBase.getStatus() == 10000) {
                            WpsFileModel data = wpsFileModelResultBase.getData();
                            data.setFileType(VTBStringUtils.getModelType(data.getDownloadUrl()));
                            //save to db
                            updateFileToDB(data);
                            updateWpsFile(data);
                        } else {
                            ToastUtil.show(wpsFileModelResultBase.getMsg());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The cancel view uses this activity as its click listener, and the click is handled in
     * onClickCallback. Returning false from the editor listener leaves the editor's default
     * handling in place.
     */
    @Override
    public void bindEvent() {
        binding.tvCancle.setOnClickListener(this);
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                    serach();
                    VTBStringUtils.closeSoftKeyboard(mContext);
                }
                return false;
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tv_cancle) {
            finish();
        }
    }

    /**
     * A blank query, after trimming, only shows a toast, and the loading dialog is not opened.
     * Matching uses String.contains, so it is a case-sensitive substring test: the query "sales"
     * matches the name "Q1 sales" but not "Sales".
     */
    public void serach() {
        String s = binding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.show("请先输入内容");
            return;
        }
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<Map<String, List>>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(ObservableEmitter<Map<String, List>> emitter) throws Exception {
                Map<String, List> map = new HashMap<>();
                List files = new ArrayList<WpsFileModel>();
                if (allFileList != null && allFileList.size() > 0) {
                    for (int i = 0; i < allFileList.size(); i++) {
                        if (allFileList.get(i).getName().contains(s)) {
                            files.add(allFileList.get(i));
                        }
                    }
                }
                List templates = new ArrayList<TemplateFileModel>();
                if (allTemplate != null && allTemplate.size() > 0) {
                    for (int i = 0; i < allTemplate.size(); i++) {
                        // A template matches on either its name or its classes text, so a query
                        // that appears only in the category still selects it.
                        if (allTemplate.get(i).getName().contains(s) || allTemplate.get(i).getClasses().contains(s)) {
                            templates.add(allTemplate.get(i));
                        }
                    }
                }
                // These keys must match the map.get calls in accept below, or the fragments
                // receive null.
                map.put("file", files);
                map.put("template", templates);
                emitter.onNext(map);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, List>>() {
            @Override
            public void accept(Map<String, List> map) throws Exception {
                // Runs on the main thread, which closes the dialog opened before the search and
                // replaces each tab's content with the new matches.
                hideLoadingDialog();
                fileFra.setData(map.get("file"));
                templateFra.setData(map.get("template"));
            }
        });
    }

    /**
     * Adds the presenter's templates to the search source. A null result is ignored, and repeated
     * deliveries are appended.
     */
    @Override
    public void getMenuSuccess(List<TemplateFileModel> templateFileModels) {
        if (templateFileModels != null) {
            allTemplate.addAll(templateFileModels);
        }
    }

    /**
     * Callback from the presenter, used to close the shared loading dialog.
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
