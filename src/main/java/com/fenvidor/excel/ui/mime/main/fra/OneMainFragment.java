/*
 * Shows the signed-in user's spreadsheet files and lets them create, open, delete and share them.
 * The list is loaded from the local Room-style DAO when it has rows, otherwise from the server,
 * and server rows are then cached. Every path ends in showList or setData, which keep the shared
 * fileList sorted and tell the adapter about it. Network and DAO work runs on the io scheduler and
 * results come back on the main thread. selectFileModel is set by an item's more button before the
 * popup menu reads it, and isCreate stops onResume from reloading while the editor opened for a
 * new file is in use.
 */
package com.fenvidor.excel.ui.mime.main.fra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.smchat.nzhyyy.R;
import com.brarefen.basecore.AdConstants;
import com.brarefen.basecore.AdManager;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.utils.LogUtil;
import com.brarefen.common.utils.PermissionUtils;
import com.brarefen.common.utils.ShareUtils;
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
import com.vwps.network.download.DownloadCallback;
import com.vwps.network.download.FileDownloader;
import com.vwps.network.ui.EditActivity;
import com.fenvidor.excel.common.App;
import com.fenvidor.excel.databinding.FraMainOneBinding;
import com.fenvidor.excel.ui.adapter.FileItemAdapter;
import com.fenvidor.excel.ui.mime.main.MainActivity;
import com.fenvidor.excel.ui.mime.search.SearchActivity;
import com.fenvidor.excel.ui.mime.template.TemplateActivity;
import com.fenvidor.excel.utils.FileManager;
import com.fenvidor.excel.utils.VTBStringUtils;
import com.brarefen.common.widget.view.ItemDecorationPading;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * All displayed rows live in fileList, and setData sorts that list in place before giving it to
 * the adapter. The two layout managers are built once in initView and swapped in and out by the
 * list/grid toggle.
 */
public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {
    private GridLayoutManager gridLayoutManager;//网格布局管理器
    private LinearLayoutManager linearLayoutManager;//线布局管理器
    private WpsNetService wpsNetService;
    private WpsFileModelDao wpsFileModelDao;
    /**
     * Written on the io thread by loadWpsFile's DAO read and read afterwards on the main thread in
     * that chain's onNext.
     */
    private List<WpsFileModel> list;

    private FileItemAdapter fileAdapter;
    /**
     * Holds only rows whose file type is "s" when filled by showList; the add and remove paths
     * append or drop single models.
     */
    private List<WpsFileModel> fileList;
    private WpsFileModel selectFileModel;// 选中的文件model
    private boolean isGrid = false;
    private boolean isCreate = false;//已经进入创建界面

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void onClickCallback(View view) {
        // Search, create and template entry points each clear or set isCreate so that the next
        // onResume knows whether to reload the list.
        switch (view.getId()) {
            case R.id.iv_search:
                isCreate = false;
                Bundle bundle = new Bundle();
                bundle.putString("type", WpsFileModel.WpsFileType.excel.name());
                skipAct(SearchActivity.class, bundle);
                break;
            case R.id.con_muban:
                // Only non-VIP users reach the template screen here, and only after the rewarded
                // video ad finishes.
                if (!VTBUserVipUtil.isVip()) {
                    AdManager.getInstance().showVideoAd(getActivity(), () -> {
                        isCreate = false;
                        startTemplate(WpsFileModel.WpsFileType.excel.name());
                    });
                }
                break;
            case R.id.con_create:
                // "s" is the same type code that showList keeps and that downloadFileToShare maps
                // to the excel type.
                start("s");
                break;
            case R.id.iv_list:
                // The toggle flips between two states, starting from list mode because isGrid is
                // false on creation.
                isGrid = !isGrid;
                if (isGrid) {
                    binding.ivList.setImageResource(R.mipmap.ic_list_two);
                    fileAdapter.setType(1);
                    // Grid mode adds exactly one decoration and list mode removes index 0, so the
                    // two branches alternate and at most one padding decoration is present at a
                    // time.
                    binding.recycler.addItemDecoration(new ItemDecorationPading(12));
                    binding.recycler.setLayoutManager(gridLayoutManager);
                    fileAdapter.notifyDataSetChanged();
                } else {
                    binding.ivList.setImageResource(R.mipmap.ic_list_one);
                    fileAdapter.setType(0);
                    // Removes the padding added by the grid branch; this is only reached after a
                    // grid switch, so index 0 exists.
                    binding.recycler.removeItemDecorationAt(0);


                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    binding.recycler.setLayoutManager(linearLayoutManager);
                    fileAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    public void initView() {
        // fileList must exist before any load path runs, because showList clears it and setData
        // sorts it.
        fileList = new ArrayList<WpsFileModel>();
        wpsNetService = WpsNetClient.getInstance().getWpsNetService();
        wpsFileModelDao = WpsFileModelDatabase.getInstance(mContext).wpsFileModelDao();
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // A tap on a row opens the file in the remote editor. The more button first records the
        // row in selectFileModel so the popup menu acts on that row.
        fileAdapter = new FileItemAdapter(getActivity(), new FileItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, WpsFileModel wpsFileModel) {
                editRemoteFile(wpsFileModel);
            }

            @Override
            public void onMoreClick(int position, WpsFileModel wpsFileModel, View v) {
                selectFileModel = wpsFileModel;
                showPopupMenu(v);
            }

        });
        fileAdapter.setType(0);
        binding.recycler.setAdapter(fileAdapter);
        binding.recycler.setLayoutManager(linearLayoutManager);


        // The banner is only requested for non-VIP users and is placed in container5.
        if (!VTBUserVipUtil.isVip()) {
            AdManager.getInstance().showBanner(getActivity(), binding.container5);
        }

    }

    /***
     * 展示Wps文件信息
     *
     * @param wpsFiles
     */
    public void showWpsFileInfo(List<WpsFileModel> wpsFiles) {
        // Public entry point that funnels every loaded list, from cache or server, through the
        // spreadsheet filter in showList.
        showList(wpsFiles);
    }


    @Override
    public void bindEvent() {
        binding.ivSearch.setOnClickListener(this);
        binding.conMuban.setOnClickListener(this);
        binding.conCreate.setOnClickListener(this);
        binding.ivList.setOnClickListener(this);
    }


    /**
     * 删除文件从数据库成功
     */
    public void deleteFileFromDBSuccess(WpsFileModel model) {
        // Removes the row locally and then calls reTwo on the host, so mContext must be a
        // MainActivity or this cast throws.
        deAdd(model, false);
        MainActivity mainActivity = (MainActivity) mContext;
        mainActivity.reTwo();
    }

    /**
     * add true appends and false removes the entry equal to model by WpsFileModel's equals. Either
     * way the list is re-sorted and re-shown.
     */
    private void deAdd(WpsFileModel model, boolean add) {
        if (add) {
            fileList.add(model);
        } else {
            fileList.remove(model);
        }
        setData(fileList);
    }


    /**
     * Deletion is two-phase: the server delete must report status 10000 before the local DAO row
     * is removed, so a failed request leaves both the cache and the screen unchanged.
     */
    void deleteFile(WpsFileModel item) {

        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        // Without a signed-in user there is no token, so the request is skipped silently.
        if (userInfoEntity == null) {
            return;
        }

        wpsNetService.deleteFile(userInfoEntity.getToken(), String.valueOf(item.getFileId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBase<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(@NonNull ResultBase<Object> result) {

                        hideLoadingDialog();

                        LogUtil.print("----------------------", new Gson().toJson(result));

                        // Status 10000 is treated as success. Any other status shows the server's
                        // message and keeps the file.
                        if (result.getStatus() == 10000) {
                            deleteFileFromDB(item);
                            ToastUtil.show("文件删除成功");
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoadingDialog();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /****
     * 删除wps 文件
     *
     * @param wpsFileModel
     */
    private void deleteFileFromDB(WpsFileModel wpsFileModel) {

        // just(1) only gives the DAO delete a single emission to run on the io scheduler. onNext
        // then updates the UI on the main thread once the row is gone.
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        wpsFileModelDao.delete(wpsFileModel);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer e) {
                        // Reached only when delete did not throw. An exception goes to the empty
                        // onError, and then the row stays on screen.
                        deleteFileFromDBSuccess(wpsFileModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    private void shareFileToOtherAPP(WpsFileModel wpsFileModel) {

        // Prefers the local copy; an empty path or a file that no longer exists on disk both fall
        // back to downloading before sharing.
        if (!StringUtils.isEmpty(wpsFileModel.getLocal_file_path())) {
            //检查文件是否存在  存在之后再做处理
            File file = new File(wpsFileModel.getLocal_file_path());
            if (file.exists()) {
                shareFileToOtherApp(wpsFileModel.getLocal_file_path());
            } else {
                downloadFileToShare(wpsFileModel);
            }
        } else {
            downloadFileToShare(wpsFileModel);
        }


    }

    /***
     * 下载文件到本地
     */
    private void downloadFileToShare(WpsFileModel item) {

        // The dialog is hidden in both download callbacks, so every finished download closes it.
        showLoadingDialog();
        // initWpsInfo is called before reading the download path so that getWps_down_load_path has
        // been set up by FileManager.
        FileManager.getInstance(mContext).initWpsInfo(mContext);
        final String downFile = FileManager.getInstance(mContext).getWps_down_load_path() + item.getName();
        String fileName = "";
        // Maps the one-letter file type to a WpsFileType name for getModeEndsWith: "w" to word,
        // "s" to excel, "p" to ppt. Any other value, null included, falls back to word.
        if ("w".equals(item.getFileType())) {
            fileName = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.word.name(), downFile);
        } else if ("s".equals(item.getFileType())) {
            fileName = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.excel.name(), downFile);
        } else if ("p".equals(item.getFileType())) {
            fileName = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.ppt.name(), downFile);
        } else {
            fileName = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.word.name(), downFile);
        }
        LogUtil.print("----------------", fileName + "========" + item.getDownloadUrl());

        FileDownloader.getInstance().download(fileName, item.getDownloadUrl(), new DownloadCallback() {
            @Override
            public void onSuccess(String path) {

                // The downloader's callbacks are switched to the UI thread with runOnUiThread
                // before touching the dialog or starting the share.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        shareFileToOtherApp(path);
                    }
                });

            }

            @Override
            public void onFailure(Exception e) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtil.show("加载文件失败");
                    }
                });
            }
        });
    }


    /**
     * 保存文件信息到数据库
     */
    private void saveModelToDB(List<WpsFileModel> wpsFileModels) {

        // Caches the server list through insertAll on the io scheduler. Nothing reports success or
        // failure back, because the list is already on screen from the server data.
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        wpsFileModelDao.insertAll(wpsFileModels);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer e) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /***
     * 获取用户创建的所有wps文件
     */
    public void loadWpsFile() {

        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();

        // A signed-out user gets an empty list, which makes showWarn display the empty-state text.
        if (userInfoEntity == null) {
            showWpsFileInfo(new ArrayList<>());
            return;
        }
        //检测本地数据库中是否已经存储该信息
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        list = wpsFileModelDao.getAll();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer e) {
                        // A non-empty cache wins and the server is not asked. Only an empty or
                        // null cache triggers loadWpsFileFromServer, so server-side changes show
                        // up only after the cache is empty.
                        if (list != null && list.size() > 0) {
                            showWpsFileInfo(list);
                        } else {
                            loadWpsFileFromServer();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /***
     * 加载服务器端的文件数据
     */
    private void loadWpsFileFromServer() {

        // Its only caller is loadWpsFile after its null check, so userInfoEntity is non-null when
        // reached through that path.
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();

        wpsNetService.getFileList(userInfoEntity.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBase<List<WpsFileModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(@NonNull ResultBase<List<WpsFileModel>> result) {
                        hideLoadingDialog();

                        if (result.getStatus() == 10000) {
                            //过滤出文件类型
                            List<WpsFileModel> wpsFileModelList = result.getData();
                            // Each model is tagged with a type from its download URL first, so
                            // that showList can keep the "s" ones and the cache stores the tagged
                            // rows.
                            List<WpsFileModel> newList = filterFileWithType(wpsFileModelList);
                            // The list is shown before it is cached, so the screen does not wait
                            // for the DAO insert.
                            showWpsFileInfo(newList);
                            //存放到数据库中去
                            saveModelToDB(newList);
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoadingDialog();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 过滤出文件类型
     *
     * @param wpsFileModels
     * @return
     */
    private List<WpsFileModel> filterFileWithType(List<WpsFileModel> wpsFileModels) {
        //过滤信息
        List<WpsFileModel> newList = new ArrayList<WpsFileModel>();
        // Nothing is dropped here. Every model is kept, its fileType is overwritten in place, and
        // the same instances go into the new list.
        for (WpsFileModel model : wpsFileModels) {
            String type = VTBStringUtils.getModelType(model.getDownloadUrl());
            model.setFileType(type);
            newList.add(model);
        }
        return newList;
    }


    /**
     * 更新文件信息
     */
    public void updateModelInfo(WpsFileModel fileModel) {
        // Refreshes one file after the editor returns: the server copy is typed, written to the
        // DAO and then appended to the displayed list.
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity == null) {
            return;
        }

        wpsNetService.getFileInfo(userInfoEntity.getToken(), String.valueOf(fileModel.getFileId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBase<WpsFileModel>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResultBase<WpsFileModel> result) {
                        if (result.getStatus() == 10000) {
                            WpsFileModel wpsFileModel = result.getData();
                            // The type is derived from the download URL just as in
                            // filterFileWithType, so a refreshed row is tagged the same way as a
                            // loaded one.
                            String type = VTBStringUtils.getModelType(wpsFileModel.getDownloadUrl());
                            wpsFileModel.setFileType(type);
                            updateFileToDB(wpsFileModel);
                            // updateWpsFile appends, so this adds the returned model as a new row
                            // rather than replacing one already in fileList.
                            updateWpsFile(wpsFileModel);
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sorts the given list itself, not a copy, so callers passing fileList see it re-ordered
     * before the adapter receives it.
     */
    private void setData(List<WpsFileModel> list) {

        // 按创建时间降序
        Collections.sort(list, new Comparator<WpsFileModel>() {
            @Override
            public int compare(WpsFileModel o1, WpsFileModel o2) {
                // Newer createTime sorts first: times 5 and 9 give 9 then 5.
                return Long.compare(o2.getCreateTime(), o1.getCreateTime());
            }
        });


        fileAdapter.setData(list);

        // Called with the same list the adapter got, so the empty-state text matches what is
        // displayed.
        showWarn(list);

    }

    private void showList(List<WpsFileModel> wpsfileModels) {
        // Cleared first, so each load replaces the shown rows rather than adding to them.
        fileList.clear();

        if (wpsfileModels != null && wpsfileModels.size() > 0) {
            for (int i = 0; i < wpsfileModels.size(); i++) {
                WpsFileModel wpsFileModel = wpsfileModels.get(i);
                // Keeps only spreadsheet rows: for input types s, w, s, two rows are kept.
                if ("s".equals(wpsFileModel.getFileType())) {
                    fileList.add(wpsFileModel);
                }
            }
        }

        setData(fileList);

    }

    /**
     * 更新文件信息
     */
    private void updateFileToDB(WpsFileModel wpsFileModel) {
        // Writes the refreshed model through the DAO's update on the io scheduler, without
        // reporting back to the UI.
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        wpsFileModelDao.update(wpsFileModel);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer e) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void updateWpsFile(WpsFileModel fileModel) {
        // A null model is ignored. Otherwise it is appended as given, with no type check, and the
        // whole list is re-sorted.
        if (fileModel == null) {
            return;
        }

        fileList.add(fileModel);
        setData(fileList);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isCreate stays true while the create screen is open; its result clears it before this
        // resume.
        if (!isCreate) {
            loadWpsFile();
        }

        // An interstitial is requested on every resume, including returns from search, templates
        // and the editor.
        AdManager.getInstance()
                .showInterstitial(getActivity(),
                        AdConstants.HOME);
    }


    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Clearing isCreate on any result, a cancelled one too, lets the next resume reload
            // normally.
            isCreate = false;

            if (result.getResultCode() == Activity.RESULT_OK) {

                if (result.getData() != null) {

                    // A missing code reads as -1. Only 0 means the editor returned normally; any
                    // other value, -1 included, clears the stored user, which signs the user out
                    // locally.
                    int code = result.getData().getIntExtra("code", -1);
                    if (code == 0) {
                        // The returned model is used only for its file id, since updateModelInfo
                        // fetches the full record from the server.
                        WpsFileModel netModel = (WpsFileModel) result.getData().getSerializableExtra("wpsFileModel");

                        if (netModel != null) {
                            updateModelInfo(netModel);
                        }
                    } else {
                        UserInfoUtils.getInstance().setUserInfoEntity(null);
                    }
                }

            }

        }
    });

    /**
     * 初始化token和userID
     */
    private void createFile(String token, int userId, String fileType) {
        //创建文件
        WpsNetClient.getSession().setToken(token);
        // The token and user id are put on the shared WpsNetClient session before the editor
        // opens.
        WpsNetClient.getSession().setUserId(String.valueOf(userId));
        createWpsFile(fileType);
    }

    private void createWpsFile(String fileType) {

        Intent intent = new Intent(mContext, EditActivity.class);
        intent.putExtra("fileType", fileType);
        // Marks create mode before launching, so the onResume that follows the editor's return
        // does not reload the list while the result is being handled.
        intent.putExtra("mode", 35);
        isCreate = true;
        launcher.launch(intent);
    }

    /**
     * Chain for a new file: storage permission, then sign-in check, then the VIP or ad gate, then
     * createFile. Denying permission ends the chain without a message.
     */
    private void start(String fileType) {
        //请求存储权限
        PermissionUtils.requestPermissionsWithPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean isAllow) {
                if (isAllow) {
                    FileManager.getInstance(mContext).initWpsInfo(mContext);
                    App.getInstance().initTbsCore();
                    UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
                    if (userInfoEntity != null) {
                        // When needShowVip is true, a file is only created if
                        // useFunctionWithFirstFree allows it. Otherwise a rewarded video ad must
                        // finish first.
                        if (VTBUserVipUtil.needShowVip()) {
                            if (VTBUserVipUtil.useFunctionWithFirstFree(getActivity())) {
                                createFile(userInfoEntity.getToken(), userInfoEntity.getUserInfo().getId(), fileType);
                            }
                        } else {
                            AdManager.getInstance().showVideoAd(getActivity(), new AdManager.OnAdFinishListener() {
                                @Override
                                public void onFinish() {
                                    createFile(userInfoEntity.getToken(), userInfoEntity.getUserInfo().getId(), fileType);
                                }
                            });
                        }
                    } else {
                        // A signed-out user is sent to login instead, and no file is created.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * The type is passed in the Bundle under "type", the same key the search screen receives.
     */
    private void startTemplate(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        skipAct(TemplateActivity.class, bundle);
    }


    private void showWarn(List<WpsFileModel> list) {
        if (list == null || list.size() <= 0) {
            // tvWarn is null-checked before its visibility changes, in both branches.
            if (binding.tvWarn != null) {
                binding.tvWarn.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding.tvWarn != null) {
                binding.tvWarn.setVisibility(View.GONE);
            }
        }
    }


    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        // The menu is built from wps_file_more. Its delete and share items act on selectFileModel,
        // which onMoreClick set just before.
        menuInflater.inflate(R.menu.wps_file_more, popupMenu.getMenu());

        // 设置弹出菜单的点击事件
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_delete_excel_file:
                        // A null selection ignores the delete item. Otherwise deletion goes
                        // through the server first via deleteFile.
                        if (selectFileModel != null) {
                            deleteFile(selectFileModel);
                        }
                        break;
                    case R.id.menu_shared:
                        sharedFileToOtherApp();
                        break;
                    default:
                        break;
                }
                // Returns true for every item, including unknown ones, so every click counts as
                // handled.
                return true;
            }
        });
    }

    /**
     * Opens an existing file in the editor with its id and type after the storage permission is
     * granted. isCreate is not set, so returning triggers a normal reload in onResume.
     */
    private void editRemoteFile(WpsFileModel item) {

        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity != null) {
            PermissionUtils.requestPermissionsWithPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean isAllow) {
                    if (isAllow) {
                        FileManager.getInstance(mContext).initWpsInfo(mContext);
                        // Like createFile, it sets the session token and user id before the editor
                        // starts.
                        WpsNetClient.getSession().setToken(userInfoEntity.getToken());
                        WpsNetClient.getSession().setUserId(String.valueOf(userInfoEntity.getUserInfo().getId()));
                        EditActivity.editRemoteFile(getActivity(), String.valueOf(item.getFileId()), item.getFileType());
                    }
                }
            }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * 分享文件到本地某个app
     */
    public void shareFileToOtherApp(String shareFilePath) {
        // Shares the path through ShareUtils with the file provider authority given here. The path
        // comes either from the local copy or from a just-finished download.
        ShareUtils.shareFile(mContext, "com.smchat.nzhyyy.fileProvider", shareFilePath);
    }

    public void sharedFileToOtherApp() {
        // Entry point from the popup menu; with no selected row nothing happens.
        if (selectFileModel != null) {
            shareFileToOtherAPP(selectFileModel);
        }
    }

}
